/*
 * Runs the shared lifecycle that an ad-source adapter goes through between the mediation layer and
 * a network SDK: initialization through the proxy, an optional bidding-token fetch, then load,
 * show and destroy. Subclasses implement loadCustomAd, showCustomAd, isReady and destroyAd. The
 * final methods here gate those calls on the proxy's init status. They defer the work through an
 * init listener when the status is 2, and report failure to the connector for statuses they do not
 * handle. Subclass callbacks write the package-visible flags biddingSucceeded, loadSucceeded,
 * loadFailed and readyTime, and loadOrReportBid reads them to decide whether an earlier bid-time
 * load can be reported without loading again. The adapter registers with ActivityLifecycle in
 * initWithAdConnector and unregisters only in destroy.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdBaseConnector;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.lifecycle.ActivityLifecycle;
import com.velrilio.sdk.lifecycle.ActivityLifecycle.AdapterEventListener;
import com.velrilio.sdk.models.BidInfo;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.strategy.BidInfoManager;

import java.util.List;
import java.util.Map;

/**
 * A source adapter will plug into our auction exchange by extending this
 */
public abstract class CustomAdapterBase implements AdapterEventListener {
    private static final String TAG = "a";
    /**
     * Receives load, show and bidding outcome callbacks; getAdConnector and getNativeConnector
     * narrow it to a specific interface and return null when it is some other type.
     */
    private WMAdBaseConnector connector;
    private WMCustomAdapterProxy adapterProxy;
    //临时数据。是否竞价成功,每次selected、loadAD的时候需要重置
    boolean biddingSucceeded = false;
    /**
     * True once the network reported a loaded ad; isLoadSuccess additionally requires isReady(),
     * so a loaded but expired ad counts as not loaded.
     */
    boolean loadSucceeded = false;
    /**
     * Records a load failure even when it happened after a winning bid, so loadOrReportBid can
     * report that failure once the strategy is actually selected.
     */
    boolean loadFailed = false;
    /**
     * Epoch milliseconds of the last bidding or load success, exposed through getAdapterReadyTime;
     * 0 means nothing has succeeded since the last reset.
     */
    long readyTime = 0;
    AdStrategy adStrategy;
    WindMillAdRequest adRequest;
    private Context context;
    /**
     * Lazily cached result of getMediaExtraOption; set back to null at each loadInnerAd and
     * loadBidding, so the subclass is asked again for every request.
     */
    private Map<String, Object> mediaExtraOption;

    /**
     * 初始化(资源)
     */
    public final void initWithAdConnector(WMCustomAdapterProxy adapterProxy, WMAdBaseConnector wmAdBaseConnector) {
        // Must run before initializeSdk, loadInnerAd and loadBidding; while the proxy is null,
        // those methods skip all network work, and loadBidding returns null.
        this.adapterProxy = adapterProxy;
        this.connector = wmAdBaseConnector;
        // Registers for activity lifecycle callbacks (the onStart…onDestroy hooks below); destroy
        // is the only place this registration is removed.
        ActivityLifecycle.getInstance().addListener(this);
    }

    /**
     * 初始化渠道SDK
     */
    public final void initializeSdk(Context context, AdStrategy adStrategy) {
        this.context = context;
        this.adStrategy = adStrategy;
        if (adapterProxy != null) {
            int initStatus = adapterProxy.getInitStatus();
            SigmobLog.i( TAG + " initializeSdk: " + initStatus);
            // Statuses -1 and 1 start initialization of the network SDK; 0 and 2 skip it, matching
            // loadInnerAd, which treats 0 as ready and 2 as waiting for an init callback.
            if (initStatus == -1 || initStatus == 1) {
                adapterProxy.initializeInnerADN(context, adStrategy.getInitParams(), adStrategy.getChannelId());
                adapterProxy.notifyPrivacyStatusChange();
            }
        }
    }

    /**
     * on reset for next use;
     */
    private void resetTemporary() {
        readyTime = 0;
        biddingSucceeded = false;
        loadSucceeded = false;
        loadFailed = false;
    }

    /**
     * on destroy ;
     */
    public final void destroy() {
        if (adapterProxy != null) {
            // Drops any pending init listener, so a load or token request deferred under status 2
            // does not run after the adapter is destroyed.
            adapterProxy.removeInitListener(this);
        }
        ActivityLifecycle.getInstance().removeListener(this);
        resetTemporary();
        // Flags are cleared before the subclass releases its network ad, so the adapter reads as
        // not loaded from this point on.
        destroyAd();
    }


    /**
     * 返回渠道SDK的版本号 String
     *
     * @return
     */
    public final String getChannelSdkVersion() {
        if (adapterProxy != null) {
            return adapterProxy.getNetworkSdkVersion();
        }
        return "";
    }

    /**
     * 返回Adapter 接口的版本号 int
     *
     * @return
     */
    public final int getAdapterVersion() {
        if (adapterProxy != null) {
            return adapterProxy.getAdapterSdkVersion();
        }
        return 0;
    }

    /**
     * 返回渠道SDK基于自定义广告的的版本号 int
     */
    public int getBaseOnToBidCustomVersion() {
        if (adapterProxy != null) {
            return adapterProxy.baseOnToBidCustomAdapterVersion();
        }
        return 0;
    }


    /**
     * 获取多媒体扩展信息
     */
    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    public final Map<String, Object> getExtraOption() {
        // The subclass hook runs at most once per request; if it returns null, it is asked again
        // on every call.
        if (mediaExtraOption == null) {
            mediaExtraOption = getMediaExtraOption();
        }
        return mediaExtraOption;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * 获取广告填充类型
     */
    public final int getFillType() {
        if (adStrategy != null) {
            return adStrategy.getFillType();
        }
        return 0;
    }

    /**
     * 获取hb服务竞价参数
     */
    public final String getHbResponseStr() {
        if (adStrategy != null && adStrategy.getHbResponse() != null) {
            return adStrategy.getHbResponse().getResponseStr();
        }
        return "";
    }

    /**
     * 获取hb服务竞价参数
     */
    public final byte[] getHbResponseBytes() {
        if (adStrategy != null && adStrategy.getHbResponse() != null) {
            return adStrategy.getHbResponse().getResponseBytes();
        }
        return null;
    }

    /**
     * 是否支持bidding
     *
     * @return
     */
    public final int getBiddingType() {
        // Only bid mode 1 exposes a bidding type; any other mode yields -1, which the splash
        // subclass's callLoadBiddingSuccess treats as "not bidding type 1" and ignores.
        if (adStrategy != null && adStrategy.getBidMode() == 1) {
            return adStrategy.getBiddingType();
        }
        return -1;
    }

    /**
     * 获取渠道适配器ID
     *
     * @return
     */
    public int getChannelId() {
        if (adStrategy != null) {
            return adStrategy.getChannelId();
        }
        return -1;
    }

    /**
     * 检查渠道是否初始化
     */
    public final boolean isInit() {
        // Only status 0 counts as initialized; the pending status 2 does not.
        return adapterProxy != null && adapterProxy.getInitStatus() == 0;
    }

    /**
     * 获取广告是否 Ready 状态
     */
    public abstract boolean isReady();

    public final boolean isReady(AdStrategy adStrategy) {
        return isReady();
    }

    /**
     * 销毁SDK资源
     */
    public abstract void destroyAd();

    /**
     * 是否加载成功且 Ready
     */
    public final boolean isLoadSuccess() {
        return loadSucceeded && isReady();
    }


    /**
     * 获取网盟的交互媒体对象
     *
     * @return
     */
    public Object getChannelObject() {
        return null;
    }

    /**
     * 底层使用
     *
     * @param activity
     * @param container
     * @param request
     * @param strategy
     * @param isLoadAdPrice
     */
    public final void loadInnerAd(final Activity activity, final ViewGroup container, final WindMillAdRequest request, final AdStrategy strategy, final boolean isLoadAdPrice) {
        this.adStrategy = strategy;
        this.adRequest = request;
        // Forces getExtraOption to query the subclass again for this request.
        mediaExtraOption = null;

        if (adStrategy != null) {
            // bidFloor is written only in bid mode 1; the extra params are merged afterwards, so
            // an extra param named bidFloor overrides it.
            if (adStrategy.getBidMode() == 1) {
                adStrategy.getOptions().put("bidFloor", adStrategy.getBidFloor());
            }
            Map<String, String> adStrategyExtraMap = adStrategy.getExtraParams();
            if (adStrategyExtraMap != null && !adStrategyExtraMap.isEmpty()) {
                adStrategy.getOptions().putAll(adStrategyExtraMap);
            }
        }

        if (adapterProxy != null) {
            int initStatus = adapterProxy.getInitStatus();
            SigmobLog.i( TAG + Thread.currentThread().getName() + " loadInnerAd:" + initStatus + ":" + request.getOptions().toString() + ":" + adStrategy.getOptions().toString());
            // Status 0 loads right away, status 2 waits for init to finish, and any other status
            // fails the load immediately.
            if (initStatus == 0) {
                loadOrReportBid(activity, container, request, isLoadAdPrice);
            } else if (initStatus == 2) {
                // The listener captures the arguments of this call, so the deferred load runs with
                // this request even if another load starts in between.
                adapterProxy.addInitListener(this, new WMCustomAdapterProxy.InitListener() {
                    @Override
                    public void onInitSuccess() {
                        loadOrReportBid(activity, container, request, isLoadAdPrice);
                    }

                    @Override
                    public void onInitFailed(int code, String msg) {
                        if (connector != null) {
                            // Uses the captured strategy rather than the field, which showInnerAd
                            // or updateAdStrategy may have reassigned before init completes.
                            connector.adapterDidFailToLoadAd(CustomAdapterBase.this, strategy, new WMAdapterError(code, "init fail:" + msg));
                        }
                    }
                });
            } else {
                if (connector != null) {
                    connector.adapterDidFailToLoadAd(this, adStrategy, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "init fail"));
                }
            }
        }
    }


    private final void loadOrReportBid(Activity activity, ViewGroup container, WindMillAdRequest request, boolean isLoadAdPrice) {
        // Example: a preloaded strategy whose bid succeeded and whose ad has already loaded gets
        // adapterDidLoadAdSuccessAd at once, with no second network load. If the ad has not loaded
        // yet, biddingSucceeded is cleared so that the subclass's later callLoadSuccess or
        // callLoadFail reports normally. If it had already failed, that failure is reported here.
        // When isLoadAdPrice is true, a full load always runs.
        if (!isLoadAdPrice && adStrategy.isPreload() && biddingSucceeded) {//需要提前(预加载)，已经获取到CMP,不再进行载入操作
            if (loadSucceeded) {
                if (getAdConnector() != null) {
                    getAdConnector().adapterDidLoadAdSuccessAd(this, adStrategy);
                }
            } else {
                //bidding之后loadfail只回调一次， 加载后选中再回调
                biddingSucceeded = false;
                if (loadFailed) {
                    if (getAdConnector() != null) {
                        getAdConnector().adapterDidFailToLoadAd(CustomAdapterBase.this, adStrategy, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "bid after load fail immediately"));
                    }
                }
            }
        } else {
            // Stale flags from an earlier round would make the subclass's callbacks suppress
            // success or failure reports, so they are cleared before a fresh load.
            resetTemporary();
            this.loadCustomAd(activity, container, request, adStrategy);
        }
    }

    abstract void loadCustomAd(final Activity activity, final ViewGroup container, final WindMillAdRequest request, final AdStrategy strategy);

    /**
     * 供底层使用
     *
     * @param activity
     * @param container
     * @param adStrategy
     */
    public final void showInnerAd(final Activity activity, final ViewGroup container, final AdStrategy adStrategy) {
        this.adStrategy = adStrategy;

        if (adStrategy != null) {
            if (adStrategy.getBidMode() == 1) {
                // eCpm is added only in bid mode 1; extra params merged next can overwrite it,
                // just as with bidFloor in loadInnerAd.
                adStrategy.getOptions().put("eCpm", adStrategy.getEcpm());
            }
            Map<String, String> adStrategyExtraMap = adStrategy.getExtraParams();
            if (adStrategyExtraMap != null && !adStrategyExtraMap.isEmpty()) {
                adStrategy.getOptions().putAll(adStrategyExtraMap);
            }
        }

        SigmobLog.i( TAG + "---showInnerAd:" + adStrategy.getStrategyInfo().toString() + ":" + adStrategy.getOptions().toString());
        showCustomAd(activity, container, adStrategy);

        // Flags are cleared once showCustomAd returns, even if the subclass shows the ad later
        // (the splash subclass posts it with a delay), so the next load starts clean.
        resetTemporary();
    }

    /**
     * 底层使用
     * call to show ad;
     *
     * @param activity
     * @param strategy
     * @param container
     */
    abstract void showCustomAd(final Activity activity, final ViewGroup container, final AdStrategy strategy);

    /**
     * Replaces the strategy used by later callbacks without resetting any flags.
     */
    public void updateAdStrategy(AdStrategy strategy) {
        this.adStrategy = strategy;
    }

    //渠道返回的扩展信息
    public Map<String, Object> getNetworkOption() {
        return null;
    }


    /**
     * 渠道返回的奖励扩展信息
     *
     * @return
     */
    public Map<String, Object> getRewardExtraOption() {
        return null;
    }

    /**
     * //for native loadSuccess；
     *
     * @return
     */
    public List<WMNativeAdData> getNativeAdDataList() {
        return null;
    }


    public IWMSplashEyeAd getSplashEyeAd() {
        return null;
    }

    public View getBannerView() {
        return null;
    }

    /**
     * 获取广告的 bidding token
     *
     * @param activity
     * @param request
     * @param strategy
     * @return
     */
    public final Map<String, String> loadBidding(final Activity activity, final WindMillAdRequest request, final AdStrategy strategy) {
        this.adRequest = request;
        mediaExtraOption = null;

        // Clears the flags and releases any previous network ad before fetching a token, so each
        // bidding round starts from a fresh state.
        resetTemporary();
        destroyAd();
        if (adapterProxy != null) {
            final Map<String, Object> option = request.getOptions();
            if (option != null) {
                //设置聚合userId
                if (strategy.getChannelId() == 19 || strategy.getChannelId() == 13) {
                    option.put("TB_UserId", getUserId());
                }
            }

            try {
                WMLogUtil.i("------getAdType:  adtype: " + strategy.getAdType() + " subType:" + strategy.getSubType());

                // Every channel except 13 asks the proxy for a token immediately, whatever the
                // init status; only channel 13 gets the adtype mapping and the init-status
                // handling below.
                if (strategy.getChannelId() != 13) {
                    return adapterProxy.getBiddingToken(activity, option, strategy.getOptions());
                }

                // Example: render type 1 keeps 5. Otherwise, request ad type 2 (or strategy ad
                // type 1 with subtype 2) maps to 3, and 4 (or ad type 1 with subtype 4) maps to 8.
                // Request ad type 7 maps to 1, and 5 with native style "2" maps to 9. Type 5 with
                // native style "1" stays 5, and anything else becomes 7.
                int bidAdType = 5;
                if (strategy.getRenderType() != 1) {
                    if (request.getAdType() == 2 || (strategy.getAdType() == 1 && strategy.getSubType() == 2)) {
                        bidAdType = 3;
                    } else if (request.getAdType() == 4 || (strategy.getAdType() == 1 && strategy.getSubType() == 4)) {
                        bidAdType = 8;
                    } else if (request.getAdType() == 7) {
                        bidAdType = 1;
                    } else if (request.getAdType() == 5 && "2".equals(strategy.getNativeStyle())) {
                        bidAdType = 9;
                    } else if (request.getAdType() != 5 || !"1".equals(strategy.getNativeStyle())) {
                        bidAdType = 7;
                    }
                }
                option.put("adtype", bidAdType);

                if (adapterProxy != null) {
                    int initStatus = adapterProxy.getInitStatus();
                    SigmobLog.i( TAG + " " + Thread.currentThread().getName() + "---getBiddingToken:" + initStatus + " initStatus:" + initStatus);
                    if (initStatus == 0) {
                        return adapterProxy.getBiddingToken(activity, option, strategy.getOptions());
                    } else if (initStatus == 2) {
                        // In this branch the method registers the listener and then reaches the
                        // final return null.
                        adapterProxy.addInitListener(this, new WMCustomAdapterProxy.InitListener() {
                            @Override
                            public void onInitSuccess() {
                                adapterProxy.getBiddingToken(activity, option, strategy.getOptions());
                            }

                            @Override
                            public void onInitFailed(int code, String msg) {
                                if (connector != null) {
                                    connector.adapterDidFailToLoadAd(CustomAdapterBase.this, strategy, new WMAdapterError(code, "init fail:" + msg));
                                }
                            }
                        });
                    } else {
                        if (connector != null) {
                            connector.adapterDidFailToLoadAd(this, strategy, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "init fail"));
                        }
                    }
                }
            } catch (Exception e) {
                // 获取失败时返回 null
            }
        }
        return null;
    }

    /**
     * 用于实现竞胜、竞败逻辑
     *
     * @param isWin
     * @param param
     */
    @Deprecated
    public void notifyBiddingResult(boolean isWin, String param) {
    }

    public void notifyBiddingResult(boolean isWin, String param, Map<String, Object> referInfo) {
    }

    /**
     * Forwards only to the three-argument overload; nothing here calls the deprecated two-argument
     * one.
     */
    public final void notifyAdapterBiddingResult(boolean isWin, String param, Map<String, Object> referInfo) {
        notifyBiddingResult(isWin, param, referInfo);
    }

    public BidInfo getLastBidInfo() {
        // Bid info is looked up by the placement id of the last request; with no request or an
        // empty placement id, it returns null.
        if (adRequest != null && !TextUtils.isEmpty(adRequest.getPlacementId())) {
            return BidInfoManager.getInstance().getBidInfo(adRequest.getPlacementId());
        }
        return null;
    }

    /**
     * 为sdk 内部做bidding 的 adapter 提供 GroEcpm 字段
     *
     * @param groEcpm
     */
    public void setGroEcpm(String groEcpm) {
        // Does nothing until a strategy has been set by initializeSdk, loadInnerAd, showInnerAd or
        // updateAdStrategy.
        if (adStrategy != null) {
            WMLogUtil.i("-----GroEcpm: set " + groEcpm);
            adStrategy.setGroEcpm(groEcpm);
        }
    }

    /**
     * 界面生命周期：
     */
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    public final String getLoadId(){
        if (adRequest != null) {
            return adRequest.getLoadId();
        }
        return "";
    }

    public final String getUserId(){
        if (adRequest != null) {
            return adRequest.getUserId();
        }
        return "";
    }

    public final int getRewardType(){
        if (adStrategy != null) {
            return adStrategy.getRewardType();
        }
        // Defaults to 1 without a strategy; the splash subclass grants a reward on close for type
        // 1 and on click for type 2.
        return 1;
    }

    public String getGroEcpm(){
        if (adStrategy != null) {
            return adStrategy.getGroEcpm();
        }
        return "";
    }

    final WMAdConnector getAdConnector() {
        // A non-null check is included so that a null connector falls through to return null.
        if (connector != null && connector instanceof WMAdConnector) {
            return (WMAdConnector) connector;
        }
        return null;
    }

    final WMAdNativeConnector getNativeConnector() {
        if (connector != null && connector instanceof WMAdNativeConnector) {
            return (WMAdNativeConnector) connector;
        }
        return null;
    }

    /**
     * Read by the mediation layer; 0 until a bidding or load success sets it.
     */
    public final long getAdapterReadyTime() {
        return readyTime;
    }

}
