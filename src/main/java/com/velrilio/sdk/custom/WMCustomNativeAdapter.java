/*
 * Base class for custom native adapters. loadCustomAd delegates to the subclass's loadAd, passing
 * the activity or, when it is null, the context. The subclass reports results through the call*
 * methods, which forward them to the native connector. On load success, each returned ad data item
 * is mapped to the strategy in effect at that time. Later show, click, landing-page and error
 * events for that item are then reported with that strategy, falling back to the current one. The
 * AdInfo is cached: it is rebuilt by updateAdStrategy, cleared by each load, and rebuilt lazily by
 * the no-argument getAdInFo. As in the video adapters, a successful bid suppresses load success
 * and failure reports.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends CustomAdapterBase implements IWMCustomNativeEvent {
    private static final String logTag = WMCustomNativeAdapter.class.getSimpleName();
    /**
     * Cached info for the current strategy; it is cleared on every load.
     */
    private AdInfo adInfo;
    /**
     * Ensures at most one failure notification per load.
     */
    private Boolean loadFailNotified = false;
    /**
     * Keyed by the ad data objects' equals and hashCode. Entries are added only in
     * callLoadSuccess, and the first strategy stored for an item is kept.
     */
    private Map<WMNativeAdData, AdStrategy> adStrategyByAdData = new HashMap<>();

    /**
     * 更新广告策略对象
     *
     * @param strategy
     */
    @Override
    public final void updateAdStrategy(AdStrategy strategy) {
        try {
            super.updateAdStrategy(strategy);
            // Any exception is printed and swallowed, so the caller is not told if building the
            // info fails.
            adInfo = new AdInfo(strategy);
            adInfo.fillData(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告策略对象
     *
     * @param nativeAdData
     * @return
     */
    private AdStrategy getStrategyForAdData(WMNativeAdData nativeAdData) {
        AdStrategy strategy = null;
        // A null item or an empty map falls through to the current strategy.
        if (nativeAdData != null && adStrategyByAdData.size() > 0) {
            strategy = adStrategyByAdData.get(nativeAdData);
        }
        if (strategy != null) {
            return strategy;
        } else {
            return adStrategy;
        }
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
        SigmobLog.i(logTag + "------------loadCustomAd------------" + strategy.getNetworkName() + ":" + strategy.getNetworkSlotId());
        // Clearing the cache makes the no-argument getAdInFo rebuild from the strategy used for
        // this load.
        adInfo = null;
        loadFailNotified = false;
        // With no activity, the adapter's context is passed instead, so loadAd must not rely on
        // receiving an Activity.
        if (activity != null) {
            loadAd(activity, request.getOptions(), strategy.getServerOptions());
        } else {
            loadAd(getContext(), request.getOptions(), strategy.getServerOptions());
        }
    }

    /**
     * 广告展现
     *
     * @param activity
     * @param viewGroup
     * @param strategy
     */
    @Override
    public final void showCustomAd(Activity activity, ViewGroup viewGroup, AdStrategy strategy) {

    }

    /**
     * 加载广告
     *
     * @param context
     * @param option
     * @param serverOption
     */
    public abstract void loadAd(Context context, Map<String, Object> option, Map<String, Object> serverOption);

    /**
     * 获取原生广告数据
     *
     * @return
     */
    @Override
    public abstract List<WMNativeAdData> getNativeAdDataList();

    /**
     * 获取广告数量
     *
     * @return
     */
    public final int getAdCount() {
        // Defaults to 1 ad when there is no request.
        return adRequest != null ? adRequest.getAdCount() : 1;
    }

    /**
     * 获取广告信息
     *
     * @return
     */
    @Deprecated
    public final AdInfo getAdInFo() {
        // Built lazily from the current strategy and cached.
        if (adInfo == null) {
            // Built once from the strategy current at first use; later updateAdStrategy calls
            // replace it.
            adInfo = new AdInfo(adStrategy);
            adInfo.fillData(adRequest);
        }
        return adInfo;
    }

    /**
     * 获取广告信息
     *
     * @return
     */
    public final AdInfo getAdInFo(WMNativeAdData nativeAdData) {
        // Built from the strategy the given ad data loaded with, so each ad reports its own.
        AdInfo info = new AdInfo(getStrategyForAdData(nativeAdData));
        // A fresh instance on every call, not cached.
        info.fillData(adRequest);
        return info;
    }

    /**
     * 获取原生广告类型
     *
     * @return
     */
    public final int getNativeAdType() {
        try {
            if (this.adStrategy != null && adStrategy.getServerOptions() != null) {
                // A missing key or a non-String value throws, and the exception is caught, giving
                // -1.
                return Integer.parseInt((String) adStrategy.getServerOptions().get("templateType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取广告类型
     *
     * @return
     */
    public final int getNativeType() {
        try {
            if (this.adStrategy != null && adStrategy.getServerOptions() != null) {
                // Parses "subType"; failures give -1, as with the template type.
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
        SigmobLog.i(logTag + " callLoadFail()");
        // Recorded even when a successful bid keeps the failure from being reported.
        loadFailed = true;
        if (biddingSucceeded) {
            return;
        }
        if (!loadFailNotified) {
            if (getNativeConnector() != null) {
                getNativeConnector().adapterDidFailToLoadAd(this, adStrategy, error);
            }
            loadFailNotified = true;
        }
    }

    /**
     * 加载成功
     *
     * @param list
     */
    @Override
    public final void callLoadSuccess(List<WMNativeAdData> list) {
        SigmobLog.i(logTag + " callLoadSuccess()");
        loadSucceeded = true;
        readyTime = System.currentTimeMillis();
        try {
            // Only non-null items are mapped. An item delivered again keeps its first strategy
            // because of the containsKey check.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    WMNativeAdData nativeAdData = list.get(i);
                    if (nativeAdData != null) {
                        if (!adStrategyByAdData.containsKey(nativeAdData)) {
                            adStrategyByAdData.put(nativeAdData, adStrategy);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getNativeConnector() != null) {
            // "Ready" is sent whenever a connector exists; "success" only when no bid has
            // succeeded.
            getNativeConnector().adapterDidLoadNativeAdReady(this, adStrategy, list);
        }
        if (biddingSucceeded) {
            return;
        }
        if (getNativeConnector() != null) {
            getNativeConnector().adapterDidLoadNativeAdSuccessAd(this, adStrategy, list);
        }
    }

    /**
     * 竞价成功
     *
     * @param price
     */
    @Override
    public final void callLoadBiddingSuccess(BidPrice price) {
        SigmobLog.i(logTag + " callLoadBiddingSuccess " + price.getPrice());
        // Only bidding type 1 records the price; other types ignore the call.
        if (getBiddingType() == 1) {
            readyTime = System.currentTimeMillis();
            biddingSucceeded = true;
            if (getNativeConnector() != null) {
                adStrategy.setPrice(price.getPrice());
                adStrategy.setBidPrice(price.getPrice());
                adStrategy.setPecpm(price.pecpm);
                adStrategy.setCurrency(price.getCurrency());
                // The item id joins hashCode and the current time as strings, so hashCode 7 at
                // time 500 gives "7500".
                adStrategy.setStrategyItem(new AdStrategy.AdStrategyItem("", "", String.valueOf(this.hashCode()) + System.currentTimeMillis(), "", null, 0, null));
                getNativeConnector().adapterDidLoadBiddingPriceSuccess(this, this.adStrategy, price.getPrice());
            }
        }
    }

    /**
     * 广告显示错误
     *
     * @param nativeAdData
     * @param error
     */
    @Override
    public final void callNativeAdShowError(WMNativeAdData nativeAdData, WMAdapterError error) {
        SigmobLog.i(logTag + " callNativeAdShowError()");
        if (getNativeConnector() != null) {
            // Reported with the strategy the item loaded under; a null or unknown item uses the
            // current strategy.
            getNativeConnector().adapterDidFailToPlayingAd(this, getStrategyForAdData(nativeAdData), error);
        }
    }

    /**
     * 广告点击
     *
     * @param nativeAdData
     */
    @Override
    public final void callNativeAdClick(WMNativeAdData nativeAdData) {
        SigmobLog.i(logTag + " callNativeAdClick()");
        if (getNativeConnector() != null) {
            // nativeAdData must not be null here, because its hashCode is called; that hash, as a
            // string, identifies which ad was clicked.
            getNativeConnector().adapterDidAdClick(this, getStrategyForAdData(nativeAdData), String.valueOf(nativeAdData.hashCode()));
        }
    }

    /**
     * 活动页展示
     *
     * @param nativeAdData
     */
    @Override
    public void callNativeAdLangPageShow(WMNativeAdData nativeAdData) {
        // Not final, unlike the other event methods, so subclasses may override it.
        SigmobLog.i(logTag + " callNativeAdLangPageShow()");
        if (getNativeConnector() != null) {
            getNativeConnector().adapterDidShowLangPageAd(this, getStrategyForAdData(nativeAdData), String.valueOf(nativeAdData.hashCode()));
        }
    }

    /**
     * 广告展示
     *
     * @param nativeAdData
     */
    @Override
    public final void callNativeAdShow(WMNativeAdData nativeAdData) {
        SigmobLog.i(logTag + "---callNativeAdShow()");
        if (getNativeConnector() != null) {
            // The item's hashCode string identifies which ad started showing; a null item would
            // throw here.
            getNativeConnector().adapterDidStartPlayingAd(this, getStrategyForAdData(nativeAdData), String.valueOf(nativeAdData.hashCode()));
        }
    }
}
