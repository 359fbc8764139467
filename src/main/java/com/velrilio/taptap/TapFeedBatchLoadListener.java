/*
 * Handles the feed-ad load result for TapNativeAdapter. Each Tap feed ad becomes a self-rendered
 * TapFeedNativeAdData sharing the adapter's TapAdNative, and is appended to the adapter's ads
 * list. The callback then gets that list with the first bid_price found. A null or empty list, or
 * a network error, becomes a load failure, and nothing is reported when the callback is null.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;
import java.util.Map;

public final class TapFeedBatchLoadListener implements TapAdNative.FeedAdListener {
    public final TapNativeAdapter batch;
    public final String adKey;

    public TapFeedBatchLoadListener(TapNativeAdapter batch, String adKey) {
        this.batch = batch;
        this.adKey = adKey;
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> variable) {
        // An empty list is treated like a missing one, and the failure message carries the space
        // key for tracing.
        if (variable == null || variable.isEmpty()) {
            if (batch.callback != null) {
                WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null " + adKey);
                batch.callback.onNativeAdFailToLoad(adError);
            }
            return;
        }

        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdLoaded-----------" + variable.size());

        Object price = null;
        for (int i = 0; i < variable.size(); i++) {
            TapFeedAd feedAd = variable.get(i);
            TapFeedNativeAdData adData = new TapFeedNativeAdData(batch.tapAdNative, feedAd, batch.adapter);
            batch.ads.add(adData);

            // Once a price is found, the extra info of the remaining ads is not read.
            if (price == null) {
                Map<String, Object> data = feedAd.getMediaExtraInfo();
                if (data != null) {
                    price = data.get("bid_price");
                }
            }
        }

        if (batch.callback != null) {
            batch.callback.onNativeAdLoadSuccess(batch.ads, price);
        }
    }

    @Override
    public void onError(int code, String messages) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------" + code + ":" + messages);
        if (batch.callback != null) {
            WMAdapterError adError = new WMAdapterError(code, messages);
            batch.callback.onNativeAdFailToLoad(adError);
        }
    }
}
