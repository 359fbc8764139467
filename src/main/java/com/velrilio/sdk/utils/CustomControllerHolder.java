/*
 * Single shared slot for the WMCustomController, written through setCustomController and read by
 * getCustomController from any thread.
 */
package com.velrilio.sdk.utils;

import com.velrilio.sdk.WMCustomController;

/**
 * Holds the app's custom controller that startWithAppId installed; null when none was given.
 */
public class CustomControllerHolder {

    private static final CustomControllerHolder instance = new CustomControllerHolder();

    /**
     * Volatile, so a controller set on one thread is seen by readers on other threads; setting
     * null clears the slot.
     */
    private volatile WMCustomController customController;

    public static CustomControllerHolder getInstance() {
        return instance;
    }

    public WMCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(WMCustomController customController) {
        this.customController = customController;
    }
}
