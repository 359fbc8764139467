package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation SDK's per-network slot options (the real SDK can't be had here): each
 * option names the network a reward slot asks.
 */
public class GMAdOptionUtil {

    public static NetworkOption.Builder getGMAdSlotGDTOption() {
        return new NetworkOption.Builder("gdt");
    }

    public static NetworkOption.Builder getGMAdSlotBaiduOption() {
        return new NetworkOption.Builder("baidu");
    }

    public static class NetworkOption {

        final String adnName;

        NetworkOption(String adnName) {
            this.adnName = adnName;
        }

        public static class Builder {

            private final String adnName;

            Builder(String adnName) {
                this.adnName = adnName;
            }

            public NetworkOption build() {
                return new NetworkOption(adnName);
            }
        }
    }
}
