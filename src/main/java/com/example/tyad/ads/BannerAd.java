/*
 * Builds one AppLovin MAX banner at the bottom of the shared overlay container and toggles it on
 * request. load creates the view, adds it to the container and starts a request, then leaves the
 * view hidden with auto-refresh stopped. showBanner and hideBanner flip visibility and
 * auto-refresh, but only after the first successful load has set the loaded flag. Every entry
 * point returns early when config.bannerID() is null.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class BannerAd {

    private static Activity activity;
    public static FrameLayout container;
    private static MaxAdView bannerView;
    private static String logTag = "BannerAd";
    /**
     * Becomes true on the first successful load and is never reset, so a later load failure still
     * lets show and hide act on the view.
     */
    private static boolean loaded = false;

    public static void load(FrameLayout layout, Activity activity) {
        if (AdsManager.config.bannerID() == null) {
            return;
        }
        BannerAd.container = layout;
        BannerAd.activity = activity;
        bannerView = new MaxAdView(AdsManager.config.bannerID(), BannerAd.activity);
        // Height is 50dp on phones and 90dp on tablets, so a phone banner at density 3 is 150px
        // tall. It spans the full width and is pinned to the bottom edge.
        boolean isTablet = AppLovinSdkUtils.isTablet(activity);
        int heightPx = AppLovinSdkUtils.dpToPx(activity, isTablet ? 90 : 50);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM);
        bannerView.setLayoutParams(layoutParams);

        BannerAd.container.addView(bannerView);

        bannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i(logTag, "onAdLoaded: banner完成");
                loaded = true;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(logTag, "onAdLoadFailed:" + error);

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });

        // The request starts before the view is hidden. The view stays GONE with auto-refresh off
        // until showBanner is called.
        bannerView.loadAd();
        bannerView.setVisibility(View.GONE);
        bannerView.stopAutoRefresh();
    }

    public static void hideBanner() {
        if (AdsManager.config.bannerID() == null) {
            return;
        }
        if (!loaded) {
            Log.e(logTag, "hidebanner fail: Load error");
            return;
        }

        Log.e(logTag, "hideBanner");
        bannerView.setVisibility(View.GONE);
        bannerView.stopAutoRefresh();
    }

    public static void showBanner() {
        if (AdsManager.config.bannerID() == null) {
            return;
        }
        // A call made before the first successful load is logged and dropped; nothing shows the
        // banner later when the ad arrives.
        if (!loaded) {
            Log.e(logTag, "showBanner fail: Load error");
            return;
        }

        Log.e(logTag, "showBanner");
        // Auto-refresh runs only while the banner is visible; hideBanner stops it again.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAutoRefresh();
    }
}
