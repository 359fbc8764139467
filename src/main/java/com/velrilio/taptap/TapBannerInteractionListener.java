/*
 * Forwards the Tap banner's show, click and close events to the adapter held by the owning load
 * listener, logging each one first.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapBannerAd;

public final class TapBannerInteractionListener implements TapBannerAd.BannerInteractionListener {
    public final TapBannerAdLoadListener owner;

    public TapBannerInteractionListener(TapBannerAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        SigmobLog.i(owner.adapter.getClass().getSimpleName() + " onAdShow()");
        owner.adapter.callBannerAdShow();
    }

    @Override
    public void onAdClick() {
        SigmobLog.i(owner.adapter.getClass().getSimpleName() + " onAdClick()");
        owner.adapter.callBannerAdClick();
    }

    @Override
    public void onAdClose() {
        SigmobLog.i(owner.adapter.getClass().getSimpleName() + " onAdClose()");
        owner.adapter.callBannerAdClosed();
    }

    @Override
    public void onDownloadClick() {
        SigmobLog.i(owner.adapter.getClass().getSimpleName() + " onDownloadClick()");
        owner.adapter.callBannerAdClick();
    }
}
