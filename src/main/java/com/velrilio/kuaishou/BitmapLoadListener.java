/*
 * Receives the result of an image load from ImageManager and stores the bitmap as the wrapped ad
 * data's logo. A failed load does nothing, so the logo keeps its earlier value.
 */
package com.velrilio.kuaishou;

import android.graphics.Bitmap;

import com.czhj.sdk.common.utils.ImageManager;

public final class BitmapLoadListener implements ImageManager.BitmapLoadedListener {
    public final KuaiShouAdDataWrapper adData;

    public BitmapLoadListener(KuaiShouAdDataWrapper kuaiShouAdDataWrapper) {
        this.adData = kuaiShouAdDataWrapper;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.adData.adLogo = bitmap;
    }

    @Override
    public final void onBitmapLoadFailed() {
    }
}
