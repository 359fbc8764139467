/*
 * Presents one image URL of a native ad as a WMImage, taking its size from the owning ad's main
 * picture and always reporting itself valid.
 */
package com.velrilio.baidu;

import com.velrilio.sdk.natives.WMImage;

public final class BdNativeImage extends WMImage {
    public final BdNativeAdData owner;
    public final String imageUrl;

    public BdNativeImage(BdNativeAdData owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getWidth() {
        // Every image of the same ad reports the main picture's size, whatever its URL.
        return owner.nativeResponse.getMainPicWidth();
    }

    @Override
    public int getHeight() {
        return owner.nativeResponse.getMainPicHeight();
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
