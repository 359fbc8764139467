/*
 * Loads Tap feed ads for a custom native adapter and keeps them as TapExpressNativeAd objects in a
 * list that the load listener fills. loadAd clears the list and builds a request from the numeric
 * space key, the serialized local extras and the adapter's user id. It hands the result to a
 * TapFeedAdLoadListener, and a thrown failure is reported through the callback. After the auction,
 * notifyBidResult sends a win or loss notice for every stored ad, and release disposes the reused
 * TapAdNative.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TapFeedNativeLoader extends BaseNativeLoader {

    /**
     * May be null, in which case load results and failures are not reported.
     */
    public final NativeAdLoadCallback callback;
    public final WMCustomNativeAdapter adapter;
    public TapAdNative adNative;
    /**
     * Filled by TapFeedAdLoadListener and returned as is by getAds, so callers see the same list
     * that the next loadAd clears.
     */
    public final ArrayList ads = new ArrayList<>();

    @Override
    public void loadAd(Context context, String adKey, Map localExtra, Map serverExtra) {
        try {
            if (context == null && callback != null) {
                WMAdapterError adError = new WMAdapterError(
                        WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                        "loadAd with context is null " + adKey
                );
                callback.onNativeAdFailToLoad(adError);
                return;
            }

            // Results of the previous load are dropped, not disposed, before the new request.
            ads.clear();
            SigmobLog.i(TapFeedNativeLoader.class.getSimpleName() + " loadAd " + adKey);

            // Stays empty when there are no local extras or when serialization fails; the request
            // still goes out with it.
            String json = "";

            if (localExtra != null) {
                try {
                    json = JSONSerializer.Serialize(localExtra);
                    SigmobLog.i(TapFeedNativeLoader.class.getSimpleName() + " json " + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Created on the first load and reused by later loads until release sets it back to
            // null.
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(context);
            }

            // Integer.parseInt throws for a non-numeric key such as "abc", and the outer catch
            // turns that into a load failure carrying the exception message.
            AdRequest request = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(adKey))
                    .withExtra1(json)
                    .withUserId(adapter.getUserId())
                    .build();

            adNative.loadFeedAd(request,
                    new TapFeedAdLoadListener(this, adKey, context, localExtra, serverExtra));

        } catch (Throwable throwable) {
            SigmobLog.i(TapFeedNativeLoader.class.getSimpleName() + " catch throwable " + throwable);
            if (this.callback != null) {
                this.callback.onNativeAdFailToLoad(
                        new WMAdapterError(
                                WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                                throwable.getMessage())
                );
            }
        }
    }

    @Override
    public ArrayList getAds() {
        return ads;
    }

    @Override
    public boolean hasAds() {
        return !ads.isEmpty();
    }

    @Override
    public void release() {
        // Only the TapAdNative is disposed; the stored ads stay in the list, and the next loadAd
        // creates a new native.
        if (adNative != null) {
            adNative.dispose();
            adNative = null;
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void notifyBidResult(boolean isWinner, HashMap ecpmInfo) {
        // Each stored ad is cast to TapExpressNativeAd, the type TapFeedAdLoadListener adds. The
        // same ecpm info goes to every ad's win or loss notice.
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                TapExpressNativeAd xmNativeExpressAD = (TapExpressNativeAd) ads.get(i);
                TapFeedAd feedAd = xmNativeExpressAD.tapFeedAd;
                if (feedAd != null) {
                    if (isWinner) {
                        feedAd.sendWinNotification(ecpmInfo);
                    } else {
                        feedAd.sendLossNotification(ecpmInfo);
                    }
                }
            }
        }
    }

    public TapFeedNativeLoader(WMCustomNativeAdapter adapter, NativeAdLoadCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }
}
