/*
 * Adapts the ad SDK's shake-view dismiss callback to the native-ad data's own shake listener,
 * forwarding each dismiss only when a listener was supplied.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class AdShakeListenerWrapper implements NativeResponse.AdShakeViewListener {
    /**
     * May be null, in which case onDismiss does nothing.
     */
    public final WMNativeAdData.AdShakeViewListener listener;

    public AdShakeListenerWrapper(WMNativeAdData.AdShakeViewListener adShakeViewListener) {
        this.listener = adShakeViewListener;
    }

    @Override // com.baidu.mobads.sdk.api.NativeResponse.AdShakeViewListener
    public final void onDismiss() {
        WMNativeAdData.AdShakeViewListener adShakeViewListener = this.listener;
        if (adShakeViewListener != null) {
            adShakeViewListener.onDismiss();
        }
    }
}
