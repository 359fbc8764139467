/*
 * Receives the native ad load result for a banner slot and turns the first returned ad into a
 * rendered banner. A null or empty list fails the load at once. Otherwise the ad is stored on the
 * adapter and wrapped with the adapter's channel id and the extras. It is then handed to a
 * BannerViewManager sized from the adapter's banner width and height. Load success is not reported
 * here: BannerInteractionListener reports it once rendering finishes.
 */
package com.velrilio.kuaishou;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.widget.BannerViewManager;

import java.util.List;
import java.util.Map;

public final class BannerNativeLoadListener implements KsLoadManager.NativeAdListener {

    public final String codeId;

    public final Activity activity;

    public final KuaiShouNBAdapter adapter;

    public final Map extras;

    /**
     * The BannerInteractionListener created below reads adapter and codeId through this instance.
     */
    public BannerNativeLoadListener(KuaiShouNBAdapter adapter, String conId, Activity ac, Map extras) {
        this.adapter = adapter;
        this.codeId = conId;
        this.activity = ac;
        this.extras = extras;
    }

    public void onError(int code, String msg) {
        SigmobLog.i(KuaiShouNBAdapter.class.getClass().getSimpleName() + " onError " + code + ":" + msg);
        this.adapter.callLoadFail(new WMAdapterError(code, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        SigmobLog.i(KuaiShouNBAdapter.class.getClass().getSimpleName() + " onNativeAdLoad()");
        if (list == null || list.isEmpty()) {
            this.adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + this.codeId));
            return;
        }

        // Only the first ad is used; any further ads in the list are ignored.
        this.adapter.nativeAd = list.get(0);
        KuaiShouAdDataWrapper adDataWrapper = new KuaiShouAdDataWrapper(this.activity, this.adapter.nativeAd, this.adapter.getChannelId(), this.extras);
        (new BannerViewManager(this.activity, this.adapter.bannerWidth, this.adapter.bannerHeight, adDataWrapper, this.extras, new BannerInteractionListener(this))).render();
    }
}
