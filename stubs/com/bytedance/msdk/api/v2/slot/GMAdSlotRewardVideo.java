package com.bytedance.msdk.api.v2.slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's reward-ad request (the real SDK can't be had here): the settings
 * a reward load is made with, and the networks it asks, in the order their options were set.
 */
public class GMAdSlotRewardVideo {

    private final List<String> networks = new ArrayList<>();
    private boolean muted;
    private float volume;
    private String userID;
    private int orientation;
    private boolean bidNotify;
    private boolean useSurfaceView;

    /** Names of the networks this request asks. */
    public List<String> getNetworks() {
        return networks;
    }

    public static class Builder {

        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        /**
         * Apart from the networks, these settings are only stored, and nothing in this stub reads
         * them. The real SDK applies them to the load and the player.
         */
        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.NetworkOption option) {
            slot.networks.add(option.adnName);
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.NetworkOption option) {
            slot.networks.add(option.adnName);
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            slot.useSurfaceView = useSurfaceView;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
