/*
 * Puts a native ad on screen as an overlay over the whole activity and reports what happens to it
 * through a ViewInteractionListener. show() first checks the activity, then stacks a dimmed layer,
 * the ad column that SplashViewManager.renderAd builds, and a close text at the top end. It sends
 * the ad's own show, click and error events through SplashViewManager.toNativeListener. Only then
 * does it attach the layer and bind the click views.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a self-render native ad as an interstitial: a dimmed layer over the whole activity with the
 * ad in its middle and a close control. The close control takes the layer away.
 */
public class InterstitialViewManager {
    private final Activity activity;
    private final WMNativeAdData nativeAd;
    private final ViewInteractionListener listener;

    /**
     * localExtra is the adapter's show options; the interstitial view needs none of them.
     */
    public InterstitialViewManager(Activity activity, WMNativeAdData nativeAd, Map<String, Object> localExtra, ViewInteractionListener listener) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void show() {
        // A missing or finishing activity sends a play error and adds nothing, so no close event
        // can follow.
        if (activity == null || activity.isFinishing()) {
            listener.onAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "interstitial show with activity null or finishing"));
            return;
        }
        final FrameLayout layer = new FrameLayout(activity);
        // The colour is ARGB with alpha 0x99 (153 of 255, about 60% opaque) over black.
        layer.setBackgroundColor(0x99000000);
        // Touches outside the ad stop at the layer instead of reaching the page below.
        layer.setClickable(true);
        List<View> clickViews = new ArrayList<>();
        LinearLayout ad = SplashViewManager.renderAd(activity, nativeAd, clickViews);
        layer.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent check lets only the first tap count: once the layer is removed it has
                // no parent, so a second tap sends no second onAdClose.
                if (layer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layer.getParent()).removeView(layer);
                    listener.onAdClose();
                }
            }
        });
        // The listener is set before the layer is attached and the views are bound, so it is
        // already in place when binding starts.
        nativeAd.setInteractionListener(SplashViewManager.toNativeListener(listener));
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the media frame and call-to-action text that renderAd collected are click views, so
        // taps on the title or description are not ad clicks.
        nativeAd.bindViewForInteraction(activity, ad, clickViews, null);
    }
}
