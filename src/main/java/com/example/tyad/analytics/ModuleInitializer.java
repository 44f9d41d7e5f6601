package com.example.tyad.analytics;

import android.app.Activity;

public class ModuleInitializer {
    /**
     * Starts the analytics module. AdsManager.init calls this before the ads load.
     */
    public static void init(Activity activity) {
        System.out.println("analytics ModuleInitializer init++++++++++++++++++++++++++");
    }
}
