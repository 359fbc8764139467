/*
 * Adds the lifecycle of single-ad formats on top of the base events. Each call names the adapter
 * and its AdStrategy, and none carries an ad id, unlike the native connector.
 */
package com.velrilio.sdk.base;

import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.strategy.AdStrategy;

/**
 * Host connector of the reward, interstitial, splash and banner adapters.
 */
public interface WMAdConnector extends WMAdBaseConnector {

    void adapterDidLoadAdReady(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidLoadAdSuccessAd(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidStartPlayingAd(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidAdClick(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidCloseAd(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidSkipAd(CustomAdapterBase adapter, AdStrategy strategy);

    void adapterDidPlayEndAd(CustomAdapterBase adapter, AdStrategy strategy);

    /**
     * reward is the flag passed along with the reward event.
     */
    void adapterDidRewardAd(CustomAdapterBase adapter, AdStrategy strategy, boolean reward);
}
