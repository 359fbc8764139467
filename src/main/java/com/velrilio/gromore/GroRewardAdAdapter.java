/*
 * Loads and shows a TTAdSdk reward video through the mediation layer. loadAd builds the ad slot
 * with the user id, the server extras as JSON, and a 500 by 500 express size when no template type
 * is set, then hands this adapter to a RewardVideoLoadListener. isReady, showAd, getNetworkOption
 * and notifyBiddingResult read rewardVideoAd, and destroyAd clears it. onDestroy turns the closing
 * of an SDK proxy activity into a close callback while adClosePending is true.
 */
package com.velrilio.gromore;

import android.app.Activity;

import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;

import java.util.HashMap;
import java.util.Map;

public class GroRewardAdAdapter extends WMCustomRewardAdapter {
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Set to false on each load. While it is true, onDestroy reports the ad as closed when the
     * SDK's proxy activity is destroyed.
     */
    public boolean adClosePending = false;

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            adClosePending = false;
            String slotId = (String) localExtra.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + slotId);
            RewardVideoLoadListener adLoadListener = new RewardVideoLoadListener(this);

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            AdSlot.Builder adBuilder = new AdSlot.Builder().setCodeId(slotId).setSupportDeepLink(true).setUserID(getUserId());
            try {
                if (serverExtra != null) {
                    // The same JSON string is used twice: as the media extra and as the "pangle"
                    // extra object of the mediation slot. If serialization fails, the error is
                    // printed and the load goes on without either.
                    String json = JSONSerializer.Serialize(serverExtra);
                    SigmobLog.i(getClass().getSimpleName() + " json " + json);
                    adBuilder.setMediaExtra(json);
                    adBuilder.setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("pangle", json).build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Object templateType = localExtra.get("templateType");
            // Only a null value, the empty string or the String "0" sets the express size. An
            // Integer 0 does not equal "0", so it leaves the size unset.
            if (templateType == null || templateType.equals("") || templateType.equals("0")) {
                adBuilder.setExpressViewAcceptedSize(500, 500);
            }
            mTTAdNative.loadRewardVideoAd(adBuilder.build(), adLoadListener);
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the mediation manager, not just from the ad being present. A loaded
        // ad with no manager counts as not ready.
        return rewardVideoAd != null && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().isReady();
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> localExtra) {
        try {
            // Unlike isReady, this only checks that an ad object exists before showing it.
            if (rewardVideoAd != null) {
                // For bidding type 1 the eCpm must be a String. Another type throws
                // ClassCastException, and the catch turns it into a play error before anything is
                // shown.
                if (getBiddingType() == 1) {
                    Object defECpm = localExtra.get("eCpm");
                    if (defECpm != null) {
                        final double price = Double.parseDouble((String) defECpm);
                        rewardVideoAd.setPrice(price);
                    }
                }
                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // Only drops the reference; no destroy call is made on the ad.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        try {
            SigmobLog.e(getClass().getSimpleName() + " onDestroy " + activity.getClass().getName());
            String activityName = activity.getClass().getName();
            // Both checks must pass: the activity must be a GenerateProxyActivity and its class
            // name must start with com.bytedance.sdk. Any other activity, or adClosePending being
            // false, gives no callback.
            if (activity instanceof GenerateProxyActivity) {
                if (activityName.startsWith("com.bytedance.sdk") && adClosePending) {
                    callVideoAdClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, Object> getNetworkOption() {
        // Returns an empty map when there is no ad, no mediation manager or no shown-ecpm info.
        // Otherwise it holds the shown network's name, slot id and eCPM.
        HashMap<String, Object> extras = new HashMap<>();
        if (rewardVideoAd != null) {
            MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    extras.put("adnName", showEcpm.getSdkName());
                    extras.put("adnNetworkRitId", showEcpm.getSlotId());
                    extras.put("adnEcpm", showEcpm.getEcpm());
                }
            }
        }
        return extras;
    }

    @Override
    public void notifyBiddingResult(boolean win, String loseReason, Map<String, Object> priceInfo) {
        SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult " + win + ":" + loseReason);
        try {
            // Win and loss go to the reward ad itself. Results that arrive before a load are only
            // logged, and a missing price key ends in a caught NumberFormatException.
            if (rewardVideoAd != null) {
                // 1. price 计算之前处理
                Map<String, Object> smPrice = WMBidUtil.getBidInfoToOut(win, priceInfo);
                SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult-----1:" + getChannelId() + ":" + win + ":" + priceInfo + ":" + smPrice);
                // 2. 向外部暴露实际竞价参数
                priceInfo = WMBidUtil.getBidInfoWithChannel(getChannelId(), win, priceInfo, smPrice);
                SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult-----2:" + priceInfo);
                // 3. 将参数转换成sdk期望的格式
                priceInfo = priceInfo != null ? GroAdapterProxy.castBiddingInfo(win, priceInfo) : GroAdapterProxy.castBiddingInfo(win, smPrice);
                SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult-----3:" + priceInfo);
                if (win) {
                    rewardVideoAd.win(Double.parseDouble(String.valueOf(priceInfo.get("auctionBidToWin"))));
                } else {
                    rewardVideoAd.loss(Double.parseDouble(String.valueOf(priceInfo.get("auctionPrice"))), String.valueOf(priceInfo.get("lossReason")), String.valueOf(priceInfo.get("winBidder")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
