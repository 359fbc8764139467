// Stand-in for the ad network SDK's feed ad: serves no real ads. Its view is a plain android View;
// the show is reported once a registered container is on screen, and clicks on registered views
// are reported.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

/**
 * One feed ad of a fill: text materials and a view, which is the whole ad for a template request
 * and the media part for a self-render one.
 */
public class TTFeedAd extends TTClientBidding {

    public interface AdInteractionListener {
        void onAdShow(TTFeedAd ad);

        void onAdClicked(View view, TTFeedAd ad);
    }

    private final Context context;
    private final AdSlot adSlot;
    private final int index;
    private final MediationBaseManager mediationManager;
    private View adView;

    TTFeedAd(Context context, AdSlot adSlot, MediationAdEcpmInfo ecpmInfo, int index) {
        this.context = context;
        this.adSlot = adSlot;
        this.index = index;
        this.mediationManager = new MediationBaseManager(ecpmInfo);
    }

    /**
     * The title, description and button text are fixed strings built from the request. The real
     * SDK takes them from the ad's own materials.
     */
    public String getTitle() {
        return "Ad " + (index + 1) + " of " + adSlot.getCodeId();
    }

    public String getDescription() {
        return "eCPM " + mediationManager.getBestEcpm().getEcpm();
    }

    public String getButtonText() {
        return "Open";
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * A plain view showing the title, sized to the template size (dp) of the request where one
     * was given.
     */
    public View getAdView() {
        // The view is a frame holding only the title text. The real SDK gives the ad's rendered
        // creative or media.
        if (adView == null && context != null) {
            FrameLayout frame = new FrameLayout(context);
            TextView text = new TextView(context);
            text.setText(getTitle());
            frame.addView(text);
            float density = context.getResources().getDisplayMetrics().density;
            int width = (int) (adSlot.getExpressViewAcceptedWidth() * density);
            int height = (int) (adSlot.getExpressViewAcceptedHeight() * density);
            frame.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
            adView = frame;
        }
        return adView;
    }

    /**
     * Clicks on the click views are reported; the show is reported once, when the container is
     * first attached to a window (at once if it already is).
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, TTFeedAd.this);
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            show(listener);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                show(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void show(AdInteractionListener listener) {
        mediationManager.onShow();
        listener.onAdShow(this);
    }

    public void destroy() {
        adView = null;
    }
}
