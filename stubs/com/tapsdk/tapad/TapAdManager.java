package com.tapsdk.tapad;

import android.content.Context;

/**
 * Stand-in for the TapTap ad SDK manager (no real SDK): hands out the ad loader for a context.
 */
public class TapAdManager {

    private static final TapAdManager INSTANCE = new TapAdManager();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new TapAdNative(context);
    }
}
