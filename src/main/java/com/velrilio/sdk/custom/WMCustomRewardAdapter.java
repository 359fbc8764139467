/*
 * Base class for custom rewarded-video adapters. loadCustomAd and showCustomAd delegate to the
 * subclass's loadAd and showAd, and the call* methods forward events to the ad connector with the
 * current strategy. Rewards are never granted automatically: they are forwarded only when the
 * subclass calls callVideoAdReward or callVideoAdRewardWithData, and every such call is forwarded.
 * Per-load flags limit failures and closes to one notification each. After a bid succeeds, a load
 * result is reported only as "ready".
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装SDK，为自定义adapter提供接口
 */
public abstract class WMCustomRewardAdapter extends CustomAdapterBase implements IWMCustomVideoEvent {
    /**
     * Limits close events to one per load; cleared by loadCustomAd.
     */
    private boolean closedFlag = false;
    private Boolean loadFailNotified = false;
    /**
     * Static and reassigned on each load, so all instances share the name of whichever adapter
     * class loaded last.
     */
    protected static String logTag = WMCustomRewardAdapter.class.getSimpleName();

    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(logTag + " callLoadFail()");
        this.loadFailed = true;
        // After a bid success, a load failure is recorded but not forwarded.
        if (this.biddingSucceeded) {
            return;
        }
        // Repeated failures within one load are swallowed.
        if (!loadFailNotified) {
            if (this.getAdConnector() != null) {
                this.getAdConnector().adapterDidFailToLoadAd(this, this.adStrategy, error);
            }
            loadFailNotified = true;
        }
    }

    @Override
    public final void callLoadSuccess() {
        SigmobLog.i(logTag + "---callLoadSuccess()");
        readyTime = System.currentTimeMillis();
        this.loadSucceeded = true;
        // The channel object is attached before the connector is notified.
        adStrategy.setChannelObject(getChannelObject());
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidLoadAdReady(this, this.adStrategy);
        }
        // "Ready" is always sent when a connector exists; "success" only without a prior bid
        // success.
        if (this.biddingSucceeded) {
            return;
        }
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidLoadAdSuccessAd(this, this.adStrategy);
        }
    }

    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i(logTag + "---callLoadBiddingSuccess " + price.getPrice());
        // Only bidding type 1 records a price; other types do nothing.
        if (this.getBiddingType() == 1) {
            this.biddingSucceeded = true;
            readyTime = System.currentTimeMillis();
            if (this.getAdConnector() != null) {
                adStrategy.setPrice(price.getPrice());
                adStrategy.setPecpm(price.pecpm);
                adStrategy.setBidPrice(price.getPrice());
                adStrategy.setCurrency(price.getCurrency());
                // The id joins hashCode and the time as strings, for example 42 and 1000 give
                // "421000".
                adStrategy.setStrategyItem(new AdStrategy.AdStrategyItem("", "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                this.getAdConnector().adapterDidLoadBiddingPriceSuccess(this, this.adStrategy, price.getPrice());
            }
        }
    }

    @Override
    public final void callVideoAdPlayError(WMAdapterError error) {
        SigmobLog.i(logTag + "---callVideoAdPlayError()");
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidFailToPlayingAd(this, this.adStrategy, error);
        }
    }

    @Override
    public final void callVideoAdPlayComplete() {
        SigmobLog.i(logTag + "---callVideoAdPlayComplete()");
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidPlayEndAd(this, this.adStrategy);
        }
    }

    @Override
    public final void callVideoAdClick() {
        SigmobLog.i(logTag + "---callVideoAdClick()");
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidAdClick(this, this.adStrategy);
        }
    }

    @Override
    public final void callVideoAdClosed() {
        SigmobLog.i(logTag + "---callVideoAdClosed()");
        // Only the first close per load is processed; the flag is set even when there is no
        // connector.
        if (!closedFlag) {
            if (this.getAdConnector() != null) {
                this.getAdConnector().adapterDidCloseAd(this, this.adStrategy);
            }
            closedFlag=true;
        }
    }

    @Override
    public final void callVideoAdSkipped() {
        SigmobLog.i(logTag + "---callVideoAdSkipped()");
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidSkipAd(this, this.adStrategy);
        }
    }

    @Override
    public final void callVideoAdShow() {
        SigmobLog.i(logTag + "---callVideoAdShow()");
        // The network option is copied only when the subclass supplies one.
        Map<String, Object> networkOption = this.getNetworkOption();
        if (networkOption != null) {
            adStrategy.setNetworkOption(networkOption);
        }
        adStrategy.setChannelObject(getChannelObject());
        if (this.getAdConnector() != null) {
            this.getAdConnector().adapterDidStartPlayingAd(this, this.adStrategy);
        }
    }

    @Override
    public final void callVideoAdReward(boolean reward) {
        SigmobLog.i(logTag + "---callVideoAdReward()");
        if (this.getAdConnector() != null) {
            // Forwarded on every call, so repeated calls send repeated reward events.
            this.getAdConnector().adapterDidRewardAd(this, this.adStrategy, reward);
        }
    }

    public final void callVideoAdRewardWithData(boolean reward, Map<String, Object> customData) {
        SigmobLog.i(logTag + "---callVideoAdRewardWithData()");
        if (this.getAdConnector() != null) {
            // Custom data is attached only when non-null and a connector exists; a null map leaves
            // any earlier data on the strategy.
            if (customData != null) {
                adStrategy.setRewardCustomData(customData);
            }
            this.getAdConnector().adapterDidRewardAd(this, this.adStrategy, reward);
        }
    }

    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        super.updateAdStrategy(strategy);
    }

    @Override
    public final void loadCustomAd(Activity activity, ViewGroup viewGroup, WindMillAdRequest request, AdStrategy strategy) {
        // Reassigns the shared static tag to this instance's concrete class name.
        logTag = this.getClass().getSimpleName();
        SigmobLog.i(logTag + "------------loadCustomAd---" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // Both flags are reset so the previous load's close or failure does not suppress this
        // load's events.
        closedFlag=false;
        loadFailNotified = false;
        loadAd(activity, request.getOptions(), strategy.getServerOptions());
    }

    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy strategy) {
        SigmobLog.i(logTag + "------------showCustomAd------------" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // The view group is not passed on; the subclass receives the strategy's extra data and
        // server options.
        showAd(activity, strategy.getExtraData(), strategy.getServerOptions());
    }

    public abstract void loadAd(Activity activity, Map<String, Object> option, Map<String, Object> serverOption);

    public abstract void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> serverOption);
}
