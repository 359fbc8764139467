/*
 * Wraps SigmobLog and puts a tag and a colon before each message. Debug and info lines are gated
 * by isEnableLog; errors always go out.
 */
package com.velrilio.sdk.base;

import com.czhj.sdk.logger.SigmobLog;

/**
 * SDK log; debug and info lines are written only while the log is enabled.
 */
public class WMLogUtil {

    public static final String TAG = "WM";

    public static boolean isEnableLog = false;

    /**
     * Uses TAG, so d("x") logs "WM: x" while the log is enabled.
     */
    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isEnableLog) {
            SigmobLog.d(tag + ": " + msg);
        }
    }

    public static void i(String msg) {
        if (isEnableLog) {
            SigmobLog.i(TAG + ": " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isEnableLog) {
            SigmobLog.i(tag + ": " + msg);
        }
    }

    /**
     * Does not check isEnableLog, so error lines reach SigmobLog even while the log is off.
     */
    public static void e(String msg) {
        SigmobLog.e(TAG + ": " + msg);
    }
}
