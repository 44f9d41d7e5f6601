/*
 * Keeps one AppLovin MAX interstitial for config.fullInterstitialID() loaded and shows it on
 * demand. load creates the ad and its listener and starts the first request. The listener reloads
 * after each hide or failed display, and retries failed loads after an exponential delay. show
 * displays the ad if it is ready; otherwise it only starts another load, so a call made too early
 * shows nothing.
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

public class FullInterstitialAd {

    private static MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed loads for the backoff delay; a successful load resets it to 0.
     */
    private static int retryCount = 0;
    private static Activity activity;
    private static String logTag = "FullInterstitialAd";

    public static void load(Activity activity) {
        if (AdsManager.config.fullInterstitialID() == null) {
            return;
        }

        FullInterstitialAd.activity = activity;

        interstitialAd = new MaxInterstitialAd(AdsManager.config.fullInterstitialID(), FullInterstitialAd.activity);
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
                // A closed ad is used up, so a new one is requested and the next show call has an
                // ad ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                retryCount++;
                // The delay is 2^min(6, retryCount) seconds: 2s after the first failure, 8s after
                // the third, and 64s from the sixth failure on.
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
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }

    public static void show() {
        if (AdsManager.config.fullInterstitialID() == null) {
            return;
        }

        // Stays null until load has run with a non-null ID, which happens only after AppLovin
        // initialization.
        if (interstitialAd == null) {
            return;
        }

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Log.i(logTag, "showInterstitial: no ready");
            // Start loading a new ad
            interstitialAd.loadAd();
        }
    }
}
