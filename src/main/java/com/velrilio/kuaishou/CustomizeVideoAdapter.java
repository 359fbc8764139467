/*
 * Exposes a native ad's video to the mediation layer for custom playback. It returns the ad's
 * video URL and forwards start and completion reports to the ad. Preload, pause, resume and error
 * reports do nothing.
 */
package com.velrilio.kuaishou;

import com.velrilio.sdk.natives.WMNativeAdData;

public final class CustomizeVideoAdapter implements WMNativeAdData.CustomizeVideo {
    public final KuaiShouNativeAdData adData;
    public CustomizeVideoAdapter(KuaiShouNativeAdData adData) {
        this.adData = adData;
    }

    /**
     * Reads the ad through adData on each call, so it sees the ad that adData holds at that
     * moment.
     */
    public void reportVideoStart() {
        this.adData.ksAd.reportAdVideoPlayStart();
    }

    public String getVideoUrl() {
        return this.adData.ksAd.getVideoUrl();
    }

    public void reportVideoCompleted() {
        this.adData.ksAd.reportAdVideoPlayEnd();
    }

    public void reportVideoPreload() {
    }

    public void reportVideoPause(long duration) {
    }

    public void reportVideoResume(long duration) {
    }

    public void reportVideoError(long duration, int errorCode, int extra) {
    }
}
