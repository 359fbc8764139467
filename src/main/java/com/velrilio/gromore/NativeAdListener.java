/*
 * Callback from a NativeAdController to its owner; each load result calls exactly one of the two
 * methods.
 */
package com.velrilio.gromore;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

/**
 * Load result of a native controller: the ads with the fill's price, or the error.
 */
public interface NativeAdListener {
    /**
     * price is the fill's first ad's best eCPM, passed on as the network returns it.
     */
    void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdList, Object price);

    void onNativeAdFailToLoad(WMAdapterError error);
}
