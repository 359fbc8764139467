/*
 * Relays view-level show, show-error, click and close events to KuaiShouNIAdapter as the matching
 * video ad callbacks. Each event makes exactly one call with no filtering, so the adapter sees
 * each event as often as the view reports it.
 */
package com.velrilio.kuaishou;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class NativeInteractionListener implements ViewInteractionListener {
    public final KuaiShouNIAdapter adapter;

    public NativeInteractionListener(KuaiShouNIAdapter kuaiShouNIAdapter) {
        this.adapter = kuaiShouNIAdapter;
    }

    @Override
    public final void onAdShow() {
        this.adapter.callVideoAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError wMAdapterError) {
        this.adapter.callVideoAdPlayError(wMAdapterError);
    }

    @Override
    public final void onAdClick() {
        this.adapter.callVideoAdClick();
    }

    @Override
    public final void onAdClose() {
        this.adapter.callVideoAdClosed();
    }
}
