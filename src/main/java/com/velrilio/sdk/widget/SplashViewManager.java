/*
 * Shows a native ad as a splash inside a container the host supplies and reports show, click,
 * error and close to a ViewInteractionListener. show() builds the ad column with renderAd and lays
 * a skip text over it. It then replaces the container's children with that view at the given width
 * and height and binds the click views. Last, it schedules the same close runnable that the skip
 * control runs. renderAd and toNativeListener are package-level so that InterstitialViewManager
 * builds and reports its ad the same way.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a self-render native ad as a splash: title, media, description and call to action at the
 * given size in the given container, with a skip control. The splash closes on skip or after
 * SHOW_MILLIS, whichever comes first.
 */
public class SplashViewManager {
    /**
     * In milliseconds: root.postDelayed closes the splash 5 seconds after show if skip has not
     * already done so.
     */
    public static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final int width;
    private final int height;
    private final WMNativeAdData nativeAd;
    private final ViewInteractionListener listener;

    /**
     * localExtra is the adapter's show options; the splash view needs none of them.
     */
    public SplashViewManager(Activity activity, int width, int height, WMNativeAdData nativeAd, Map<String, Object> localExtra, ViewInteractionListener listener) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void show(final ViewGroup container) {
        // Without an activity or a container the error goes to the listener and no close is
        // scheduled, so no onAdClose follows.
        if (activity == null || container == null) {
            listener.onAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "splash show with activity or container null"));
            return;
        }
        final FrameLayout root = new FrameLayout(activity);
        List<View> clickViews = new ArrayList<>();
        root.addView(renderAd(activity, nativeAd, clickViews));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        // The content description, not the visible text, is what names this control as "skip".
        skip.setContentDescription("skip");
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                // Only the first of skip and time-out closes: after it the view is gone.
                if (root.getParent() == container) {
                    container.removeView(root);
                    listener.onAdClose();
                }
            }
        };
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        nativeAd.setInteractionListener(toNativeListener(listener));
        // Removing earlier children leaves root as the container's only child, which is what the
        // parent check in close relies on.
        container.removeAllViews();
        // width and height go straight into the layout params, so
        // ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2) work as well as pixel
        // sizes.
        container.addView(root, new ViewGroup.LayoutParams(width, height));
        nativeAd.bindViewForInteraction(activity, root, clickViews, null);
        // Posted on root, so it runs even after a skip; by then root has no parent and close does
        // nothing. For example, a skip at 2 s removes root and sends onAdClose, and at 5 s the
        // check fails, so the close is reported once.
        root.postDelayed(close, SHOW_MILLIS);
    }

    /**
     * The ad's materials in a column: title, media, description, call to action. The views a click
     * on which is the ad's click are added to clickViews.
     */
    static LinearLayout renderAd(Activity activity, WMNativeAdData nativeAd, List<View> clickViews) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        FrameLayout media = new FrameLayout(activity);
        nativeAd.bindMediaView(activity, media);
        TextView desc = new TextView(activity);
        desc.setText(nativeAd.getDesc());
        TextView cta = new TextView(activity);
        cta.setText(nativeAd.getCTAText());
        column.addView(title);
        // Height 0 with weight 1 gives the media frame all the height that the three text rows
        // leave free.
        column.addView(media, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(desc);
        column.addView(cta);
        // Only the media frame and call to action go into the list; the title and description stay
        // out.
        clickViews.add(media);
        clickViews.add(cta);
        return column;
    }

    /**
     * Passes the ad's show, click and error on to a view listener.
     */
    static WMNativeAdData.NativeAdInteractionListener toNativeListener(final ViewInteractionListener listener) {
        return new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                listener.onAdShow();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                listener.onAdClick();
            }

            // Render success is dropped because ViewInteractionListener has no matching call.
            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                // The network's WindMillError becomes a WMAdapterError that keeps the same code
                // and uses the error's toString as its message.
                listener.onAdShowError(new WMAdapterError(error.getErrorCode(), error.toString()));
            }
        };
    }
}
