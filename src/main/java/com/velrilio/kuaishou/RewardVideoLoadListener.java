/*
 * Receives the result of a reward video request for KuaiShouRewardVideoAdapter.
 * onRewardVideoAdLoad stores the first returned ad on the adapter and reports load success. When
 * the list is null or empty, it reports a failure naming the code id instead. onError passes the
 * SDK's code and message straight to callLoadFail. onRewardVideoResult can also store the first ad
 * and, for bidding type 1, reports that ad's eCPM as the bid price. It does not call load success
 * or failure itself.
 */
package com.velrilio.kuaishou;

import com.czhj.sdk.logger.SigmobLog;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;

public final class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final KuaiShouRewardVideoAdapter adapter;
    public final String codeId;

    public RewardVideoLoadListener(KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter, String str) {
        this.adapter = kuaiShouRewardVideoAdapter;
        this.codeId = str;
    }

    @Override
    public final void onError(int i, String str) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onError:");
        sb.append(i);
        sb.append(":");
        sb.append(str);
        SigmobLog.i(sb.toString());
        kuaiShouRewardVideoAdapter.callLoadFail(new WMAdapterError(i, str));
    }

    @Override
    public final void onRewardVideoAdLoad(List list) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        String codeId = this.codeId;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getName());
        sb.append(" onRewardVideoAdLoad");
        SigmobLog.i(sb.toString());
        if (list == null || list.size() <= 0) {
            WMAdapterError wMAdapterError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "adList is null for codeId " + codeId);
            kuaiShouRewardVideoAdapter.callLoadFail(wMAdapterError);
            return;
        }
        // Overwrites any ad stored earlier by onRewardVideoResult, so the adapter keeps the ad
        // from the latest callback.
        kuaiShouRewardVideoAdapter.rewardVideoAd = (KsRewardVideoAd) list.get(0);
        kuaiShouRewardVideoAdapter.callLoadSuccess();
    }

    @Override
    public final void onRewardVideoResult(List list) {
        KuaiShouRewardVideoAdapter kuaiShouRewardVideoAdapter = this.adapter;
        StringBuilder sb = new StringBuilder();
        sb.append(kuaiShouRewardVideoAdapter.getClass().getSimpleName());
        sb.append(" onRewardVideoResult()");
        SigmobLog.i(sb.toString());
        // A null or empty list leaves any previously stored ad in place. A bid price is still
        // reported from that ad when the bidding type is 1.
        if (list != null && list.size() > 0) {
            kuaiShouRewardVideoAdapter.rewardVideoAd = (KsRewardVideoAd) list.get(0);
        }
        if (kuaiShouRewardVideoAdapter.rewardVideoAd != null && kuaiShouRewardVideoAdapter.getBiddingType() == 1) {
            int eCPM = kuaiShouRewardVideoAdapter.rewardVideoAd.getECPM();
            kuaiShouRewardVideoAdapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(eCPM)));
        }
    }
}
