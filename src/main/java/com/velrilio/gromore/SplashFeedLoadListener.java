/*
 * Handles the network's feed load for a GroNSAdapter splash. An error goes straight to
 * callLoadFail. A fill sets the adapter's feedAd, splashAd and ready, then reports the bid price
 * for bidding type 1, then load success.
 */
package com.velrilio.gromore;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;

/**
 * Feed load result of the splash adapter. The first ad of the fill becomes the splash; the adapter
 * state is set before any callback.
 */
public class SplashFeedLoadListener implements TTAdNative.FeedAdListener {
    public final GroNSAdapter adapter;
    public final String slotId;

    public SplashFeedLoadListener(GroNSAdapter adapter, String slotId) {
        this.adapter = adapter;
        this.slotId = slotId;
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onFeedAdLoad " + slotId);
        // On an empty fill, ready and the stored ads are left as they were.
        if (ads == null || ads.isEmpty()) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + slotId));
            return;
        }
        adapter.feedAd = ads.get(0);
        // No native adapter is given, so the wrapper reports show and click only to its
        // interaction listener.
        adapter.splashAd = new FeedAdWrapper(adapter.feedAd, null, false);
        adapter.ready = true;
        // The bid price comes from the mediation manager's best eCPM and is reported before load
        // success.
        if (adapter.getBiddingType() == 1) {
            adapter.callLoadBiddingSuccess(new BidPrice(adapter.feedAd.getMediationManager().getBestEcpm().getEcpm()));
        }
        adapter.callLoadSuccess();
    }
}
