/*
 * Native counterpart of WMAdConnector. Load events carry the whole ad list, while show, click and
 * page events carry a String ad id, since one load can yield several ads.
 */
package com.velrilio.sdk.base;

import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.strategy.AdStrategy;

import java.util.List;

/**
 * Host connector of the native adapters. An ad's events name it by its id (the ad data's hash).
 */
public interface WMAdNativeConnector extends WMAdBaseConnector {

    void adapterDidLoadNativeAdReady(CustomAdapterBase adapter, AdStrategy strategy, List<WMNativeAdData> adList);

    void adapterDidLoadNativeAdSuccessAd(CustomAdapterBase adapter, AdStrategy strategy, List<WMNativeAdData> adList);

    void adapterDidStartPlayingAd(CustomAdapterBase adapter, AdStrategy strategy, String adId);

    void adapterDidAdClick(CustomAdapterBase adapter, AdStrategy strategy, String adId);

    void adapterDidShowLangPageAd(CustomAdapterBase adapter, AdStrategy strategy, String adId);
}
