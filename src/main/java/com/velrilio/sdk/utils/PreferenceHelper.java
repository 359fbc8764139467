/*
 * Opens the single private SharedPreferences file that all SDK settings share.
 */
package com.velrilio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences, where the user settings and init_status are stored.
 */
public class PreferenceHelper {

    private static final String PREFERENCES_NAME = "windmill_sdk";

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and each call with the same name returns the
        // same preferences.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
