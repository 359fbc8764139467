/*
 * Puts the bitmap reported by the image manager onto the native ad data this callback was built
 * for; a failed load leaves that ad's bitmap as it was.
 */
package com.velrilio.baidu;

import android.graphics.Bitmap;

import com.czhj.sdk.common.utils.ImageManager;

public final class BdBitmapLoadCallback implements ImageManager.BitmapLoadedListener {
    public final BdNativeAdData nativeAd;

    public BdBitmapLoadCallback(BdNativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Overwrites any bitmap already stored on the ad.
        this.nativeAd.bitmap = bitmap;
    }

    @Override
    public void onBitmapLoadFailed() {
        // Load failures are ignored.
    }
}
