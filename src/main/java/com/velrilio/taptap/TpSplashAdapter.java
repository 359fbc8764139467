/*
 * Loads a TapTap splash ad for a numeric placement id and, on show, places its view full-size in
 * the caller's container. loadAd sets mSplashAD and isReady when the result is not null, and
 * showAd needs both. Each show attempt that does not throw clears isReady, so one load gives one
 * show. Interaction events go through a SplashInteractionAdapter attached just before the view is
 * fetched.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public class TpSplashAdapter extends WMCustomSplashAdapter {

    private TapSplashAd mSplashAD;
    private TapAdNative tapAdNative;
    /**
     * True only between a successful onSplashAdLoad and the next show, load or destroy.
     */
    private boolean isReady = false;

    @Override
    public void destroyAd() {
        if (mSplashAD != null) {
            mSplashAD.dispose();
            mSplashAD = null;
            isReady = false;
        }
    }

    @Override
    public boolean isReady() {
        return isReady && mSplashAD != null;
    }

    @Override
    public void loadAd(final Activity activity, ViewGroup viewGroup, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // Reset first, so a failed reload cannot expose the previous ad as ready.
            isReady = false;
            // A null activity fails early, before the placement id is read or the factory is
            // created.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String placementId = (String) localExtra.get("placementId");
            SigmobLog.i(this.getClass().getSimpleName() + " loadAd " + placementId);
            if (tapAdNative == null) {
                tapAdNative = TapAdManager.get().createAdNative(activity);
            }
            // Integer.parseInt throws for a non-numeric placementId, which the catch below turns
            // into a load failure.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId)) //开屏广告
                    .build();
            tapAdNative.loadSplashAd(adRequest, new TapAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpSplashAdapter.this.getClass().getSimpleName() + " onError:" + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onSplashAdLoad(TapSplashAd splashAd) {
                    SigmobLog.i(TpSplashAdapter.this.getClass().getSimpleName() + " onSplashAdLoad");
                    // A null ad counts as a load failure, not a success.
                    if (splashAd == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "splashAd is null"));
                        return;
                    }

                    mSplashAD = splashAd;
                    isReady = true;
                    // In bidding mode "bid_price" from the media extras becomes the bid, for
                    // example 300 becomes "300", with "0" when it is missing; it is reported
                    // before callLoadSuccess.
                    if (getBiddingType() == 1) {
                        Map<String, Object> extraInfo = splashAd.getMediaExtraInfo();
                        Object bidPrice = extraInfo != null ? extraInfo.get("bid_price") : null;
                        callLoadBiddingSuccess(new BidPrice(bidPrice != null ? String.valueOf(bidPrice) : "0"));
                    }
                    callLoadSuccess();
                }
            });

        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> localExtra) {
        try {
            if (mSplashAD != null && isReady) {
                // The interaction adapter is set before the view is obtained, so it is in place by
                // the time the ad is displayed.
                mSplashAD.setSplashInteractionListener(new SplashInteractionAdapter(this));
                View splashView = mSplashAD.getSplashView(activity);
//清除容器中之前添加的视图
                container.removeAllViews();
                // Match-parent params make the splash fill the container whatever layout the
                // removed children had.
                splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
//将获取到 splash view 添加到容器中
                container.addView(splashView);
                // The show is reported directly once the view is added, not from an SDK callback.
                callSplashAdShow();
            } else {
                // This branch also covers an ad that is loaded but no longer ready, although the
                // message names only the null case.
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "mSplashAD is null"));
            }
            isReady = false;
        } catch (Exception e) {
            // A null container throws at removeAllViews and is reported here as a show error.
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }


}
