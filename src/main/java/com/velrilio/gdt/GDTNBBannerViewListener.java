/*
 * Handles render and interaction events from the banner view that BannerViewManager builds for a
 * native ad, and reports them as banner callbacks on the adapter reached through
 * GDTNBNativeLoadListener. Load success is reported here only after rendering yields a view, so
 * the adapter's load outcome waits on this render step. The rendered view is kept in the adapter
 * so that onAdClose can detach it later.
 */
package com.velrilio.gdt;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.widget.BannerViewInteractionListener;

public final class GDTNBBannerViewListener implements BannerViewInteractionListener {

    public final GDTNBNativeLoadListener loadListener;

    public GDTNBBannerViewListener(GDTNBNativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onAdClick() {
        loadListener.adapter.callBannerAdClick();
    }

    @Override
    public final void onAdRenderError(WMAdapterError error) {
        loadListener.adapter.callLoadFail(error);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        if (view != null) {
            // Stored so that onAdClose can later remove it from its parent.
            loadListener.adapter.bannerView = view;
            // The bid price comes from nativeAdData, which the load listener set before rendering,
            // and when getBiddingType() is 1 it is reported before callLoadSuccess.
            if (loadListener.adapter.getBiddingType() == 1) {
                int ecpm = loadListener.adapter.nativeAdData.getECPM();
                String ecpmLevel = String.valueOf(ecpm);
                loadListener.adapter.callLoadBiddingSuccess(new BidPrice(ecpmLevel));
            }
            loadListener.adapter.callLoadSuccess();
        } else {
            // A render success with no view is treated as a load failure, with the slot id
            // appended to the message.
            loadListener.adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    "onAdRenderSuccess view is null  " + loadListener.adSlotId));
        }
    }

    @Override
    public final void onAdShow() {
        loadListener.adapter.callBannerAdShow();
    }

    @Override
    public final void onAdShowError(WMAdapterError error) {
        loadListener.adapter.callBannerAdShowError(error);
    }

    @Override
    public final void onAdClose() {
        // detach the banner view from its parent before reporting the close
        try {
            // Any exception while removing the view is printed, and the close is still reported
            // afterwards.
            View bannerView = loadListener.adapter.bannerView;
            if (bannerView != null && bannerView.getParent() != null) {
                ViewParent parent = loadListener.adapter.bannerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(loadListener.adapter.bannerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadListener.adapter.callBannerAdClosed();
    }
}
