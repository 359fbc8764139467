/*
 * Maps each host view event for the interstitial one-to-one onto a GroNIAdapter video callback, so
 * the interstitial reports like a video ad.
 */
package com.velrilio.gromore;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.ViewInteractionListener;

/**
 * Passes the interstitial view's show, show error, click and close to the adapter's video
 * callbacks.
 */
public class InterstitialInteractionListener implements ViewInteractionListener {
    public final GroNIAdapter adapter;

    public InterstitialInteractionListener(GroNIAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callVideoAdShow();
    }

    @Override
    public void onAdShowError(WMAdapterError error) {
        // A show error is reported to the adapter as a video play error.
        adapter.callVideoAdPlayError(error);
    }

    @Override
    public void onAdClick() {
        adapter.callVideoAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callVideoAdClosed();
    }
}
