/*
 * Base of the native loaders. loadAd resets both lists and asks TTAdSdk for an AdNative. It then
 * loads with the AdSlot from slotBuilder, which subclasses extend, and this object is the load
 * listener. On a fill, feedAds and adList grow in step, one wrapper per ad. win and loss walk
 * feedAds, which destroy leaves alone, while isReady and getNativeAdDataList read adList, which
 * destroy empties.
 */
package com.velrilio.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Native feed load for one adapter: requests the adapter's ad count, wraps each ad of the fill as a
 * FeedAdWrapper and reports the list with the first ad's eCPM as the price. The loaded ads keep
 * getting bidding results after destroy.
 */
public abstract class NativeAdController implements TTAdNative.FeedAdListener {
    public final WMCustomNativeAdapter adapter;
    public final NativeAdListener listener;
    public final boolean express;
    /**
     * The wrappers given to the host. This same list object goes to onNativeAdLoadSuccess, so
     * later clears are seen by whoever holds it.
     */
    public final List<WMNativeAdData> adList = new ArrayList<>();
    /**
     * The raw ads, kept for bidding results; only the next loadAd clears them.
     */
    public final List<TTFeedAd> feedAds = new ArrayList<>();

    protected NativeAdController(WMCustomNativeAdapter adapter, NativeAdListener listener, boolean express) {
        this.adapter = adapter;
        this.listener = listener;
        this.express = express;
    }

    public void loadAd(Context context, String slotId, Map<String, Object> serverExtra) {
        SigmobLog.i(getClass().getSimpleName() + " loadAd " + slotId);
        // Both lists are cleared first, so a reload never mixes ads from two fills.
        adList.clear();
        feedAds.clear();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slotBuilder(context, slotId, serverExtra).build(), this);
    }

    protected AdSlot.Builder slotBuilder(Context context, String slotId, Map<String, Object> serverExtra) {
        // Subclasses call this and add to the builder; the ad count and user id come from the
        // adapter.
        return new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setAdCount(adapter.getAdCount()).setUserID(adapter.getUserId());
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(getClass().getSimpleName() + " onError " + code + ":" + message);
        listener.onNativeAdFailToLoad(new WMAdapterError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0"));
            return;
        }
        for (TTFeedAd ad : ads) {
            feedAds.add(ad);
            adList.add(new FeedAdWrapper(ad, adapter, express));
        }
        // The price is only the first ad's best eCPM, even when the fill holds several ads.
        listener.onNativeAdLoadSuccess(adList, ads.get(0).getMediationManager().getBestEcpm().getEcpm());
    }

    /**
     * True from a fill until destroy or the next loadAd.
     */
    public boolean isReady() {
        return !adList.isEmpty();
    }

    public List<WMNativeAdData> getNativeAdDataList() {
        return adList;
    }

    /**
     * Each wrapper is destroyed before adList is cleared; feedAds is kept, so win or loss can
     * still reach the ads.
     */
    public void destroy() {
        for (WMNativeAdData ad : adList) {
            ad.destroy();
        }
        adList.clear();
    }

    public void win(double auctionBidToWin) {
        // Every ad of the last fill is given the same price.
        for (TTFeedAd ad : feedAds) {
            ad.win(auctionBidToWin);
        }
    }

    public void loss(double auctionPrice, String lossReason, String winBidder) {
        for (TTFeedAd ad : feedAds) {
            ad.loss(auctionPrice, lossReason, winBidder);
        }
    }
}
