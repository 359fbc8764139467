/*
 * Receives interstitial load results and writes them into TpInterstitialAdapter. On success it
 * stores the ad and sets hasLoaded before any callback fires. On error it reports a load failure
 * carrying the SDK's code and message.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class InterstitialAdListenerAdapter implements TapAdNative.InterstitialAdListener {
    public final TpInterstitialAdapter adapter;

    public InterstitialAdListenerAdapter(TpInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        String message2 = adapter.getClass().getSimpleName() + " onError " + code + ":" + message;
        SigmobLog.i(message2);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onInterstitialAdLoad(TapInterstitialAd ad) {
        String message2 = adapter.getClass().getSimpleName() + " onInterstitialAdLoad:" + ad;
        SigmobLog.i(message2);
        adapter.interstitialAd = ad;
        adapter.hasLoaded = true;
        // For bidding type 1, the price is read as a string from the "bid_price" media extra. It
        // defaults to "0" when the map or the entry is missing. Bidding success is reported before
        // the plain load success.
        if (adapter.getBiddingType() == 1 && ad != null) {
            String bidPrice = "0";
            Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
            if (mediaExtraInfo != null) {
                Object o = mediaExtraInfo.get("bid_price");
                if (o != null) bidPrice = String.valueOf(o);
            }
            adapter.callLoadBiddingSuccess(new BidPrice(bidPrice));
        }
        adapter.callLoadSuccess();
    }
}
