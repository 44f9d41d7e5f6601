/*
 * Checks what AdsManager visibly does under Robolectric: the overlay views it adds to the
 * activity, the load and show lines logged under AppLovinSdk and AppOpenAd, and the codes handed
 * to a RewardListener. Each test builds a fresh activity through init, which also idles the main
 * looper so posted load callbacks run. results records callbacks in arrival order as "reward" or
 * "fail <code>". A single list comparison therefore checks both the order and the codes.
 */
package com.example.tyad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.example.tyad.RewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Its mutable fields let a test blank or null one ID before or between calls.
     */
    private final TestConfig config = new TestConfig();
    private final List<String> results = new ArrayList<>();
    private final RewardListener listener = new RewardListener() {
        @Override
        public void onReward() {
            results.add("reward");
        }

        @Override
        public void onFail(int code) {
            results.add("fail " + code);
        }
    };
    private Activity activity;

    static class TestConfig extends AdConfig {
        String interstitial = "inter-unit";
        String reward = "reward-unit";
        String splash = "splash-unit";

        public String interstitialID() { return interstitial; }
        public String fullInterstitialID() { return "full-unit"; }
        public String rewardvideoID() { return reward; }
        public String mrecId() { return "mrec-unit"; }
        public String bannerID() { return "banner-unit"; }
        public ArrayList<String> skus() { return new ArrayList<>(Arrays.asList("coins")); }
        public String splashAd() { return splash; }
        public String appid() { return null; }
        public String secretKey() { return null; }
        public String gmKey() { return null; }
        public String talkingId() { return null; }
    }

    private void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity, config);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact message matches, so "loadAd " (the blank ID) is never confused with "loadAd
     * inter-unit".
     */
    private static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void initLaysOverlayWithHiddenBannerAndMrec() {
        init();
        // Banner and MREC share one container laid over the activity's content view: child 0 is
        // the banner, child 1 the MREC, and both are GONE until shown.
        assertSame(activity.findViewById(android.R.id.content), BannerAd.container.getParent());
        assertSame(BannerAd.container, MrecAd.container);
        assertEquals(2, BannerAd.container.getChildCount());
        View banner = BannerAd.container.getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        // Banner height is 50 dp: at density 1.5 that is 75 px, with 1 px of tolerance.
        assertEquals(50 * activity.getResources().getDisplayMetrics().density, banner.getLayoutParams().height, 1);
        assertEquals(View.GONE, BannerAd.container.getChildAt(1).getVisibility());
    }

    @Test
    public void mrecIsCentred() {
        init();
        View mrec = MrecAd.container.getChildAt(1);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The 240 by 200 dp MREC sits mid-screen: on a 320 px wide screen at density 1, x is (320
        // - 240) / 2 = 40.
        assertEquals((metrics.widthPixels - 240 * metrics.density) / 2, mrec.getX(), 1);
        assertEquals((metrics.heightPixels - 200 * metrics.density) / 2, mrec.getY(), 1);
    }

    @Test
    public void showBannerAndHideBanner() {
        init();
        View banner = BannerAd.container.getChildAt(0);
        AdsManager.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdsManager.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialsShowReadyAdsAndLoadAgainAfterClose() {
        init();
        AdsManager.showInterstitial();
        AdsManager.showFullInterstitial();
        idle();
        // Each unit loaded once during init and showed once here; closing the ad loads it again,
        // giving two loadAd lines and one showAd per unit.
        assertEquals(1, logged("AppLovinSdk", "showAd inter-unit"));
        assertEquals(1, logged("AppLovinSdk", "showAd full-unit"));
        assertEquals(2, logged("AppLovinSdk", "loadAd inter-unit"));
        assertEquals(2, logged("AppLovinSdk", "loadAd full-unit"));
    }

    @Test
    public void failedLoadIsRetriedAfterTwoThenFourSecondsAndShowWithoutAdLoads() {
        // A blank interstitial ID makes its loads fail, and only that unit logs "loadAd " with
        // nothing after it.
        config.interstitial = "";
        init();
        assertEquals(1, logged("AppLovinSdk", "loadAd "));
        // Retry delays double: the second load comes at 2 s, nothing more by 5 s, and the third at
        // 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, logged("AppLovinSdk", "loadAd "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, logged("AppLovinSdk", "loadAd "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, logged("AppLovinSdk", "loadAd "));

        // Showing with no ready ad logs one more load at once, with no idle needed, and shows
        // nothing.
        AdsManager.showInterstitial();
        assertEquals(4, logged("AppLovinSdk", "loadAd "));
        assertEquals(0, logged("AppLovinSdk", "showAd "));
    }

    @Test
    public void rewardVideoRewardsReadyAd() {
        init();
        AdsManager.showRewardVideo(listener);
        idle();
        assertEquals(Arrays.asList("reward"), results);
    }

    @Test
    public void rewardVideoFailsWithNoReadyAdOrNoRewardId() {
        config.reward = "";
        init();
        AdsManager.showRewardVideo(listener);
        idle();
        config.reward = null;
        AdsManager.showRewardVideo(listener);
        idle();
        // A blank ID that never loaded and a null ID both fail with the same code, 1.
        assertEquals(Arrays.asList("fail 1", "fail 1"), results);
    }

    @Test
    public void appOpenLoadsWithSplashIdAndShowsOnce() {
        config.splash = null;
        init();
        AdsManager.showAppOpen();
        idle();
        // A null splash ID gives no load or show at all.
        assertEquals(0, ShadowLog.getLogsForTag("AppOpenAd").size());

        config.splash = "splash-unit";
        activity.finish();
        AdsManager.showAppOpen();
        idle();
        // With the activity finished, the show of splash-unit is logged as failed.
        assertEquals(1, logged("AppOpenAd", "failed to show splash-unit"));

        init();
        AdsManager.showAppOpen();
        idle();
        AdsManager.showAppOpen();
        idle();
        // Two showAppOpen calls on the fresh activity; load and show lines each total two.
        assertEquals(2, logged("AppOpenAd", "load splash-unit"));
        assertEquals(2, logged("AppOpenAd", "show splash-unit"));
    }

    @Test
    public void purchaseChecksSkuAndAnswersAsTheStore() {
        init();
        AdsManager.purchase("gems", listener);
        // gems is not in skus(), so it fails with 401 at once, before the store or the looper is
        // involved.
        assertEquals(Arrays.asList("fail 401"), results);

        AdsManager.purchase("coins", listener);
        idle();
        // paying is static, so the finally resets it; left on, it would make later tests'
        // purchases succeed.
        BillingClient.setPaying(true);
        try {
            AdsManager.purchase("coins", listener);
            idle();
        } finally {
            BillingClient.setPaying(false);
        }
        // The unpaid flow ends with USER_CANCELED; the paid one is consumed, and the consume's OK
        // gives the reward.
        assertEquals(Arrays.asList("fail 401", "fail " + BillingClient.BillingResponseCode.USER_CANCELED, "reward"), results);
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void getLocaleGivesActivityLocale() {
        init();
        // The fr-rFR qualifier gives fr_FR, the Locale.toString form.
        assertEquals("fr_FR", AdsManager.getLocale());
    }

    @Test
    public void showToastFromGameThread() throws InterruptedException {
        init();
        // The call comes from a plain thread, and the text is read only after join and idle, which
        // runs the main looper.
        Thread gameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AdsManager.showToast("hello");
            }
        });
        gameThread.start();
        gameThread.join();
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
