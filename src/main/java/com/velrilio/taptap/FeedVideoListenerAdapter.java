/*
 * Bridges the ad SDK's feed video callbacks to the mediation NativeADMediaListener and logs each
 * event. Prepared, start, pause and error are forwarded. Volume open and close are only logged.
 * TapExpressNativeAd.setMediaListener installs a new instance on the feed ad at each call, and
 * when the media listener is null this adapter only logs.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class FeedVideoListenerAdapter implements TapFeedAd.VideoAdListener {
    public final WMNativeAdData.NativeADMediaListener mediaListener;

    public FeedVideoListenerAdapter(WMNativeAdData.NativeADMediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void onVideoPrepared(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPrepared---------");
        if (mediaListener != null) {
            mediaListener.onVideoLoad();
        }
    }

    @Override
    public void onVideoVolumeOpen(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeOpen---------");
    }

    @Override
    public void onVideoVolumeClose(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeClose---------");
    }

    @Override
    public void onVideoStart(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoStart---------");
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause(TapFeedAd ad) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPause---------");
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    @Override
    public void onVideoError(TapFeedAd ad, int i, int i1) {
        WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoError---------" + i + ":" + i1);
        if (mediaListener != null) {
            // The two SDK error integers are joined as "i:i1" to form the message, so codes 3 and
            // 7 arrive as "3:7" and the caller sees both raw values.
            WindMillError error = WindMillError.ERROR_AD_PLAY;
            error.setMessage(i + ":" + i1);
            mediaListener.onVideoError(error);
        }
    }
}
