/*
 * Wraps one ad SDK feed ad as an express native ad for the mediation layer. The constructor reads
 * size and autoplay settings from the extras. render registers a TapFeedRenderListener and asks
 * the feed ad to render with those settings. getExpressAdView hands out a FrameLayout created
 * here. Some listener setters store the callback in a field, while others install bridging
 * adapters on the feed ad. The bind methods do nothing, and the text getters return empty strings.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.VideoOption;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TapExpressNativeAd extends WMNativeAdData{

    public final TapExpressNativeAd nativeAdData = this;
    /**
     * Keyed by feed ad and holding that ad's most recent AppDownloadListenerAdapter. The adapter
     * compares itself with this entry to decide whether to forward events, and the weak keys let
     * an entry go once its feed ad is otherwise unreachable.
     */
    public final WeakHashMap downloadListeners = new WeakHashMap();

    public final TapAdNative tapAdNative;
    public final TapFeedAd tapFeedAd;
    public final WMCustomNativeAdapter adapter;
    public final FrameLayout expressContainer;

    /**
     * Width and height stay at match parent and wrap content unless localExtras supply a nonzero
     * dp size, which is then converted to pixels.
     */
    public int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public VideoOption.AutoPlayPolicy autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;

    public NativeAdInteractionListener interactionListener;
    public DislikeInteractionCallback dislikeCallback;
    public TapExpressNativeAd(final Context context, TapAdNative tapAdNative, TapFeedAd tapFeedAd, WMCustomNativeAdapter adapter, Map localExtras, Map serverExtras) {
        super();
        this.tapAdNative = tapAdNative;
        this.tapFeedAd = tapFeedAd;
        this.adapter = adapter;

        expressContainer = new FrameLayout(context);
        // The container itself wraps its content. The configured express size reaches the SDK only
        // through the FeedOption built in render.
        expressContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            if (localExtras != null) {
                Object width = localExtras.get("ad_key_width");
                // A nonzero value is parsed from its string form and scaled by dpToPx. Any
                // exception while reading the extras is caught below and only logged, so the
                // remaining fields keep their defaults.
                if (width != null && (int) width != 0){
                    int w = Integer.parseInt(String.valueOf(width));
                    expressWidth = dpToPx(context,w);
                }
                Object height = localExtras.get("ad_key_height");
                if (height != null && (int) height != 0){
                    int h = Integer.parseInt(String.valueOf(height));
                    expressHeight = dpToPx(context,h);
                }
            }
            if (serverExtras != null) {
                Object autoPlayPolicyObj = serverExtras.get("autoPlayPolicy");
                // Only the exact strings "ALWAYS", "WIFI" and "NEVER" change the policy. An empty
                // or unknown value keeps the default ALWAYS.
                if (!TextUtils.isEmpty((CharSequence) autoPlayPolicyObj)) {
                    switch ((String) autoPlayPolicyObj){
                        case "ALWAYS":
                            autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
                            break;
                        case "WIFI":
                            autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI;
                            break;
                        case "NEVER":
                            autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
                            break;
                    }
                }
            }
        }catch (Exception e){
            WMLogUtil.d(WMLogUtil.TAG, "expressViewWidth:" + e.getMessage());
        }
    }
    @Override
    public void render(){
        if (tapFeedAd != null){
            // The render listener is attached before render is called, so it is already in place
            // when the feed ad reports its render result.
            tapFeedAd.setExpressRenderListener(new TapFeedRenderListener(this));
            FeedOption.Builder options = new FeedOption
                    .Builder()
                    .expressWidth(expressWidth)
                    .expressHeight(expressHeight)
                    .videoOption(new VideoOption.Builder()
                    .autoPlayPolicy(autoPlayPolicy)
                    .build());
            tapFeedAd.render(options.build());
        }
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 50 dp at density
     * 2.75 is 137.5, plus 0.5 gives 138.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void bindImageViews(Context context, List imageViews, int i) {

    }

    @Override
    public void bindMediaView(Context context, ViewGroup container) {

    }

    @Override
    public void bindViewForInteraction(Context context, View view, List list, List list1, View view1) {

    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        // Image mode 1 is reported as pattern 2 and image mode 2 as pattern 4. Any other mode, or
        // a missing feed ad, gives 0.
        if (tapFeedAd != null) {
            if (tapFeedAd.getImageMode() == 1) {
                return 2;
            } else if (tapFeedAd.getImageMode() == 2) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public int getInteractionType() {
        if (tapFeedAd != null) {
            // SDK interaction type 1 maps to 1, and types 2, 3 and 4 all map to 2. Any other type,
            // or a missing feed ad, gives 0.
            switch (tapFeedAd.getInteractionType()) {
                case 1:
                    return 1;
                case 2:
                case 3:
                case 4:
                    return 2;
            }
        }
        return 0;
    }

    @Override
    public int getNetworkId() {
        if (adapter != null) {
            return adapter.getChannelId();
        }
        return 0;
    }

    @Override
    public Object getOriginNativeAdData() {
        return tapFeedAd;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public void pauseVideo() {
        // Pauses the TapAdNative passed in at construction, then stops this feed ad's video.
        // startVideo mirrors this with resume and startVideoPlay.
        if (tapAdNative != null) {
            tapAdNative.pause();
        }
        if (tapFeedAd != null) {
            tapFeedAd.stopVideoPlay();
        }
    }

    @Override
    public void startVideo() {
        if (tapAdNative != null) {
            tapAdNative.resume();
        }
        if (tapFeedAd != null) {
            tapFeedAd.startVideoPlay();
        }
    }

    @Override
    public List getImageList() {
        return null;
    }

    @Override
    public List getImageUrlList() {
        return null;
    }

    @Override
    public View getExpressAdView() {
        return expressContainer;
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
        // A null callback is ignored, so a previously stored dislike callback stays in place.
        if (dislikeInteractionCallback != null) {
            dislikeCallback = dislikeInteractionCallback;
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener appDownloadListener) {
        // Each call builds a new adapter, installs it on the feed ad and replaces the map entry
        // for that ad. As a result, only the newest adapter passes isCurrent and forwards events.
        // Without a feed ad, nothing is installed.
        if (tapFeedAd != null){
            ComplianceInfo complianceInfo = tapFeedAd.getComplianceInfo();
            String appName = complianceInfo != null ? complianceInfo.getAppName() : "";
            AppDownloadListenerAdapter downloadListenerAdapter = new AppDownloadListenerAdapter(TapExpressNativeAd.this,appDownloadListener, appName);
            tapFeedAd.setDownloadListener(downloadListenerAdapter);
            downloadListeners.put(tapFeedAd, downloadListenerAdapter);
        }

    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // As with the dislike callback, a null listener leaves the earlier one in
        // interactionListener.
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener listener) {
        if (tapFeedAd != null) {
            // An adapter is installed even when the listener is null, in which case it only logs.
            tapFeedAd.setVideoAdListener(new FeedVideoListenerAdapter(listener));
        }
    }

    @Override
    public void destroy() {
        // Only the feed ad is disposed here. The TapAdNative given to the constructor is not
        // disposed.
        if (tapFeedAd != null){
            tapFeedAd.dispose();
        }
    }
}
