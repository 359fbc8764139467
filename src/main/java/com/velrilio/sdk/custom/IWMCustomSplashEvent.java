/*
 * The callbacks a splash adapter uses to report its load outcome, bid price, and its show, show
 * error, click, close and skip events. None of the display events carries any data.
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

/**
 * What a splash network adapter reports to its base class. The splash's page listener hears the
 * show events too.
 */
public interface IWMCustomSplashEvent {

    void callLoadSuccess();

    void callLoadFail(WMAdapterError error);

    void callLoadBiddingSuccess(BidPrice price);

    void callSplashAdShow();

    void callSplashAdShowError(WMAdapterError error);

    void callSplashAdClick();

    void callSplashAdClosed();

    void callSplashAdSkipped();
}
