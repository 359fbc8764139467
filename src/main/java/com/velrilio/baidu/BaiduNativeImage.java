/*
 * Exposes one image URL of a Baidu native ad as an SDK image, taking its dimensions from the ad's
 * response.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.natives.WMImage;

public final class BaiduNativeImage extends WMImage {
    public final BaiduNativeAd2 nativeAd;

    public final String imageUrl;
    public BaiduNativeImage(BaiduNativeAd2 nativeAd, String imageUrl) {
        this.nativeAd = nativeAd;
        this.imageUrl = imageUrl;

    }

    /**
     * Width and height come from the response's main picture, so every image built from the same
     * ad reports the same size.
     */
    @Override
    public final int getHeight() {
        return nativeAd.nativeResponse.getMainPicHeight();
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final int getWidth() {

        return nativeAd.nativeResponse.getMainPicWidth();
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
