/*
 * Stand-in for Google Mobile Ads' AdError (see appopen.AppOpenAd).
 */
package com.google.android.gms.ads;

public class AdError {
}
