package com.tapsdk.tapad;

/**
 * Stand-in for the TapTap ad SDK request (no real SDK): the space id and the extras of one load.
 */
public class AdRequest {

    final int spaceId;
    final String extra1;
    final String userId;

    private AdRequest(Builder builder) {
        spaceId = builder.spaceId;
        extra1 = builder.extra1;
        userId = builder.userId;
    }

    public static class Builder {
        private int spaceId;
        private String extra1;
        private String userId;

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
