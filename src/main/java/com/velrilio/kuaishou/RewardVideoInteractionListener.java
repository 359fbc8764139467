/*
 * Maps Kuaishou reward video events onto KuaiShouRewardVideoAdapter's video callbacks, first
 * logging each event with the adapter's class name. Play start is reported as the ad show and play
 * end as play complete. Page dismiss becomes close, a skip becomes skipped, a click becomes click,
 * and reward verification grants a reward. The extra-reward and step-reward events are only
 * logged.
 */
package com.velrilio.kuaishou;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.velrilio.sdk.base.WMAdapterError;

public final class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final KuaiShouRewardVideoAdapter adapter;

    public RewardVideoInteractionListener(KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter) {
        this.adapter = kuaiShouRewardVideoAdapter;
    }

    @Override
    public final void onAdClicked() {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onAdClicked");
        SigmobLog.i(sb.toString());
        kuaiShouRewardVideoAdapter.callVideoAdClick();
    }

    /**
     * Extra rewards reach no adapter callback, so only the basic reward from onRewardVerify is
     * granted.
     */
    @Override
    public final void onExtraRewardVerify(int i) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onExtraRewardVerify");
        SigmobLog.i(sb.toString());
    }

    /**
     * Only page dismiss triggers the close callback here. Playback end reports completion, not
     * close.
     */
    @Override
    public final void onPageDismiss() {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onPageDismiss");
        SigmobLog.i(sb.toString());
        kuaiShouRewardVideoAdapter.callVideoAdClosed();
    }

    /**
     * Step progress is only logged, and neither count reaches the adapter.
     */
    @Override
    public final void onRewardStepVerify(int i, int i2) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onRewardStepVerify");
        SigmobLog.i(sb.toString());
    }

    @Override
    public final void onRewardVerify() {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onRewardVerify");
        SigmobLog.i(sb.toString());
        // The reward is passed as verified with a literal true, and no SDK data is checked here.
        kuaiShouRewardVideoAdapter.callVideoAdReward(true);
    }

    @Override
    public final void onVideoPlayEnd() {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onVideoPlayEnd");
        SigmobLog.i(sb.toString());
        kuaiShouRewardVideoAdapter.callVideoAdPlayComplete();
    }

    @Override
    public final void onVideoPlayError(int i, int i2) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onVideoPlayError:");
        sb.append(i);
        sb.append(":");
        sb.append(i2);
        SigmobLog.i(sb.toString());
        // The first SDK code becomes the error code and the second becomes the message text: 2 and
        // 5 give code 2 with message "5".
        kuaiShouRewardVideoAdapter.callVideoAdPlayError(new WMAdapterError(i, String.valueOf(i2)));
    }

    @Override
    public final void onVideoPlayStart() {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onVideoPlayStart");
        SigmobLog.i(sb.toString());
        kuaiShouRewardVideoAdapter.callVideoAdShow();
    }

    @Override
    public final void onVideoSkipToEnd(long j) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onVideoSkipToEnd");
        SigmobLog.i(sb.toString());
        // The skip position argument is ignored, and only the fact of the skip is reported.
        kuaiShouRewardVideoAdapter.callVideoAdSkipped();
    }
}
