/*
 * Forwards GDT native video playback events to the mediaListener stored on a GDTNativeAdData
 * holder. Loaded, start, pause, resume, completed and error are relayed, each only when
 * mediaListener is non-null. Init, loading, ready, clicked and stop are received but not relayed.
 */
package com.velrilio.gdt;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;

public final class GDTNativeMediaListener implements NativeADMediaListener {

    public final GDTNativeAdData nativeAdHolder;

    public GDTNativeMediaListener(GDTNativeAdData nativeAdHolder) {
        this.nativeAdHolder = nativeAdHolder;
    }

    @Override
    public final void onVideoInit() {
    }

    @Override
    public final void onVideoLoading() {
    }

    /**
     * The error reaches the listener as WindMillError.ERROR_AD_PLAY with its message set to
     * "code:message", so code 5002 with message "video error" gives "5002:video error".
     */
    @Override
    public final void onVideoError(AdError error) {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoError: ");
        if (nativeAdHolder.mediaListener != null) {
            WindMillError windMillError = WindMillError.ERROR_AD_PLAY;
            windMillError.setMessage(error.getErrorCode() + ":" + error.getErrorMsg());
            nativeAdHolder.mediaListener.onVideoError(windMillError);
        }
    }

    /**
     * The duration from GDT is not forwarded, because onVideoLoad is called with no arguments.
     */
    @Override
    public final void onVideoLoaded(int videoDuration) {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoLoaded: ");
        if (nativeAdHolder.mediaListener != null) {
            nativeAdHolder.mediaListener.onVideoLoad();
        }
    }

    @Override
    public final void onVideoStart() {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoStart");
        if (nativeAdHolder.mediaListener != null) {
            nativeAdHolder.mediaListener.onVideoStart();
        }
    }

    @Override
    public final void onVideoPause() {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoPause: ");
        if (nativeAdHolder.mediaListener != null) {
            nativeAdHolder.mediaListener.onVideoPause();
        }
    }

    @Override
    public final void onVideoCompleted() {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoCompleted: ");
        if (nativeAdHolder.mediaListener != null) {
            nativeAdHolder.mediaListener.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoReady() {

    }

    @Override
    public final void onVideoClicked() {
    }

    @Override
    public final void onVideoStop() {
    }

    /**
     * Resume is relayed without a position, since this GDT callback supplies none.
     */
    @Override
    public final void onVideoResume() {
        WMLogUtil.d(WMLogUtil.TAG, "onVideoResume: ");
        if (nativeAdHolder.mediaListener != null) {
            nativeAdHolder.mediaListener.onVideoResume();
        }
    }
}
