/*
 * Turns one banner feed load into a ready banner view and routes the outcome to the adapter. The
 * network calls onError or onFeedAdLoad for the load. A fill wraps the first ad's view in a
 * FrameLayout and registers it with this same listener, so the later onAdShow and onAdClicked also
 * come back here. The ad and the view are stored on the adapter before load success is reported.
 * The adapter's adWidth, adHeight and bidding type are read when the fill arrives.
 */
package com.velrilio.gromore;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Feed load result of the banner adapter. The first ad's view, with a close control, becomes the
 * banner view at the adapter's adWidth by adHeight (0 meaning full width, or content height). The
 * banner's show, click and close reach the adapter's banner callbacks.
 */
public class BannerFeedLoadListener implements TTAdNative.FeedAdListener, TTFeedAd.AdInteractionListener {
    /**
     * Receives every load result and banner event; its feedAd and bannerView fields are written on
     * a fill.
     */
    public final GroNBAdapter adapter;
    public final String slotId;
    public final Activity activity;

    /**
     * extras are the adapter's load options; the banner view needs none of them.
     */
    public BannerFeedLoadListener(GroNBAdapter adapter, String slotId, Activity activity, Map<String, Object> extras) {
        this.adapter = adapter;
        this.slotId = slotId;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // A network error is passed on with the network's own code and message.
        SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onFeedAdLoad " + slotId);
        // A null or empty fill ends as a load failure, so the adapter never holds a half-built
        // banner.
        if (ads == null || ads.isEmpty()) {
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + slotId));
            return;
        }
        // Only the first ad is used; any further ads in the fill are ignored.
        TTFeedAd feedAd = ads.get(0);
        final FrameLayout banner = new FrameLayout(activity);
        View adView = feedAd.getAdView();
        // The ad view is added first so the close control added after it is drawn on top, in the
        // top end corner.
        banner.addView(adView);
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("close");
        banner.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is removed only when it is attached, but the close is reported to the
                // adapter either way.
                if (banner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                adapter.callBannerAdClosed();
            }
        });
        // LayoutParams take pixels. Example: with adWidth left at GroNBAdapter.DEFAULT_INT and
        // adHeight 150, the banner is MATCH_PARENT wide and 150 pixels high.
        banner.setLayoutParams(new ViewGroup.LayoutParams(
                adapter.adWidth != GroNBAdapter.DEFAULT_INT ? adapter.adWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                adapter.adHeight != GroNBAdapter.DEFAULT_INT ? adapter.adHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the ad view is in the click list; the close control is not.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        feedAd.registerViewForInteraction(banner, clickViews, this);
        // Adapter state is set before any callback, so the host can take the banner as soon as
        // load success arrives.
        adapter.feedAd = feedAd;
        adapter.bannerView = banner;
        // With bidding type 1, the mediation manager's best eCPM is reported as the bid price
        // before load success.
        if (adapter.getBiddingType() == 1) {
            adapter.callLoadBiddingSuccess(new BidPrice(feedAd.getMediationManager().getBestEcpm().getEcpm()));
        }
        adapter.callLoadSuccess();
    }

    @Override
    public void onAdShow(TTFeedAd ad) {
        adapter.callBannerAdShow();
    }

    @Override
    public void onAdClicked(View view, TTFeedAd ad) {
        adapter.callBannerAdClick();
    }
}
