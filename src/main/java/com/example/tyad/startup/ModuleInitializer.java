package com.example.tyad.startup;

import android.app.Activity;

public class ModuleInitializer {
    /**
     * Starts the startup module. AdsManager.init calls this before the ads load.
     */
    public static void init(Activity activity) {
        System.out.println("startup ModuleInitializer init++++++++++++++++++++++++++");
    }
}
