/*
 * Receives the native ad load result for a KuaiShouNIAdapter and finishes its load. A null or
 * empty list fails the load. Otherwise the first ad is stored and wrapped, with the channel id and
 * extras, into the adapter's adData. A bid price is reported when the bidding type is 1, and load
 * success follows. Unlike the banner path, success is reported straight away, with no rendering
 * step.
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

public final class KuaiShouNIAdLoadListener implements KsLoadManager.NativeAdListener {

    public final String codeId;

    public final Activity activity;

    public final KuaiShouNIAdapter adapter;

    public final Map extras;

    public KuaiShouNIAdLoadListener(KuaiShouNIAdapter adapter, String conId, Activity ac, Map extras) {
        this.adapter = adapter;
        this.codeId = conId;
        this.activity = ac;
        this.extras = extras;
    }

    public void onError(int code, String msg) {
        SigmobLog.i(this.adapter.customAdapter.getClass().getSimpleName() + " onError " + code + ":" + msg);
        this.adapter.callLoadFail(new WMAdapterError(code, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        SigmobLog.i(this.adapter.customAdapter.getClass().getSimpleName() + " onNativeAdLoad()");
        if (list == null || list.isEmpty()) {
            this.adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + this.codeId));
            return;
        }

        this.adapter.adLoaded = true;

        // Only the first ad is kept; the rest of the list is ignored.
        this.adapter.nativeAd = list.get(0);
        this.adapter.adData = new KuaiShouAdDataWrapper(this.activity, this.adapter.nativeAd, this.adapter.customAdapter.getChannelId(), this.extras);

        // With bidding type 1, the price (the ad's eCPM as a string) must reach the adapter before
        // callLoadSuccess.
        if (this.adapter.getBiddingType() == 1) {
            int ecpm = this.adapter.nativeAd.getECPM();
            this.adapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
        }
        this.adapter.callLoadSuccess();
    }
}
