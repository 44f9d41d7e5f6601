/*
 * Runs the same load, retry and show cycle as FullInterstitialAd, driven by
 * config.interstitialID(). It keeps its own ad instance and retry counter, so the two formats back
 * off independently. load builds the ad once and the listener keeps it refilled. show either
 * displays a ready ad, or logs, starts a load and returns without showing.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class InterstitialAd {

    private static MaxInterstitialAd interstitialAd;
    /**
     * Consecutive load failures, reset to 0 in onAdLoaded and used to size the retry delay.
     */
    private static int retryCount = 0;
    private static Activity activity;
    private static String logTag = "InterstitialAd";

    public static void load(Activity activity) {
        if (AdsManager.config.interstitialID() == null) {
            return;
        }

        InterstitialAd.activity = activity;

        interstitialAd = new MaxInterstitialAd(AdsManager.config.interstitialID(), InterstitialAd.activity);
        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryCount = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // A closed ad is used up, so a replacement is requested at once.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                retryCount++;
                // The backoff grows to 2, 4, 8, 16 and 32 seconds, then stays at 64 seconds once
                // retryCount reaches 6.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                // A failed display takes the same reload path as a hide.
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }

    public static void show() {
        if (AdsManager.config.interstitialID() == null) {
            return;
        }

        if (interstitialAd == null) {
            return;
        }

        // Readiness is printed before the branch, so the logs show why a call did or did not
        // display an ad.
        System.out.println("showInterstitial++++++++++++++++++++++++++" + interstitialAd.isReady());
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Log.i(logTag, "showInterstitial: no ready");
            // Start loading a new ad
            interstitialAd.loadAd();
        }
    }

}
