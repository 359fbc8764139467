/*
 * Adapts the Baidu shake-view callback to the SDK's own shake listener, forwarding dismissal and
 * skipping it when no listener was supplied.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class BaiduAdShakeListener implements NativeResponse.AdShakeViewListener {
    public final WMNativeAdData.AdShakeViewListener listener;

    public BaiduAdShakeListener(WMNativeAdData.AdShakeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
