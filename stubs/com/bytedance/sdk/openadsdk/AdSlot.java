// Stand-in for the ad network SDK's ad request: serves no real ads; it carries the request the
// stand-in load works from.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * One ad request: the code id, how many ads, the template size and the user data.
 */
public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * The builder stores this flag, but this stub has no getter for it, unlike the SDK's AdSlot,
     * which reads it back through isSupportDeepLink.
     */
    private boolean supportDeepLink;
    private String userId;
    private String mediaExtra;
    private MediationAdSlot mediationAdSlot;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public String getUserID() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
