// Stand-in for the ad network SDK's entry point: serves no real ads. Init succeeds for a config
// with an app id and fails with a code and message without one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Starts the network SDK and hands out its ad manager.
 */
public class TTAdSdk {
    public static final int ERROR_INIT_APP_ID = 4000;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(ERROR_INIT_APP_ID, "app id is empty");
            return;
        }
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
