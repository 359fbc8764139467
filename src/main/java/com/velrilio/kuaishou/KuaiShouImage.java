/*
 * Adapts a Kuaishou KsImage to the mediation layer's WMImage type. Each size, URL and validity
 * query is passed straight to the wrapped image, so the answers match that image's.
 */
package com.velrilio.kuaishou;

import com.kwad.sdk.api.KsImage;
import com.velrilio.sdk.natives.WMImage;

public final class KuaiShouImage extends WMImage {
    public final KsImage image;

    public KuaiShouImage(KsImage ksImage) {
        this.image = ksImage;
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final String getImageUrl() {
        return this.image.getImageUrl();
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final boolean isValid() {
        return this.image.isValid();
    }
}
