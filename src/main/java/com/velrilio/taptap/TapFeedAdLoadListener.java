/*
 * Handles the feed-ad load result for TapFeedNativeLoader. Each returned Tap feed ad is wrapped in
 * a TapExpressNativeAd and appended to the loader's shared ads list. The loader's callback then
 * receives the whole list together with one price. A null or empty list, or a network error, is
 * reported as a load failure instead; with a null callback the outcome is not reported at all.
 */
package com.velrilio.taptap;

import android.content.Context;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;
import java.util.Map;

public final class TapFeedAdLoadListener implements TapAdNative.FeedAdListener {
    public final TapFeedNativeLoader loader;
    public final String adKey;
    public final Context context;
    public final Map requestExtras;
    public final Map bidExtras;

    public TapFeedAdLoadListener(TapFeedNativeLoader loader, String adKey, Context context, Map requestExtras, Map bidExtras) {
        this.loader = loader;
        this.adKey = adKey;
        this.context = context;
        this.requestExtras = requestExtras;
        this.bidExtras = bidExtras;
    }

    @Override
    public void onFeedAdLoad(List<TapFeedAd> variable) {
        if (variable == null || variable.isEmpty()) {
            if (loader.callback != null) {
                // The generic adapter load error code is used, and the space key is appended to
                // the message so the failing request can be identified.
                WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null " + adKey);
                loader.callback.onNativeAdFailToLoad(adError);
            }
            return;
        }

        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdLoaded-----------" + variable.size());

        // Only the first non-null bid_price across the ads is kept. For example, if ad 0 has no
        // extra info and ad 1 has bid_price 200, the reported price is 200. The price stays null
        // when no ad carries one.
        Object price = null;
        for (int i = 0; i < variable.size(); i++) {
            TapFeedAd feedAd = variable.get(i);
            TapExpressNativeAd expressNativeAd = new TapExpressNativeAd(context, loader.adNative, feedAd, loader.adapter, requestExtras, bidExtras);
            // Appends rather than replaces; the loader clears this list at the start of each
            // loadAd.
            loader.ads.add(expressNativeAd);

            if (price == null) {
                Map<String, Object> mediaVerify = feedAd.getMediaExtraInfo();
                if (mediaVerify != null) {
                    price = mediaVerify.get("bid_price");
                }
            }
        }

        if (loader.callback != null) {
            loader.callback.onNativeAdLoadSuccess(loader.ads, price);
        }
    }

    @Override
    public void onError(int code, String messages) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------" + code + ":" + messages);
        if (loader.callback != null) {
            WMAdapterError adError = new WMAdapterError(code, messages);
            loader.callback.onNativeAdFailToLoad(adError);
        }
    }
}
