/*
 * Adapts one native ad to the mediation layer's native ad data type. Getters translate the ad's
 * fields and type codes. Once destroy has cleared the ad, they return empty strings, null, zero or
 * the superclass value. connectAdToView remembers the activity and lets the caller's render build
 * and fill the view. bindViewForInteraction then registers click views, and bindImageViews and
 * bindMediaView fill images and video. Listeners set here are stored on this instance, which is
 * handed to the callback objects that the constructor and the bind methods create.
 */
package com.velrilio.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class KuaiShouNativeAdData extends WMNativeAdData {

    /**
     * Always refers to this same instance.
     */
    public final KuaiShouNativeAdData self = this;

    public final Map extras;

    public final WMCustomNativeAdapter customAdapter;

    /**
     * Not final because destroy clears it; methods here that read the ad check it for null first.
     */
    public KsNativeAd ksAd;

    /**
     * Weak so this data does not keep the activity from being collected; set by connectAdToView.
     */
    public WeakReference activityRef;

    /**
     * Keyed by ad, so an entry is dropped once its ad is no longer strongly reachable. Holds the
     * wrapper that setDownloadListener registers.
     */
    public final WeakHashMap downloadListenerMap = new WeakHashMap();

    public DislikeInteractionCallback dislikeCallback;

    public NativeAdInteractionListener interactionListener;

    public Bitmap adLogo;

    public NativeADMediaListener mediaListener;

    /**
     * True only when the local extra "showDownloadDialog" equals the string "1". It selects
     * interaction code 2 instead of 1 for every view bound for clicks.
     */
    public boolean showDownloadDialog = false;

    public KuaiShouNativeAdData(Context context, KsNativeAd ksNativeAd, WMCustomNativeAdapter adapter, Map localExtra) {
        this.ksAd = ksNativeAd;
        this.customAdapter = adapter;
        this.extras = localExtra;
        if (localExtra != null) {
            Object object = localExtra.get("showDownloadDialog");
            if (object != null && object.equals("1")) {
                this.showDownloadDialog = true;
            } else {
                this.showDownloadDialog = false;
            }
        }

        // The ad source logo at index 0 is fetched asynchronously and delivered to an
        // ImageLoadCallback holding this instance. With a null context no fetch is made, and
        // getAdLogo returns adLogo as last set, null by default.
        if (context != null) {
            ImageManager.with(context)
                    .getBitmap(ksNativeAd.getAdSourceLogoUrl(0),
                            new ImageLoadCallback(this));
        }
    }

    public void render() {

    }

    public String getTitle() {
        if (this.ksAd != null) {
            // Interaction type 1 uses the app name; any other type uses the product name.
            if(this.ksAd.getInteractionType() == 1){
                return this.ksAd.getAppName();
            }
            return this.ksAd.getProductName();
        }
        return "";
    }

    public String getIconUrl() {
        if (this.ksAd != null) {
            return this.ksAd.getAppIconUrl();
        }
        return "";
    }


    public String getDesc() {
        if (this.ksAd != null) {
            return this.ksAd.getAdDescription();
        }
        return "";
    }


    public List getImageUrlList() {
        if (this.ksAd != null) {
            List<KsImage> imgUrlLists = this.ksAd.getImageList();
            // Empty URLs are skipped, so the result can be an empty list. Null comes back only
            // when the ad has no images or was destroyed.
            if ((imgUrlLists != null) && imgUrlLists.size() > 0) {
                List<String> strList = new ArrayList();
                for (int i = 0; i < imgUrlLists.size(); i++) {
                    KsImage ksImage = imgUrlLists.get(i);
                    if (!TextUtils.isEmpty(ksImage.getImageUrl())) {
                        strList.add(ksImage.getImageUrl());
                    }
                }
                return strList;
            }
        }
        return null;
    }

    public String getCTAText() {
        if (this.ksAd != null) {
            // The ad's own action text wins. Otherwise a fixed download label is used for
            // interaction type 1, and a fixed details label for the rest.
            if (!TextUtils.isEmpty(this.ksAd.getActionDescription())) {
                return this.ksAd.getActionDescription();
            } else if (this.ksAd.getInteractionType() == 1) {
                return "立即下载";
            } else {
                return "查看详情";
            }
        }
        return "";
    }


    public int getAdPatternType() {
        if (this.ksAd != null) {

            // Material type 2 maps to 2, 3 to 3, 1 or 8 to 4, and anything else to 0.
            // connectAdToView passes this value to the render to pick a layout.
            if (this.ksAd.getMaterialType() == 2) {
                return 2;
            } else if (this.ksAd.getMaterialType() == 3) {
                return 3;
            } else if ((this.ksAd.getMaterialType() == 1) || (this.ksAd.getMaterialType() == 8)) {
                return 4;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public int getNetworkId() {
        if (this.customAdapter != null) {
            return this.customAdapter.getChannelId();
        }
        return 0;
    }

    public boolean isNativeDrawAd() {
        return false;
    }

    public boolean isExpressAd() {
        return false;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener is ignored, so any previously set listener stays in place.
        if (listener != null) {
            this.interactionListener = listener;
        }
    }

    /**
     * The activity argument is not used; only a non-null callback replaces the stored one.
     */
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeCallback) {
        if (dislikeCallback != null) {
            this.dislikeCallback = dislikeCallback;
        }
    }

    public void setDownloadListener(AppDownloadListener listener) {
        // Only ads with interaction type 1 accept a download listener; for any other type the call
        // does nothing. The wrapper is also kept in downloadListenerMap.
        if ((this.ksAd != null) && (this.ksAd.getInteractionType() == 1)) {
            AppDownloadListenerWrapper wrapper = new AppDownloadListenerWrapper(this, listener);
            this.ksAd.setDownloadListener(wrapper);
            this.downloadListenerMap.put(this.ksAd, wrapper);
        }
    }

    public void bindViewForInteraction(Context context, View container, List clickViewList, List creativeViewLis, View dislikeView) {
        if (this.ksAd != null) {
            Activity activity = null;
            Map viewMap = new HashMap();
            // Click views and creative views get the same code: 2 with showDownloadDialog, else 1.
            // A view that appears in both lists ends up with one entry, because the map is keyed
            // by view.
            if ((clickViewList != null) && (clickViewList.size() > 0)) {
                for (int i = 0; i < clickViewList.size(); i++) {
                    if (this.showDownloadDialog) {

                        viewMap.put(clickViewList.get(i), Integer.valueOf(2));
                    } else {
                        viewMap.put(clickViewList.get(i), Integer.valueOf(1));
                    }

                }
            }
            if ((creativeViewLis != null) && (creativeViewLis.size() > 0)) {

                for (int i = 0; i < creativeViewLis.size(); i++) {
                    if (this.showDownloadDialog) {

                        viewMap.put(creativeViewLis.get(i), Integer.valueOf(2));
                    } else {
                        viewMap.put(creativeViewLis.get(i), Integer.valueOf(1));
                    }
                }

            }

            // The activity remembered by connectAdToView is preferred, then the context if it is
            // an Activity; otherwise null is passed to the SDK.
            if ((this.activityRef != null) && (this.activityRef.get() != null)) {
                activity = (Activity) this.activityRef.get();
            } else if ((context instanceof Activity)) {
                activity = (Activity) context;
            }
            // container must be a ViewGroup, or the cast throws.
            this.ksAd.registerViewForInteraction(activity, (ViewGroup) container, viewMap, new InteractionCallback(this));
            // The dislike view, when given, gets a click listener holding this instance.
            if (dislikeView != null) {
                dislikeView.setOnClickListener(new ClickCallback(this));
            }
        }
    }

    public Bitmap getAdLogo() {
        return this.adLogo;
    }

    public View getExpressAdView() {
        return null;
    }

    public List getImageList() {
        if (this.ksAd != null) {
            List imgWrapperList = new ArrayList();
            // Null image entries are skipped. Null is returned when the ad has no images, so
            // callers must handle null as well as an empty list.
            List<KsImage> imgUrlLists = this.ksAd.getImageList();
            if ((imgUrlLists != null) && (imgUrlLists.size() > 0)) {
                for (int i = 0; i < imgUrlLists.size(); i++) {
                    KsImage ksImage = imgUrlLists.get(i);
                    if (ksImage != null) {
                        imgWrapperList.add(new ImageWrapper(ksImage));
                    }
                }
                return imgWrapperList;
            }

        }

        return null;
    }


    public WMImage getVideoCoverImage() {
        if (this.ksAd != null) {
            KsImage ksImage = this.ksAd.getVideoCoverImage();
            if (ksImage != null) {

                return new VideoCoverImageWrapper(ksImage);
            }
        }

        // Falls back to the superclass result when there is no ad or no cover image.
        return super.getVideoCoverImage();
    }

    public int getVideoWidth() {
        if (this.ksAd != null) {

            return this.ksAd.getVideoWidth();
        }

        return super.getVideoWidth();
    }

    public int getVideoHeight() {
        if (this.ksAd != null) {
            return this.ksAd.getVideoHeight();
        }
        return super.getVideoHeight();
    }

    public void connectAdToView(Activity activity, final WMNativeAdContainer adContainer, WMNativeAdRender render) {
        // Replaced on every call, so bindViewForInteraction uses the activity from the latest
        // connect.
        this.activityRef = new WeakReference(activity);
        if (render != null) {
            // The render builds a view for the pattern type and then fills it from this data.
            View view = render.createView(activity, getAdPatternType());
            render.renderAdView(view, this);
            // The container is cleared first, so it holds only this ad view, laid out at full
            // width and wrapped height (-1, -2).
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(view, new ViewGroup.LayoutParams(-1, -2));
            }
        }
    }

    public AppInfo getAppInfo() {
        if (this.ksAd != null) {
            WMNativePrivacyInfo info = new WMNativePrivacyInfo(this.ksAd.getAppName(),
                    this.ksAd.getAppVersion(),
                    this.ksAd.getAppPackageSize(),
                    this.ksAd.getAppPackageName(),
                    this.ksAd.getCorporationName(),
                    this.ksAd.getAppPrivacyUrl(),
                    this.ksAd.getPermissionInfo(),
                    this.ksAd.getPermissionInfoUrl(),
                    this.ksAd.getIntroductionInfoUrl()
            );

            return info;

        }

        return null;
    }

    public Object getOriginNativeAdData() {
        return this.ksAd;
    }

    public CustomizeVideo getCustomizeVideo() {
        if (this.ksAd != null) {
            return new CustomizeVideoAdapter(this);
        }
        return super.getCustomizeVideo();
    }

    public int getInteractionType() {
        if (this.ksAd != null) {
            // Interaction type 1 maps to 1 and every other type to 2; 0 means there is no ad.
            if (this.ksAd.getInteractionType() == 1) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    public void destroy() {
        // After this, getters return their empty defaults and the bind methods do nothing.
        if (this.ksAd != null) {
            this.ksAd = null;
        }
        if (this.downloadListenerMap != null) {
            this.downloadListenerMap.clear();
        }
    }

    public void bindImageViews(Context context, List<ImageView> imgViews, int errorResId) {
        // imgViews must not be null; an empty list binds nothing.
        if ((this.ksAd != null) && (!imgViews.isEmpty())) {
            int type = this.ksAd.getMaterialType();
            // Type 2 loads only the first image into the first view. Type 3 fills as many views as
            // both lists allow: 2 views and 3 images load 2. Other material types bind nothing. A
            // null or invalid image leaves its view untouched, and each load uses errorResId as
            // both placeholder and error image.
            if (type == 2) {
                if (this.ksAd.getImageList() != null && !this.ksAd.getImageList().isEmpty()) {
                    KsImage image = this.ksAd.getImageList().get(0);
                    if ((image != null) && (image.isValid())) {
                        ImageManager.with(context).load(image.getImageUrl()).placeholder(errorResId).error(errorResId).into(imgViews.get(0));
                    }
                }
            } else if (this.ksAd.getMaterialType() == 3) {
                if (this.ksAd.getImageList() != null) {
                    int size = Math.min(imgViews.size(), this.ksAd.getImageList().size());
                    for (int i = 0; i < size; i++) {
                        KsImage image = this.ksAd.getImageList().get(i);
                        if ((image != null) && (image.isValid())) {
                            ImageManager.with(context).load(image.getImageUrl()).placeholder(errorResId).error(errorResId).into(imgViews.get(i));
                        }
                    }
                }
            }
        }
    }

    public void bindMediaView(Context context, ViewGroup mediaViewContainer) {
        if (this.ksAd != null) {
            // The play listener is set even when mediaViewContainer is null.
            this.ksAd.setVideoPlayListener(new VideoPlayListener(this));
            // Sound is enabled only when the "autoPlayMuted" extra equals "0". A missing extra or
            // any other value leaves sound off.
            boolean muted = false;
            try {
                if (this.extras != null) {
                    Object object = this.extras.get("autoPlayMuted");
                    if (object != null && object.equals("0")) {
                        muted = true;
                    } else {
                        muted = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mediaViewContainer != null) {
                KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(muted) //有声
                        .dataFlowAutoStart(true) //非wifi
                        .build();
                View videoView = this.ksAd.getVideoView(context, config);
                if (videoView != null) {
                    // A view that already has a parent cannot be added to another one, so it is
                    // first detached from any ViewGroup parent.
                    if ((videoView.getParent() != null) && ((videoView.getParent() instanceof ViewGroup))) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                    // The container is cleared so it holds only the video view.
                    mediaViewContainer.removeAllViews();
                    mediaViewContainer.addView(videoView, new ViewGroup.LayoutParams(-1, -2));
                }
            }
        }
    }

    public void setMediaListener(NativeADMediaListener listener) {
        if (listener != null) {
            this.mediaListener = listener;
        }
    }
}
