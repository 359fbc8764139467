/*
 * Registers the ActivityLifecycle singleton on the application so that activity events reach the
 * adapters' listeners.
 */
package com.velrilio.sdk.core;

import android.app.Application;

import com.velrilio.sdk.lifecycle.ActivityLifecycle;

/**
 * Hands the application's activity lifecycle to the adapters' lifecycle listener.
 */
public class ApplicationBinder {

    /**
     * However many times this is called, the singleton ends up registered exactly once.
     */
    public static void bind(Application application) {
        // Unregistered first, so a start retried after a failure does not register it twice.
        application.unregisterActivityLifecycleCallbacks(ActivityLifecycle.getInstance());
        application.registerActivityLifecycleCallbacks(ActivityLifecycle.getInstance());
    }
}
