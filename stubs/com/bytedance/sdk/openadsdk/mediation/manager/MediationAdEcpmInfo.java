// Stand-in for the ad network SDK's eCPM info: serves no real ads; the values are worked out from
// the request by the stand-in load.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Which network and slot filled an ad, and at what eCPM (in cents, as text).
 */
public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }
}
