/*
 * Stand-in for AppLovin MAX's MaxAdFormat (see com.applovin.sdk.AppLovinSdk).
 */
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();
}
