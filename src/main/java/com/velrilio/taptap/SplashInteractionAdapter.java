/*
 * Maps splash interaction callbacks onto TpSplashAdapter: the countdown running out is reported as
 * a close, while skip and click pass through unchanged.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapSplashAd;

public final class SplashInteractionAdapter implements TapSplashAd.AdInteractionListener {
    public final TpSplashAdapter adapter;

    public SplashInteractionAdapter(TpSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdTimeOver() {
        adapter.callSplashAdClosed();
    }

    @Override
    public void onAdSkip() {
        adapter.callSplashAdSkipped();
    }

    @Override
    public void onAdClick() {
        adapter.callSplashAdClick();
    }
}
