/*
 * Point entity that the SDK's error points extend to share one block rule and their common fields.
 * isAcTypeBlock decides whether a point is dropped, while the other overrides supply a fixed
 * version string, the current app id and the shared device context at each call.
 */
package com.velrilio.sdk.point;

import com.czhj.sdk.common.mta.DeviceContext;
import com.czhj.sdk.common.mta.PointEntitySuper;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.config.BlockedAcTypeConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.device.DeviceContextProvider;

/**
 * Base of the SDK's own points (PointEntityWMError): the same block rule, version, app id and
 * device context as the other point entity classes.
 */
public class PointEntityWind extends PointEntitySuper {

    // Blocked when reporting is off or the ac type is in the block list
    @Override
    public boolean isAcTypeBlock() {
        if (!PointSwitch.isEnabled()) {
            return true;
        }
        // Blocked ids are ints and the ac type is a string, so each id is turned into a string
        // first; a blocked 12 matches "12" but not " 12".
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
        // Read at each call, so it reflects the app id WindMillAd holds at that moment.
        return WindMillAd.sharedAds().getAppId();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return DeviceContextProvider.getInstance().getDeviceContext();
    }
}
