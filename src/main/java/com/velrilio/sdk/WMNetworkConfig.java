/*
 * Immutable holder of the network init list. A null list becomes an empty one, so
 * getAdnInitConfigList never returns null. A non-null list is kept as given rather than copied, so
 * changes to it are seen here.
 */
package com.velrilio.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The networks to initialize at start (setInitNetworkConfig), each by its network id with the
 * init params its adapter proxy reads (for example appId).
 */
public class WMNetworkConfig {

    /**
     * Ids to pass as an AdnInitConfig network id.
     */
    public static final int NETWORK_GROMORE = 22;
    public static final int NETWORK_TAPTAP = 23;

    private final List<AdnInitConfig> adnInitConfigList;

    public WMNetworkConfig(List<AdnInitConfig> adnInitConfigList) {
        this.adnInitConfigList = adnInitConfigList != null ? adnInitConfigList : new ArrayList<AdnInitConfig>();
    }

    public List<AdnInitConfig> getAdnInitConfigList() {
        return adnInitConfigList;
    }

    public static class AdnInitConfig {
        private final int networkId;
        /**
         * Stored as given; a null map is kept as it is.
         */
        private final Map<String, Object> initParams;

        public AdnInitConfig(int networkId, Map<String, Object> initParams) {
            this.networkId = networkId;
            this.initParams = initParams;
        }

        public int getNetworkId() {
            return networkId;
        }

        public Map<String, Object> getInitParams() {
            return initParams;
        }
    }
}
