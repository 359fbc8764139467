/*
 * Adapts a network TTFeedAd to the host's WMNativeAdData. Text getters read straight from the feed
 * ad. The express flag picks the path: a template ad goes through render, which registers
 * getAdView itself, while a self-render ad is set up by the host through bindMediaView and
 * bindViewForInteraction. Either way, this object is the listener given to
 * registerViewForInteraction. As a result, onAdShow and onAdClicked go both to the host listener
 * from setInteractionListener and to the native adapter, when one was given.
 */
package com.velrilio.gromore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded feed ad as a WMNativeAdData. The splash and interstitial adapters hand it to their
 * view managers as a self-render ad without a native adapter; the native loaders hand it to the
 * host, template or self-render, and its show and click then also reach the native adapter.
 */
public class FeedAdWrapper extends WMNativeAdData implements TTFeedAd.AdInteractionListener {

    /**
     * The wrapped ad; every getter and view registration goes to it.
     */
    public final TTFeedAd feedAd;
    /**
     * Null for the splash and interstitial ads, which report through their view managers only.
     */
    public final WMCustomNativeAdapter adapter;
    /**
     * True for template ads; it makes getExpressAdView return a view, and render does nothing when
     * this is false.
     */
    public final boolean express;
    /**
     * Set through setInteractionListener; while it is null, show and click reach only the adapter.
     */
    public NativeAdInteractionListener interactionListener;

    public FeedAdWrapper(TTFeedAd feedAd, WMCustomNativeAdapter adapter, boolean express) {
        this.feedAd = feedAd;
        this.adapter = adapter;
        this.express = express;
    }

    /**
     * The adapter's info for this ad, or null when there is no adapter, so host events then carry
     * null info.
     */
    private AdInfo adInfo() {
        return adapter != null ? adapter.getAdInFo(this) : null;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getDesc() {
        return feedAd.getDescription();
    }

    @Override
    public String getCTAText() {
        return feedAd.getButtonText();
    }

    @Override
    public boolean isExpressAd() {
        return express;
    }

    @Override
    public View getExpressAdView() {
        // Null for self-render ads, which turns render into a no-op.
        return express ? feedAd.getAdView() : null;
    }

    /**
     * A template ad registers its own view for show and click and reports render success with it.
     * A self-render ad has nothing to render.
     */
    @Override
    public void render() {
        View view = getExpressAdView();
        if (view == null) {
            return;
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        // The cast throws ClassCastException if the express view is not a ViewGroup. Passing this
        // as the listener is what routes show and click back to onAdShow and onAdClicked.
        feedAd.registerViewForInteraction((ViewGroup) view, clickViews, this);
        if (interactionListener != null) {
            // Width and height are the view's current size, which is 0 if it has not been laid out
            // yet.
            interactionListener.onADRenderSuccess(adInfo(), view, view.getWidth(), view.getHeight());
        }
    }

    /**
     * The ad's media view replaces what the container holds, taken off any earlier parent first.
     */
    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewContainer) {
        View mediaView = feedAd.getAdView();
        if (mediaView == null || mediaViewContainer == null) {
            return;
        }
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // would throw IllegalStateException.
        if (mediaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        // The container is cleared, so repeated binds leave exactly one media view in it.
        mediaViewContainer.removeAllViews();
        mediaViewContainer.addView(mediaView);
    }

    /**
     * Click and creative views both count as clicks.
     */
    @Override
    public void bindViewForInteraction(Context context, View container, List<View> clickViews, List<View> creativeViews) {
        // Example: two click views and one creative view register three views in total; a null
        // list adds nothing.
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        // The container must be a ViewGroup, or the cast throws.
        feedAd.registerViewForInteraction((ViewGroup) container, views, this);
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener keeps the previous one rather than clearing it.
        if (listener != null) {
            this.interactionListener = listener;
        }
    }

    /**
     * Releases the ad's view. The feed ad itself stays, so a bidding result can still reach it.
     */
    @Override
    public void destroy() {
        feedAd.destroy();
    }

    @Override
    public void onAdShow(TTFeedAd ad) {
        // On every show, the host listener hears first and then the adapter.
        if (interactionListener != null) {
            interactionListener.onADExposed(adInfo());
        }
        if (adapter != null) {
            adapter.callNativeAdShow(this);
        }
    }

    @Override
    public void onAdClicked(View view, TTFeedAd ad) {
        // Clicks follow the same order as shows: the host listener first, then the adapter.
        if (interactionListener != null) {
            interactionListener.onADClicked(adInfo());
        }
        if (adapter != null) {
            adapter.callNativeAdClick(this);
        }
    }
}
