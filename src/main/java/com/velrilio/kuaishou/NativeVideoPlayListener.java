/*
 * Translates Kuaishou native video playback events into calls on the media listener stored in the
 * wrapped ad data. Ready becomes load, and start, pause, resume, complete and error map to their
 * namesakes. Each event is logged first and then dropped when no media listener is set, so a
 * listener added later misses earlier events.
 */
package com.velrilio.kuaishou;

import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;

public final class NativeVideoPlayListener implements KsNativeAd.VideoPlayListener {
    public final KuaiShouAdDataWrapper adData;

    public NativeVideoPlayListener(KuaiShouAdDataWrapper kuaiShouAdDataWrapper) {
        this.adData = kuaiShouAdDataWrapper;
    }

    @Override
    public final void onVideoPlayComplete() {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPlayComplete");
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            kuaiShouAdDataWrapper.mediaListener.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoPlayError(int i, int i2) {
        // Logging happens even with no media listener, but the error object is touched only when
        // one exists.
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        StringBuilder sb = new StringBuilder();
        sb.append("onVideoPlayError:");
        sb.append(i);
        sb.append(":");
        sb.append(i2);
        WMLogUtil.d(WMLogUtil.TAG, sb.toString());
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            // setMessage is called on the object held in ERROR_AD_PLAY, not on a new one. Its
            // message becomes the two SDK codes joined by a dash, so 1 and 3 give "1-3", and a
            // later error replaces that text.
            WindMillError windMillError = WindMillError.ERROR_AD_PLAY;
            StringBuilder message = new StringBuilder();
            message.append(i);
            message.append("-");
            message.append(i2);
            windMillError.setMessage(message.toString());
            kuaiShouAdDataWrapper.mediaListener.onVideoError(windMillError);
        }
    }

    @Override
    public final void onVideoPlayPause() {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPlayPause");
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            kuaiShouAdDataWrapper.mediaListener.onVideoPause();
        }
    }

    @Override
    public final void onVideoPlayReady() {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPlayReady");
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            kuaiShouAdDataWrapper.mediaListener.onVideoLoad();
        }
    }

    @Override
    public final void onVideoPlayResume() {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPlayResume");
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            kuaiShouAdDataWrapper.mediaListener.onVideoResume();
        }
    }

    @Override
    public final void onVideoPlayStart() {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPlayStart");
        if (kuaiShouAdDataWrapper.mediaListener != null) {
            kuaiShouAdDataWrapper.mediaListener.onVideoStart();
        }
    }
}
