/*
 * Requests Kuaishou native ads for one code id and keeps the loaded KuaiShouNativeAdData objects
 * for the mediation layer. loadAd clears adList, builds a KsScene and lets a
 * NativeAdBatchLoadListener fill the list asynchronously. It passes that listener the second map,
 * so each ad carries those extras. hasAd and getAdList see ads only after the SDK answers.
 * notifyBiddingResult walks the same list to give every loaded ad either its win prices or its
 * loss reason. Failures while setting up the request are logged and reported as adapter load
 * errors.
 */
package com.velrilio.kuaishou;

import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class NativeAdLoader extends BaseNativeLoader {
    /**
     * Cleared by each loadAd and appended to by NativeAdBatchLoadListener. It is read by hasAd,
     * getAdList and notifyBiddingResult.
     */
    public final ArrayList adList = new ArrayList();
    public final Context context;
    public final WMCustomNativeAdapter customAdapter;
    public final NativeAdLoadCallback listener;

    public NativeAdLoader(Context context2, WMCustomNativeAdapter wMCustomNativeAdapter, NativeAdLoadCallback nativeAdLoadCallback) {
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
            this.adList.clear();
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + str);
            // The code id must parse as a long, or the catch below reports a load failure. Unlike
            // in FeedAdLoader, no width is set on the scene.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(str));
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
            KsAdSDK.getLoadManager().loadNativeAd(builder.build(), new NativeAdBatchLoadListener(this, str, map2));
        } catch (Throwable th) {
            SigmobLog.e("ks load ", th);
            if (this.listener != null) {
                this.listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), th.getMessage()));
            }
        }
    }

    @Override
    public final void notifyBiddingResult(boolean z, Map map) {
        String reasonCodeKey = "adExposureFailedReasonCode";
        String logSuffix = " notifyBiddingResult:";
        // Every loaded ad gets the same treatment. On a win, bidEcpm and lossBidEcpm are parsed to
        // longs and set only when both are present. On a loss, the exposure failure is reported
        // with the map's code, or 2 if there is none.
        if (this.adList != null && this.adList.size() > 0) {
            for (int i = 0; i < this.adList.size(); i++) {
                KsNativeAd ksNativeAd = ((KuaiShouNativeAdData) this.adList.get(i)).ksAd;
                if (ksNativeAd != null) {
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
                            // Entries that are not Strings holding whole numbers throw here, and
                            // the exception leaves this method.
                            ksNativeAd.setBidEcpm(Long.parseLong((String) bidEcpm), Long.parseLong((String) lossBidEcpm));
                        }
                    } else {
                        Object codeObj = map.get(reasonCodeKey);
                        if (codeObj != null) {
                            reasonCode = ((Integer) codeObj).intValue();
                        }
                        // The reason object is passed on as found, which is null when the key is
                        // missing.
                        ksNativeAd.reportAdExposureFailed(reasonCode, (AdExposureFailedReason) map.get("adExposureFailedReason"));
                    }
                }
            }
        }
    }
}
