/*
 * Marks a GDPR tracking point. It adds no fields of its own to PointEntityGDPR. It supplies the
 * fixed SDK version, the app id from the shared WindMillAd instance and the device context from
 * DeviceContextProvider. Points are blocked when PointSwitch is off or their ac type matches an
 * entry in BlockedAcTypeConfig.
 */
package com.velrilio.sdk.point;

import com.czhj.sdk.common.mta.DeviceContext;
import com.czhj.sdk.common.mta.PointEntityGDPR;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.config.BlockedAcTypeConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.device.DeviceContextProvider;

/**
 * gdpr埋点
 */

public class PointEntityWMGdpr extends PointEntityGDPR {


    // Blocked when reporting is off or the ac type is in the block list
    @Override
    public boolean isAcTypeBlock() {
        if (!PointSwitch.isEnabled()) {
            return true;
        }
        // Each blocked integer is compared as a string with the ac type, so only an exact text
        // match blocks the point.
        for (Integer blockedAcType : BlockedAcTypeConfig.getInstance().getBlockedAcTypes()) {
            if (getAc_type().equals(String.valueOf(blockedAcType))) {
                WMLogUtil.e("block ac type " + getAc_type());
                return true;
            }
        }
        return false;
    }

    @Override
    public String getSdkversion() {
        return "4.1.1";
    }

    @Override
    public String appId() {
        return WindMillAd.sharedAds().getAppId();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return DeviceContextProvider.getInstance().getDeviceContext();
    }
}
