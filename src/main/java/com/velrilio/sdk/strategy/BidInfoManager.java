/*
 * Process-wide singleton map from placement id to the BidInfo of its last auction. setBidInfo
 * replaces any earlier entry, and getBidInfo returns null for a placement that has none.
 */
package com.velrilio.sdk.strategy;

import com.velrilio.sdk.models.BidInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last auction result of each placement, keyed by placement id.
 */
public class BidInfoManager {

    private static final BidInfoManager INSTANCE = new BidInfoManager();
    /**
     * ConcurrentHashMap lets threads store and read at once, and it throws NullPointerException
     * for a null placement id or BidInfo.
     */
    private final Map<String, BidInfo> bidInfos = new ConcurrentHashMap<>();

    public static BidInfoManager getInstance() {
        return INSTANCE;
    }

    public void setBidInfo(String placementId, BidInfo bidInfo) {
        bidInfos.put(placementId, bidInfo);
    }

    public BidInfo getBidInfo(String placementId) {
        return bidInfos.get(placementId);
    }
}
