/*
 * Receives the result of a feed ad request started by FeedAdLoader and reports it to that loader's
 * NativeAdLoadCallback. An error or an empty list becomes a load failure whose message carries the
 * code id. Otherwise each non-null KsFeedAd gets its own eCPM as its bid price and a video config,
 * is wrapped in a FeedAdWrapper and appended to the loader's adList. Success is then reported with
 * the whole list and one price. With no callback set, results are not reported, though the ads
 * still collect in adList.
 */
package com.velrilio.kuaishou;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.List;

public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final FeedAdLoader loader;
    public final String codeId;

    public FeedAdLoadListener(FeedAdLoader feedAdLoader, String str) {
        this.loader = feedAdLoader;
        this.codeId = str;
    }

    @Override
    public final void onError(int i, String str) {
        FeedAdLoader feedAdLoader = this.loader;
        String codeId = this.codeId;
        WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------:" + i + ":" + str);
        if (feedAdLoader.listener != null) {
            WMAdapterError wMAdapterError = new WMAdapterError(i, str + " codeId " + codeId);
            feedAdLoader.listener.onNativeAdFailToLoad(wMAdapterError);
        }
    }

    @Override
    public final void onFeedAdLoad(List list) {
        FeedAdLoader feedAdLoader = this.loader;
        String codeId = this.codeId;
        if (list == null || list.isEmpty()) {
            if (feedAdLoader.listener != null) {
                NativeAdLoadCallback nativeAdLoadCallback = feedAdLoader.listener;
                WMAdapterError wMAdapterError = new WMAdapterError(0, "ads is null or size be 0 " + codeId);
                nativeAdLoadCallback.onNativeAdFailToLoad(wMAdapterError);
                return;
            }
            return;
        }
        WMLogUtil.d(WMLogUtil.TAG, "-----------onFeedAdLoad---------" + list.size());
        // the eCPM of the first ad is reported as the price of the whole batch
        int ecpm = 0;
        for (int i = 0; i < list.size(); i++) {
            KsFeedAd ksFeedAd = (KsFeedAd) list.get(i);
            if (ksFeedAd != null) {
                // A first ad with eCPM 0 lets a later ad set the price: eCPMs 0, 120, 90 give
                // "120". If every ad reports 0, the price stays "0".
                if (ecpm == 0) {
                    ecpm = ksFeedAd.getECPM();
                }
                // The loss price stays 0 until notifyBiddingResult on the loader supplies real bid
                // figures.
                ksFeedAd.setBidEcpm((long) ksFeedAd.getECPM(), 0L);
                // Sound follows soundEnabled as loadAd set it before the request. Data-flow auto
                // start is turned on for every ad.
                ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(feedAdLoader.soundEnabled).dataFlowAutoStart(true).build());
                FeedAdWrapper feedAdWrapper = new FeedAdWrapper(feedAdLoader.context, ksFeedAd, feedAdLoader.customAdapter);
                feedAdLoader.adList.add(feedAdWrapper);
            }
        }
        if (feedAdLoader.listener != null) {
            feedAdLoader.listener.onNativeAdLoadSuccess(feedAdLoader.adList, String.valueOf(ecpm));
        }
    }
}
