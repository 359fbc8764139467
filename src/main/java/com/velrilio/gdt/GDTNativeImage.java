/*
 * Describes one image of a GDT native ad for WindMill. The URL is the one given at construction,
 * while width and height are read from the holder's nativeUnifiedADData picture size, so every
 * image built from the same holder reports the same size. isValid returns true without checking
 * the URL or the size.
 */
package com.velrilio.gdt;

import com.velrilio.sdk.natives.WMImage;

public final class GDTNativeImage extends WMImage {

    public final GDTNativeAdData nativeAdHolder;
    public final String imageUrl;

    public GDTNativeImage(GDTNativeAdData nativeAdHolder, String imageUrl) {
        this.nativeAdHolder = nativeAdHolder;
        this.imageUrl = imageUrl;
    }

    @Override
    public final int getHeight() {
        return nativeAdHolder.nativeUnifiedADData.getPictureHeight();
    }

    @Override
    public final int getWidth() {
        return nativeAdHolder.nativeUnifiedADData.getPictureWidth();
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
