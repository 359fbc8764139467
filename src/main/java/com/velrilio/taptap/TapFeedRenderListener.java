/*
 * Relays express-render events from a Tap feed ad to the TapExpressNativeAd that holds it. Shows
 * and clicks go to the app's interaction listener, when set, and to the mediation adapter. A
 * successful render puts the Tap view into the holder's express container before the app is
 * notified. A render failure becomes both an ad error and a show error, while a close is reported
 * only as a dislike selection.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

public final class TapFeedRenderListener implements TapFeedAd.ExpressRenderListener {
    public final TapExpressNativeAd holder;

    public TapFeedRenderListener(TapExpressNativeAd holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShow(TapFeedAdView view) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdShow-----------:" + view);
        // The app listener is told before the adapter, and each call is skipped on its own when
        // its target is null.
        if (holder.interactionListener != null && holder.adapter != null) {
            holder.interactionListener.onADExposed(
                    holder.adapter.getAdInFo(holder.self)
            );
        }

        if (holder.adapter != null) {
            holder.adapter.callNativeAdShow(holder.self);
        }
    }

    @Override
    public void onAdClicked(TapFeedAdView view) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClicked-----------:" + view);
        if (holder.interactionListener != null && holder.adapter != null) {
            holder.interactionListener.onADClicked(holder.adapter.getAdInFo(holder.self));
        }

        if (holder.adapter != null) {
            holder.adapter.callNativeAdClick(holder.self);
        }

    }

    @Override
    public void onAdClosed(TapFeedAdView view) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClosed-----------:" + view);
        if (holder.dislikeCallback != null) {
            // A close is reported as dislike choice 0 with the text "tap"; no adapter event is
            // sent for it.
            holder.dislikeCallback.onSelected(0, "tap", true);
        }
    }

    @Override
    public void onRenderSuccess(TapFeedAdView view) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderSuccess-----------:" + view);
        // The view is attached only when an app listener exists; otherwise the rendered view is
        // not placed in the container. Old children are removed so the container holds just this
        // view. Its width and height may still be 0 if it has not been laid out yet.
        if (holder.interactionListener != null && holder.adapter != null && view != null) {
            holder.expressContainer.removeAllViews();
            holder.expressContainer.addView(view);
            holder.interactionListener
                    .onADRenderSuccess(
                            holder.adapter.getAdInFo(holder.self),
                            holder.expressContainer, view.getWidth(), view.getHeight());
        }
    }

    @Override
    public void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message) {
        WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderFail-----------:" + code + ":" + message);
        if (holder.interactionListener != null && holder.adapter != null) {
            WindMillError curError = WindMillError.ERROR_AD_ADAPTER_PLAY;
            // Folds the Tap code and message into the error text; code 40 with message "x" gives
            // "code : 40 msg : x".
            curError.setMessage("code : " + code + " msg : " + message);
            holder.interactionListener.onADError(holder.adapter.getAdInFo(holder.self), curError);
        }
        if (holder.adapter != null) {
            // The adapter is always told of the failure when present, even when no app listener is
            // set.
            holder.adapter.callNativeAdShowError(
                    holder.self,
                    new WMAdapterError(
                            code,
                            "tpFeedAd onRenderFail:" + message
                    )
            );
        }
    }
}
