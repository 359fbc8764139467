/*
 * Marks a general tracking point that carries a scene id and a scene description. It fills in the
 * fixed SDK version, the app id from the shared WindMillAd instance and the device context from
 * DeviceContextProvider. It applies the same blocking rule as the other WM point entities:
 * everything is blocked when PointSwitch is off, otherwise only ac types listed in
 * BlockedAcTypeConfig are blocked.
 */
package com.velrilio.sdk.point;

import com.czhj.sdk.common.mta.DeviceContext;
import com.czhj.sdk.common.mta.PointEntityCommon;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.config.BlockedAcTypeConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.device.DeviceContextProvider;

public final class PointEntityWMCommon extends PointEntityCommon {
    /**
     * Scene fields are set by callers through the setters below; both stay null until then.
     */
    private String sceneDesc;
    private String sceneId;

    // Blocked when reporting is off or the ac type is in the block list
    @Override
    public boolean isAcTypeBlock() {
        if (!PointSwitch.isEnabled()) {
            return true;
        }
        // Each blocked integer is turned into a string and compared with the ac type, so 667
        // matches only "667".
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

    public String getSceneDesc() {
        return sceneDesc;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
