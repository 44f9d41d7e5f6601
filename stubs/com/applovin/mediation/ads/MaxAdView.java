/*
 * Stand-in for AppLovin MAX's MaxAdView (banner and MREC): a plain FrameLayout that loads as the
 * MaxInterstitialAd stand-in does. Auto-refresh is only logged, since there is nothing to refresh.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final MaxInterstitialAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new MaxInterstitialAd(adUnitId, null);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        this(adUnitId, context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        ad.setListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void startAutoRefresh() {
        Log.i("AppLovinSdk", "startAutoRefresh");
    }

    public void stopAutoRefresh() {
        Log.i("AppLovinSdk", "stopAutoRefresh");
    }
}
