/*
 * Returns the version code that CommonVersion reports, read on each call and never stored here.
 */
package com.velrilio.sdk.utils;

import com.czhj.sdk.common.CommonVersion;

/**
 * Versions of the libraries the SDK runs with.
 */
public class SdkVersionUtil {

    /** The version code that the common library on the class path reports. */
    public static int getCommonVersion() {
        return CommonVersion.getVersionCode();
    }
}
