/*
 * Handles rewarded video load results for TpRewardVideoAdapter. A load error becomes callLoadFail
 * with the SDK code and message. A load stores the ad, sets hasLoaded and reports success. A cache
 * event only refreshes the stored ad and the flag.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class RewardVideoListenerAdapter implements TapAdNative.RewardVideoAdListener {
    public final TpRewardVideoAdapter adapter;

    public RewardVideoListenerAdapter(TpRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        String message2 = adapter.getClass().getSimpleName() + " onError " + code + ":" + message;
        SigmobLog.i(message2);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
        String message2 = adapter.getClass().getSimpleName() + " onRewardVideoAdLoad:" + ad;
        SigmobLog.i(message2);
        adapter.rewardVideoAd = ad;
        adapter.hasLoaded = true;
        // Bidding type 1 reads "bid_price" from the media extras, falls back to "0" when the map
        // or the entry is absent, and reports the price through callLoadBiddingSuccess before
        // callLoadSuccess.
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

    @Override
    public void onRewardVideoCached(TapRewardVideoAd ad) {
        String message2 = adapter.getClass().getSimpleName() + " onRewardVideoCached";
        SigmobLog.i(message2);
        // Unlike onRewardVideoAdLoad, this makes no load or bidding callback. Only the stored ad
        // object and the loaded flag are updated.
        adapter.rewardVideoAd = ad;
        adapter.hasLoaded = true;
    }
}
