/*
 * Shows a feed ad from the TTAdSdk as an interstitial through the mediation layer's
 * InterstitialViewManager. loadAd clears ready and asks for one feed ad, passing this adapter to
 * an InterstitialFeedLoadListener. showAd needs feedAd, interstitialAd and ready all set, the same
 * three conditions that isReady checks. destroyAd tears down the wrapper, and notifyBiddingResult
 * reports the auction result on feedAd.
 */
package com.velrilio.gromore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.widget.InterstitialViewManager;

import java.util.HashMap;
import java.util.Map;

public class GroNIAdapter extends WMCustomInterstitialAdapter {

    public TTFeedAd feedAd;
    public FeedAdWrapper interstitialAd;

    /**
     * Set to false at the start of each load and by destroyAd, so a true value left from an
     * earlier ad cannot make a new request look ready.
     */
    public boolean ready = false;

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            ready = false;
            String slotId = (String) localExtra.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + slotId);
            // Same one-ad request as the banner adapter: express size 340 by 0, deep links on,
            // empty user id.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setExpressViewAcceptedSize(340, 0).setSupportDeepLink(true).setAdCount(1).setUserID("").build();

            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            adNative.loadFeedAd(adSlot, new InterstitialFeedLoadListener(this, slotId));
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return ready && feedAd != null && interstitialAd != null;
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> localExtra) {
        try {
            if (feedAd != null && interstitialAd != null && ready) {
                // Bidding type 1 passes the local eCpm to the ad before it is shown. The value
                // must be a String: another type throws ClassCastException and unparseable text
                // throws NumberFormatException, and both end in the play-error call in the catch.
                if (getBiddingType() == 1) {
                    Object defECpm = localExtra.get("eCpm");
                    if (defECpm != null) {
                        final double price = Double.parseDouble((String) defECpm);
                        feedAd.setPrice(price);
                    }
                }
                // A new view manager is built on every show. It wraps the loaded interstitialAd
                // and gets an InterstitialInteractionListener bound to this adapter.
                InterstitialViewManager interstitialViewManager = new InterstitialViewManager(activity, interstitialAd, localExtra, new InterstitialInteractionListener(this));
                interstitialViewManager.show();
            } else {
                // Reached when show is called before a load has finished; the message asks the
                // caller to show only after a successful load.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // feedAd is left set. isReady still turns false through ready and interstitialAd, but
        // notifyBiddingResult can still reach the old feed ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        ready = false;
    }

    @Override
    public void notifyBiddingResult(boolean win, String loseReason, Map<String, Object> priceInfo) {
        SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult " + win + ":" + loseReason);
        try {
            // Same three-step price conversion as the other adapters; a missing price key ends in
            // a caught NumberFormatException and no report to the SDK.
            if (feedAd != null) {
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
                    feedAd.win(Double.parseDouble(String.valueOf(priceInfo.get("auctionBidToWin"))));
                } else {
                    feedAd.loss(Double.parseDouble(String.valueOf(priceInfo.get("auctionPrice"))), String.valueOf(priceInfo.get("lossReason")), String.valueOf(priceInfo.get("winBidder")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
