// Stand-in for the ad network SDK's per-ad mediation manager: serves no real ads; it holds the
// load info the stand-in load computed and whether the ad has been shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Mediation state of one loaded ad. The best eCPM is known from the load, the show eCPM only once
 * the ad has been shown, and a shown ad is no longer ready.
 */
public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpmInfo;
    private boolean shown = false;

    public MediationBaseManager(MediationAdEcpmInfo ecpmInfo) {
        this.ecpmInfo = ecpmInfo;
    }

    public boolean isReady() {
        return !shown;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? ecpmInfo : null;
    }

    public void onShow() {
        shown = true;
    }
}
