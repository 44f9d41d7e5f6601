/*
 * Stand-in for Google Mobile Ads' LoadAdError (see appopen.AppOpenAd).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
