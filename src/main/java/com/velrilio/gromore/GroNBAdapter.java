/*
 * Adapts a feed ad from the TTAdSdk to the banner slot of the mediation layer. loadAd reads the
 * placement id and optional size overrides, builds a one-ad feed request and hands this adapter to
 * a BannerFeedLoadListener. feedAd and bannerView are public fields: isReady and getBannerView
 * read them, and destroyAd clears them. notifyBiddingResult turns the auction outcome into a win
 * or loss report on the loaded feed ad, and does nothing while feedAd is null.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;

import java.util.Map;

public class GroNBAdapter extends WMCustomBannerAdapter {
    /**
     * isReady returns true only when this field and bannerView are both non-null; inside this
     * class only destroyAd writes them, and it sets them to null.
     */
    public TTFeedAd feedAd;
    public View bannerView;


    /**
     * Zero means no override was given; a server extra replaces it only with a non-zero value.
     */
    public int adWidth = DEFAULT_INT;
    public int adHeight = DEFAULT_INT;
    public static final int DEFAULT_INT = 0;

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            String slotId = (String) localExtra.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + slotId);
            // The placement id is read before this check, so a null localExtra throws first and
            // ends in the outer catch as a load failure.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null"));
                return;
            }
            if (serverExtra != null) {
                try {
                    Object widthObj = serverExtra.get("ad_key_width");
                    // The cast needs an Integer: a String value such as "320" throws
                    // ClassCastException, the inner catch prints it, and loading goes on with the
                    // defaults. Width is handled before height, so a bad height still keeps a
                    // valid width.
                    if (widthObj != null && ((int) widthObj != DEFAULT_INT)) {
                        adWidth = Integer.parseInt(String.valueOf(widthObj));
                    }
                    Object heightObj = serverExtra.get("ad_key_height");
                    if (heightObj != null && ((int) heightObj != DEFAULT_INT)) {
                        adHeight = Integer.parseInt(String.valueOf(heightObj));
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Asks for exactly one ad with an express width of 340 and height 0, whatever adWidth
            // and adHeight were set to above; the user id is an empty string.
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(slotId).setExpressViewAcceptedSize(340, 0).setSupportDeepLink(true).setAdCount(1).setUserID("");
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            adNative.loadFeedAd(adSlotBuilder.build(), new BannerFeedLoadListener(this, slotId, activity, localExtra));
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch gro loadAd error " + e.getMessage()));
        }

    }

    @Override
    public void destroyAd() {
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (bannerView != null) {
            bannerView = null;
        }
    }

    @Override
    public boolean isReady() {
        return feedAd != null && bannerView != null;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }


    @Override
    public void notifyBiddingResult(boolean win, String loseReason, Map<String, Object> priceInfo) {
        SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult:" + win + ":" + loseReason);
        try {
            // Bidding results that arrive before a feed ad exists are only logged.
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
                // A missing key becomes the text "null", which Double.parseDouble rejects with
                // NumberFormatException; the catch below only prints it, so the SDK gets no win or
                // loss report.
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
