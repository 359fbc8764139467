/*
 * Maps interaction events from the splash view of GDTNSAdapter to its splash callbacks. Show, show
 * error, close and click each trigger one adapter call, and a show error is passed through
 * unchanged.
 */
package com.velrilio.gdt;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class GDTSplashViewListener implements ViewInteractionListener {
    public final GDTNSAdapter adapter;

    public GDTSplashViewListener(GDTNSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdShow() {
        adapter.callSplashAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError error) {
        adapter.callSplashAdShowError(error);
    }

    @Override
    public final void onAdClose() {
        adapter.callSplashAdClosed();
    }

    @Override
    public final void onAdClick() {
        adapter.callSplashAdClick();
    }
}
