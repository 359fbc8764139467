/*
 * Handles a click on a native ad's dislike control by calling the holder's
 * dislikeCallback.onSelected with 0, "gdt" and true, but only when a callback is set. The clicked
 * view is not used.
 */
package com.velrilio.gdt;

import android.view.View;

import com.velrilio.sdk.natives.WMNativeAdData;

public final class GDTNativeDislikeClickListener implements View.OnClickListener {

    public final GDTNativeAdData nativeAdHolder;

    public GDTNativeDislikeClickListener(GDTNativeAdData nativeAdHolder) {
        this.nativeAdHolder = nativeAdHolder;
    }

    @Override
    public final void onClick(View v) {
        WMNativeAdData.DislikeInteractionCallback callback = nativeAdHolder.dislikeCallback;
        if (callback != null) {
            callback.onSelected(0, "gdt", true);
        }
    }
}
