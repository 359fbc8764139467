/*
 * The callbacks a native adapter uses to report load, bid price and each ad's show, show error,
 * click and LangPageShow events. The show and click events name the WMNativeAdData concerned,
 * since one load can deliver a list of ads.
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

/**
 * What a native network adapter reports to its base class, per ad data.
 */
public interface IWMCustomNativeEvent {

    void callLoadSuccess(List<WMNativeAdData> list);

    void callLoadFail(WMAdapterError error);

    void callLoadBiddingSuccess(BidPrice price);

    void callNativeAdShow(WMNativeAdData nativeAdData);

    void callNativeAdShowError(WMNativeAdData nativeAdData, WMAdapterError error);

    void callNativeAdClick(WMNativeAdData nativeAdData);

    void callNativeAdLangPageShow(WMNativeAdData nativeAdData);
}
