/*
 * Places one AppLovin MAX MREC view, 240 by 200 dp, at the centre of the screen inside the shared
 * overlay container and starts loading it. The view is set to GONE right after the load starts.
 * Within this class nothing makes it visible again, moves it or retries a failed load. load
 * returns without creating anything when config.mrecId() is null.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class MrecAd {

    private static Activity activity;
    public static FrameLayout container;
    private static MaxAdView mrecView;
    private static String logTag = "MrecAd";

    public static void load(FrameLayout layout, Activity activity) {

        if (AdsManager.config.mrecId() == null) {
            return;
        }
        MrecAd.container = layout;
        MrecAd.activity = activity;
        // Passing MaxAdFormat.MREC makes this an MREC view. BannerAd uses the two-argument
        // constructor instead.
        mrecView = new MaxAdView(AdsManager.config.mrecId(), MaxAdFormat.MREC, MrecAd.activity);

        // Sizes are converted from dp to pixels, so the view keeps the same physical size on any
        // density; at density 3 it is 720 by 600 px.
        int mrecWidth = AppLovinSdkUtils.dpToPx(MrecAd.activity, 240);
        int mrecHeight = AppLovinSdkUtils.dpToPx(MrecAd.activity, 200);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mrecWidth, mrecHeight);

        mrecView.setLayoutParams(layoutParams);

        // Horizontal offset that centres the view: on a 1080px-wide screen at density 3 this is
        // (1080 - 720) / 2 = 180.
        int centeredX = (MrecAd.activity.getResources().getDisplayMetrics().widthPixels - mrecWidth) / 2;
        // Y is done the same way with the 200dp height, which centers the view vertically. On a
        // 2000px-high screen at density 3 this gives (2000 - 600) / 2 = 700.
        int centeredY = (MrecAd.activity.getResources().getDisplayMetrics().heightPixels - mrecHeight) / 2;

        Log.i(logTag, "sety: " + centeredY);

        // The layout params carry no gravity, so the view starts at the container's top-left, and
        // these absolute pixel offsets move it to the computed centre.
        mrecView.setX(centeredX);
        mrecView.setY(centeredY);

        // Added after positioning, next to the banner in the same container.
        MrecAd.container.addView(mrecView);

        mrecView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i(logTag, "onAdLoaded: banner完成");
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

        // The request starts and the view is hidden at once. A load failure is only logged, with
        // no retry.
        mrecView.loadAd();
        mrecView.setVisibility(View.GONE);
    }
}
