/*
 * Describes one image of a native ad: the URL is fixed at construction, while the width and height
 * are read on each call from the main-picture size in the ad's response.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.natives.WMImage;

public final class NativeWMImage extends WMImage {
    public final BaiduNativeAd adData;
    public final String imageUrl;

    public NativeWMImage(BaiduNativeAd baiduNativeAd, String str) {
        this.adData = baiduNativeAd;
        this.imageUrl = str;
    }

    @Override // com.velrilio.sdk.natives.WMImage
    public final boolean isValid() {
        return true;
    }

    @Override // com.velrilio.sdk.natives.WMImage
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override // com.velrilio.sdk.natives.WMImage
    public final int getHeight() {
        // Read on every call, so the ad's nativeResponse must be set before this is used.
        return this.adData.nativeResponse.getMainPicHeight();
    }

    @Override // com.velrilio.sdk.natives.WMImage
    public final int getWidth() {
        return this.adData.nativeResponse.getMainPicWidth();
    }
}
