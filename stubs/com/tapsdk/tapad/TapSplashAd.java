package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the TapTap ad SDK splash (no real ad): its view is a plain page with a skip
 * control; a tap on the page is a click, skip reports skip, and the countdown, started when the
 * view is made, reports time over.
 */
public class TapSplashAd {

    static final long COUNTDOWN_MILLIS = 5000;

    private final AdRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View splashView;

    TapSplashAd(AdRequest request) {
        this.request = request;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return TapAdNative.mediaExtraInfo(request);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView(Context context) {
        TextView skip = new TextView(context);
        skip.setText("Skip");
        splashView = TapAdNative.adPage(context, "Splash " + request.spaceId, skip);
        splashView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onAdSkip();
        });
        handler.postDelayed(() -> {
            if (listener != null) listener.onAdTimeOver();
        }, COUNTDOWN_MILLIS);
        return splashView;
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        TapAdNative.detach(splashView);
    }

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();

        void onAdClick();
    }
}
