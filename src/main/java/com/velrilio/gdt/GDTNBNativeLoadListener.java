/*
 * Receives GDT native-ad load results for GDTNBAdapter and starts rendering them into a banner.
 * Load success is not reported here: the first ad is wrapped as GDTNativeAdData and handed to
 * BannerViewManager, whose GDTNBBannerViewListener reports success or failure once rendering
 * finishes. A no-ad error goes straight to callLoadFail.
 */
package com.velrilio.gdt;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.BannerViewManager;

import java.util.List;
import java.util.Map;

public final class GDTNBNativeLoadListener implements NativeADUnifiedListener {
    public final String adSlotId;
    public final GDTNBAdapter adapter;
    public final Map extras;
    /**
     * Used only to construct the BannerViewManager that renders the banner.
     */
    public final Activity activity;

    public GDTNBNativeLoadListener(GDTNBAdapter adapter, String adSlotId, Map extras, Activity activity) {
        this.adapter = adapter;
        this.adSlotId = adSlotId;
        this.extras = extras;
        this.activity = activity;
    }

    @Override
    public final void onADLoaded(List list) {
        SigmobLog.i(GDTNBAdapter.class.getSimpleName() + " onADLoad()");
        if (list != null && !list.isEmpty()) {
            // Only the first ad in the list is used and any others are ignored. Both the raw data
            // and its wrapper stay on the adapter, because the banner listener later reads
            // nativeAdData for the eCPM.
            adapter.nativeAdData = (NativeUnifiedADData) list.get(0);
            adapter.nativeAd = new GDTNativeAdData(adapter.nativeAdData, adapter.getChannelId(), extras);
            new BannerViewManager(activity, adapter.bannerWidth, adapter.bannerHeight, adapter.nativeAd, extras, new GDTNBBannerViewListener(this)).render();
        } else {

            // A null or empty list counts as a load failure, and the message carries the slot id.
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    "list is null or size be 0 " + adSlotId));
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        SigmobLog.i(GDTNBAdapter.class.getSimpleName() + " onNoAD " + adError.getErrorCode() + ":" + adError.getErrorMsg());
        adapter.callLoadFail(new WMAdapterError(adError.getErrorCode(), GDTAdapterProxy.getDetailCode(adError.getErrorMsg()), adError.getErrorMsg()));
    }
}
