/*
 * Loads ad SDK feed ads for a mediation native ad slot and keeps the resulting ad objects in ads.
 * loadAd clears that list, serializes localExtras to JSON as request extra data, creates the
 * TapAdNative once and passes results to a TapFeedBatchLoadListener. Activity resume and pause,
 * bidding notices, hasAds and getAds all work over that same list. destroy disposes the
 * TapAdNative and clears the field, so the next loadAd creates a fresh one.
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
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TapNativeAdapter extends BaseNativeLoader {
    public final WMCustomNativeAdapter adapter;
    public final NativeAdLoadCallback callback;

    public TapAdNative tapAdNative;
    public final ArrayList ads = new ArrayList<>();

    public TapNativeAdapter(WMCustomNativeAdapter adapter, NativeAdLoadCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onResume(Activity context) {
        ArrayList mAds = ads;
        if (mAds != null) {
            for (Object it : mAds) {
                if (it instanceof TapFeedNativeAdData) {
                    TapFeedNativeAdData nativeAdData = (TapFeedNativeAdData) it;
                    WMLogUtil.d(WMLogUtil.TAG, "---------resume----------");
                    // Only resume ads that belong to the given activity
                    Reference activityRef = nativeAdData.activityRef;
                    // A cleared reference or a different activity leaves the ad untouched. A
                    // matching ad resumes its own TapAdNative, and a null one is skipped.
                    if (activityRef != null && context.equals(activityRef.get())) {
                        TapAdNative adNative = nativeAdData.tapAdNative;
                        if (adNative != null) {
                            adNative.resume();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause(Activity context) {
        ArrayList mAds = ads;
        if (mAds != null) {
            for (Object it : mAds) {
                if (it instanceof TapFeedNativeAdData) {
                    TapFeedNativeAdData nativeAdData = (TapFeedNativeAdData) it;
                    WMLogUtil.d(WMLogUtil.TAG, "---------pause----------");
                    // Only pause ads that belong to the given activity
                    Reference activityRef = nativeAdData.activityRef;
                    // Mirrors onResume: ads held for other activities, or whose reference has been
                    // cleared, keep running.
                    if (activityRef != null && context.equals(activityRef.get())) {
                        TapAdNative adNative = nativeAdData.tapAdNative;
                        if (adNative != null) {
                            adNative.pause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasAds() {
        return ads.size() > 0;
    }

    @Override
    public ArrayList getAds() {
        return ads;
    }

    @Override
    public void loadAd(Context context, String posId, Map localExtras, Map serverExtras) {
        try {
            // Clearing first means ads from an earlier load are no longer reported by hasAds or
            // getAds once a new load starts, including when the new load fails.
            ads.clear();
            String message = TapNativeAdapter.class.getSimpleName() + " loadAd " + posId;
            SigmobLog.i(message);
            {
                // When localExtras is null or serialization throws, the extra is sent as an empty
                // string and the load carries on.
                String json = "";
                try {
                    if (localExtras != null) {
                        json = JSONSerializer.Serialize(localExtras);
                        SigmobLog.i(TapNativeAdapter.class.getSimpleName() + " json " + json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A single TapAdNative is created lazily and reused by later loads until destroy
                // clears it.
                if (tapAdNative == null) {
                    tapAdNative = TapAdManager.get().createAdNative(context);
                }
                // posId must be a decimal integer string. Otherwise parseInt throws, which is
                // caught below and reported as a load failure with the adapter load error code.
                AdRequest adRequest = new AdRequest.Builder()
                        .withSpaceId(Integer.parseInt(posId))
                        .withExtra1(json)
                        .withUserId(adapter.getUserId())
                        .build();
                tapAdNative.loadFeedAd(adRequest, new TapFeedBatchLoadListener(this, posId));
            }
        } catch (Throwable throwable) {
            SigmobLog.i(TapNativeAdapter.class.getSimpleName() + " catch throwable " + throwable);
            if (callback != null) {
                callback.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
            }
        }
    }

    @Override
    public void sendBiddingNotification(boolean isWinner, HashMap extra) {
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                // Every entry is treated as TapFeedNativeAdData. Each one holding a feed ad
                // receives the same win or loss notice with the extra map.
                TapFeedAd feedAd = ((TapFeedNativeAdData) ads.get(i)).tapFeedAd;
                if (feedAd != null) {
                    if (isWinner) {
                        feedAd.sendWinNotification(extra);
                    } else {
                        feedAd.sendLossNotification(extra);
                    }
                }
            }
        }
    }

    @Override
    public void destroy() {
        // After disposal the field is set to null, so a later loadAd builds a new instance instead
        // of reusing the disposed one.
        if (tapAdNative != null) {
            tapAdNative.dispose();
            tapAdNative = null;
        }
    }
}
