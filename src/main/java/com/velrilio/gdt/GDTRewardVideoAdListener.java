/*
 * Turns GDT reward-video callbacks into WindMill calls on GDTRewardVideoAdapter. Loading sets the
 * adapter's adLoaded flag, which later decides whether onError is a load failure or a play error.
 * Exposure, click, completion, reward and close are forwarded as they arrive, and the reward map
 * is stored on the adapter before the reward is reported.
 */
package com.velrilio.gdt;

import com.czhj.sdk.logger.SigmobLog;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class GDTRewardVideoAdListener implements RewardVideoADListener {
    public final GDTRewardVideoAdapter adapter;

    public GDTRewardVideoAdListener(GDTRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADClick() {
        adapter.callVideoAdClick();
    }


    @Override
    public final void onADClose() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADClose()");
        adapter.callVideoAdClosed();
    }

    @Override
    public final void onADExpose() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADExpose()");
        adapter.callVideoAdShow();
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        // Stored first so that rewardInfo is already filled when callVideoAdReward(true) runs.
        adapter.rewardInfo = map;
        adapter.callVideoAdReward(true);
    }

    @Override
    public final void onADLoad() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADLoad()");
        // Set before any load callback, so an error that arrives from here on is reported as a
        // play error.
        adapter.adLoaded = true;


        if (adapter.rewardVideoAD != null && adapter.downloadConfirmEnabled) {
            adapter.rewardVideoAD.setDownloadConfirmListener(GDTAdapterProxy.DOWNLOAD_CONFIRM_LISTENER);
        }

        // When getBiddingType() is 1, the eCPM is reported as its decimal string before
        // callLoadSuccess, so 800 becomes "800".
        if (adapter.rewardVideoAD != null && adapter.getBiddingType() == 1) {
            int ecpm = adapter.rewardVideoAD.getECPM();
            String ecpmLevel = String.valueOf(ecpm);
            adapter.callLoadBiddingSuccess(new BidPrice(ecpmLevel));
        }

        adapter.callLoadSuccess();
    }

    @Override
    public final void onVideoCached() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onVideoCached()");
    }

    @Override
    public final void onVideoComplete() {
        adapter.callVideoAdPlayComplete();
    }

    @Override
    public final void onADShow() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADShow()");
        // Only records that the ad was shown; the show callback fires from onADExpose instead.
        adapter.adShown = true;
    }

    @Override
    public final void onError(AdError adError) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + adError.getErrorCode() + ":" + adError.getErrorMsg());
        WMAdapterError error = new WMAdapterError(adError.getErrorCode(), GDTAdapterProxy.getDetailCode(adError.getErrorMsg()), adError.getErrorMsg());
        if (adapter.adLoaded) {
            adapter.callVideoAdPlayError(error);
        } else {
            adapter.callLoadFail(error);
        }

    }
}
