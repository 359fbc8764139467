/*
 * A snapshot built from an AdStrategy. The channel id, network name and eCPM are fixed at
 * construction. The placement id and load id stay null until fillData copies them from the
 * request.
 */
package com.velrilio.sdk.models;

import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.strategy.AdStrategy;

/**
 * What the app is told of a loaded native ad: its network and price, and the request it answers.
 */
public class AdInfo {

    private final int channelId;
    private final String networkName;
    private final String eCpm;
    private String placementId;
    private String loadId;

    public AdInfo(AdStrategy strategy) {
        channelId = strategy.getChannelId();
        networkName = strategy.getNetworkName();
        // Keeps the strategy's eCPM string as it is now; later price changes on the strategy do
        // not reach this object.
        eCpm = strategy.getEcpm();
    }

    public void fillData(WindMillAdRequest request) {
        // A null request leaves both fields as they were; each later call with a request
        // overwrites them.
        if (request != null) {
            placementId = request.getPlacementId();
            loadId = request.getLoadId();
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getECpm() {
        return eCpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getLoadId() {
        return loadId;
    }
}
