/*
 * Loads a TapTap rewarded video, sending serverExtra serialized as JSON plus the user id, and
 * marks it ready only once the video is cached. The isReady flag gates both isReady() and showAd,
 * and each show attempt that does not throw clears it, so one load serves one show. Playback
 * events are handed to a RewardAdInteractionAdapter built from this adapter at show time.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class TpRewardVideoAdapter extends WMCustomRewardAdapter {

    private TapAdNative tapAdNative;

    private TapRewardVideoAd tapRewardVideoAd;


    /**
     * Set only in onRewardVideoCached, and reset at the start of each load, after a show attempt
     * and on destroy.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {

        if (tapRewardVideoAd != null) {
            tapRewardVideoAd.dispose();
            tapRewardVideoAd = null;
            isReady = false;
        }

    }

    @Override
    public boolean isReady() {
        return tapRewardVideoAd != null && isReady;
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // Reset first, so a reload that fails cannot leave the previous ad reported as ready.
            isReady = false;
            String placementId = (String) localExtra.get("placementId");
            SigmobLog.i(this.getClass().getSimpleName() + " loadAd " + placementId);
            // If serverExtra is null or serialising it throws, an empty string is passed as extra1.
            String json = "";
            if (serverExtra != null) {
                try {
                    json = JSONSerializer.Serialize(serverExtra);
                    SigmobLog.i(this.getClass().getSimpleName() + " json " + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (tapAdNative == null) {
                tapAdNative = TapAdManager.get().createAdNative(activity);
            }
            // The space id must parse as an int or the outer catch reports a load failure. extra1
            // carries the serverExtra JSON, and the user id comes from the base adapter's
            // getUserId.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId))
                    .withExtra1(json)
                    .withUserId(getUserId())
                    .build();
            tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onError " + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd) {
                    // Load alone is not treated as success; the ad is stored and reported only
                    // once it is cached.
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onRewardVideoAdLoad");
                }

                @Override
                public void onRewardVideoCached(TapRewardVideoAd rewardVideoAd) {
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onRewardVideoCached");
                    tapRewardVideoAd = rewardVideoAd;
                    isReady = true;
                    // In bidding mode "bid_price" from the media extras becomes the bid, with "0"
                    // when the map or key is missing; it is sent before callLoadSuccess.
                    if (getBiddingType() == 1) {
                        Map<String, Object> extraInfo = rewardVideoAd.getMediaExtraInfo();
                        Object bidPrice = extraInfo != null ? extraInfo.get("bid_price") : null;
                        callLoadBiddingSuccess(new BidPrice(bidPrice != null ? String.valueOf(bidPrice) : "0"));
                    }
                    callLoadSuccess();

                }
            });

        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> localExtra)

    {

        try {
            // Showing needs a cached ad; otherwise a play error is raised in place of a show.
            if (tapRewardVideoAd != null && isReady) {
                tapRewardVideoAd.setRewardAdInteractionListener(new RewardAdInteractionAdapter(this));
                tapRewardVideoAd.showRewardVideoAd(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }
            // Cleared after both branches, so a second showAd without a new load reports a play
            // error.
            isReady = false;
        } catch (Throwable e) {
            // Exceptions from attaching the listener or starting playback surface as play errors
            // with the play error code.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }


}
