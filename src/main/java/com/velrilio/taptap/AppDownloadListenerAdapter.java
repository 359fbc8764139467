/*
 * Forwards download and install events from an ad SDK feed ad to the mediation layer's
 * AppDownloadListener, adding the app name to each one. Every callback first calls isCurrent,
 * which looks up the owning TapExpressNativeAd's downloadListeners entry for that ad's tapFeedAd.
 * Once setDownloadListener registers a newer adapter, older adapters stop forwarding. A null
 * listener is allowed and simply drops events.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapAppDownloadListener;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class AppDownloadListenerAdapter implements TapAppDownloadListener {
    public final TapExpressNativeAd owner;
    public final WMNativeAdData.AppDownloadListener listener;
    /**
     * Comes from the feed ad's compliance info, or is empty when that info is missing, and is
     * passed in both name positions of each forwarded call.
     */
    public final String appName;

    public AppDownloadListenerAdapter(TapExpressNativeAd owner, WMNativeAdData.AppDownloadListener listener, String appName) {
        this.owner = owner;
        this.listener = listener;
        this.appName = appName;
    }

    @Override
    public void onIdle() {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            listener.onIdle();
        }
    }

    @Override
    public void onDownloadStart() {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            // The start of a download is reported as an active download whose second argument is
            // 0. This is the same shape onUpdateDownloadProgress uses with the live progress value
            // i.
            listener.onDownloadActive(100,0,appName,appName);
        }
    }

    @Override
    public void onDownloadComplete() {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadFinished(100,appName,appName);
        }
    }

    @Override
    public void onDownloadError() {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadFailed(100,50,appName,appName);
        }
    }

    @Override
    public void onInstalled() {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            listener.onInstalled(appName,appName);
        }
    }

    @Override
    public void onUpdateDownloadProgress(int i) {
        if (!isCurrent()) {
            return;
        }
        if (listener != null) {
            listener.onDownloadActive(100,i,appName,appName);
        }
    }

    // Events are only forwarded while this is the listener registered for the ad
    public boolean isCurrent(){
        return owner.downloadListeners.get(owner.tapFeedAd) == this;
    }
}
