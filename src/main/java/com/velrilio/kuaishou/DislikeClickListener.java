/*
 * Turns a click on a dislike view into a selection on the ad data's dislike callback, passing 0,
 * "ks" and true. Nothing happens when no callback is set.
 */
package com.velrilio.kuaishou;

import android.view.View;

public final class DislikeClickListener implements View.OnClickListener {
    public final KuaiShouAdDataWrapper adData;

    public DislikeClickListener(KuaiShouAdDataWrapper kuaiShouAdDataWrapper) {
        this.adData = kuaiShouAdDataWrapper;
    }

    @Override
    public final void onClick(View view) {
        KuaiShouAdDataWrapper kuaiShouAdDataWrapper = this.adData;
        if (kuaiShouAdDataWrapper.dislikeCallback != null) {
            kuaiShouAdDataWrapper.dislikeCallback.onSelected(0, "ks", true);
        }
    }
}
