/*
 * Receives the GDT unified interstitial callbacks and turns them into WindMill calls on
 * GDTInterstitialAdapter. The adapter's adLoaded flag, set once rendering succeeds, splits later
 * failures: before it they are reported as load failures, after it as play errors. The bid price,
 * the download-confirm listener and load success are pushed into the adapter from the receive and
 * render callbacks.
 */
package com.velrilio.gdt;

import com.czhj.sdk.logger.SigmobLog;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

public final class GDTInterstitialAdListener implements UnifiedInterstitialADListener {
    public final GDTInterstitialAdapter adapter;

    public GDTInterstitialAdListener(GDTInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADReceive() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADReceive()");
        // A bid price is reported only when the interstitial object exists and getBiddingType()
        // returns 1, and the eCPM integer becomes its decimal string, so 350 becomes "350".
        if (adapter.interstitialAD != null && adapter.getBiddingType() == 1) {
            int ecpm = adapter.interstitialAD.getECPM();
            String ecpmLevel = String.valueOf(ecpm);
            adapter.callLoadBiddingSuccess(new BidPrice(ecpmLevel));
        }
    }

    @Override
    public final void onRenderSuccess() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onRenderSuccess()");
        // Set before callLoadSuccess, so a render or no-ad failure that arrives afterwards goes to
        // callVideoAdPlayError instead of callLoadFail.
        adapter.adLoaded = true;

        // The shared download-confirm listener is attached only when the adapter enabled it, and
        // only to a non-null interstitial.
        if (adapter.interstitialAD != null && adapter.downloadConfirmEnabled) {
            adapter.interstitialAD.setDownloadConfirmListener(GDTAdapterProxy.DOWNLOAD_CONFIRM_LISTENER);
        }

        adapter.callLoadSuccess();
    }

    @Override
    public final void onRenderFail() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onRenderFail()");
        // The same render failure is classed by adLoaded: false gives a load-error code and true a
        // play-error code, both with the message "onRenderFail".
        if (adapter.adLoaded) {
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "onRenderFail");
            adapter.callVideoAdPlayError(error);
        } else {
            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onRenderFail");
            adapter.callLoadFail(error);
        }
    }

    @Override
    public final void onADClicked() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADClicked()");
        adapter.callVideoAdClick();
    }

    @Override
    public final void onADOpened() {
        // adOpened is only recorded here, and no adapter callback fires for opening.
        adapter.adOpened = true;
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADOpened()");
    }

    @Override
    public final void onADLeftApplication() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADLeftApplication()");
    }


    @Override
    public final void onADClosed() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADClosed()");
        adapter.callVideoAdClosed();
    }

    @Override
    public final void onADExposure() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onADExposure()");
        adapter.callVideoAdShow();
    }


    @Override
    public final void onNoAD(AdError adError) {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onNoAD " + adError.getErrorCode() + ":" + adError.getErrorMsg());
        // Keeps the GDT code and message, and GDTAdapterProxy.getDetailCode derives a detail code
        // from the message text.
        WMAdapterError error = new WMAdapterError(adError.getErrorCode(), GDTAdapterProxy.getDetailCode(adError.getErrorMsg()), adError.getErrorMsg());
        if (adapter.adLoaded) {
            adapter.callVideoAdPlayError(error);
        } else {
            adapter.callLoadFail(error);
        }
    }

    @Override
    public final void onVideoCached() {
        SigmobLog.i(adapter.getClass().getSimpleName() + " onVideoCached()");
    }
}
