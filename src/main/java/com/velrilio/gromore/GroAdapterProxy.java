/*
 * Starts the GroMore SDK from the host's init params and reshapes bidding results for its ads. Any
 * exception thrown during setup becomes an init failure with the adapter load error code, so it
 * does not escape to the host. castBiddingInfo is static, so callers need no proxy instance. The
 * remaining overrides report fixed values to the host, and the privacy hook only logs.
 */
package com.velrilio.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Mediation proxy of the GroMore network: starts its SDK from the init params ("appId") and
 * reports the outcome through callInitSuccess or callInitFail.
 */
public class GroAdapterProxy extends WMCustomAdapterProxy {

    @Override
    public void initializeADN(Context context, Map<String, Object> initParams) {
        try {
            // A null map or a non-String appId throws, and the catch reports the init failure.
            String appId = (String) initParams.get("appId");
            SigmobLog.i(getClass().getSimpleName() + " initializeADN:" + appId);
            // The outcome arrives through InitCallback, and callInitSuccess or callInitFail is
            // called from there rather than from this method's return.
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    SigmobLog.i(GroAdapterProxy.this.getClass().getSimpleName() + " init success");
                    callInitSuccess();
                }

                @Override
                public void fail(int code, String msg) {
                    SigmobLog.i(GroAdapterProxy.this.getClass().getSimpleName() + " init fail:" + code + ":" + msg);
                    callInitFail(code, msg);
                }
            });
        } catch (Throwable e) {
            // The message passed on is the exception's own, which can be null.
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    /**
     * The bidding result in the names the network's ads take: the price to win at for a win; for a
     * loss the winning price, the reason and the winner. An entry the result lacks is null.
     */
    public static Map<String, Object> castBiddingInfo(boolean win, Map<String, Object> priceInfo) {
        // priceInfo must not be null, or get throws. Example: a loss with price 5.0 and no
        // winBidder gives auctionPrice 5.0, lossReason from the result, and winBidder null.
        Map<String, Object> info = new HashMap<>();
        if (win) {
            info.put("auctionBidToWin", priceInfo.get(WMBidUtil.PRICE));
        } else {
            info.put("auctionPrice", priceInfo.get(WMBidUtil.PRICE));
            info.put("lossReason", priceInfo.get(WMBidUtil.LOSS_REASON));
            info.put("winBidder", priceInfo.get(WMBidUtil.WIN_BIDDER));
        }
        return info;
    }

    @Override
    public void notifyPrivacyStatusChange() {
        // Only logs; no privacy setting is passed to the network here.
        SigmobLog.i(getClass().getSimpleName() + " notifyPrivacyStatusChange");
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 1;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 20000;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "6.1.0.0";
    }
}
