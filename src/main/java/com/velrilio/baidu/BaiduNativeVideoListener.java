/*
 * Relays Baidu native video playback events to the media listener held by the wrapping native ad,
 * logging each event first. The listener is read from the ad at every callback, so one assigned
 * after this object was built is still reached, and events arriving while it is null are only
 * logged.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class BaiduNativeVideoListener implements INativeVideoListener {
    public final BaiduNativeAd2 nativeAd;

    public BaiduNativeVideoListener(BaiduNativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onCompletion() {
        WMLogUtil.d(WMLogUtil.TAG, "onCompletion");
        // Read into a local so the null check and the call use the same reference.
        WMNativeAdData.NativeADMediaListener nativeADMediaListener = nativeAd.mediaListener;
        if (nativeADMediaListener != null) {
            nativeADMediaListener.onVideoCompleted();
        }
    }

    @Override
    public final void onError() {
        // No detail comes from Baidu's callback; every error is reported with the fixed play-error
        // code.
        WMLogUtil.d(WMLogUtil.TAG, "onError()");
        WMNativeAdData.NativeADMediaListener nativeADMediaListener = nativeAd.mediaListener;
        if (nativeADMediaListener != null) {
            nativeADMediaListener.onVideoError(WindMillError.ERROR_AD_PLAY);
        }
    }

    @Override
    public final void onPause() {
        WMLogUtil.d(WMLogUtil.TAG, "onPause()");
        WMNativeAdData.NativeADMediaListener nativeADMediaListener = nativeAd.mediaListener;
        if (nativeADMediaListener != null) {
            nativeADMediaListener.onVideoPause();
        }
    }

    @Override
    public final void onRenderingStart() {
        // Baidu's rendering-start event is what the SDK listener receives as the video starting.
        WMLogUtil.d(WMLogUtil.TAG, "onRenderingStart()");
        WMNativeAdData.NativeADMediaListener nativeADMediaListener = nativeAd.mediaListener;
        if (nativeADMediaListener != null) {
            nativeADMediaListener.onVideoStart();
        }
    }

    @Override
    public final void onResume() {
        WMLogUtil.d(WMLogUtil.TAG, "onResume()");
        WMNativeAdData.NativeADMediaListener nativeADMediaListener = nativeAd.mediaListener;
        if (nativeADMediaListener != null) {
            nativeADMediaListener.onVideoResume();
        }
    }
}
