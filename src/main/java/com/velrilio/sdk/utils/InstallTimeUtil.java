/*
 * Reads firstInstallTime from the app's own PackageInfo.
 */
package com.velrilio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * When the app was first installed, in milliseconds since the epoch.
 */
public class InstallTimeUtil {

    /** 0 when the package manager does not know the app. */
    public static long getInstallTime(Context context) {
        try {
            // Flags 0 asks for no extra package data; only the install time is read from the
            // result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
