/*
 * Static facade that holds the one activity and config every ad class reads. init must run first:
 * it stores both, starts the startup, analytics, tracking and services modules, and starts billing
 * when a SKU list exists. It then initializes AppLovin with MAX mediation. Once that finishes, it
 * lays a full-screen overlay over the activity and loads each ad format. The show, hide, toast and
 * purchase entry points move onto the UI thread with runOnUiThread before calling the ad or
 * billing classes.
 */
package com.example.tyad.ads;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.example.tyad.RewardListener;
import com.example.tyad.billing.Billing;

import java.util.Locale;

public class AdsManager {
    /**
     * Set by init and used by every method here, so init has to run before any of them.
     */
    private static Activity activity;
    /**
     * Public so the ad classes can read their IDs through AdsManager.config; assigned by init.
     */
    public static AdConfig config;

    /**
     * The listener is registered with Billing before the SKU check, so it is in place for the 401
     * rejection here and for the later billing result. A SKU missing from config.skus() fails at
     * once on the calling thread; a listed one starts the purchase on the UI thread.
     */
    public static void purchase(String sku, RewardListener listener) {
        Billing.setListener(listener);
        if (!config.skus().contains(sku)) {
            listener.onFail(401);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Billing.purchase(sku);
                }
            });
        }

    }

    /**
     * On API 24 (N) and later this reads the first entry of the activity's configured locale list;
     * before that it reads the single legacy locale field. It returns Locale.toString(), for
     * example en_US.
     */
    public static String getLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = activity.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = activity.getResources().getConfiguration().locale;
        }

        System.out.println("locale:" + locale);
        return locale.toString();
    }

    public static void hideBanner() {
        System.out.println("HideBannerAd++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerAd.hideBanner();
            }
        });
    }

    public static void init(Activity act, AdConfig cfg) {
        System.out.println("SDKHandle++++++++++++++++++++++++++" + cfg.rewardvideoID());
        config = cfg;

        activity = act;

        // The four module initializers run in this order before the ad SDK starts, each given the
        // activity.
        com.example.tyad.startup.ModuleInitializer.init(act);

        com.example.tyad.analytics.ModuleInitializer.init(activity);

        com.example.tyad.tracking.ModuleInitializer.init(activity);

        com.example.tyad.services.ModuleInitializer.init(activity);

        // A null SKU list means nothing is for sale, so billing is not initialized.
        if (config.skus() != null) {
            Billing.init(activity);
        }

        // The mediation provider is set first; ad loading waits for the initialization callback
        // below.
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                System.out.println("onSdkInitialized++++++++++++++++++++++++++");
                // A match-parent FrameLayout added on top of the existing content gives BannerAd
                // and MrecAd one shared parent for their views, without touching the app's own
                // layout.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout rootView = new FrameLayout(activity);
                rootView.setLayoutParams(layoutParams);
                activity.addContentView(rootView, layoutParams);

                // Each load call returns at once when its ID in config is null, so unused formats
                // do nothing here.
                RewardVideoAd.load(activity);
                InterstitialAd.load(activity);
                FullInterstitialAd.load(activity);
                BannerAd.load(rootView, activity);
                MrecAd.load(rootView, activity);
            }
        } );
    }

    public static void showBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerAd.showBanner();
            }
        });
    }

    public static void showFullInterstitial() {
        System.out.println("ShowFullInterstitialAd++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullInterstitialAd.show();
            }
        });
    }

    public static void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.show();
            }
        });
    }

    /**
     * Despite its name, this only starts a load. AppOpenAdManager shows the ad from its own load
     * callback, and only the first time one is shown.
     */
    public static void showAppOpen() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppOpenAdManager.load(activity);
            }
        });
    }

    public static void showToast(String info)
    {
        System.out.println("ShowToast++++++++++++++++++++++++++");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The listener is stored before the show is posted, so the immediate failure code 1 from
     * RewardVideoAd.show already reaches it.
     */
    public static void showRewardVideo(RewardListener listener)
    {
        System.out.println("ShowVideoAD++++++++++++++++++++++++++");
        RewardVideoAd.setListener(listener);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoAd.show();
            }
        });
    }
}
