package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the TapTap ad SDK reward video (no real video): a show puts a plain page over the
 * activity and reports show; after the play time it reports complete and a valid reward. A tap
 * on the page is a click; its close control closes, as a skip first while still playing.
 */
public class TapRewardVideoAd {

    static final long PLAY_MILLIS = 15000;

    private final AdRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private View page;
    private boolean complete;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return TapAdNative.mediaExtraInfo(request);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TextView close = new TextView(activity);
        close.setText("Close");
        page = TapAdNative.adPage(activity, "Reward video " + request.spaceId, close);
        page.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        close.setOnClickListener(v -> {
            if (!complete && listener != null) listener.onSkippedVideo();
            dispose();
            if (listener != null) listener.onAdClose();
        });
        activity.addContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        handler.postDelayed(() -> {
            complete = true;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, null);
            }
        }, PLAY_MILLIS);
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        TapAdNative.detach(page);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
