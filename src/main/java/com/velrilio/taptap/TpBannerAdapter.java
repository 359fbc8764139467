/*
 * Loads a TapTap banner for a numeric placement id, keeps the returned ad and its view, and relays
 * clicks and closes to the mediation callbacks. loadAd fills tapBannerAd and bannerView on
 * success. isReady and getBannerView read them, and destroyAd disposes the ad and clears both. The
 * TapAdNative factory is created from the first activity and reused for later loads.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public class TpBannerAdapter extends WMCustomBannerAdapter {
    /**
     * Created lazily on the first load from that load's activity; later loads reuse it even when a
     * different activity is passed.
     */
    private TapAdNative tapAdNative;
    private TapBannerAd tapBannerAd;

    /**
     * Cached from the loaded ad so that getBannerView and isReady need not query the SDK again.
     */
    private View bannerView;


    @Override
    public void destroyAd() {
        // Both references are dropped together, so isReady turns false after disposal.
        if (tapBannerAd != null) {
            tapBannerAd.dispose();
            tapBannerAd = null;
            bannerView = null;
        }

    }

    @Override
    public View getBannerView() {
        // Reports a show on every call, so callers should fetch the view once per display; it
        // returns null if no ad has loaded.
        callBannerAdShow();
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return (tapBannerAd != null && bannerView != null);
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {

            // Read before the activity check, so a null localExtra throws here and is reported
            // through the outer catch.
            String placementId = (String) localExtra.get("placementId");
            SigmobLog.i(this.getClass().getSimpleName() + " loadAd:" + placementId);
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null"));
                return;
            }
            if (tapAdNative == null) {
                tapAdNative = TapAdManager.get().createAdNative(activity);
            }

            // Integer.parseInt throws for a non-numeric placementId such as "9a", and the outer
            // catch turns that into a load failure.
            tapAdNative.loadBannerAd(new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId)).build(), new TapAdNative.BannerAdListener() {
                @Override
                public void onBannerAdLoad(TapBannerAd bannerAd) {
                    if (bannerAd != null) {
                        SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onBannerAdLoad()");
                        // 设置广告互动监听回调
                        tapBannerAd = bannerAd;
                        bannerView = tapBannerAd.getBannerView();
                        // The listener is attached before success is reported, so the mediation
                        // layer never holds a loaded ad without it in place.
                        tapBannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                            @Override
                            public void onAdClose() {
                                SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onAdClose()");
                                callBannerAdClosed();
                            }

                            @Override
                            public void onAdClick() {
                                SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onAdClick()");
                                callBannerAdClick();
                            }

                            @Override
                            public void onDownloadClick() {
                                SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onDownloadClick()");
                                // Download clicks are reported as ordinary clicks.
                                callBannerAdClick();
                            }
                        });
                        // In bidding mode the price comes from the ad's media extras under
                        // "bid_price" and is turned into a string, so 150 becomes "150"; a missing
                        // map or key gives "0". The bid result is sent before callLoadSuccess.
                        if (getBiddingType() == 1) {
                            Map<String, Object> extraInfo = bannerAd.getMediaExtraInfo();
                            Object bidPrice = extraInfo != null ? extraInfo.get("bid_price") : null;
                            callLoadBiddingSuccess(new BidPrice(bidPrice != null ? String.valueOf(bidPrice) : "0"));
                        }
                        callLoadSuccess();
                    } else {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "bannerAd is null"));
                    }

                }

                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onError:" + code + ":" + message);
                    // The SDK's error code and message are passed through unchanged.
                    callLoadFail(new WMAdapterError(code, message));
                }
            });
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


}
