package com.example.tyad.services;

import android.app.Activity;

public class ModuleInitializer {
    /**
     * Starts the services module. AdsManager.init calls this before the ads load.
     */
    public static void init(Activity activity) {
        System.out.println("services ModuleInitializer init++++++++++++++++++++++++++");
    }
}
