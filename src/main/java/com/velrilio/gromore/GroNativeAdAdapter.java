/*
 * Routes native ad loading to one of two loaders chosen by the adapter's native type, and acts as
 * their listener. loadAd picks NativeTemplateAdLoader for type 1 or NativeSelfRenderAdLoader for
 * type 2, passing this object both as adapter and as listener. Any other type fails the load. The
 * chosen loader, kept in nativeAd, answers isReady, getNativeAdDataList, destroy and the win or
 * loss report, and reports back through onNativeAdLoadSuccess or onNativeAdFailToLoad.
 */
package com.velrilio.gromore;

import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public class GroNativeAdAdapter extends WMCustomNativeAdapter implements NativeAdListener {

    /**
     * Replaced on each load with a supported type and not cleared by destroyAd; it stays null
     * until the first such load.
     */
    public NativeAdController nativeAd;


    @Override
    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            String slotId = (String) localExtra.get("placementId");
            int type = getNativeType(); // 1 模板 2 自渲染
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + slotId + ":" + type);
            switch (type) {
                case 1:
                    // this is passed twice: once as the adapter and once as the NativeAdListener
                    // that gets the load result.
                    nativeAd = new NativeTemplateAdLoader(this, this);
                    nativeAd.loadAd(context, slotId, serverExtra);
                    break;
                case 2:
                    nativeAd = new NativeSelfRenderAdLoader(this, this);
                    nativeAd.loadAd(context, slotId, serverExtra);
                    break;
                // Any type other than 1 or 2 fails the load at once and leaves nativeAd as it was.
                default: {
                    callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "not support nativeType"));
                    break;
                }
            }
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        try {
            return nativeAd != null && nativeAd.isReady();
        } catch (Throwable e) {
            return false;
        }
    }


    @Override
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String loseReason, Map<String, Object> priceInfo) {
        SigmobLog.i(getClass().getSimpleName() + " notifyBiddingResult:" + win + ":" + loseReason);
        try {
            if (nativeAd != null) {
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
                    nativeAd.win(Double.parseDouble(String.valueOf(priceInfo.get("auctionBidToWin"))));
                } else {
                    nativeAd.loss(Double.parseDouble(String.valueOf(priceInfo.get("auctionPrice"))), String.valueOf(priceInfo.get("lossReason")), String.valueOf(priceInfo.get("winBidder")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns null before any supported load, so callers must handle a null list.
        if (nativeAd != null) {
            return nativeAd.getNativeAdDataList();
        }
        return null;
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> nativeAdList, Object price) {
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdLoadSuccess:" + price);
        // For bidding type 1 the price is reported before the ads. A null price is sent as "0.0";
        // any other object is sent as its String.valueOf text, so a Double 12.5 becomes "12.5".
        if (getBiddingType() == 1) {
            if (price != null) {
                callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
            } else {
                callLoadBiddingSuccess(new BidPrice("0.0"));
            }
        }
        callLoadSuccess(nativeAdList);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        // If error is null, error.toString() throws here before the failure is passed on.
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdFailToLoad:" + error.toString());
        callLoadFail(error);
    }
}
