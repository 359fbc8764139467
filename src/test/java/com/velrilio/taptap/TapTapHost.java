/*
 * Plays the host in the TapTap tests. One shared proxy serves every adapter wired up through
 * adapter(), so an init started through one adapter is seen by loads on another. Every callback is
 * appended to events under a short name. The static helpers build the strategy and init
 * parameters, and load issues a load with a fixed request.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.strategy.AdStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A mediation host as a new user writes one: it hands the TapTap proxy and this recording
 * connector to each adapter, then drives it with initializeSdk, loadInnerAd and showInnerAd.
 */
class TapTapHost implements WMAdConnector {

    /**
     * Shared by every adapter passed through adapter(). This is what lets a load on one adapter
     * wait on an init that another adapter started.
     */
    final TpAdapterProxy proxy = new TpAdapterProxy();
    final List<String> events = new ArrayList<>();

    static AdStrategy strategy(String placementId, int adType, Map<String, Object> initParams) {
        Map<String, Object> options = new HashMap<>();
        options.put("placementId", placementId);
        // Channel id 20 and network "taptap" are fixed. The placement goes into the options under
        // placementId, and the strategy id is "s-" plus the placement.
        return new AdStrategy(20, "taptap", "s-" + placementId, adType, 0, initParams, options);
    }

    static Map<String, Object> initParams(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // The api key is derived from the app id, so initParams("1001") gives "key-1001", which
        // the proxy test expects as the media key. A null app id still puts a null value under
        // appId.
        params.put("apiKey", "key-" + appId);
        return params;
    }

    <T extends CustomAdapterBase> T adapter(T adapter) {
        // Must run before initializeSdk or loadInnerAd so that the adapter reports to this host
        // through the shared proxy.
        adapter.initWithAdConnector(proxy, this);
        return adapter;
    }

    void load(CustomAdapterBase adapter, Activity activity, ViewGroup container, AdStrategy strategy) {
        // The request's placement "p-1", user and empty options are fixed; the network placement
        // comes from the strategy instead.
        adapter.loadInnerAd(activity, container, new WindMillAdRequest("p-1", "user-1", new HashMap<String, Object>()), strategy, false);
    }

    @Override
    public void adapterDidFailToLoadAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error) {
        events.add("loadFail:" + error.getErrorCode());
    }

    @Override
    public void adapterDidLoadBiddingPriceSuccess(CustomAdapterBase adapter, AdStrategy strategy, String price) {
        events.add("bid:" + price);
    }

    @Override
    public void adapterDidFailToPlayingAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error) {
        events.add("playFail:" + error.getErrorCode());
    }

    @Override
    public void adapterDidLoadAdReady(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("ready");
    }

    @Override
    public void adapterDidLoadAdSuccessAd(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("loaded");
    }

    @Override
    public void adapterDidStartPlayingAd(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("show");
    }

    @Override
    public void adapterDidAdClick(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("click");
    }

    @Override
    public void adapterDidCloseAd(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("close");
    }

    @Override
    public void adapterDidSkipAd(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("skip");
    }

    @Override
    public void adapterDidPlayEndAd(CustomAdapterBase adapter, AdStrategy strategy) {
        events.add("complete");
    }

    @Override
    public void adapterDidRewardAd(CustomAdapterBase adapter, AdStrategy strategy, boolean reward) {
        events.add("reward:" + reward);
    }
}
