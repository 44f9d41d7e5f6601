package com.example.tyad;

import android.app.Application;

import com.example.tyad.ads.AppOpenAdManager;

/**
 * The game's application class: hands itself to AppOpenAdManager, which loads app open ads with it.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenAdManager.setApplication(this);
    }
}
