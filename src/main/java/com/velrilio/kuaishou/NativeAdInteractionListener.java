/*
 * Forwards click and show events from a Kuaishou native ad to the interaction listener held by the
 * wrapped ad data. When the SDK passes the ad, its app name is logged first. Events are dropped
 * while no interaction listener is set, and both forwarded calls pass null as their argument.
 */
package com.velrilio.kuaishou;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.base.WMLogUtil;

public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final KuaiShouAdDataWrapper adData;

    public NativeAdInteractionListener(KuaiShouAdDataWrapper kuaiShouAdDataWrapper) {
        this.adData = kuaiShouAdDataWrapper;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        if (ksNativeAd != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("onAdClicked:");
            sb.append(ksNativeAd.getAppName());
            WMLogUtil.d(WMLogUtil.TAG, sb.toString());
        }
        if (kuaiShouAdDataWrapper.interactionListener != null) {
            kuaiShouAdDataWrapper.interactionListener.onADClicked(null);
        }
    }

    /**
     * Returns false without using the given click listener, so no dialog is handled here.
     */
    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        if (ksNativeAd != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("onAdShow:");
            sb.append(ksNativeAd.getAppName());
            WMLogUtil.d(WMLogUtil.TAG, sb.toString());
        }
        if (kuaiShouAdDataWrapper.interactionListener != null) {
            kuaiShouAdDataWrapper.interactionListener.onADExposed(null);
        }
    }

    /**
     * Download tips dialog events are ignored.
     */
    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
