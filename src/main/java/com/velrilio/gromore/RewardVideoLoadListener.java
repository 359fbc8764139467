/*
 * One object follows a GroRewardAdAdapter from load through close. It is the load listener, and on
 * success it installs itself as the ad's interaction listener. The ad is stored on
 * adapter.rewardVideoAd before any callback, so the host can show it as soon as load success
 * arrives.
 */
package com.velrilio.gromore;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

/**
 * Reward video load result, and then the interaction of the shown ad, for one adapter.
 * adClosePending is true from the show until the ad reports its close.
 */
public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    public final GroRewardAdAdapter adapter;

    public RewardVideoLoadListener(GroRewardAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onRewardVideoAdLoad");
        // A null ad is reported as a load failure, and rewardVideoAd is left unchanged.
        if (ad == null) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "reward video ad is null"));
            return;
        }
        adapter.rewardVideoAd = ad;
        // Without this, show, click, reward, completion and close would not reach the adapter.
        ad.setRewardAdInteractionListener(this);
        if (adapter.getBiddingType() == 1) {
            // With bidding type 1, the best eCPM is reported as the bid price before load success.
            adapter.callLoadBiddingSuccess(new BidPrice(ad.getMediationManager().getBestEcpm().getEcpm()));
        }
        adapter.callLoadSuccess();
    }

    @Override
    public void onAdShow() {
        // The flag is set before callVideoAdShow, so it is already true when the host hears of the
        // show.
        adapter.adClosePending = true;
        adapter.callVideoAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, Map<String, Object> rewardInfo) {
        // Both the validity flag and the network's reward info are passed through unchanged, so an
        // invalid reward is still reported.
        adapter.callVideoAdRewardWithData(isRewardValid, rewardInfo);
    }

    @Override
    public void onVideoComplete() {
        adapter.callVideoAdPlayComplete();
    }

    @Override
    public void onVideoError() {
        // The network gives no detail, so a fixed play error code and message are used.
        adapter.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "gro reward video play error"));
    }

    @Override
    public void onAdClose() {
        // The flag is cleared before callVideoAdClosed, so the adapter reads it as false during
        // the close.
        adapter.adClosePending = false;
        adapter.callVideoAdClosed();
    }
}
