/*
 * The callbacks for reward and interstitial adapters: load outcome and bid price, then the play
 * cycle of show, click, skip, reward, completion, play error and close. callVideoAdReward takes a
 * boolean reward flag.
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

/**
 * What a reward or interstitial network adapter reports to its base class.
 */
public interface IWMCustomVideoEvent {

    void callLoadSuccess();

    void callLoadFail(WMAdapterError error);

    void callLoadBiddingSuccess(BidPrice price);

    void callVideoAdShow();

    void callVideoAdClick();

    void callVideoAdClosed();

    void callVideoAdSkipped();

    void callVideoAdReward(boolean reward);

    void callVideoAdPlayComplete();

    void callVideoAdPlayError(WMAdapterError error);
}
