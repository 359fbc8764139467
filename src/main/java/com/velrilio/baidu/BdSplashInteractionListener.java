/*
 * Passes each view interaction event (click, show, show error, close) straight to the matching
 * splash callback on a BdNSAdapter, handing show errors on unchanged.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

public final class BdSplashInteractionListener implements ViewInteractionListener {
    public final BdNSAdapter adapter;

    public BdSplashInteractionListener(BdNSAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClick() {
        adapter.callSplashAdClick();
    }

    @Override
    public void onAdShow() {
        adapter.callSplashAdShow();
    }

    @Override
    public void onAdShowError(WMAdapterError error) {
        adapter.callSplashAdShowError(error);
    }

    @Override
    public void onAdClose() {
        adapter.callSplashAdClosed();
    }
}
