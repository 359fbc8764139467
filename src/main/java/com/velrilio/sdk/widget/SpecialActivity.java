/*
 * Hosts a splash ad in its own activity and picks its content view from the intent's adnName
 * extra. Static fields link it to whoever started it. adContainer holds the gdt page's container.
 * readyCallback fires once, when both a callback has been set and the container exists, whichever
 * of the two comes second.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.IWMCustomSplashEvent;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;

/**
 * The page a splash of ad type 1 shows in. For "gdt" it shows its own adContainer and calls the
 * ReadyCallback once one is set; for any other network it shows WMCustomSplashAdapter.aPageVGroup.
 * As the container's tag it hears the splash's events, and finishes on close, skip or show error.
 */
public class SpecialActivity extends Activity implements IWMCustomSplashEvent {

    public interface ReadyCallback {
        void onReady();
    }

    public static FrameLayout adContainer;
    private static ReadyCallback readyCallback;

    /**
     * Either order works: if onCreate has already made the container the callback runs now, and
     * otherwise onCreate runs it.
     */
    public static void setReadyCallback(ReadyCallback callback) {
        readyCallback = callback;
        if (adContainer != null) {
            callReady();
        }
    }

    /**
     * The field is cleared before the call, so the callback fires at most once even if both
     * setReadyCallback and onCreate reach here.
     */
    private static void callReady() {
        ReadyCallback callback = readyCallback;
        readyCallback = null;
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("gdt".equals(getIntent().getStringExtra("adnName"))) {
            adContainer = new FrameLayout(this);
            adContainer.setTag(this);
            setContentView(adContainer);
            callReady();
        } else {
            // aPageVGroup must be set before a non-gdt page starts; if it is null, getParent()
            // throws.
            FrameLayout page = WMCustomSplashAdapter.aPageVGroup;
            // A view can have only one parent, and Android throws if setContentView is given a
            // view that already has one, so the page is first detached from any earlier activity.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            page.setTag(this);
            setContentView(page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still belongs to this activity, so destroying an
        // older page does not drop a newer page's container.
        if (adContainer != null && adContainer.getTag() == this) {
            adContainer = null;
        }
    }

    /**
     * Close, skip and show error each end the page; the other events leave it open.
     */
    @Override
    public void callSplashAdClosed() {
        finish();
    }

    @Override
    public void callSplashAdSkipped() {
        finish();
    }

    @Override
    public void callSplashAdShowError(WMAdapterError error) {
        finish();
    }

    @Override
    public void callSplashAdShow() {
    }

    @Override
    public void callSplashAdClick() {
    }

    @Override
    public void callLoadSuccess() {
    }

    @Override
    public void callLoadFail(WMAdapterError error) {
    }

    @Override
    public void callLoadBiddingSuccess(BidPrice price) {
    }
}
