/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd: the real SDK needs AppLovin's ad servers, which
 * can't be reached here. loadAd readies the ad unless its ad unit ID is blank; showAd "shows" a
 * ready ad, which is then no longer ready. Each load and show is logged under the tag
 * AppLovinSdk, and every callback is posted to the main looper, as the real SDK calls back there.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    MaxAdListener listener;
    private boolean ready = false;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AppLovinSdk", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.trim().isEmpty()) {
                    listener.onAdLoadFailed(adUnitId, new MaxError() {
                    });
                    return;
                }
                ready = true;
                listener.onAdLoaded(MaxInterstitialAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    listener.onAdDisplayFailed(MaxInterstitialAd.this, new MaxError() {
                    });
                    return;
                }
                Log.i("AppLovinSdk", "showAd " + adUnitId);
                listener.onAdDisplayed(MaxInterstitialAd.this);
                onShown();
                listener.onAdHidden(MaxInterstitialAd.this);
            }
        });
    }

    void onShown() {
    }
}
