/*
 * Receives the Tap banner load result and reports it to the banner adapter. A null banner becomes
 * a load failure. Otherwise the banner and its view are stored on the adapter, a bid price is
 * reported for bidding type 1, and load success is signalled. Network errors are passed on with
 * their own code and message.
 */
package com.velrilio.taptap;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public final class TapBannerAdLoadListener implements TapAdNative.BannerAdListener {
    public final TpBannerAdapter adapter;

    public TapBannerAdLoadListener(TpBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBannerAdLoad(TapBannerAd banner) {
        if (banner == null) {
            adapter.callLoadFail(
                    new WMAdapterError(
                            WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                            "bannerAd is null")
            );
            return;
        }
        SigmobLog.i(adapter.getClass().getSimpleName() + " onBannerAdLoad()");

        // The interaction listener reaches the adapter through this listener's adapter field, so
        // show, click and close events go to the adapter that received the load.
        banner.setBannerInteractionListener(new TapBannerInteractionListener(this));
        adapter.bannerAd = banner;
        adapter.bannerView = banner.getBannerView();

        // bidding type 1 reports the price from the media extra info
        if (adapter.getBiddingType() == 1) {
            // Stays "0" when the extra info map is null or has no bid_price entry. A present value
            // of any type is turned into text with String.valueOf, so an Integer 150 gives "150".
            String ecpm = "0";
            Map mediaVerify = banner.getMediaExtraInfo();
            if (mediaVerify != null) {
                Object originalPrice = mediaVerify.get("bid_price");
                ecpm = originalPrice != null ? String.valueOf(originalPrice) : "0";
            }
            // The bid price is reported before callLoadSuccess, so the adapter has it by the time
            // success is signalled.
            adapter.callLoadBiddingSuccess(new BidPrice(ecpm));
        }

        adapter.callLoadSuccess();
    }

    @Override
    public void onError(int code, String message) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError" + ":" + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }
}
