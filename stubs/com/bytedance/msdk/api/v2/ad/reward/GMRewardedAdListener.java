package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the mediation SDK's reward-ad show listener (the real SDK can't be had here).
 */
public interface GMRewardedAdListener {

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShowFail(AdError adError);

    void onSkippedVideo();
}
