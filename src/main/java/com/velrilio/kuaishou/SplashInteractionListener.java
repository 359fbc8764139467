/*
 * Relays view-level show, show-error, click and close events to KuaiShouNSAdapter as the matching
 * splash ad callbacks. Each event makes exactly one call with no filtering or state, and any show
 * error passes through unchanged.
 */
package com.velrilio.kuaishou;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class SplashInteractionListener implements ViewInteractionListener {
    public final KuaiShouNSAdapter adapter;

    public SplashInteractionListener(KuaiShouNSAdapter kuaiShouNSAdapter) {
        this.adapter = kuaiShouNSAdapter;
    }

    @Override
    public final void onAdShow() {
        this.adapter.callSplashAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError wMAdapterError) {
        this.adapter.callSplashAdShowError(wMAdapterError);
    }

    @Override
    public final void onAdClick() {
        this.adapter.callSplashAdClick();
    }

    @Override
    public final void onAdClose() {
        this.adapter.callSplashAdClosed();
    }
}
