package com.tapsdk.tapad;

/**
 * Stand-in for the TapTap ad SDK's privacy controller (no real SDK): by default the SDK may use
 * every device capability and has no OAID of its own.
 */
public abstract class TapAdCustomController {

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
