package com.tapsdk.tapad;

import android.content.Context;

/**
 * Stand-in for the TapTap ad SDK entry point (no real SDK, no network): init keeps the config
 * and the app context, and ad loads fail until init has run.
 */
public class TapAdSdk {

    private static TapAdConfig config;

    private static Context appContext;

    public static void init(Context context, TapAdConfig tapAdConfig) {
        appContext = context.getApplicationContext();
        config = tapAdConfig;
    }

    public static TapAdConfig getConfig() {
        return config;
    }

    static boolean isInitialized() {
        return appContext != null && config != null;
    }
}
