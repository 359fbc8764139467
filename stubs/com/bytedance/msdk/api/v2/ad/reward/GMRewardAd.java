package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's reward ad (the real SDK can't be had here); it serves no real ads.
 * A load asks every network the request names and, on the main looper, answers after LOAD_MS and
 * caches after another CACHE_MS; it fails when the request's activity is finishing or destroyed by
 * then. A cached ad stays ready for EXPIRE_MS and can be shown once. A show fails on an ad that is
 * not ready or a dead activity; otherwise it shows, plays for VIDEO_MS, then verifies the reward,
 * completes and closes, or reports a video error when the activity died while playing. The shown
 * ad's eCPM is that of the first network that filled.
 */
public class GMRewardAd {

    public static final long LOAD_MS = 500;
    public static final long CACHE_MS = 1000;
    public static final long EXPIRE_MS = 30 * 60 * 1000;
    public static final long VIDEO_MS = 15 * 1000;
    public static final int ERROR_ACTIVITY_GONE = 40001;
    public static final int ERROR_NOT_READY = 40002;

    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdLoadInfo> loadInfos = new ArrayList<>();
    private GMRewardedAdListener listener;
    private long cachedAt = -1;
    private boolean shown;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Every load answers after the fixed LOAD_MS and then CACHE_MS, and it fills whenever the
     * activity is alive. The real SDK sends the request out to the ad networks, so its timing
     * varies and it can fail for lack of a fill.
     */
    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        handler.postDelayed(() -> {
            boolean fill = !gone(activity);
            int errCode = fill ? 0 : ERROR_ACTIVITY_GONE;
            for (String adn : adSlot.getNetworks()) {
                loadInfos.add(new AdLoadInfo(adUnitId + "_" + adn, adn, errCode));
            }
            if (!fill) {
                callback.onRewardVideoLoadFail(new AdError(errCode, "activity is gone"));
                return;
            }
            callback.onRewardVideoAdLoad();
            handler.postDelayed(() -> {
                cachedAt = SystemClock.uptimeMillis();
                callback.onRewardVideoCached();
            }, CACHE_MS);
        }, LOAD_MS);
    }

    public List<AdLoadInfo> getAdLoadInfoList() {
        return loadInfos;
    }

    public boolean isReady() {
        return cachedAt >= 0 && !shown && SystemClock.uptimeMillis() - cachedAt < EXPIRE_MS;
    }

    /**
     * Null until this ad is shown; then the first network that filled, under its unit id, with an
     * eCPM in cents computed from that unit id: 100 to 999.
     */
    public GMAdEcpmInfo getShowEcpm() {
        if (!shown) {
            return null;
        }
        for (AdLoadInfo info : loadInfos) {
            if (info.getErrCode() == 0) {
                // The eCPM is a number derived from the unit id's hash, not a price any network
                // bid. The real SDK reports the price of the network that filled.
                String cents = String.valueOf(100 + Math.floorMod(info.getMediationRit().hashCode(), 900));
                return new GMAdEcpmInfo() {
                    @Override
                    public String getAdNetworkRitId() {
                        return info.getMediationRit();
                    }

                    @Override
                    public String getAdnName() {
                        return info.getAdnName();
                    }

                    @Override
                    public String getPreEcpm() {
                        return cents;
                    }
                };
            }
        }
        return null;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!isReady() || gone(activity)) {
            AdError error = isReady() ? new AdError(ERROR_ACTIVITY_GONE, "activity is gone")
                    : new AdError(ERROR_NOT_READY, "ad is not ready");
            handler.post(() -> l.onRewardedAdShowFail(error));
            return;
        }
        // Nothing is put on screen here, and the callbacks only follow timers. The real SDK opens
        // a full-screen ad.
        shown = true;
        handler.post(l::onRewardedAdShow);
        handler.postDelayed(() -> {
            if (gone(activity)) {
                l.onVideoError();
                return;
            }
            // The reward always verifies, and a click or a skip is never reported here, unlike the
            // real SDK, where both depend on what the user does.
            l.onRewardVerify(() -> true);
            l.onVideoComplete();
            l.onRewardedAdClosed();
        }, VIDEO_MS);
    }

    private static boolean gone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
