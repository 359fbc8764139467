/*
 * Receives the result of a native ad request made for KuaiShouNSAdapter and drives that adapter's
 * load callbacks. Errors and empty lists end in callLoadFail. On success only the first ad in the
 * list is kept. It is stored on the adapter with a new KuaiShouAdDataWrapper built from the
 * activity, the adapter's channel id and the extras map. For bidding type 1, a bid price from that
 * ad's eCPM is sent before the ordinary load success, so callers get the price first.
 */
package com.velrilio.kuaishou;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final KuaiShouNSAdapter adapter;
    public final String codeId;
    public final Activity activity;
    public final Map extras;

    public NativeAdLoadListener(KuaiShouNSAdapter kuaiShouNSAdapter, String str, Activity activity, Map map) {
        this.adapter = kuaiShouNSAdapter;
        this.codeId = str;
        this.activity = activity;
        this.extras = map;
    }

    @Override
    public final void onError(int i, String str) {
        KuaiShouNSAdapter kuaiShouNSAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouNSAdapter.customAdapter.getClass().getSimpleName());
        sb.append(" onError ");
        sb.append(i);
        sb.append(":");
        sb.append(str);
        SigmobLog.i(sb.toString());
        // The SDK's own code and message pass through unchanged, with no code id added.
        kuaiShouNSAdapter.callLoadFail(new WMAdapterError(i, str));
    }

    @Override
    public final void onNativeAdLoad(List list) {
        KuaiShouNSAdapter kuaiShouNSAdapter = this.adapter;
        String codeId = this.codeId;
        Activity activity = this.activity;
        Map map = this.extras;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouNSAdapter.customAdapter.getClass().getSimpleName());
        sb.append(" onNativeAdLoad()");
        SigmobLog.i(sb.toString());
        if (list == null || list.isEmpty()) {
            WindMillError windMillError = WindMillError.ERROR_AD_ADAPTER_LOAD;
            StringBuilder message = new StringBuilder();
            message.append("list is null or size be 0 ");
            message.append(codeId);
            kuaiShouNSAdapter.callLoadFail(new WMAdapterError(windMillError.getErrorCode(), message.toString()));
            return;
        }
        // The adapter's fields are filled before any callback, so handlers reacting to success can
        // already read nativeAd and adData.
        kuaiShouNSAdapter.adLoaded = true;
        kuaiShouNSAdapter.nativeAd = (KsNativeAd) list.get(0);
        kuaiShouNSAdapter.adData = new KuaiShouAdDataWrapper(activity, kuaiShouNSAdapter.nativeAd, kuaiShouNSAdapter.customAdapter.getChannelId(), map);
        if (kuaiShouNSAdapter.getBiddingType() == 1) {
            // The eCPM is sent as a decimal string: 1500 becomes "1500".
            int eCPM = kuaiShouNSAdapter.nativeAd.getECPM();
            kuaiShouNSAdapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(eCPM)));
        }
        kuaiShouNSAdapter.callLoadSuccess();
    }
}
