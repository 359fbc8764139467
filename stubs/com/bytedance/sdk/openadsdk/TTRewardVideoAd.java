// Stand-in for the ad network SDK's reward video ad: serves no real ads. A show opens the
// stand-in player activity, which reports show, reward and complete, then close when its close
// control is clicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One loaded reward video.
 */
public class TTRewardVideoAd extends TTClientBidding {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardArrived(boolean isRewardValid, Map<String, Object> rewardInfo);

        void onVideoComplete();

        void onVideoError();

        void onAdClose();
    }

    private final AdSlot adSlot;
    private final MediationBaseManager mediationManager;
    RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot, MediationAdEcpmInfo ecpmInfo) {
        this.adSlot = adSlot;
        this.mediationManager = new MediationBaseManager(ecpmInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * Starts the player for this ad. A second show of the same ad reports a video error.
     */
    public void showRewardVideoAd(Activity activity) {
        if (!mediationManager.isReady()) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        RewardPlayerActivity.playing = this;
        activity.startActivity(new Intent(activity, RewardPlayerActivity.class));
    }

    /**
     * The reward is checked against the request's user and media extra, as a server check would.
     */
    Map<String, Object> rewardInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("userId", adSlot.getUserID());
        info.put("mediaExtra", adSlot.getMediaExtra());
        info.put("slotId", adSlot.getCodeId());
        return info;
    }
}
