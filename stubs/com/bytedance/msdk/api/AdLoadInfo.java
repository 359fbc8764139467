package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation SDK's per-network load info (the real SDK can't be had here): which
 * network was asked under which unit, and its error code (0 when it filled).
 */
public class AdLoadInfo {

    private final String mediationRit;
    private final String adnName;
    private final int errCode;

    public AdLoadInfo(String mediationRit, String adnName, int errCode) {
        this.mediationRit = mediationRit;
        this.adnName = adnName;
        this.errCode = errCode;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public String getAdnName() {
        return adnName;
    }

    public int getErrCode() {
        return errCode;
    }
}
