package com.tapsdk.tapad;

/**
 * Stand-in for the TapTap ad SDK config (no real SDK): holds what the builder was given.
 */
public class TapAdConfig {

    public final long mediaId;
    public final String mediaName;
    public final String mediaKey;
    public final String mediaVersion;
    public final String gameChannel;
    public final boolean debug;
    public final TapAdCustomController customController;

    private TapAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        mediaName = builder.mediaName;
        mediaKey = builder.mediaKey;
        mediaVersion = builder.mediaVersion;
        gameChannel = builder.gameChannel;
        debug = builder.debug;
        customController = builder.customController;
    }

    public static class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private String mediaVersion;
        private String gameChannel;
        private boolean debug;
        private TapAdCustomController customController;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            this.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            this.gameChannel = gameChannel;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
