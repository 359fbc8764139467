/*
 * Describes how a native video ad should be shown: progress bar, cover image, detail page and user
 * control. The options are set through the nested Builder and copied into final fields by build(),
 * so a built option never changes. A builder can be reused: each build() takes whatever values the
 * builder holds at that moment.
 */
package com.velrilio.sdk.natives;

public class WMVideoOption {

    private final boolean needProgressBar;
    private final boolean needCoverImage;
    private final boolean enableDetailPage;
    private final boolean enableUserControl;

    /**
     * Private, so instances come only from Builder.build(); later changes to the builder do not
     * reach an option that is already built.
     */
    private WMVideoOption(Builder builder) {
        this.needProgressBar = builder.needProgressBar;
        this.needCoverImage = builder.needCoverImage;
        this.enableDetailPage = builder.enableDetailPage;
        this.enableUserControl = builder.enableUserControl;
    }

    public boolean isEnableDetailPage() {
        return enableDetailPage;
    }

    public boolean isEnableUserControl() {
        return enableUserControl;
    }

    public boolean isNeedCoverImage() {
        return needCoverImage;
    }

    public boolean isNeedProgressBar() {
        return needProgressBar;
    }

    public static final class Builder {

        /**
         * Defaults: progress bar, cover image and detail page on, user control off. For example,
         * new Builder().setNeedProgressBar(false).build() yields false, true, true, false.
         */
        private boolean needProgressBar = true;
        private boolean needCoverImage = true;
        private boolean enableDetailPage = true;
        private boolean enableUserControl = false;

        public WMVideoOption build() {
            return new WMVideoOption(this);
        }

        /**
         * Each setter returns the same builder so calls can be chained before build().
         */
        public Builder setEnableDetailPage(boolean enableDetailPage) {
            this.enableDetailPage = enableDetailPage;
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            this.enableUserControl = enableUserControl;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public Builder setNeedProgressBar(boolean needProgressBar) {
            this.needProgressBar = needProgressBar;
            return this;
        }
    }
}
