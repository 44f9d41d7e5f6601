/*
 * Stand-in for AppLovin's MAX SDK entry point: the real SDK needs AppLovin's ad servers, which
 * can't be reached here. initializeSdk reports success on the main looper, as the real SDK does.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(String mediationProvider) {
        Log.i("AppLovinSdk", "mediation provider " + mediationProvider);
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
