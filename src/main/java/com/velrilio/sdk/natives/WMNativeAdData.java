/*
 * Abstract contract a network adapter fills in for one native ad. The text getters give the ad's
 * content, isExpressAd picks between the template and self-render view paths, and the nested
 * listener carries exposure, click, render and error events back to the host. AppInfo exposes the
 * details of the app a download ad installs.
 */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

/**
 * One loaded native ad as the host sees it. A network adapter subclasses it around its own ad
 * object. A template (express) ad is drawn by the network: render() it and add getExpressAdView().
 * A self-render ad gives its materials; the host lays them out, puts the media in with
 * bindMediaView and registers the views with bindViewForInteraction.
 */
public abstract class WMNativeAdData {

    /**
     * App details of a download ad, as the privacy rules ask them to be shown.
     */
    public interface AppInfo {
        String getAppName();

        String getAppPackageName();

        long getAppPackageSize();

        String getAppVersion();

        String getDeveloperName();

        String getFunctionDescUrl();

        String getPermissionInfo();

        String getPermissionInfoUrl();

        String getPrivacyUrl();
    }

    /**
     * The host's listener of one ad. The AdInfo is null where no native adapter stands behind the
     * ad.
     */
    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        /**
         * Hands the host the rendered view together with its width and height as floats.
         */
        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        /**
         * Error path of the same ad: it reports a WindMillError instead of a view.
         */
        void onADError(AdInfo adInfo, WindMillError error);
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getCTAText();

    /**
     * Decides which view calls apply: only a true value makes getExpressAdView return a view.
     */
    public abstract boolean isExpressAd();

    /**
     * The network's whole ad view of a template ad; null for a self-render one.
     */
    public abstract View getExpressAdView();

    public abstract void render();

    public abstract void bindMediaView(Context context, ViewGroup mediaViewContainer);

    public abstract void bindViewForInteraction(Context context, View container, List<View> clickViews, List<View> creativeViews);

    public abstract void setInteractionListener(NativeAdInteractionListener listener);

    public abstract void destroy();
}
