/*
 * Base class for custom ad-network adapters. It binds to a proxy that reports the network's init
 * status and to a connector that receives load results, then wraps the subclass hooks
 * loadCustomAd, showCustomAd and destroyAd with init checks and state resets. The expected order
 * is initWithAdConnector first, since most methods do nothing while proxy is null; then
 * initializeSdk, optionally loadBidding, then loadInnerAd, showInnerAd and finally destroy. The
 * public flags biddingSuccess, loadSucceeded and loadFailed decide whether a load after a
 * successful bid reuses that bid's result. resetState clears these flags at bidding, on a fresh
 * load, after show and on destroy.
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
import com.velrilio.sdk.lifecycle.ActivityLifecycleManager;
import com.velrilio.sdk.models.BidInfo;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.strategy.CustomInfoManager;

import java.util.List;
import java.util.Map;

/**
 * custom adapter base.
 */
public abstract class WMCustomBaseAdapter implements ActivityLifecycleManager.LifecycleListener {

    public static final String TAG = "a";
    public Context context;

    public WMAdBaseConnector adConnector;

    public AdStrategy adData;
    public WindMillAdRequest request;
    /**
     * These three flags are read only by loadAdInternal and isLoadSuccess here, and resetState
     * sets all of them back to false.
     */
    public boolean biddingSuccess = false;
    public boolean loadSucceeded = false;
    public boolean loadFailed = false;
    public WMCustomAdapterProxy proxy;
    /**
     * Lets the anonymous InitListener in loadInnerAd pass the adapter itself, because this inside
     * that listener refers to the listener.
     */
    public WMCustomBaseAdapter self = this;
    /**
     * Returned by getAdapterReadyTime; resetState puts it back to 0.
     */
    public long readyTime = 0;
    /**
     * Cache for getExtraOption. loadBidding and loadInnerAd set it to null so the next read asks
     * getMediaExtraOption again.
     */
    public Map<String, Object> extraOption;


    /**
     * return whether or not ads have been cached.
     *
     * @return is cached.
     */
    public abstract boolean isReady();

    /**
     * The strategy argument is ignored; the answer comes only from the subclass isReady().
     */
    public final boolean isReady(AdStrategy strategy) {
        return isReady();
    }

    /**
     * Binds the adapter proxy and the ad connector.
     */
    public final void initWithAdConnector(WMCustomAdapterProxy proxy, final WMAdBaseConnector baseConnector) {

        this.proxy = proxy;
        this.adConnector = baseConnector;

    }


    /**
     * init internal ADN.
     *
     * @param context  context.
     * @param wmAdData ad strategy.
     */
    public final void initializeSdk(Context context, AdStrategy wmAdData) {
        this.context = context;
        this.adData = wmAdData;

        if (proxy != null) {
            int status = proxy.getInitStatus();
            SigmobLog.i(TAG + " initializeSdk: " + status);

            // Only statuses -1 and 1 start initialization. Status 0 counts as initialized in
            // isInit and loadInnerAd, and for status 2 loadInnerAd waits on an init listener, so
            // neither starts init again.
            if (status == -1 || status == 1) {
                // wmAdData is dereferenced here without a null check, so callers must pass a
                // strategy.
                proxy.initializeInnerADN(context, wmAdData.getInitConfig());
                proxy.notifyPrivacyStatusChange();
            }

        }
    }


    /**
     * whether the network sdk has finished initializing.
     */
    public final boolean isInit() {
        return proxy != null && proxy.getInitStatus() == 0;
    }

    /**
     * Removes the init listener, resets the load state and destroys the ad.
     */
    public final void destroy() {
        if (proxy != null) {
            // Drops any listener registered by loadInnerAd, so a late init callback cannot start a
            // load on this destroyed adapter.
            proxy.removeInitListener(this);
        }
        resetState();
        destroyAd();
    }


    /**
     * resume.
     *
     * @param activity
     */
    @Override
    public void onResume(Activity activity) {

    }

    /**
     * pause.
     *
     * @param activity
     */
    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }


    /**
     * Requests a bidding token from the network.
     *
     * @param activity
     * @param wmAdRequest
     * @param wmAdData
     */
    public final Map<String, String> loadBidding(Activity activity, WindMillAdRequest wmAdRequest, AdStrategy wmAdData) {
        this.request = wmAdRequest;
        extraOption = null;
        // Bidding starts from a clean state: the flags are cleared and any previously loaded ad is
        // destroyed before the token is requested.
        resetState();

        destroyAd();

        if (proxy != null) {
            Map<String, Object> requestOption = wmAdRequest.getOptions();
            // Only channel 19 gets the request's user id, stored under TB_UserId in the map
            // returned by getOptions. Nothing is added when that map is null.
            if (requestOption != null && wmAdData.getChannelId() == 19) {
                requestOption.put("TB_UserId", getUserId());
            }

            return proxy.getBiddingToken(activity, requestOption, wmAdData.getLocalExtra());
        }


        // Without a proxy no token can be produced, so the caller gets null.
        return null;
    }

    public List<WMNativeAdData> getNativeAdDataList() {
        return null;
    }

    public View getBannerView() {
        return null;
    }

    public final String getUserId() {
        if (request != null) {
            return request.getUserId();
        }

        // An empty string stands in when no request has been stored yet by loadBidding or
        // loadInnerAd.
        return "";
    }

    public final String getLoadId() {
        if (request != null) {
            return request.getLoadId();
        }

        return "";
    }

    public final void loadInnerAd(final Activity activity, final ViewGroup container, final WindMillAdRequest wmAdRequest, final AdStrategy wmAdData, final boolean is_bidding) {
        adData = wmAdData;
        request = wmAdRequest;
        extraOption = null;
        // For bid type 1 the strategy's bid floor is placed in its local extras before loading, so
        // the subclass can read it from wmAdData.
        if (wmAdData != null && wmAdData.getBidType() == 1) {
            wmAdData.getLocalExtra().put("bidFloor", wmAdData.getBidFloor());
        }

        if (proxy != null) {
            int status = proxy.getInitStatus();

            SigmobLog.i(TAG + " loadInnerAd:" + status + ":" + wmAdRequest.getOptions().toString() + ":" + wmAdData.getLocalExtra().toString());


            // Status 0 loads at once. Status 2 defers the load until the proxy reports init
            // success or error. Any other status reports a load failure immediately.
            if (status == 0) {
                loadAdInternal(activity, container, wmAdRequest, is_bidding);
            } else if (status == 2) {
                // The listener is registered under this adapter, which is the key destroy uses to
                // remove it.
                proxy.addInitListener(this, new WMCustomAdapterProxy.InitListener() {
                    @Override
                    public void onSuccess() {
                        loadAdInternal(activity, container, wmAdRequest, is_bidding);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (adConnector != null) {
                            adConnector.adapterDidFailToLoadAd(self, wmAdData, new WMAdapterError(code, "init fail:" + msg));
                        }
                    }
                });
            } else {
                if (adConnector != null) {
                    adConnector.adapterDidFailToLoadAd(this, wmAdData, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "init fail"));
                }
            }
        }
    }


    public final void loadAdInternal(Activity activity, ViewGroup container, WindMillAdRequest wmAdRequest, boolean is_bidding) {
        // Reuse path, taken only for a non-bidding load whose strategy allows reuse after a
        // successful bid. If loadSucceeded is set, success is reported without calling
        // loadCustomAd. Otherwise biddingSuccess is cleared, and a failure is reported only if
        // loadFailed is set; with both flags false no callback is made now. Because biddingSuccess
        // is cleared, a second call falls through to a fresh load.
        if (!is_bidding && adData.isReuseBiddingLoad() && biddingSuccess) {
            if (loadSucceeded) {
                if (getConnector() != null) {
                    getConnector().adapterDidLoadAdSuccessAd(this, adData);
                }

            } else {
                biddingSuccess = false;
                if (loadFailed) {
                    if (getConnector() != null) {
                        getConnector().adapterDidFailToLoadAd(this, adData, new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "bid after load fail immediately"));
                    }
                }


            }
        } else {
            // A fresh load clears the earlier flags first, so stale success or failure from a
            // previous cycle cannot leak into this one.
            resetState();
            loadCustomAd(activity, container, wmAdRequest, adData);
        }
    }

    /**
     * Only the flags and readyTime are reset; request, adData and extraOption keep their values.
     */
    public final void resetState() {
        readyTime = 0;
        biddingSuccess = false;
        loadSucceeded = false;
        loadFailed = false;
    }

    /**
     * @param result               竞价结果
     * @param lowestLossPriceLevel 分数
     */
    @Deprecated
    public void notifyBiddingResult(final boolean result, final String lowestLossPriceLevel) {

    }

    /**
     * @param result               竞价结果
     * @param lowestLossPriceLevel 分数
     * @param authData             鉴权信息
     */
    public void notifyBiddingResult(final boolean result, final String lowestLossPriceLevel, Map<String, Object> authData) {

    }


    /**
     * Forwards the bidding result to notifyBiddingResult.
     */
    public final void notifyAdapterBiddingResult(final boolean result, final String lowestLossPriceLevel, Map<String, Object> authData) {
        // Only the three-argument overload is called; the deprecated two-argument overload is not
        // reached from here.
        notifyBiddingResult(result, lowestLossPriceLevel, authData);
    }


    public final void showInnerAd(Activity activity, ViewGroup container, AdStrategy wmAdData) {
        adData = wmAdData;
        // For bid type 1 the eCPM is copied into the local extras before showCustomAd runs, so the
        // subclass sees it at show time.
        if (wmAdData != null && wmAdData.getBidType() == 1) {
            wmAdData.getLocalExtra().put("eCpm", wmAdData.getEcpm());
        }
        SigmobLog.i(TAG + " showInnerAd:" + wmAdData.getOptions().toString() + ":" + wmAdData.getLocalExtra().toString());

        showCustomAd(activity, container, wmAdData);
        // The reset runs after the show hook returns, so a later load never reuses a result that
        // has already been shown.
        resetState();
    }

    public abstract void destroyAd();


    public abstract void loadCustomAd(Activity activity, ViewGroup container, WindMillAdRequest wmAdRequest, AdStrategy wmAdData);

    public abstract void showCustomAd(Activity activity, ViewGroup container, AdStrategy wmAdData);


    public final Context getContext() {
        return context;
    }

    public int getChannelId() {
        if (adData != null) {
            return adData.getChannelId();
        }
        // -1 means no strategy has been stored yet.
        return -1;
    }

    public Map<String, Object> getNetworkOption() {

        return null;
    }

    public Map<String, Object> getRewardExtraOption() {
        return null;
    }

    public Map<String, Object> getMediaExtraOption() {
        return null;
    }


    /**
     * 计算回来的 竞价结果.
     */
    public BidInfo getLastBidInfo() {
        // The last bid info is looked up by placement id in the shared CustomInfoManager. The
        // result is null when there is no request or its placement id is empty.
        if (this.request != null && !TextUtils.isEmpty(this.request.getPlacementId())) {
            return CustomInfoManager.getInstance().getLastBidInfo(request.getPlacementId());
        }
        return null;
    }

    public final int getFillType() {
        if (adData != null)
            return adData.getFillType();

        return 0;
    }

    public final byte[] getHbResponseBytes() {
        if (adData != null && adData.getHbResponse() != null)
            return adData.getHbResponse().getResponseBytes();

        return null;
    }

    public final String getHbResponseStr() {
        if (adData != null && adData.getHbResponse() != null)
            return adData.getHbResponse().getResponseStr();

        return "";
    }

    public final int getRewardType() {
        if (adData != null) {
            return adData.getRewardType();
        }

        // With no strategy the reward type defaults to 1.
        return 1;
    }

    public final int getAdapterVersion() {
        if (proxy != null)
            return proxy.getAdapterSdkVersion();

        return 0;
    }

    public int getBaseOnToBidCustomVersion() {
        if (proxy != null)
            return proxy.baseOnToBidCustomAdapterVersion();

        return 0;
    }

    public final String getChannelSdkVersion() {
        if (proxy != null)
            return proxy.getNetworkSdkVersion();

        return "";
    }

    public final long getAdapterReadyTime() {
        return readyTime;
    }

    public IWMSplashEyeAd getSplashEyeAd() {
        return null;
    }

    public final int getBiddingType() {
        // The strategy's bidding type is exposed only for bid type 1; every other case returns -1.
        if (adData != null && adData.getBidType() == 1)
            return adData.getBiddingType();

        return -1;
    }

    public final Map<String, Object> getExtraOption() {
        // The extra options are filled lazily. If getMediaExtraOption returns null, as the base
        // version does, it is called again on every read.
        if (extraOption == null) {
            extraOption = getMediaExtraOption();
        }

        return extraOption;
    }

    public final WMAdConnector getConnector() {
        // The same adConnector field is narrowed by runtime type, so at most one of getConnector
        // and getNativeConnector returns non-null.
        if (adConnector != null && adConnector instanceof WMAdConnector) {
            return (WMAdConnector) adConnector;
        }
        return null;
    }

    public final WMAdNativeConnector getNativeConnector() {
        if (adConnector != null && adConnector instanceof WMAdNativeConnector) {
            return (WMAdNativeConnector) adConnector;
        }
        return null;
    }

    public void updateAdStrategy(AdStrategy wmAdData) {
        this.adData = wmAdData;
    }

    public final boolean isLoadSuccess() {
        // Both conditions must hold: the loadSucceeded flag and a cached ad according to the
        // subclass isReady().
        return loadSucceeded && isReady();
    }
}
