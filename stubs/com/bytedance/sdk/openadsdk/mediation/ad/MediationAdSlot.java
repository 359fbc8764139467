// Stand-in for the ad network SDK's mediation slot: serves no real ads, keeps what the GroMore
// adapters put in it.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Mediation settings of one request, carried inside an AdSlot.
 */
public class MediationAdSlot {
    private final Map<String, Object> extraObject;

    private MediationAdSlot(Map<String, Object> extraObject) {
        this.extraObject = extraObject;
    }

    public static class Builder {
        private final Map<String, Object> extraObject = new HashMap<>();

        public Builder setExtraObject(String key, Object value) {
            extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(extraObject);
        }
    }
}
