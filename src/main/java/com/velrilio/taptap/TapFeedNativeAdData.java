/*
 * Adapts one Tap feed ad to the mediation SDK's self-rendered native ad model. Title, description,
 * icon, images, compliance info and pattern type are read from the wrapped feed ad on each call.
 * connectAdToView stores the activity and, when a render is given, builds the app's view and
 * places it in the container. bindViewForInteraction registers the app's views with the Tap ad,
 * preferring the stored activity. The interaction, close-click and download wrappers created here
 * all receive this object.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TapFeedNativeAdData extends WMNativeAdData {

    public final TapAdNative adNative;
    public final TapFeedAd feedAd;
    public final WMCustomNativeAdapter adapter;
    /**
     * Set only through setInteractionListener, where a null argument leaves the previous listener
     * in place.
     */
    public NativeAdInteractionListener interactionListener;
    /**
     * Held weakly so the activity can still be collected. It is written by connectAdToView and
     * preferred over the passed context in bindViewForInteraction.
     */
    public WeakReference activityRef;
    /**
     * Maps each feed ad, held weakly, to its download wrapper. Calling setDownloadListener again
     * replaces the entry, and the entry disappears once the feed ad is no longer strongly
     * reachable.
     */
    public final WeakHashMap downloadListeners = new WeakHashMap<>();
    public final TapFeedNativeAdData self = this;

    public TapFeedNativeAdData(TapAdNative adNative, TapFeedAd feedAd, WMCustomNativeAdapter adapter) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.adapter = adapter;
    }

    @Override
    public void render() {
        return; // render in #connectAdToView
    }

    @Override
    public int getNetworkId() {
        if (adapter != null) {
            return adapter.getChannelId();
        }
        // Without an adapter no channel is known, so 0 is reported.
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            // Disposes only this feed ad; the TapAdNative that loaded it is left to its owner.
            feedAd.dispose();
        }
    }

    @Override
    public String getTitle() {
        if (feedAd != null) {
            return feedAd.getTitle();
        }
        // A missing feed ad gives empty strings for title, description and icon URL rather than
        // null.
        return "";
    }

    @Override
    public String getDesc() {
        if (feedAd != null) {
            return feedAd.getDescription();
        }
        return "";
    }

    @Override
    public boolean isExpressAd() {
        // The ad is self-rendered, so getExpressAdView returns null and the app supplies the
        // views.
        return false;
    }

    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public int getInteractionType() {
        if (feedAd != null) {
            int interactionType = feedAd.getInteractionType();
            // Tap interaction type 1 maps to 1, types 2-4 map to 2
            switch (interactionType) {
                case 1:
                    return 1;
                case 2:
                case 3:
                case 4:
                    return 2;
            }
        }
        // Any other Tap type, or a missing feed ad, yields 0; for example, Tap type 5 returns 0.
        return 0;
    }

    @Override
    public List getImageList() {
        if (feedAd != null) {
            List<ImageInfo> imageInfoList = feedAd.getImageInfoList();
            if (imageInfoList != null && imageInfoList.size() > 0) {
                // Null entries are skipped, so the result can be shorter than the source. A null
                // or empty source returns null rather than an empty list.
                List imageList = new ArrayList<>();
                for (int i = 0; i < imageInfoList.size(); i++) {
                    ImageInfo tapImageInfo = imageInfoList.get(i);
                    if (null != tapImageInfo) {
                        imageList.add(new TapImageInfoWrapper(tapImageInfo));
                    }
                }
                return imageList;
            }
        }
        return null;
    }

    @Override
    public List getImageUrlList() {
        if (feedAd != null) {
            List<ImageInfo> imageInfoList = feedAd.getImageInfoList();
            if (imageInfoList != null && imageInfoList.size() > 0) {
                // Entries with a null or empty URL are left out, so a source whose URLs are all
                // empty gives an empty list, not null.
                List<String> imageUrlList = new ArrayList<>();
                for (int i = 0; i < imageInfoList.size(); i++) {
                    ImageInfo imageInfo = imageInfoList.get(i);
                    if (!TextUtils.isEmpty(imageInfo.imageUrl)) {
                        imageUrlList.add(imageInfo.imageUrl);
                    }
                }
                return imageUrlList;
            }
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (feedAd != null) {
            return feedAd.getIconUrl();
        }
        return "";
    }

    @Override
    public String getCTAText() {
        // Fixed label returned whatever the ad's interaction type.
        return "查看详情";
    }

    @Override
    public AppInfo getAppInfo() {
        if (null != feedAd) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            if (null != complianceInfo) {
                // The 0L and the two empty strings fill fields not taken from the compliance info.
                // Without compliance info the method returns null.
                return new WMNativePrivacyInfo(
                        complianceInfo.getAppName(),        // 应用名称。
                        complianceInfo.getAppVersion(),     // 填写应用版本号。
                        0L,
                        "",
                        complianceInfo.getDeveloperName(),  // 填写开发者名称。
                        complianceInfo.getPrivacyUrl(),     // 填写应用隐私政策链接。
                        "",
                        complianceInfo.getPermissionUrl(),  // 填写应用权限列表地址。
                        complianceInfo.getFunctionDescUrl() // 填写应用功能介绍地址。
                );
            }
        }
        return null;
    }

    @Override
    public int getAdPatternType() {
        if (feedAd != null) {
            // image mode 1 is a single image, 2 is a video
            if (feedAd.getImageMode() == 1) {
                // Image mode 1 is reported as pattern 2 and mode 2 as pattern 4; every other mode,
                // or a missing feed ad, gives 0.
                return 2;
            } else if (feedAd.getImageMode() == 2) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public void bindImageViews(Context context, List imageViews, int defaultImage) {
        // Only single-image ads are bound, and only the first image goes into the first view;
        // other views are left untouched. The list must not be null, and its first element must be
        // an ImageView.
        if (feedAd != null && !imageViews.isEmpty() && feedAd.getImageMode() == 1) {
            if (feedAd.getImageInfoList() != null && feedAd.getImageInfoList().size() > 0) {
                ImageInfo imageInfo = feedAd.getImageInfoList().get(0);
                if (null != imageInfo && !TextUtils.isEmpty(imageInfo.imageUrl)) {
                    // The default image is shown while loading and again if loading fails.
                    ImageManager.with(context)
                            .load(imageInfo.imageUrl)
                            .placeholder(defaultImage)
                            .error(defaultImage)
                            .into((ImageView) imageViews.get(0));
                }
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewGroup) {
        if (feedAd != null && mediaViewGroup != null) {
            // The Tap ad supplies its own view. It is detached from any previous parent because an
            // Android view can have only one parent, and the media group is emptied so the ad view
            // is its only child.
            View adView = feedAd.getAdView();
            if (adView != null) {
                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                // Keeps the view's existing layout params; otherwise the view fills the width and
                // wraps its height.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Adds the view only if detaching worked; a parent that is not a ViewGroup leaves
                // the view unattached.
                if (adView.getParent() == null) {
                    mediaViewGroup.removeAllViews();
                    mediaViewGroup.addView(adView, layoutParams);
                }
            }
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View adContainer, List clickableViews, List creativeViews, View closeButton) {
        if (feedAd != null) {
            Activity act = null;
            // A still-live activity from connectAdToView wins. Otherwise the passed context is
            // used only if it is an Activity, and registration goes ahead with a null activity
            // when neither is available.
            if (null != activityRef && activityRef.get() != null) {
                context = (Context) activityRef.get();
                act = (Activity) context;
            } else if (context instanceof Activity) {
                act = (Activity) context;
            }

            // Registers the container with its clickable and creative views. Click and show events
            // from the Tap ad go to a TapFeedInteractionListener holding this object.
            feedAd.registerViewForInteraction(
                    act,
                    (ViewGroup) adContainer,
                    clickableViews,
                    creativeViews,
                    null,
                    null,
                    null,
                    new TapFeedInteractionListener(this));

            if (closeButton != null) {
                // Without a close button, no close handler is installed.
                closeButton.setOnClickListener(new TapFeedClickListener(this));
            }
        }
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer adContainer, WMNativeAdRender render) {
        // Stored first so that any later bindViewForInteraction can use this activity even when it
        // is handed a non-Activity context.
        activityRef = new WeakReference(activity);
        if (render != null) {
            // 模板渲染
            View bannerView = render.createView(activity, getAdPatternType());
            render.renderAdView(bannerView, this);// 渲染用户view,并绑定素材
            // With no container the view is built and rendered but not attached. An existing
            // container has its children replaced. Without a render, only the activity is stored.
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        if (null != listener) {
            this.interactionListener = listener;
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener listener) {

    }

    /**
     * Set by setDislikeInteractionCallback; a null callback there is ignored, and the activity
     * argument is not kept.
     */
    public DislikeInteractionCallback dislikeCallback;

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        if (callback != null) {
            this.dislikeCallback = callback;
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (feedAd != null) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            // The app name is empty when the ad has no compliance info. It is passed to the
            // wrapper along with this object and the app's listener, and the wrapper replaces any
            // earlier Tap download listener.
            String appName = "";
            if (null != complianceInfo) {
                appName = complianceInfo.getAppName();
            }
            TapDownloadListenerWrapper tapDownloadListenerWrapper = new TapDownloadListenerWrapper(this, listener, appName);
            feedAd.setDownloadListener(tapDownloadListenerWrapper);
            downloadListeners.put(feedAd, tapDownloadListenerWrapper);
        }
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public Object getOriginNativeAdData() {
        return feedAd;
    }

    @Override
    public void pauseVideo() {
        // Pauses the TapAdNative as well as this ad's video. Ads from one batch load share that
        // native, so pausing one also pauses the native the others use; startVideo mirrors this
        // with resume and startVideoPlay.
        if (adNative != null) {
            adNative.pause();
        }
        if (feedAd != null) {
            feedAd.stopVideoPlay();
        }
    }

    @Override
    public void startVideo() {
        if (adNative != null) {
            adNative.resume();
        }
        if (feedAd != null) {
            feedAd.startVideoPlay();
        }
    }

}
