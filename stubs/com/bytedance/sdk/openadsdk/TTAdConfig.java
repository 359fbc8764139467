// Stand-in for the ad network SDK's init config: serves no real ads, keeps the app id.
package com.bytedance.sdk.openadsdk;

/**
 * The app's settings for the network SDK's init.
 */
public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
