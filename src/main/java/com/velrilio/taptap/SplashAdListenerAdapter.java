/*
 * Turns splash load results into TpSplashAdapter state and callbacks. A null ad counts as a
 * failure with the adapter load error code. Otherwise the ad is stored and hasLoaded is set before
 * any success callback. SDK errors pass their code and message straight to callLoadFail.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class SplashAdListenerAdapter implements TapAdNative.SplashAdListener {
    public final TpSplashAdapter adapter;

    public SplashAdListenerAdapter(TpSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSplashAdLoad(TapSplashAd ad) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onSplashAdLoad");
        if (ad == null) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "splashAd is null"));
            return;
        }
        adapter.splashAd = ad;
        adapter.hasLoaded = true;
        // With bidding type 1, the price comes from the "bid_price" media extra, or "0" if the map
        // or the entry is absent. It is reported before the ordinary load success.
        if (adapter.getBiddingType() == 1) {
            String bidPrice = "0";
            Map<String,Object> mediaExtraInfo = ad.getMediaExtraInfo();
            if (mediaExtraInfo != null){
                Object o = mediaExtraInfo.get("bid_price");
                if (o != null) bidPrice = String.valueOf(o);
            }
            adapter.callLoadBiddingSuccess(new BidPrice(bidPrice));
        }
        adapter.callLoadSuccess();
    }

    @Override
    public void onError(int code, String message) {
        String message2 = adapter.getClass().getSimpleName() + " onError:" + code + ":" + message;
        SigmobLog.i(message2);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }
}
