// Stand-in for the ad network SDK's ad loader: serves no real ads. A load fills for a non-empty
// code id and fails with a code and message for an empty one; the fill's eCPM and load info are
// worked out from the request. Results come back at once, on the caller's thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed and reward video ads for one context.
 */
public class TTAdNative {
    public static final int ERROR_CODE_ID = 40006;
    public static final int ERROR_CONTEXT = 40000;

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every valid request fills. The real SDK fetches ads over the network and can come back with
     * no fill.
     */
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (reject(adSlot, listener, null)) {
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
            ads.add(new TTFeedAd(context, adSlot, ecpmInfo(adSlot, i), i));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (reject(adSlot, null, listener)) {
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot, ecpmInfo(adSlot, 0)));
    }

    private boolean reject(AdSlot adSlot, FeedAdListener feedListener, RewardVideoAdListener rewardListener) {
        int code = 0;
        String message = null;
        if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
            code = ERROR_CODE_ID;
            message = "code id is empty";
        } else if (context == null) {
            code = ERROR_CONTEXT;
            message = "context is null";
        }
        if (message == null) {
            return false;
        }
        if (feedListener != null) {
            feedListener.onError(code, message);
        } else {
            rewardListener.onError(code, message);
        }
        return true;
    }

    /**
     * The eCPM, in cents, comes from the code id and the ad's place in the fill: 100 to 999.
     */
    private static MediationAdEcpmInfo ecpmInfo(AdSlot adSlot, int index) {
        // The eCPM is derived from a hash rather than a network's bid price, as the real SDK
        // reports it.
        int cents = 100 + Math.floorMod(adSlot.getCodeId().hashCode() + 37 * index, 900);
        return new MediationAdEcpmInfo("pangle", adSlot.getCodeId(), String.valueOf(cents));
    }
}
