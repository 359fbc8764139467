package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's entry point (the real SDK can't be had here). Its config loads on
 * the main looper once anyone asks for it, then tells every registered callback.
 */
public class GMMediationAdSdk {

    private static boolean sConfigLoaded;
    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();

    public static boolean configLoadSuccess() {
        startConfigLoad();
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.add(callback);
        startConfigLoad();
    }

    private static void startConfigLoad() {
        if (sConfigLoaded) {
            return;
        }
        // The config counts as loaded after a single post to the main looper. The real SDK fetches
        // its config over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            sConfigLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(sCallbacks);
            sCallbacks.clear();
            for (GMSettingConfigCallback callback : callbacks) {
                callback.configLoad();
            }
        });
    }
}
