/*
 * Maps the interstitial show, close and error callbacks one to one onto TpInterstitialAdapter's
 * video ad callbacks. The error callback carries no SDK detail, so a fixed adapter play error code
 * and message are reported.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;

public final class InterstitialInteractionAdapter implements TapInterstitialAd.InterstitialAdInteractionListener {
    public final TpInterstitialAdapter adapter;

    public InterstitialInteractionAdapter(TpInterstitialAdapter adapter) {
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
    public void onAdError() {
        adapter.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
    }
}
