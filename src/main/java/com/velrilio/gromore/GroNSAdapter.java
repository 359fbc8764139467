/*
 * Shows a feed ad from the TTAdSdk as a splash screen through SplashViewManager. loadAd clears
 * ready, sizes the splash to the screen unless the server gives non-zero overrides, and requests
 * one feed ad with a SplashFeedLoadListener bound to this adapter. showAd needs feedAd, splashAd
 * and ready, passes the stored size to the view manager and then clears ready. destroyAd releases
 * the wrapper, and notifyBiddingResult reports the auction result on feedAd.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.widget.SplashViewManager;

import java.util.Map;

public class GroNSAdapter extends WMCustomSplashAdapter {

    public boolean ready = false;
    /**
     * Set on every load: first to the screen size in pixels, then to any non-zero server value.
     * showAd passes both values to SplashViewManager.
     */
    public int adWidth;
    public int adHeight;

    public FeedAdWrapper splashAd;
    public TTFeedAd feedAd;

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            ready = false;
            // Returning here skips the getResources calls below, which would throw on a null
            // activity.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String slotId = (String) localExtra.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + slotId);
            // Example: on a 1080 by 2400 screen, with ad_key_width 720 and no height key, the
            // splash is sized 720 by 2400.
            adWidth = activity.getResources().getDisplayMetrics().widthPixels;
            adHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // A null serverExtra or a non-Integer value throws in this block. The catch prints it,
            // the sizes set so far stay, and the load goes on.
            try {
                Object widthObj = serverExtra.get("ad_key_width");
                if (widthObj != null && ((int) widthObj != 0)) {
                    adWidth = Integer.parseInt(String.valueOf(widthObj));
                }
                Object heightObj = serverExtra.get("ad_key_height");
                if (heightObj != null && ((int) heightObj != 0)) {
                    adHeight = Integer.parseInt(String.valueOf(heightObj));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The request itself uses the fixed express size 340 by 0; adWidth and adHeight only
            // take effect when the splash is shown.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setExpressViewAcceptedSize(340, 0).setSupportDeepLink(true).setAdCount(1).setUserID("").build();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            adNative.loadFeedAd(adSlot, new SplashFeedLoadListener(this, slotId));
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return ready && feedAd != null && splashAd != null;
    }


    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localExtra) {
        try {
            if (feedAd != null && splashAd != null && ready) {
                // For bidding type 1 the eCpm must be a String. Another type, or text that is not
                // a number, throws before the view manager is built and ends in the show-error
                // call in the catch.
                if (getBiddingType() == 1) {
                    Object defECpm = localExtra.get("eCpm");
                    if (defECpm != null) {
                        final double price = Double.parseDouble((String) defECpm);
                        feedAd.setPrice(price);
                    }
                }
                SplashViewManager splashViewManager = new SplashViewManager(activity, adWidth, adHeight, splashAd, localExtra, new SplashInteractionListener(this));
                splashViewManager.show(viewGroup);
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
            // Cleared whether or not the splash was shown, so a second call reports a show error
            // until the next load. If anything above throws, this line is skipped and ready keeps
            // its value.
            ready = false;
        } catch (Exception e) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        // feedAd is kept, so bidding results can still reach it after destroy, while isReady
        // already returns false.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        ready = false;
    }


    @Override
    public void notifyBiddingResult(boolean win, String loseReason, Map<String, Object> priceInfo) {
        SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult " + win + ":" + loseReason);
        try {
            // Same three-step conversion as the other adapters. A missing price key ends in a
            // caught NumberFormatException, and the SDK gets no report.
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
