/*
 * Relays GDT native-ad events to the listeners stored on a GDTNativeAdData holder. Exposure, click
 * and error go to its interactionListener, and app-status changes go to its downloadListener. Each
 * event is skipped when its target listener or data is null, so events that arrive before a
 * listener is set are dropped.
 */
package com.velrilio.gdt;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;

public final class GDTNativeEventListener implements NativeADEventListener {

    public final GDTNativeAdData nativeAdHolder;

    public GDTNativeEventListener(GDTNativeAdData nativeAdHolder) {
        this.nativeAdHolder = nativeAdHolder;
    }

    @Override
    public final void onADExposed() {
        WMLogUtil.d(WMLogUtil.TAG, "onADExposed: ");
        if (nativeAdHolder.interactionListener != null) {
            // The WindMill ad-data argument is passed as null, for exposure and for click alike.
            nativeAdHolder.interactionListener.onADExposed(null);
        }
    }

    @Override
    public final void onADClicked() {
        WMLogUtil.d(WMLogUtil.TAG, "onADClicked: ");
        if (nativeAdHolder.interactionListener != null) {
            nativeAdHolder.interactionListener.onADClicked(null);
        }
    }

    @Override
    public final void onADError(AdError error) {
        WMLogUtil.d(WMLogUtil.TAG, "onADError: ");
        if (nativeAdHolder.interactionListener != null) {
            // The error detail travels as "code:message" set on WindMillError.ERROR_AD_PLAY, so
            // code 6000 with message "x" gives "6000:x".
            WindMillError windMillError = WindMillError.ERROR_AD_PLAY;
            windMillError.setMessage(error.getErrorCode() + ":" + error.getErrorMsg());
            nativeAdHolder.interactionListener.onADError(null, windMillError);
        }
    }

    @Override
    public final void onADStatusChanged() {
        WMLogUtil.d(WMLogUtil.TAG, "onADStatusChanged: ");
        // map the GDT app status codes to the download listener callbacks
        if (nativeAdHolder.nativeUnifiedADData != null && nativeAdHolder.downloadListener != null) {
            // Status 1 goes to onInstalled, 0 to onIdle, 4 to onDownloadActive, 8 to
            // onDownloadFinished, 16 to onDownloadFailed and 32 to onDownloadPaused, and any other
            // value reports nothing. The numeric arguments are the same literals on every call,
            // and the string arguments are empty.
            switch (nativeAdHolder.nativeUnifiedADData.getAppStatus()) {
                case 1:
                    nativeAdHolder.downloadListener.onInstalled("", "");
                    break;
                case 0:
                    nativeAdHolder.downloadListener.onIdle();
                    break;
                case 4:
                    nativeAdHolder.downloadListener.onDownloadActive(1000L, 500L, "", "");
                    break;
                case 8:
                    nativeAdHolder.downloadListener.onDownloadFinished(1000L, "", "");
                    break;
                case 16:
                    nativeAdHolder.downloadListener.onDownloadFailed(1000L, 500L, "", "");
                    break;
                case 32:
                    nativeAdHolder.downloadListener.onDownloadPaused(1000L, 500L, "", "");
                    break;
            }
        }
    }
}
