/*
 * Receives the result of an image load and stores the loaded bitmap on the native ad it was built
 * for; a failed load leaves that ad's bitmap as it was.
 */
package com.velrilio.baidu;

import android.graphics.Bitmap;

import com.czhj.sdk.common.utils.ImageManager;

public final class BitmapLoadListenerAdapter implements ImageManager.BitmapLoadedListener {
    public final BaiduNativeAd adData;

    @Override // com.czhj.sdk.common.utils.ImageManager.BitmapLoadedListener
    public final void onBitmapLoadFailed() {
    }

    public BitmapLoadListenerAdapter(BaiduNativeAd baiduNativeAd) {
        this.adData = baiduNativeAd;
    }

    @Override // com.czhj.sdk.common.utils.ImageManager.BitmapLoadedListener
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.adData.bitmap = bitmap;
    }
}
