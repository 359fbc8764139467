/*
 * Passes each view interaction event straight to the matching video callback on a BdNIAdapter, so
 * a show error is reported as a video play error with the same error object.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class BdVideoInteractionListener implements ViewInteractionListener {
    public final BdNIAdapter adapter;

    public BdVideoInteractionListener(BdNIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onAdShow() {
        adapter.callVideoAdShow();
    }

    @Override
    public void onAdShowError(WMAdapterError error) {
        adapter.callVideoAdPlayError(error);
    }

    @Override
    public void onAdClose() {
        adapter.callVideoAdClosed();
    }
}
