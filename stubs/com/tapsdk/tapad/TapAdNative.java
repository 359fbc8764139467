package com.tapsdk.tapad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TapTap ad SDK loader (no real SDK, serves no real ads): a load fills, through
 * its listener and at once, for a positive space id once the SDK is initialized, and fails with
 * onError otherwise. The ads carry a "bid_price" taken from the space id (its last three digits).
 */
public class TapAdNative {

    static final int ERROR_NOT_INITIALIZED = 40001;
    static final int ERROR_INVALID_SPACE = 40002;

    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        if (!fails(request, listener)) {
            TapRewardVideoAd ad = new TapRewardVideoAd(request);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        if (!fails(request, listener)) {
            listener.onSplashAdLoad(new TapSplashAd(request));
        }
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        if (!fails(request, listener)) {
            listener.onBannerAdLoad(new TapBannerAd(context, request));
        }
    }

    private static boolean fails(AdRequest request, ErrorListener listener) {
        if (!TapAdSdk.isInitialized()) {
            listener.onError(ERROR_NOT_INITIALIZED, "TapAdSdk is not initialized");
        } else if (request.spaceId <= 0) {
            listener.onError(ERROR_INVALID_SPACE, "invalid space id " + request.spaceId);
        } else {
            return false;
        }
        return true;
    }

    static Map<String, Object> mediaExtraInfo(AdRequest request) {
        Map<String, Object> info = new HashMap<>();
        info.put("bid_price", request.spaceId % 1000);
        return info;
    }

    /**
     * A plain ad page: a label filling the page and a control in its top right corner.
     */
    static FrameLayout adPage(Context context, String label, TextView control) {
        FrameLayout page = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return page;
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(TapRewardVideoAd rewardVideoAd);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TapSplashAd splashAd);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TapBannerAd bannerAd);
    }
}
