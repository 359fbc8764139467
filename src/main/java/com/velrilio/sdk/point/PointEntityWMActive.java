/*
 * Marks an activity tracking point that reports an active id and a duration. It fills in the
 * common fields the base point entity needs: a fixed SDK version, the app id from the shared
 * WindMillAd instance, and the device context from DeviceContextProvider. It also decides whether
 * the point may be reported, using the global PointSwitch and the blocked ac types in
 * BlockedAcTypeConfig.
 */
package com.velrilio.sdk.point;

import com.czhj.sdk.common.mta.DeviceContext;
import com.czhj.sdk.common.mta.PointEntitySuper;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.config.BlockedAcTypeConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.device.DeviceContextProvider;

public class PointEntityWMActive extends PointEntitySuper {
    /**
     * Both values are kept as plain strings; no format or unit is enforced here.
     */
    private String active_id;
    private String duration;

    // Blocked when reporting is off or the ac type is in the block list
    @Override
    public boolean isAcTypeBlock() {
        // The switch is checked first, so when reporting is off the block list is not read and
        // nothing is logged.
        if (!PointSwitch.isEnabled()) {
            return true;
        }
        // Matching is by exact string. A blocked value 402 blocks ac type "402" but not "0402".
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
        // Read on every call, so the point carries whatever app id the shared instance holds at
        // that moment.
        return WindMillAd.sharedAds().getAppId();
    }

    public String getActive_id() {
        return active_id;
    }

    @Override
    public DeviceContext getDeviceContext() {
        return DeviceContextProvider.getInstance().getDeviceContext();
    }

    public String getDuration() {
        return duration;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
