/*
 * Maps each host view event for the splash one-to-one onto a GroNSAdapter splash callback, with
 * show errors kept separate from close.
 */
package com.velrilio.gromore;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

/**
 * Passes the splash view's show, show error, click and close to the adapter's splash callbacks.
 */
public class SplashInteractionListener implements ViewInteractionListener {
    public final GroNSAdapter adapter;

    public SplashInteractionListener(GroNSAdapter adapter) {
        this.adapter = adapter;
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
    public void onAdClick() {
        adapter.callSplashAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callSplashAdClosed();
    }
}
