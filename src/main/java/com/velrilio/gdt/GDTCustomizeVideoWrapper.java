/*
 * Adapts the GDT native CustomizeVideo object to the WindMill WMNativeAdData.CustomizeVideo
 * interface, so callers that play a native ad's video themselves can fetch its URL and report
 * playback progress. Each method forwards to the wrapped object with its arguments unchanged and
 * keeps no state of its own.
 */
package com.velrilio.gdt;

import com.qq.e.ads.nativ.CustomizeVideo;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class GDTCustomizeVideoWrapper implements WMNativeAdData.CustomizeVideo {

    /**
     * Wrapped GDT video that every call is delegated to, so it must be non-null before any method
     * runs.
     */
    public final CustomizeVideo video;

    public GDTCustomizeVideoWrapper(CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public final String getVideoUrl() {
        return video.getVideoUrl();
    }

    @Override
    public final void reportVideoError(long currentPosition, int errorType, int errorCode) {
        video.reportVideoError(currentPosition, errorType, errorCode);
    }

    @Override
    public final void reportVideoPreload() {
        video.reportVideoPreload();
    }

    @Override
    public final void reportVideoResume(long resumePosition) {
        video.reportVideoResume(resumePosition);
    }

    @Override
    public final void reportVideoStart() {
        video.reportVideoStart();
    }

    @Override
    public final void reportVideoPause(long pausePosition) {
        video.reportVideoPause(pausePosition);
    }

    @Override
    public final void reportVideoCompleted() {
        video.reportVideoCompleted();
    }
}
