/*
 * Loads an AppLovin MAX rewarded ad for config.rewardvideoID() and reports each outcome to the one
 * registered RewardListener. load builds the shared instance and a listener that reloads after a
 * hide or failed display and retries failed loads after an exponential delay. An earned reward
 * goes through notifyReward(2) to onReward. show reports failure code 1 when no ID is configured
 * or the ad is not ready, and the not-ready case also starts a new load; before load has run, show
 * returns with no callback.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.example.tyad.RewardListener;

import java.util.concurrent.TimeUnit;

public class RewardVideoAd {
    /**
     * Consecutive failed loads; it sizes the retry delay and resets on success.
     */
    private static int retryCount = 0;
    private static MaxRewardedAd rewardedAd;
    private static Activity activity;
    /**
     * Set by setListener, which AdsManager.showRewardVideo calls just before a show; read by
     * notifyReward.
     */
    private static RewardListener listener;
    private static String logTag = "RewardVideoAd";

    public static void load(Activity activity) {
        if (AdsManager.config.rewardvideoID() == null) {
            return;
        }

        RewardVideoAd.activity = activity;
        Log.e(logTag, "Init: " + AdsManager.config.rewardvideoID());
        // Gets the SDK's rewarded ad for this unit ID and activity.
        rewardedAd = MaxRewardedAd.getInstance(AdsManager.config.rewardvideoID(), activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryCount = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // After the ad closes, whether or not a reward was earned, a new ad is requested.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                System.out.println("reward video fail++++++++++++++++++++++++++" + maxError);
                retryCount++;
                // Waits 2^min(6, retryCount) seconds before retrying: 2s, then 4s, and up to 64s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                rewardedAd.loadAd();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Only this callback sends code 2. An ad closed before the reward reaches only
                // onAdHidden, so the listener hears nothing.
                RewardVideoAd.notifyReward(2);
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        });

        rewardedAd.loadAd();
    }

    // 2 means the user earned the reward; any other code is passed on as a failure
    public static void notifyReward(Integer code) {
        Log.i(logTag, "doCallbackReward: " + code);

        Log.i(logTag, "doCallbackReward success: " + code);

        // Without a registered listener the result is dropped. Each call to setListener replaces
        // the previous listener.
        if (listener != null) {
            if (code == 2)
                listener.onReward();
            else
                listener.onFail(code);
        }
    }

    public static void setListener(RewardListener listener) {
        RewardVideoAd.listener = listener;
    }

    public static void show() {

        if (AdsManager.config.rewardvideoID() == null) {
            // With rewarded ads turned off, the caller is told of the failure right away instead
            // of waiting.
            notifyReward(1);
            return;
        }

        // Before load has run there is no ad, and the listener gets no callback.
        if (rewardedAd == null) {
            return;
        }

        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // When the ad is not ready, a new load starts and the caller gets failure 1 at once
            // rather than waiting for that ad.
            rewardedAd.loadAd();
            notifyReward(1);
        }
    }

}
