/*
 * Adapts a network's splash ad to the base adapter lifecycle. loadCustomAd and showCustomAd
 * forward to the subclass's loadAd and showAd, and the network reports back through the
 * IWMCustomSplashEvent methods, which update the shared load flags and relay events to the
 * connector. When the strategy's ad type is 1, the splash is shown inside SpecialActivity and
 * treated as rewardable, granting one reward on click (reward type 2) or on close or skip (reward
 * type 1). Flags that are reset at each load deduplicate failure, close and reward reports. A
 * secondary splashListener, read from the container's tag, receives the same events.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.widget.SpecialActivity;

import java.util.Map;

/**
 * A source adapter will plug into our auction exchange by extending this
 */
public abstract class WMCustomSplashAdapter extends CustomAdapterBase implements IWMCustomSplashEvent {
    /**
     * Static, so it is shared by all instances; each loadCustomAd overwrites it with the concrete
     * subclass name, and it prefixes every log line in this class.
     */
    static String logTag = WMCustomSplashAdapter.class.getSimpleName();
    /**
     * Set only in showCustomAd's rewardable path, from the container's tag; it stays null
     * otherwise, and each callback checks for that.
     */
    IWMCustomSplashEvent splashListener;

    /**
     * Ensures at most one failure report per load; loadCustomAd resets it.
     */
    private Boolean loadFailReported = false;


    public int getSplashType() {
        try {
            if (adStrategy != null && adStrategy.getOptions() != null) {
                // Example: a missing key makes parseInt(null) throw NumberFormatException, and a
                // non-String value throws ClassCastException; both are caught, and 0 is returned.
                return Integer.parseInt((String) adStrategy.getOptions().get("splashType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Implemented by the network adapter to load the ad
     *
     * @param activity
     * @param container
     * @param option
     * @param localOption
     */
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> option, Map<String, Object> localOption);

    /**
     * Implemented by the network adapter to show the loaded ad
     *
     * @param activity
     * @param container
     * @param localOption
     */
    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> localOption);

    @Override
    public final void loadCustomAd(Activity activity, ViewGroup container, WindMillAdRequest request, AdStrategy strategy) {
        logTag = this.getClass().getSimpleName();
        SigmobLog.i( logTag + "------------loadCustomAd---" + strategy.getAdnName() + ":" + strategy.getStrategyId());

        // These per-load flags are reset here rather than in resetTemporary, which does not know
        // about them.
        loadFailReported = false;
        closeReported = false;
        rewardGiven = false;

        // The request's options go to the network as option, and the strategy's options, already
        // merged with bidFloor and extras, go as localOption.
        loadAd(activity, container, request.getOptions(), strategy.getOptions());
    }


    /**
     * called after the bidding price was loaded
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i( logTag + "---callLoadBiddingSuccess " + price.getPrice());
        // Price callbacks are ignored unless the bidding type is 1, so no flag or ready time
        // changes for other strategies.
        if (getBiddingType() == 1) {
            readyTime = System.currentTimeMillis();
            biddingSucceeded = true;
            if (getAdConnector() != null) {
                adStrategy.setCurrency(price.getCurrency());
                if (!TextUtils.isEmpty(price.pecpm)) {
                    adStrategy.setPecpm(price.pecpm);
                    SigmobLog.i( logTag + "---callLoadBiddingSuccess  pecpm " + price.pecpm);
                }
                // The bid response id joins this adapter's hash code with the current
                // milliseconds; for example, hash 42 at time 1000 gives "421000".
                adStrategy.setBidResponse(new AdStrategy.BidResponse("", "", String.valueOf(hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                getAdConnector().adapterDidLoadBiddingPriceSuccess(this, adStrategy, price.getPrice());
            }
        }
    }

    /**
     * called right after an ad was clicked
     */
    @Override
    public final void callSplashAdClick() {
        SigmobLog.i( logTag + "---callSplashAdClick()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidAdClick(this, adStrategy);
        }
        // For reward type 2, the reward is granted on the first click only; rewardGiven also stops
        // reportCloseOnce from granting again on close.
        if (isRewardEligible() && getRewardType() == 2 && !rewardGiven && getAdConnector() != null) {
            rewardGiven = true;
            getAdConnector().adapterDidRewardAd(this, adStrategy, true);
        }

        if (splashListener != null) splashListener.callSplashAdClick();
    }

    /**
     * called right after an ad was closed
     */
    @Override
    public final void callSplashAdClosed() {
        SigmobLog.i( logTag + "---callSplashAdClosed()");
        // A close can follow a skip, and reportCloseOnce reports reward and close only the first
        // time.
        reportCloseOnce();

        if (splashListener != null) splashListener.callSplashAdClosed();
    }

    /**
     * called after the Ad loaded  success.
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i( logTag + "---callLoadSuccess()");
        readyTime = System.currentTimeMillis();

        loadSucceeded = true;

        // The network object is stored on the strategy before the ready callback, so the connector
        // can read it there.
        adStrategy.setChannelObject(getChannelObject());

        if (getAdConnector() != null) {
            // Ready is reported even after a winning bid; only the success report below is held
            // back, leaving loadOrReportBid to report it when the strategy is selected.
            getAdConnector().adapterDidLoadAdReady(this, adStrategy);
        }

        if (biddingSucceeded) {//如果竞价成功，不回调Success
            return;
        }

        if (getAdConnector() != null) {
            getAdConnector().adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }

    /**
     * called after the Ad loaded  fail.
     */
    @Override
    public final void callLoadFail(final WMAdapterError error) {
        SigmobLog.i( logTag + "---callLoadFail()");
        // Recorded even after a winning bid, so that loadOrReportBid can report the failure later.
        loadFailed = true;

        if (biddingSucceeded) {//如果竞价成功，不回调fail
            return;
        }
        // Repeated failure callbacks from the network within one load produce a single report.
        if (!loadFailReported) {
            if (getAdConnector() != null) {
                getAdConnector().adapterDidFailToLoadAd(this, adStrategy, error);
            }
            loadFailReported = true;
        }
    }

    /**
     * called after the Ad shown success
     */
    @Override
    public final void callSplashAdShow() {
        SigmobLog.i( logTag + "---callSplashAdShow()");
        if (splashListener != null) splashListener.callSplashAdShow();

        //network option 转交给 adstrategy中保存
        final Map<String, Object> opt = getNetworkOption();
        // A null network option leaves whatever the strategy already holds unchanged.
        if (opt != null) {
            adStrategy.setNetworkOption(opt);
        }

        adStrategy.setChannelObject(getChannelObject());

        if (getAdConnector() != null) {
            getAdConnector().adapterDidStartPlayingAd(this, adStrategy);
        }
    }

    /**
     * called after the Ad shown Error
     */
    @Override
    public void callSplashAdShowError(final WMAdapterError error) {
        SigmobLog.i( logTag + "---callSplashAdShowError()");

        if (getAdConnector() != null) {
            getAdConnector().adapterDidFailToPlayingAd(this, adStrategy, error);
        }

        if (splashListener != null) splashListener.callSplashAdShowError(error);
    }

    @Override
    public void callSplashAdSkipped() {
        SigmobLog.i( logTag + "---callSplashAdSkipped()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidSkipAd(this, adStrategy);
        }
        // Skip is reported first, then the single close (and a reward for type 1).
        reportCloseOnce();

        if (splashListener != null) splashListener.callSplashAdSkipped();
    }

    /**
     * Reset in loadCustomAd; guards the close report inside reportCloseOnce.
     */
    private boolean closeReported = false;
    /**
     * Shared by the click and close paths, so each load grants at most one reward.
     */
    private boolean rewardGiven = false;

    /**
     * reports reward (if due) and close only once
     */
    private void reportCloseOnce() {
        // rewardVerify 上报
        if (!closeReported) {
            if (isRewardEligible()) {
                // Reward type 1 grants on the first close or skip, unless a click already granted
                // one.
                if (getRewardType() == 1 && !rewardGiven && getAdConnector() != null) {
                    rewardGiven = true;
                    getAdConnector().adapterDidRewardAd(this, adStrategy, true);
                }
            }

            // The close is reported for every ad type, not just rewardable ones.
            if (getAdConnector() != null) {
                getAdConnector().adapterDidCloseAd(this, adStrategy);
            }
            closeReported = true;
        }
    }

    private boolean isRewardEligible() {
        // Ad type 1 marks the rewardable path in showCustomAd, click and close.
        return adStrategy != null && adStrategy.getAdType() == 1;
    }

    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        super.updateAdStrategy(strategy);
    }

    //reward show
    public static FrameLayout aPageVGroup;

    /**
     * 开屏封装
     *
     * @param activity
     * @param container
     * @param strategy
     */
    @Override
    public final void showCustomAd(final Activity activity, final ViewGroup container, final AdStrategy strategy) {

        SigmobLog.i( logTag + "-----showCustomAd-name: " + strategy.getAdnName() + " :" + strategy.getStrategyId());

        // Rewardable splashes open SpecialActivity and show there; others use the container they
        // were given.
        if (isRewardEligible()) {
            try {
                // 通过 SpecialActivity 展示
                if (activity != null) {

                    Intent intent = new Intent(activity, SpecialActivity.class);
                    intent.putExtra("adnName", strategy.getAdnName());
                    // For the adn name matched here, the ad is shown in
                    // SpecialActivity.adContainer 200 ms after the activity signals ready. Other
                    // networks get a new FrameLayout stored in aPageVGroup before the activity
                    // starts, and the ad is shown into it 300 ms later.
                    if ("gdt".equals(strategy.getAdnName())) {
                        activity.startActivity(intent);
                        SpecialActivity.setReadyCallback(new SpecialActivity.ReadyCallback() {
                            @Override
                            public void onReady() {
                                final FrameLayout frameLayout = SpecialActivity.adContainer;
                                if (frameLayout != null) {
                                    WMLogUtil.i(logTag, "----showCustomAd--vg--" + strategy.getAdnName() + ":" + strategy.getStrategyId());
                                    frameLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A tag implementing IWMCustomSplashEvent becomes the
                                            // secondary listener before showAd, so it receives the
                                            // show callback.
                                            if (frameLayout.getTag() != null && frameLayout.getTag() instanceof IWMCustomSplashEvent) {
                                                splashListener = (IWMCustomSplashEvent) frameLayout.getTag();
                                            }
                                            showAd(activity, frameLayout, strategy.getOptions());
                                        }
                                    }, 200);
                                }
                            }
                        });
                    } else {
                        aPageVGroup = new FrameLayout(activity);

                        activity.startActivity(intent);
                        aPageVGroup.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (aPageVGroup.getTag() != null && aPageVGroup.getTag() instanceof IWMCustomSplashEvent) {
                                    splashListener = (IWMCustomSplashEvent) aPageVGroup.getTag();
                                }
                                showAd(activity, aPageVGroup, strategy.getOptions());
                            }
                        }, 300);
                    }
                } else {
                    // Without an activity, nothing can be started, so a play error goes to the
                    // connector and the secondary listener.
                    callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "showCustomAd activity is null"));
                }
            } catch (Exception e) {
                // Any exception while starting or scheduling the show is turned into a play error,
                // with its message included.
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "showCustomAd:" + e.getMessage()));
            }
        } else {
            showAd(activity, container, strategy.getOptions());
        }
    }

}
