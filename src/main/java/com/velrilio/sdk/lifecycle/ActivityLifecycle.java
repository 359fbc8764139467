/*
 * A singleton set of activity lifecycle callbacks that passes each activity event to the
 * registered AdapterEventListener instances in registration order. The list is copy-on-write, so a
 * listener can add or remove listeners from inside a callback without disturbing the loop, which
 * uses the list as it was when the event began. Saving instance state has no listener method and
 * is ignored.
 */
package com.velrilio.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered with the application (ApplicationBinder), it passes each activity event on to the
 * adapters listening.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface AdapterEventListener {
        void onCreate(Activity activity);

        void onStart(Activity activity);

        void onResume(Activity activity);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onDestroy(Activity activity);
    }

    private static final ActivityLifecycle INSTANCE = new ActivityLifecycle();
    private final CopyOnWriteArrayList<AdapterEventListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycle getInstance() {
        return INSTANCE;
    }

    public void addListener(AdapterEventListener listener) {
        // addIfAbsent compares with equals, so adding the same listener twice leaves one entry,
        // which hears each event once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(AdapterEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (AdapterEventListener listener : listeners) listener.onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (AdapterEventListener listener : listeners) listener.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AdapterEventListener listener : listeners) listener.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AdapterEventListener listener : listeners) listener.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (AdapterEventListener listener : listeners) listener.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Listeners are not removed on destroy; a listener stays registered until removeListener
        // is called for it.
        for (AdapterEventListener listener : listeners) listener.onDestroy(activity);
    }
}
