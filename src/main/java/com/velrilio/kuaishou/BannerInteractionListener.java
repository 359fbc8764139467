/*
 * Relays banner events from the rendered banner view to the adapter reached through the load
 * listener, and finishes the banner load only after rendering succeeds. A render success stores
 * the view on the adapter, reports a bid price when the bidding type is 1, and then reports load
 * success. A null view or a render error becomes a load failure. On close, the stored view is
 * detached from its parent before the close is reported.
 */
package com.velrilio.kuaishou;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.widget.BannerViewInteractionListener;

public final class BannerInteractionListener implements BannerViewInteractionListener {

    /**
     * Shared load listener: its adapter receives every callback, and its codeId goes into error
     * messages.
     */
    public final BannerNativeLoadListener adLoader;

    public BannerInteractionListener(BannerNativeLoadListener adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdShow() {
        this.adLoader.adapter.callBannerAdShow();
    }

    @Override
    public void onAdClick() {
        this.adLoader.adapter.callBannerAdClick();
    }

    @Override
    public void onAdClose() {
        // Detach the rendered banner view from its parent before reporting the close
        try {
            // Any exception while detaching is only printed, so callBannerAdClosed below still
            // runs.
            if (this.adLoader.adapter.bannerView != null) {
                if (this.adLoader.adapter.bannerView.getParent() != null) {
                    ViewParent parent =  this.adLoader.adapter.bannerView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView( this.adLoader.adapter.bannerView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adLoader.adapter.callBannerAdClosed();
    }

    @Override
    public void onAdShowError(WMAdapterError error) {
        this.adLoader.adapter.callBannerAdShowError(error);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        if (view != null) {
            ((KuaiShouNBAdapter) this.adLoader.adapter).bannerView = view;
            // The bid price must be reported before callLoadSuccess. It is the eCPM of the native
            // ad that the load listener chose, so an eCPM of 120 becomes the price string "120".
            if (this.adLoader.adapter.getBiddingType() == 1) {
                int defaultPrice = this.adLoader.adapter.nativeAd.getECPM();
                this.adLoader.adapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(defaultPrice)));
            }
            this.adLoader.adapter.callLoadSuccess();
        } else {
            // The load counts as failed here rather than in BannerNativeLoadListener, because
            // success depends on getting a rendered view.
            this.adLoader.adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onAdRenderSuccess view is null  " + this.adLoader.codeId));
        }
    }

    @Override
    public void onAdRenderError(WMAdapterError error) {
        this.adLoader.adapter.callLoadFail(error);
    }

}
