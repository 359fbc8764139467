/*
 * Base class for custom interstitial adapters. The SDK calls the final loadCustomAd and
 * showCustomAd, which delegate to the subclass's loadAd and showAd. The subclass then reports what
 * happened through the call* methods, which forward each event to the ad connector along with the
 * current strategy. loadCustomAd resets three per-load flags that stop duplicate failure, close
 * and auto-reward events. After a bid succeeds, a load result is reported only as "ready", never
 * as success or failure. When the strategy's reward flag is 1, a reward is granted once per load:
 * on click for reward type 2, or on close for reward type 1.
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

public abstract class WMCustomInterstitialAdapter extends CustomAdapterBase implements IWMCustomVideoEvent {
    private static final String logTag = WMCustomInterstitialAdapter.class.getSimpleName();
    /**
     * Set once a close has been handled, so repeated close callbacks within one load produce a
     * single close event; cleared by loadCustomAd.
     */
    private boolean closedFlag = false;
    /**
     * Ensures at most one failure notification reaches the connector per load.
     */
    private Boolean loadFailNotified = false;
    /**
     * Shared by the click and close auto-reward paths, so at most one automatic reward is sent per
     * load.
     */
    private boolean rewardGranted = false;

    /**
     * 更新广告策略对象
     *
     * @param strategy
     */
    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        super.updateAdStrategy(strategy);
    }

    /**
     * 加载广告
     *
     * @param activity
     * @param viewGroup
     * @param request
     * @param strategy
     */
    @Override
    public final void loadCustomAd(Activity activity, ViewGroup viewGroup, WindMillAdRequest request, AdStrategy strategy) {
        SigmobLog.i(logTag + "---loadCustomAd--" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // All three flags must be reset before delegating; otherwise a close, failure or reward
        // from the previous load would suppress events for this one.
        closedFlag=false;
        loadFailNotified = false;
        rewardGranted = false;
        // The view group is not passed on; the subclass receives only the request's options and
        // the strategy's server options.
        loadAd(activity, request.getOptions(), strategy.getServerOptions());
    }

    /**
     * 广告展现
     *
     * @param activity
     * @param viewGroup
     * @param strategy
     */
    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, final AdStrategy strategy) {
        SigmobLog.i(logTag + "----showInnerAd--" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // The subclass receives the strategy's extra data and server options; the activity must be
        // whatever showAd needs to present the ad.
        showAd(activity, strategy.getExtraData(), strategy.getServerOptions());
    }

    /**
     * 加载广告
     *
     * @param activity
     * @param option
     * @param serverOption
     */
    public abstract void loadAd(Activity activity, Map<String, Object> option, Map<String, Object> serverOption);

    /**
     * 广告展现
     *
     * @param activity
     * @param extraData
     * @param serverExtraData
     */
    public abstract void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> serverExtraData);

    /**
     * 广告是否已关闭
     *
     * @return
     */
    public boolean getCloseToOut() {
        // True from the first handled close until the next loadCustomAd.
        return closedFlag;
    }

    /**
     * 获取广告类型
     *
     * @return
     */
    public final int getInterstitialAdType() {
        try {
            if (this.adStrategy != null && adStrategy.getServerOptions() != null) {
                // A missing key makes parseInt receive null and throw, and a non-String value
                // throws ClassCastException; both are caught, so the result is -1. For example,
                // "3" returns 3.
                return Integer.parseInt((String) adStrategy.getServerOptions().get("subType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 加载失败
     *
     * @param error
     */
    @Override
    public final void callLoadFail(WMAdapterError error) {
        SigmobLog.i(logTag + "---callLoadFail()");
        // loadFailed is recorded even when the failure itself is not forwarded.
        loadFailed = true;
        // After a bid success, a load failure is recorded but not reported to the connector.
        if (biddingSucceeded) {
            return;
        }
        // A second failure within the same load is swallowed here.
        if (!loadFailNotified) {
            if (getAdConnector() != null) {
                getAdConnector().adapterDidFailToLoadAd(this, adStrategy, error);
            }
            loadFailNotified = true;
        }
    }

    /**
     * 加载成功
     */
    @Override
    public final void callLoadSuccess() {
        SigmobLog.i(logTag + "---callLoadSuccess()");
        readyTime = System.currentTimeMillis();
        loadSucceeded = true;
        // The channel object is attached before the connector is notified, so listeners can read
        // it from the strategy.
        adStrategy.setChannelObject(getChannelObject());
        if (getAdConnector() != null) {
            // "Ready" is reported whenever a connector exists; "success" only when no bid has
            // succeeded.
            getAdConnector().adapterDidLoadAdReady(this, adStrategy);
        }
        if (biddingSucceeded) {
            return;
        }
        if (getAdConnector() != null) {
            getAdConnector().adapterDidLoadAdSuccessAd(this, adStrategy);
        }
    }

    /**
     * 竞价成功
     *
     * @param price
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i(logTag + "---callLoadBiddingSuccess " + price.getPrice());
        // Only bidding type 1 accepts a price; for any other type the call records nothing.
        if (getBiddingType() == 1) {
            readyTime = System.currentTimeMillis();
            biddingSucceeded = true;
            if (getAdConnector() != null) {
                // The price fields are written only when a connector exists to receive them.
                adStrategy.setPrice(price.getPrice());
                adStrategy.setBidPrice(price.getPrice());
                adStrategy.setPecpm(price.pecpm);
                adStrategy.setCurrency(price.getCurrency());
                // The item id joins hashCode and the current time as strings; for example,
                // hashCode 42 at time 1000 gives "421000".
                adStrategy.setStrategyItem(new AdStrategy.AdStrategyItem("", "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                getAdConnector().adapterDidLoadBiddingPriceSuccess(this, adStrategy, price.getPrice());
            }
        }
    }

    /**
     * 广告点击
     */
    @Override
    public final void callVideoAdClick() {
        SigmobLog.i(logTag + "---callVideoAdClick()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidAdClick(this, adStrategy);
        }
        // Click grants the automatic reward only for reward type 2; type 1 is handled on close.
        if (isAutoRewardEnabled()) {
            if (getRewardType() == 2) {
                if (!rewardGranted) {
                    if (getAdConnector() != null) {
                        // The flag is set only when a connector exists, so a reward not delivered
                        // here can still be granted later in the same load.
                        rewardGranted = true;
                        getAdConnector().adapterDidRewardAd(this, adStrategy, true);
                    }
                }
            }
        }
    }

    /**
     * 广告播放错误
     *
     * @param error
     */
    @Override
    public final void callVideoAdPlayError(WMAdapterError error) {
        SigmobLog.i(logTag + "---callVideoAdPlayError()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidFailToPlayingAd(this, adStrategy, error);
        }
    }

    /**
     * 广告播放完成
     */
    @Override
    public final void callVideoAdPlayComplete() {
        SigmobLog.i(logTag + "---callVideoAdPlayComplete()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidPlayEndAd(this, adStrategy);
        }
    }

    /**
     * 是否奖励
     *
     * @param reward
     */
    @Override
    public final void callVideoAdReward(boolean reward) {
        // Forwarded on every call; this path neither checks nor sets rewardGranted.
        SigmobLog.i(logTag + "---callVideoAdReward " + reward);
        if (getAdConnector() != null) {
            getAdConnector().adapterDidRewardAd(this, adStrategy, reward);
        }
    }

    /**
     * 广告跳过
     */
    @Override
    public final void callVideoAdSkipped() {
        SigmobLog.i(logTag + "---callVideoAdSkipped()");
        if (getAdConnector() != null) {
            getAdConnector().adapterDidSkipAd(this, adStrategy);
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public final void callVideoAdClosed() {
        SigmobLog.i(logTag + "---callVideoAdClosed()");
        // Only the first close per load is processed.
        if(!closedFlag){
            if (isAutoRewardEnabled()) {
                // The type-1 reward is sent before the close event, so the connector sees the
                // reward first.
                if (getRewardType() == 1) {
                    if (!rewardGranted) {
                        if(getAdConnector() != null) {
                            rewardGranted = true;
                            getAdConnector().adapterDidRewardAd(this, adStrategy, true);
                        }
                    }
                }
            }
            if (getAdConnector() != null) {
                getAdConnector().adapterDidCloseAd(this, adStrategy);
            }
            // Set even without a connector, so later closes in this load are ignored.
            closedFlag=true;
        }
    }

    /**
     * 广告展示
     */
    @Override
    public final void callVideoAdShow() {
        SigmobLog.i(logTag + "---callVideoAdShow()");
        // The network option is copied only when the subclass supplies one; otherwise the strategy
        // keeps its previous value.
        Map<String, Object> networkOption = this.getNetworkOption();
        if (networkOption != null) {
            adStrategy.setNetworkOption(networkOption);
        }
        adStrategy.setChannelObject(getChannelObject());
        if (getAdConnector() != null) {
            getAdConnector().adapterDidStartPlayingAd(this, adStrategy);
        }
    }

    // 策略标记为 1 时，插屏广告按奖励类型自动下发奖励
    private boolean isAutoRewardEnabled() {
        try {
            // Any exception from reading the flag is caught and treated as disabled.
            if (adStrategy != null && adStrategy.getRewardFlag() == 1) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
