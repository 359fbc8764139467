/*
 * A singleton that exposes one DeviceContext whose methods compute their values on each call. The
 * log URL follows SdkConfig, so a refresh with new endpoints sends later points elsewhere. The
 * device info is a new map built on every call.
 */
package com.velrilio.sdk.device;

import android.os.Build;

import com.czhj.sdk.common.ClientMetadata;
import com.czhj.sdk.common.mta.DeviceContext;
import com.velrilio.sdk.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The device context the SDK's points carry: the log endpoint of SdkConfig and the device fields.
 */
public class DeviceContextProvider {

    private static final DeviceContextProvider instance = new DeviceContextProvider();

    private final DeviceContext deviceContext = new DeviceContext() {
        @Override
        public String getLogUrl() {
            return SdkConfig.getInstance().getLogServerUrl();
        }

        @Override
        public Map<String, Object> getDeviceInfo() {
            Map<String, Object> info = new HashMap<>();
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            // The OAID and user id are read from ClientMetadata each time, so values set after
            // start appear in later points.
            info.put("oaid", ClientMetadata.getInstance().getOAID());
            info.put("user_id", ClientMetadata.getUserId());
            return info;
        }
    };

    public static DeviceContextProvider getInstance() {
        return instance;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }
}
