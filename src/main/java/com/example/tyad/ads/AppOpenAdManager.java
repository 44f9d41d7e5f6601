/*
 * Loads a Google Mobile Ads app-open ad for config.splashAd() and shows it as soon as it arrives,
 * at most once per process. load and show share the cached ad and the shown flag. load does
 * nothing while an ad is held, the load callback stores the ad and calls show, and show returns
 * early once an ad has appeared. setApplication must be called before load, because the ad request
 * uses that application as its context.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.util.Log;

import com.example.tyad.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {

    /**
     * Supplied by setApplication and passed as the context to AppOpenAd.load; the activity
     * argument is used only for showing.
     */
    private static MyApplication application;
    /**
     * Cleared only when a show fails. After a successful show it stays set, so later load calls
     * return at once.
     */
    private static AppOpenAd appOpenAd = null;
    private static boolean shown = false;

    public static void load(Activity activity) {
        if (AdsManager.config.splashAd() == null) {
            return;
        }
        if (isLoaded()) {
            return;
        }

        AdRequest request = buildRequest();
        // Requests a portrait app-open ad; the result arrives in the callback below.
        AppOpenAd.load(
                application,
                AdsManager.config.splashAd(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("OpenAd", "onAdFailedToLoad: OK!!!!");
                        super.onAdLoaded(ad);
                        // Stored before show is called because show checks isLoaded, which reads
                        // this field.
                        appOpenAd = ad;

                        AppOpenAdManager.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd null, so the next load call makes a fresh
                        // request.
                        Log.w("OpenAd", "onAdFailedToLoad: fail!!!!");
                    }
                });
    }

    private static AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    public static boolean isLoaded() {
        return appOpenAd != null;
    }

    public static void setApplication(MyApplication myApplication) {
        application = myApplication;
    }

    /**
     * The callback is attached just before showing, so a failed show clears the cached ad and the
     * first display sets the flag.
     */
    public static void show(Activity activity) {
        if (shown) {
            return;
        }

        if (isLoaded()) {
            FullScreenContentCallback callback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set only when the ad actually appears on screen. A
                            // failed show leaves it false and drops the ad, so a later call loads
                            // and tries again.
                            shown = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.show(activity);
        }
    }

}
