package com.example.tyad.tracking;

import android.app.Activity;

public class ModuleInitializer {
    /**
     * Starts the tracking module. AdsManager.init calls this before the ads load.
     */
    public static void init(Activity activity) {
        System.out.println("tracking ModuleInitializer init++++++++++++++++++++++++++");
    }
}
