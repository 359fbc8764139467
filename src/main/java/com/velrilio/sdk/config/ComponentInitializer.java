/*
 * A singleton start hook whose init only puts SdkConfig's stored config into force. It must run
 * before refresh, because a later loadStored would overwrite the refreshed config with the older
 * stored copy.
 */
package com.velrilio.sdk.config;

import android.content.Context;

/**
 * Sets up the SDK's components at start: the config that the last refresh stored, so that its
 * switches hold before this start's refresh answers.
 */
public class ComponentInitializer {

    private static final ComponentInitializer instance = new ComponentInitializer();

    public static ComponentInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        SdkConfig.getInstance().loadStored();
    }
}
