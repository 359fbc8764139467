/*
 * Holds a single WMCustomController, which may be null and cannot be changed after construction.
 */
package com.velrilio.sdk;

/**
 * Start options for startWithAppId: the app's custom controller.
 */
public class WMAdConfig {

    private final WMCustomController customController;

    public WMAdConfig(WMCustomController customController) {
        this.customController = customController;
    }

    public WMCustomController getCustomController() {
        return customController;
    }
}
