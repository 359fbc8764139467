/*
 * Receives the result of a native ad request started by NativeAdLoader and reports it to that
 * loader's callback. An error becomes a load failure with the SDK's code. An empty result becomes
 * a failure with the adapter load error code, and both messages include the code id. Otherwise
 * each non-null KsNativeAd is priced at its own eCPM, wrapped in KuaiShouNativeAdData with the
 * extras map passed from loadAd, and appended to the loader's adList. Success is then reported
 * with the batch price.
 */
package com.velrilio.kuaishou;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;

import java.util.List;
import java.util.Map;

public final class NativeAdBatchLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader loader;
    public final String codeId;
    public final Map extras;

    public NativeAdBatchLoadListener(NativeAdLoader nativeAdLoader, String str, Map map) {
        this.loader = nativeAdLoader;
        this.codeId = str;
        this.extras = map;
    }

    @Override
    public final void onError(int i, String str) {
        NativeAdLoader nativeAdLoader = this.loader;
        String codeId = this.codeId;
        if (nativeAdLoader.listener != null) {
            WMAdapterError wMAdapterError = new WMAdapterError(i, str + " codeId " + codeId);
            nativeAdLoader.listener.onNativeAdFailToLoad(wMAdapterError);
        }
    }

    @Override
    public final void onNativeAdLoad(List list) {
        String codeId = this.codeId;
        Map map = this.extras;
        NativeAdLoader nativeAdLoader = this.loader;
        // the eCPM of the first ad is reported as the price of the whole batch
        int ecpm = 0;
        if (list == null || list.isEmpty()) {
            if (nativeAdLoader.listener != null) {
                WMAdapterError wMAdapterError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "adList is null or size be 0 " + codeId);
                nativeAdLoader.listener.onNativeAdFailToLoad(wMAdapterError);
            }
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            KsNativeAd ksNativeAd = (KsNativeAd) list.get(i);
            if (ksNativeAd != null) {
                // A first ad with eCPM 0 lets a later ad set the batch price: eCPMs 0, 50 report
                // "50".
                if (ecpm == 0) {
                    ecpm = ksNativeAd.getECPM();
                }
                // The loss price is 0 until the loader's notifyBiddingResult sets the real
                // figures.
                ksNativeAd.setBidEcpm((long) ksNativeAd.getECPM(), 0L);
                KuaiShouNativeAdData kuaiShouNativeAdData = new KuaiShouNativeAdData(nativeAdLoader.context, ksNativeAd, nativeAdLoader.customAdapter, map);
                nativeAdLoader.adList.add(kuaiShouNativeAdData);
            }
        }
        if (nativeAdLoader.listener != null) {
            nativeAdLoader.listener.onNativeAdLoadSuccess(nativeAdLoader.adList, String.valueOf(ecpm));
        }
    }
}
