/*
 * A singleton store of app-supplied data: one global custom map merged into customInfo,
 * per-placement custom maps, per-placement network firm id filters, a list of WMFilter objects and
 * a local strategy asset path. The app's keys are tracked in customMap, so replacing the map
 * removes exactly the old app keys from customInfo and leaves the SDK's own entries. The
 * per-placement setters store copies of the collections they are given, and null removes that
 * placement's entry.
 */
package com.velrilio.sdk.config;

import android.content.Context;

import com.velrilio.sdk.models.WMFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's custom info and filters. The custom info (the app's custom map plus what the SDK adds,
 * such as installTime) goes into the init report as custom_info.
 */
public class CustomInfoManager {

    private static final CustomInfoManager instance = new CustomInfoManager();

    private final Map<String, Object> customInfo = new HashMap<>();
    private final Map<String, String> customMap = new HashMap<>();
    private final Map<String, Map<String, String>> placementCustomMaps = new HashMap<>();
    private final Map<String, List<String>> filterNetworkFirmIds = new HashMap<>();
    private final List<WMFilter> filters = new ArrayList<>();
    private volatile String localStrategyAssetPath;

    public static CustomInfoManager getInstance() {
        return instance;
    }

    public Map<String, Object> getCustomInfo() {
        return customInfo;
    }

    /** Replaces the app's earlier custom map in the custom info; null only removes it. */
    public void initCustomMap(Map<String, String> map) {
        // Old keys are removed first so none linger. For example, an old map {a, b} replaced by
        // {b} leaves only b from the app. An SDK entry that shares a name with an old app key is
        // removed too.
        for (String key : customMap.keySet()) {
            customInfo.remove(key);
        }
        customMap.clear();
        if (map != null) {
            customMap.putAll(map);
            // App keys overwrite any SDK entry of the same name.
            customInfo.putAll(map);
        }
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> map) {
        if (map == null) {
            placementCustomMaps.remove(placementId);
        } else {
            placementCustomMaps.put(placementId, new HashMap<>(map));
        }
    }

    public Map<String, String> getPlacementCustomMap(String placementId) {
        // Null when nothing was set for the placement.
        return placementCustomMaps.get(placementId);
    }

    public void addFilter(WMFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public List<WMFilter> getFilters() {
        // Returns the live list, not a copy; getCustomInfo likewise returns the stored map itself.
        return filters;
    }

    public void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        if (firmIds == null) {
            filterNetworkFirmIds.remove(placementId);
        } else {
            filterNetworkFirmIds.put(placementId, new ArrayList<>(firmIds));
        }
    }

    public List<String> getFilterNetworkFirmIdList(String placementId) {
        return filterNetworkFirmIds.get(placementId);
    }

    public void setLocalStrategyAssetPath(Context context, String assetPath) {
        localStrategyAssetPath = assetPath;
    }

    public String getLocalStrategyAssetPath() {
        return localStrategyAssetPath;
    }
}
