/*
 * Passes show, show-error, close and click events from the rendered native view to GDTNIAdapter's
 * video-ad callbacks, one adapter call per event, with the error passed through unchanged.
 */
package com.velrilio.gdt;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class GDTNIViewListener implements ViewInteractionListener {
    public final GDTNIAdapter adapter;

    public GDTNIViewListener(GDTNIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdShow() {
        adapter.callVideoAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError error) {
        adapter.callVideoAdPlayError(error);
    }

    @Override
    public final void onAdClose() {
        adapter.callVideoAdClosed();
    }

    @Override
    public final void onAdClick() {
        adapter.callVideoAdClick();
    }

}
