/*
 * Marks a crash tracking point, built through WindCrash. The factory sets ac type "402", category
 * CRASH and the crash message. The entity fills in the SDK version, the app id and the device
 * context for its base class. Whether it is reported depends on PointSwitch and on the blocked ac
 * types.
 */
package com.velrilio.sdk.point;

import com.czhj.sdk.common.mta.DeviceContext;
import com.czhj.sdk.common.mta.PointEntityCrash;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.config.BlockedAcTypeConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.device.DeviceContextProvider;

/**
 * Crash类 埋点
 */


public class PointEntityWMCrash extends PointEntityCrash {

    // Blocked when reporting is off or the ac type is in the block list
    @Override
    public boolean isAcTypeBlock() {
        if (!PointSwitch.isEnabled()) {
            return true;
        }
        // Because WindCrash always sets "402", listing 402 in BlockedAcTypeConfig blocks every
        // crash point built by that factory.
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

    /**
     * Returns a new entity each call; the crash text is stored as given, with no empty check.
     */
    public static PointEntityWMCrash WindCrash(String crash) {
        PointEntityWMCrash crashEntity = new PointEntityWMCrash();
        crashEntity.setAc_type("402");
        crashEntity.setCategory(PointCategory.CRASH);
        crashEntity.setCrashMessage(crash);
        return crashEntity;
    }
}
