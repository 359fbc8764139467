/*
 * Base of the host connectors for both ad families. Load failure, bidding price and play failure
 * are shared, and each is tagged with the adapter and its AdStrategy.
 */
package com.velrilio.sdk.base;

import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.strategy.AdStrategy;

/**
 * The mediation host's side of an adapter: what every ad type reports. The host implements it.
 */
public interface WMAdBaseConnector {

    void adapterDidFailToLoadAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error);

    /**
     * The price arrives as a String.
     */
    void adapterDidLoadBiddingPriceSuccess(CustomAdapterBase adapter, AdStrategy strategy, String price);

    void adapterDidFailToPlayingAd(CustomAdapterBase adapter, AdStrategy strategy, WMAdapterError error);
}
