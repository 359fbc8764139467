/*
 * Requests Kuaishou feed ads for one code id and keeps the loaded wrappers for the mediation
 * layer. loadAd resets the list and sound flag, reads a dp width from the first map and a mute
 * setting from the second, builds a KsScene, and hands a FeedAdLoadListener to the SDK. That
 * listener fills adList asynchronously, and hasAd and getAdList read the list. notifyBiddingResult
 * later walks the same list to push win prices or loss reasons to each ad, so it reaches only ads
 * that have already arrived. Any throw while setting up the request is reported as an adapter load
 * failure.
 */
package com.velrilio.kuaishou;

import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class FeedAdLoader extends BaseNativeLoader {
    /**
     * Appended to by FeedAdLoadListener and cleared at the start of each loadAd.
     */
    public final ArrayList adList = new ArrayList();
    public final Context context;
    public final WMCustomNativeAdapter customAdapter;
    public final NativeAdLoadCallback listener;
    /**
     * Read by FeedAdLoadListener when it builds each ad's video config, so it must be set before
     * the SDK answers.
     */
    public boolean soundEnabled = false;

    public FeedAdLoader(Context context2, WMCustomNativeAdapter wMCustomNativeAdapter, NativeAdLoadCallback nativeAdLoadCallback) {
        this.context = context2;
        this.customAdapter = wMCustomNativeAdapter;
        this.listener = nativeAdLoadCallback;
    }

    @Override
    public final boolean hasAd() {
        return this.adList.size() > 0;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final ArrayList getAdList() {
        return this.adList;
    }

    @Override
    public final void loadAd(String str, Map map, Map map2) {
        try {
            this.soundEnabled = false;
            this.adList.clear();
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + str);
            // Width in px used when the width entry is missing or zero, or when reading the maps
            // throws.
            int width = 1020;
            try {
                Object obj = map.get("ad_key_width");
                int scaledWidth;
                // Example: a width of 360 on a screen with density 3.0 becomes (int)(360 * 3.0 +
                // 0.5) = 1080 px, and the + 0.5 rounds to the nearest pixel.
                if (obj == null || ((Integer) obj).intValue() == 0) {
                    scaledWidth = 1020;
                } else {
                    // dp to px
                    scaledWidth = (int) ((((float) ((Integer) obj).intValue()) * this.context.getResources().getDisplayMetrics().density) + 0.5f);
                }
                Object autoPlayMuted = map2.get("autoPlayMuted");
                // Sound is on only when autoPlayMuted equals the String "0". Any other value,
                // including an Integer 0 or no entry, keeps the video muted.
                if (autoPlayMuted == null || !autoPlayMuted.equals("0")) {
                    this.soundEnabled = false;
                } else {
                    this.soundEnabled = true;
                }
                width = scaledWidth;
            } catch (Exception e) {
                // A non-Integer width entry or a null map lands here. Width then stays 1020, sound
                // stays off, and the request still goes ahead.
                this.soundEnabled = false;
            }
            WMLogUtil.d(WMLogUtil.TAG, "-------------expressViewWidth-------:" + width);
            // Long.parseLong throws on a non-numeric code id, and the outer catch reports that as
            // a load failure.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(str)).width(width);
            // Bidding type 0 asks for one ad and attaches the adapter's bid response string. Any
            // other type asks for the adapter's configured ad count.
            if (this.customAdapter.getBiddingType() == 0) {
                builder.adNum(1);
                builder.setBidResponseV2(this.customAdapter.getHbResponseStr());
            } else {
                builder.adNum(this.customAdapter.getAdCount());
            }
            NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
            nativeAdExtraData.setEnableShake(true);
            builder.setNativeAdExtraData(nativeAdExtraData);
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new FeedAdLoadListener(this, str));
        } catch (Throwable th) {
            if (this.listener != null) {
                this.listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), th.getMessage()));
            }
        }
    }

    @Override
    public final void notifyBiddingResult(boolean z, Map map) {
        String reasonCodeKey = "adExposureFailedReasonCode";
        String logSuffix = " notifyBiddingResult:";
        // On a win, each ad gets the bid and loss-bid prices from the map. On a loss, each ad
        // reports an exposure failure with the map's code, defaulting to 2, and the map's reason
        // object.
        if (this.adList != null && this.adList.size() > 0) {
            for (int i = 0; i < this.adList.size(); i++) {
                KsFeedAd ksFeedAd = ((FeedAdWrapper) this.adList.get(i)).ad;
                if (ksFeedAd != null) {
                    int reasonCode = 2;
                    if (z) {
                        Object bidEcpm = map.get("bidEcpm");
                        Object lossBidEcpm = map.get("lossBidEcpm");
                        StringBuilder sb = new StringBuilder();
                        sb.append(getClass().getSimpleName());
                        sb.append(logSuffix);
                        sb.append(bidEcpm);
                        sb.append(":");
                        sb.append(lossBidEcpm);
                        SigmobLog.i(sb.toString());
                        if (!(bidEcpm == null || lossBidEcpm == null)) {
                            // Both entries must be Strings holding whole numbers, or this line
                            // throws out of the method.
                            ksFeedAd.setBidEcpm(Long.parseLong((String) bidEcpm), Long.parseLong((String) lossBidEcpm));
                        }
                    } else {
                        Object codeObj = map.get(reasonCodeKey);
                        if (codeObj != null) {
                            // The code must be stored as an Integer, or a ClassCastException is
                            // thrown.
                            reasonCode = ((Integer) codeObj).intValue();
                        }
                        ksFeedAd.reportAdExposureFailed(reasonCode, (AdExposureFailedReason) map.get("adExposureFailedReason"));
                    }
                }
            }
        }
    }
}
