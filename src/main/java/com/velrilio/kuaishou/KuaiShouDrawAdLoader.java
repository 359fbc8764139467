/*
 * Loads draw ads for a custom native adapter and keeps them for the mediation layer. loadAd clears
 * the previous ads, builds a scene from the numeric slot id and starts the load with a
 * DrawAdLoadListener. That listener fills drawAds and calls back, and hasAds and getAdList read
 * the list afterwards. notifyBiddingResult passes the auction outcome to every loaded ad, so it
 * only has an effect after a load has filled the list.
 */
package com.velrilio.kuaishou;

import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class KuaiShouDrawAdLoader extends BaseNativeLoader {

    /**
     * Filled by DrawAdLoadListener with DrawAdWrapper items and returned as-is by getAdList, so
     * callers share this same list.
     */
    public final ArrayList drawAds = new ArrayList();

    public final WMCustomNativeAdapter customAdapter;

    public final Context context;

    public final NativeAdLoadCallback callback;

    public KuaiShouDrawAdLoader(Context context, WMCustomNativeAdapter adapter, NativeAdLoadCallback callback) {
        this.context = context;
        this.customAdapter = adapter;
        this.callback = callback;
    }

    @Override
    public final boolean hasAds() {
        return this.drawAds.size() > 0;
    }

    @Override
    public final void notifyBiddingResult(boolean success, Map biddingResultMap) {
        // A win needs "bidEcpm" and "lossBidEcpm" as String values that parse as long; if either
        // is missing, nothing is set. A loss reports exposure failure with the Integer under
        // "adExposureFailedReasonCode" (default 2) and whatever object sits under
        // "adExposureFailedReason", which is null if absent.
        if ((this.drawAds != null) && (this.drawAds.size() > 0)) {
            for (int i = 0; i < this.drawAds.size(); i++) {
                DrawAdWrapper wrapper = (DrawAdWrapper) this.drawAds.get(i);
                if (wrapper.drawAd != null) {
                    KsDrawAd ksFeedAd = (KsDrawAd) wrapper.drawAd;
                    if (success) {
                        Object bidEcpm = biddingResultMap.get("bidEcpm");
                        Object lossBidEcpm = biddingResultMap.get("lossBidEcpm");
                        SigmobLog.i(KuaiShouDrawAdLoader.class.getSimpleName() + " notifyBiddingResult:" + bidEcpm + ":" + lossBidEcpm);
                        if ((bidEcpm != null) && (lossBidEcpm != null)) {
                            ksFeedAd.setBidEcpm(Long.parseLong((String) bidEcpm), Long.parseLong((String) lossBidEcpm));
                        }
                    } else {
                        Object reasonCodeObject = biddingResultMap.get("adExposureFailedReasonCode");
                        int configReason = 2;
                        if (reasonCodeObject != null) {
                            configReason = (Integer) reasonCodeObject;
                        }
                        ksFeedAd.reportAdExposureFailed(configReason,
                                (AdExposureFailedReason) biddingResultMap.get("adExposureFailedReason"));
                    }
                }
            }
        }
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void loadAd(String id, Map localExtra, Map serverExtra) {
        try {
            // Clearing first keeps ads from an earlier load out of the next success callback.
            this.drawAds.clear();
            SigmobLog.i(KuaiShouDrawAdLoader.class.getSimpleName() + " loadAd " + id);
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(id));
            // Bidding type 0 asks for a single ad and attaches the adapter's getHbResponseStr
            // result. Any other type asks for the adapter's ad count.
            if (this.customAdapter.getBiddingType() == 0) {
                builder.adNum(1);
                builder.setBidResponseV2(this.customAdapter.getHbResponseStr());
            } else {
                builder.adNum(this.customAdapter.getAdCount());
            }
            NativeAdExtraData extraData = new NativeAdExtraData();
            extraData.setEnableShake(true);
            builder.setNativeAdExtraData(extraData);
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), new DrawAdLoadListener(this, id));
            return;
        } catch (Throwable e) {
            if (this.callback != null) {
                WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
                this.callback.onNativeAdFailToLoad(error);
            }
        }
    }

    @Override
    public final ArrayList getAdList() {
        return this.drawAds;
    }
}
