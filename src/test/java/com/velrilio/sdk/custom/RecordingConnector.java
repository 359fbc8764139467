/*
 * Records every callback an ad adapter makes, as short strings in arrival order, so a test can
 * check a whole sequence with one list assertion. The static helpers build the strategy and
 * request a host would pass in. Each override appends one tag, adding the error code, price, list
 * size or ad id where there is one, so that distinct calls leave distinct entries.
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.strategy.AdStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host's connector that writes down, in order, each event it hears.
 */
public class RecordingConnector implements WMAdConnector, WMAdNativeConnector {

    /**
     * Every callback appends here and nothing here clears it, so a test clears it itself between
     * phases.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Both load and play failures overwrite this, so it holds only the latest error of either
     * kind.
     */
    public WMAdapterError lastError;

    /**
     * A strategy line as the host builds it, with the network placement in its options.
     */
    public static AdStrategy strategy(int channelId, String network, int adType, String placementId, String appId) {
        // The init map carries the app id and a fixed api key, and the placement goes into the
        // options under placementId. The strategy id is the placement prefixed with "s-", so
        // placement "9" gives "s-9".
        Map<String, Object> init = new HashMap<>();
        init.put("appId", appId);
        init.put("apiKey", "key");
        Map<String, Object> options = new HashMap<>();
        options.put("placementId", placementId);
        return new AdStrategy(channelId, network, "s-" + placementId, adType, 0, init, options);
    }

    /**
     * Builds a request for the given placement with a fixed user id and an empty, mutable options
     * map.
     */
    public static WindMillAdRequest request(String placementId) {
        return new WindMillAdRequest(placementId, "user-1", new HashMap<String, Object>());
    }

    private void add(String event) {
        events.add(event);
    }

    @Override
    public void adapterDidFailToLoadAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error) {
        lastError = error;
        // The entry embeds the numeric error code after the colon, so a test can tell one failure
        // from another.
        add("loadFail:" + error.getErrorCode());
    }

    @Override
    public void adapterDidLoadBiddingPriceSuccess(CustomAdapterBase adapter, AdStrategy strategy, String price) {
        add("price:" + price);
    }

    @Override
    public void adapterDidFailToPlayingAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error) {
        lastError = error;
        add("playFail:" + error.getErrorCode());
    }

    @Override
    public void adapterDidLoadAdReady(CustomAdapterBase adapter, AdStrategy strategy) {
        add("ready");
    }

    @Override
    public void adapterDidLoadAdSuccessAd(CustomAdapterBase adapter, AdStrategy strategy) {
        add("success");
    }

    @Override
    public void adapterDidStartPlayingAd(CustomAdapterBase adapter, AdStrategy strategy) {
        add("show");
    }

    @Override
    public void adapterDidAdClick(CustomAdapterBase adapter, AdStrategy strategy) {
        add("click");
    }

    @Override
    public void adapterDidCloseAd(CustomAdapterBase adapter, AdStrategy strategy) {
        add("close");
    }

    @Override
    public void adapterDidSkipAd(CustomAdapterBase adapter, AdStrategy strategy) {
        add("skip");
    }

    @Override
    public void adapterDidPlayEndAd(CustomAdapterBase adapter, AdStrategy strategy) {
        add("end");
    }

    @Override
    public void adapterDidRewardAd(CustomAdapterBase adapter, AdStrategy strategy, boolean reward) {
        add("reward:" + reward);
    }

    /**
     * Native callbacks record only the ad list's size, so a load of two ads appears as "ready:2".
     * A null list would throw here.
     */
    @Override
    public void adapterDidLoadNativeAdReady(CustomAdapterBase adapter, AdStrategy strategy, List<WMNativeAdData> adList) {
        add("ready:" + adList.size());
    }

    @Override
    public void adapterDidLoadNativeAdSuccessAd(CustomAdapterBase adapter, AdStrategy strategy, List<WMNativeAdData> adList) {
        add("success:" + adList.size());
    }

    /**
     * The overloads that take an ad id record it after a colon, which keeps them apart from the
     * plain "show" and "click" entries.
     */
    @Override
    public void adapterDidStartPlayingAd(CustomAdapterBase adapter, AdStrategy strategy, String adId) {
        add("show:" + adId);
    }

    @Override
    public void adapterDidAdClick(CustomAdapterBase adapter, AdStrategy strategy, String adId) {
        add("click:" + adId);
    }

    @Override
    public void adapterDidShowLangPageAd(CustomAdapterBase adapter, AdStrategy strategy, String adId) {
        add("page:" + adId);
    }
}
