/*
 * Turns feed ad results from the Baidu native manager into load callbacks on the adapter. A
 * non-empty result stores the first response on the adapter and wraps it in a BaiduNativeAd built
 * from the activity, the slot's channel id and the local extras. It then reports a bid price when
 * the adapter is in bidding mode, and then load success. No-ad and failure events become load
 * failures with the SDK's reason and message. The remaining events are only logged.
 */
package com.velrilio.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public final class BdFeedAdListener implements BaiduNativeManager.FeedAdListener {
    public final BdNSAdapter adapter;
    public final String slotId;
    public final Activity activity;
    public final Map localExtras;

    public BdFeedAdListener(BdNSAdapter adapter, String slotId, Activity activity, Map localExtras) {
        this.adapter = adapter;
        this.slotId = slotId;
        this.activity = activity;
        this.localExtras = localExtras;
    }

    @Override
    public void onLpClosed() {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onLpClosed()");
    }

    @Override
    public void onNativeFail(int reason, String message) {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onNativeFail:" + reason + ":" + message);
        adapter.callLoadFail(new WMAdapterError(reason, message));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onNativeLoad()");
        // A null or empty list counts as a load failure with the adapter-load error code, and
        // nothing is stored on the adapter.
        if (list == null || list.isEmpty()) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + this.slotId));
            return;
        }
        adapter.adLoaded = true;
        // Only the first response is kept; any later responses in the list are dropped.
        adapter.nativeResponse = list.get(0);
        adapter.baiduNativeAd = new BaiduNativeAd(activity, adapter.nativeResponse, adapter.adSlot.getChannelId(), localExtras);
        if (adapter.getBiddingType() == 1) {
            //bidding
            String ecpm;
            // A null or empty eCPM level is sent as "0", so in bidding mode the bid always carries
            // a price string.
            if (!TextUtils.isEmpty(adapter.nativeResponse.getECPMLevel())) {
                ecpm = adapter.nativeResponse.getECPMLevel();
            } else {
                ecpm = "0";
            }
            adapter.callLoadBiddingSuccess(new BidPrice(ecpm));
        }
        // Called after the bidding report, so in bidding mode the adapter gets the price before
        // the success call.
        adapter.callLoadSuccess();
    }

    @Override
    public void onNoAd(int reason, String message) {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onNoAd:" + reason + ":" + message);
        adapter.callLoadFail(new WMAdapterError(reason, message));
    }

    @Override
    public void onVideoDownloadFailed() {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onVideoDownloadFailed()");
    }

    @Override
    public void onVideoDownloadSuccess() {
        SigmobLog.i(adapter.adSlot.getClass().getSimpleName() + " onVideoDownloadSuccess()");
    }
}
