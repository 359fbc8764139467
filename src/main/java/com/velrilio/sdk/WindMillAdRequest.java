/*
 * Mutable description of one ad load: placement, user, options map, ad type, ad count, load id and
 * refresh flag. The no-argument and three-argument constructors set adType to 1. The count
 * constructor leaves it 0, and adCount stays 0 unless that constructor or setAdCount sets it.
 * setOptions ignores null, and getOptions swaps a null map for an empty one. So callers of
 * getOptions always receive a map, and it is the field itself, so edits change the request.
 */
package com.velrilio.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 广告请求
 */


public class WindMillAdRequest {

    private String placementId = "";
    private String userId = "";
    private Map<String, Object> options = new HashMap<String, Object>();
    protected int adType;
    private int adCount;
    public boolean isRefreshRequest = false;

    private String loadId;

    public WindMillAdRequest() {
        adType = 1;
    }

    /**
     * adType is not set here and keeps its default of 0.
     */
    public WindMillAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.adCount = adCount;
    }

    public WindMillAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.adType = 1;
    }

    public WindMillAdRequest(String placementId, String userId, Map<String, Object> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.adType = adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdType() {
        return adType;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRefreshRequest() {
        return isRefreshRequest;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    /**
     * A null argument is ignored and the previous map is kept.
     */
    public void setOptions(Map<String, Object> options) {
        if (null != options) {
            this.options = options;
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRefreshRequest(boolean refreshRequest) {
        isRefreshRequest = refreshRequest;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Map<String, Object> getOptions() {
        // Covers constructors that were given a null map.
        if (options == null) {
            options = new HashMap<String, Object>();
        }
        return options;
    }


}
