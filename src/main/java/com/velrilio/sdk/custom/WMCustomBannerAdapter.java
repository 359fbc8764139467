/*
 * The banner base between a network adapter and the ad connector. loadCustomAd resets the per-load
 * flags and passes the request and server options to loadAd. The network then calls the call*
 * methods, which update adStrategy and the inherited load and bidding flags before forwarding to
 * the connector when one is set. After a winning bid (bidding type 1), a load success sends only
 * the ready notice and a load failure is dropped.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.strategy.AdStrategy;

import java.util.Map;

/**
 * Base for custom banner adapters. The host takes the loaded view through getBannerView, so
 * showCustomAd does nothing here. The close and fail-notice flags are kept per load.
 */
public abstract class WMCustomBannerAdapter extends CustomAdapterBase {
    private static final String logTag = WMCustomBannerAdapter.class.getSimpleName();
    private boolean closedFlag = false;
    private Boolean loadFailNotified = false;

    @Override
    public final void loadCustomAd(Activity activity, ViewGroup viewGroup, WindMillAdRequest request, AdStrategy strategy) {
        SigmobLog.i(logTag + "---loadCustomAd--" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // Reset before loadAd runs, since the network may report from inside it.
        closedFlag = false;
        loadFailNotified = false;
        loadAd(activity, request.getOptions(), strategy.getServerOptions());
    }

    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy strategy) {
    }

    public abstract void loadAd(Activity activity, Map<String, Object> option, Map<String, Object> serverOption);

    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(logTag + "---callLoadFail()");
        // Set even when the notice is suppressed, so the inherited flag still records the failure.
        loadFailed = true;
        // Once a bid has won, a later load failure is not passed on to the connector.
        if (biddingSucceeded) {
            return;
        }
        // A second failure in the same load is dropped. The flag is set even with no connector, so
        // a connector attached later hears nothing of that failure.
        if (!loadFailNotified) {
            if (getAdConnector() != null) {
                getAdConnector().adapterDidFailToLoadAd(this, adStrategy, error);
            }
            loadFailNotified = true;
        }
    }

    public final void callLoadSuccess() {
        SigmobLog.i(logTag + "---callLoadSuccess()");
        readyTime = System.currentTimeMillis();
        loadSucceeded = true;
        // The channel object is refreshed on the strategy before the connector sees it.
        adStrategy.setChannelObject(getChannelObject());
        if (getAdConnector() != null) {
            getAdConnector().adapterDidLoadAdReady(this, adStrategy);
        }
        // Example: a won bid followed by a load success sends adapterDidLoadAdReady but not
        // adapterDidLoadAdSuccessAd.
        if (biddingSucceeded) {
            return;
        }
        if (getAdConnector() != null) {
            getAdConnector().adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }

    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i(logTag + "---callLoadBiddingSuccess " + price.getPrice());
        // Only bidding type 1 takes the price.
        if (getBiddingType() == 1) {
            readyTime = System.currentTimeMillis();
            biddingSucceeded = true;
            if (getAdConnector() != null) {
                // The price is written only when a connector is set; without one, biddingSucceeded
                // is true but the strategy keeps its old price.
                adStrategy.setPrice(price.getPrice());
                adStrategy.setBidPrice(price.getPrice());
                adStrategy.setPecpm(price.pecpm);
                adStrategy.setCurrency(price.getCurrency());
                // The third argument joins this adapter's hash code and the current milliseconds.
                // For example, hash 123 at time 1000 gives "1231000".
                adStrategy.setStrategyItem(new AdStrategy.AdStrategyItem("", "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                getAdConnector().adapterDidLoadBiddingPriceSuccess(this, adStrategy, price.getPrice());
            }
        }
    }

    public final void callBannerAdShow() {
        SigmobLog.i(logTag + "---callBannerAdShow()");
        Map<String, Object> networkOption = this.getNetworkOption();
        // A null network option keeps the one already on the strategy.
        if (networkOption != null) {
            adStrategy.setNetworkOption(networkOption);
        }
        adStrategy.setChannelObject(getChannelObject());
        if (getAdConnector() != null) {
            getAdConnector().adapterDidStartPlayingAd(this, adStrategy);
        }
    }

    public final void callBannerAdClick() {
        SigmobLog.i(logTag + "---callBannerAdClick()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidAdClick(this, adStrategy);
        }
    }

    public final void callBannerAdClosed() {
        SigmobLog.i(logTag + "---callBannerAdClosed()");
        // Sent once per load.
        if (!closedFlag) {
            if (getAdConnector() != null) {
                getAdConnector().adapterDidCloseAd(this, adStrategy);
            }
            closedFlag = true;
        }
    }
}
