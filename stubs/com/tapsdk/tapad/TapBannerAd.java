package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Stand-in for the TapTap ad SDK banner (no real ad): its view is a plain page with a close
 * control; a tap on the page is a click, and close reports close and takes the view down.
 */
public class TapBannerAd {

    private final AdRequest request;
    private final View bannerView;
    private BannerInteractionListener listener;

    TapBannerAd(Context context, AdRequest request) {
        this.request = request;
        TextView close = new TextView(context);
        close.setText("Close");
        bannerView = TapAdNative.adPage(context, "Banner " + request.spaceId, close);
        bannerView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        close.setOnClickListener(v -> {
            TapAdNative.detach(bannerView);
            if (listener != null) listener.onAdClose();
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return TapAdNative.mediaExtraInfo(request);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        TapAdNative.detach(bannerView);
        listener = null;
    }

    public interface BannerInteractionListener {
        void onAdClose();

        void onAdClick();

        void onDownloadClick();
    }
}
