/*
 * Maps each rewarded video interaction callback one to one onto TpRewardVideoAdapter's video ad
 * callbacks, so show, click, completion, skip, close and play errors reach the mediation layer
 * unchanged.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;

public final class RewardAdInteractionAdapter implements TapRewardVideoAd.RewardAdInteractionListener {
    public final TpRewardVideoAdapter adapter;

    public RewardAdInteractionAdapter(TpRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callVideoAdShow();
    }

    @Override
    public void onAdClose() {
        adapter.callVideoAdClosed();
    }

    @Override
    public void onAdClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onVideoComplete() {
        adapter.callVideoAdPlayComplete();
    }

    @Override
    public void onVideoError() {
        adapter.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only the verify flag is passed on. The amount, the reward name and the SDK's error code
        // and message are dropped.
        adapter.callVideoAdReward(rewardVerify);
    }

    @Override
    public void onSkippedVideo() {
        adapter.callVideoAdSkipped();
    }
}
