/*
 * A process-wide flag kept in a volatile static, so the next isEnabled check on any thread sees a
 * change.
 */
package com.velrilio.sdk.core;

/**
 * The SDK's report switch: while it is off, no point is sent. On by default.
 */
public class PointSwitch {

    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
