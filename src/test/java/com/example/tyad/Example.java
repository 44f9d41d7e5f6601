/*
 * Drives each AdsManager call once, in game order, on a Robolectric activity and prints what each
 * call produced. The output includes log lines tagged AppLovinSdk or AppOpenAd, banner visibility,
 * listener callbacks, the locale and the last toast. After each call the main looper is idled,
 * because the ad and billing SDKs post their callbacks there. printAdLog then clears the log, so
 * each call's lines appear under that call alone.
 */
package com.example.tyad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.tyad.ads.AdConfig;
import com.example.tyad.ads.AdsManager;
import com.example.tyad.ads.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A game's part, run under Robolectric as the Android host: its own AdConfig, init, then each call.
 * Start it with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * The gems_500 purchase below is not among these SKUs and is turned down with onFail.
     */
    static class GameConfig extends AdConfig {
        public String interstitialID() { return "sample-interstitial"; }
        public String fullInterstitialID() { return "sample-full-interstitial"; }
        public String rewardvideoID() { return "sample-reward"; }
        public String mrecId() { return "sample-mrec"; }
        public String bannerID() { return "sample-banner"; }
        public ArrayList<String> skus() { return new ArrayList<>(Arrays.asList("coins_100", "no_ads")); }
        public String splashAd() { return "sample-splash"; }
        public String appid() { return null; }
        public String secretKey() { return null; }
        public String gmKey() { return null; }
        public String talkingId() { return null; }
    }

    /**
     * Tags each callback with the call that made it, so output from several listeners can be told
     * apart.
     */
    static RewardListener printer(final String call) {
        return new RewardListener() {
            @Override
            public void onReward() {
                System.out.println("EXAMPLE " + call + ": onReward()");
            }

            @Override
            public void onFail(int code) {
                System.out.println("EXAMPLE " + call + ": onFail(" + code + ")");
            }
        };
    }

    /**
     * Runs the main looper's due tasks, where ad and billing callbacks are posted; delayed tasks
     * stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printAdLog(String call, String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            System.out.println("EXAMPLE " + call + ": " + tag + " " + item.msg);
        }
        // Clearing keeps each call's lines from showing again under the next call.
        ShadowLog.clear();
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity, new GameConfig());
        idle();
        printAdLog("init", "AppLovinSdk");
        AdsManager.showBanner();
        idle();
        // Child 0 of the overlay is the banner; isShown is true only if every parent is visible as
        // well.
        System.out.println("EXAMPLE showBanner: banner shown " + BannerAd.container.getChildAt(0).isShown());
        printAdLog("showBanner", "AppLovinSdk");
        AdsManager.hideBanner();
        idle();
        System.out.println("EXAMPLE hideBanner: banner shown " + BannerAd.container.getChildAt(0).isShown());
        printAdLog("hideBanner", "AppLovinSdk");
        AdsManager.showInterstitial();
        idle();
        printAdLog("showInterstitial", "AppLovinSdk");
        AdsManager.showFullInterstitial();
        idle();
        printAdLog("showFullInterstitial", "AppLovinSdk");
        // The result prints through the printer, not through the log.
        AdsManager.showRewardVideo(printer("showRewardVideo"));
        idle();
        AdsManager.showAppOpen();
        idle();
        printAdLog("showAppOpen", "AppOpenAd");
        // coins_100 is listed, so it reaches the store, which ends the flow with USER_CANCELED
        // unless setPaying(true) was called, printing onFail(1).
        AdsManager.purchase("coins_100", printer("purchase coins_100"));
        idle();
        AdsManager.purchase("gems_500", printer("purchase gems_500"));
        idle();
        System.out.println("EXAMPLE getLocale: " + AdsManager.getLocale());
        AdsManager.showToast("Thanks for playing");
        idle();
        System.out.println("EXAMPLE showToast: " + ShadowToast.getTextOfLatestToast());
    }
}
