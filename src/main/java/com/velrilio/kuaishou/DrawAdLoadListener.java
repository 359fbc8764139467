/*
 * Receives draw ad load results, wraps each non-null ad and adds it to the loader's drawAds list.
 * It then reports the whole list, with a floor price, through the loader's callback. Errors and
 * empty results become failure callbacks that carry the slot id. When the callback is null, every
 * result is dropped.
 */
package com.velrilio.kuaishou;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;

public final class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    public final KuaiShouDrawAdLoader loader;
    public final String codeId;

    public DrawAdLoadListener(KuaiShouDrawAdLoader loader, String codeId) {
        this.loader = loader;
        this.codeId = codeId;
    }

    public void onError(int code, String msg) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------:" + code + ":" + msg);
        if (this.loader.callback != null) {
            // The slot id is appended to the SDK message so the failure can be traced to its slot.
            WMAdapterError error = new WMAdapterError(code, msg + " codeId " + this.codeId);
            this.loader.callback.onNativeAdFailToLoad(error);
        }
    }

    public void onDrawAdLoad(List<KsDrawAd> list) {
        if (list != null && !list.isEmpty()) {
            WMLogUtil.d(WMLogUtil.TAG, "-----------onDrawAdLoad---------" + list.size());
            // The floor price is the first non-zero eCPM in list order. For eCPMs 0, 150, 200 the
            // value goes 0, then 150, then stays 150.
            int biddingFloorPrice = 0;
            for (int i = 0; i < list.size(); ++i) {
                KsDrawAd ksDrawAd = list.get(i);
                if (ksDrawAd != null) {
                    if (biddingFloorPrice == 0) {
                        biddingFloorPrice = ksDrawAd.getECPM();
                    }
                    // Each ad is given its own eCPM as its bid price, with zero as the second
                    // value.
                    ksDrawAd.setBidEcpm(ksDrawAd.getECPM(), 0L);
                    DrawAdWrapper wrapper = new DrawAdWrapper(this.loader.context, ksDrawAd, this.loader.customAdapter);
                    this.loader.drawAds.add(wrapper);
                }
            }
            if (this.loader.callback != null) {
                this.loader.callback.onNativeAdLoadSuccess(this.loader.drawAds, String.valueOf(biddingFloorPrice));
            }
        } else {
            if (this.loader.callback != null) {
                // Empty results use error code 0 rather than the adapter load error code.
                WMAdapterError error = new WMAdapterError(0, "ads is null or size be 0 " + this.codeId);
                this.loader.callback.onNativeAdFailToLoad(error);
            }
        }
    }
}
