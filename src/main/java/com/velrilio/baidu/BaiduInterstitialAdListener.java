/*
 * Declares the callbacks an interstitial adapter receives across loading, bidding price, playback,
 * click and close; load and play failures carry a WMAdapterError.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.base.WMAdapterError;

public interface BaiduInterstitialAdListener {
    void onInterstitialAdClick();
    void onInterstitialAdLoadSuccess();
    void onInterstitialAdFailToLoad(WMAdapterError error);
    void onInterstitialAdStartPlaying();
    void onInterstitialAdFailToPlaying(WMAdapterError error);
    void onInterstitialAdClose();
    void onInterstitialAdPlayComplete();
    void adapterDidLoadBiddingPriceSuccess(String price);
}
