/*
 * Sends a click on the dislike view to the dislike callback held by the native ad data, and does
 * nothing if no callback is set.
 */
package com.velrilio.baidu;

import android.view.View;

import com.velrilio.sdk.natives.WMNativeAdData;

public final class BdDislikeClickListener implements View.OnClickListener {
    public final BdNativeAdData nativeAd;

    public BdDislikeClickListener(BdNativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View v) {
        // The callback is read on each click, so one set after this listener is built still gets
        // the click.
        WMNativeAdData.DislikeInteractionCallback dislikeCallback = nativeAd.dislikeCallback;
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "baidu",true );
        }
    }
}
