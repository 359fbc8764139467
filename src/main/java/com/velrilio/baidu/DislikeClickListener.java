/*
 * Click handler for the dislike view, which tells the native ad's dislike callback, if one is set,
 * that an option was chosen.
 */
package com.velrilio.baidu;

import android.view.View;

import com.velrilio.sdk.natives.WMNativeAdData;

public final class DislikeClickListener implements View.OnClickListener {
    public final BaiduNativeAd adData;

    public DislikeClickListener(BaiduNativeAd baiduNativeAd) {
        this.adData = baiduNativeAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WMNativeAdData.DislikeInteractionCallback dislikeInteractionCallback = this.adData.dislikeCallback;
        if (dislikeInteractionCallback != null) {
            // Reports a fixed selection, index 0 with label "baidu" and true, whatever view was
            // clicked.
            dislikeInteractionCallback.onSelected(0, "baidu", true);
        }
    }
}
