package com.czhj.sdk.common.mta;

import java.util.Map;

/**
 * Stand-in for the maker's common-library point context: what a point needs from the SDK that
 * reports it, namely where points go and the device fields each point carries.
 */
public abstract class DeviceContext {

    /** The log endpoint points are sent to; empty drops them. */
    public abstract String getLogUrl();

    /** Device fields added to each point under "device". */
    public abstract Map<String, Object> getDeviceInfo();
}
