/*
 * Tests GroNativeAdAdapter, which turns one load into a list of WMNativeAdData. The strategy
 * option "subType" picks the kind: "1" gives ads with an express view, "2" gives ads the host lays
 * out itself, and "3" fails the load. One adapter is created per test and may be loaded more than
 * once. Events carry ad counts such as "ready:2", plus per-ad ids taken from hashCode.
 * hostListener records what the host would hear into heard, and places a rendered view into the
 * container.
 */
package com.velrilio.gromore;

import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.RecordingConnector;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.strategy.AdStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroNativeAdAdapterTest {

    private Activity activity;
    private FrameLayout container;
    private RecordingConnector connector;
    private AdStrategy strategy;
    /**
     * Bound to the connector once in setUp. Each call to load reinitializes and reloads this same
     * instance.
     */
    private GroNativeAdAdapter adapter;
    /**
     * What the host's listener of the ads heard.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        connector = new RecordingConnector();
        adapter = new GroNativeAdAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
    }

    /**
     * The container passed to loadInnerAd is null, because native ads are placed by the host.
     * adCount travels in the request and controls how many ads the list holds.
     */
    private void load(String placementId, String nativeType, int biddingType, int adCount, Map<String, Object> requestOptions) {
        strategy = strategy(22, "gromore", 5, placementId, "5001");
        strategy.getOptions().put("subType", nativeType);
        strategy.setBidMode(1);
        strategy.setBiddingType(biddingType);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, new WindMillAdRequest("p1", "user-1", adCount, requestOptions), strategy, false);
    }

    /**
     * onADRenderSuccess adds the rendered view to the container, which is how an express view gets
     * its parent in these tests.
     */
    private WMNativeAdData.NativeAdInteractionListener hostListener() {
        return new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                heard.add("exposed:" + adInfo.getNetworkName());
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                heard.add("clicked");
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                heard.add("rendered");
                container.addView(view);
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                heard.add("error");
            }
        };
    }

    @Test
    public void templateAdsBidRenderShowClickAndTakeTheWin() {
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", 300);
        // Template type ("1"), bidding type 1, two ads, and a width option of 300.
        load("native-1", "1", 1, 2, options);
        List<WMNativeAdData> ads = adapter.getNativeAdDataList();
        // Every ad in the list is a FeedAdWrapper, and the price comes from the first ad's best
        // ecpm.
        String price = ((FeedAdWrapper) ads.get(0)).feedAd.getMediationManager().getBestEcpm().getEcpm();
        assertEquals(Arrays.asList("price:" + price, "ready:2"), connector.events);

        // The second ad is used so that the show and click ids are tied to one specific ad and not
        // simply to the first.
        WMNativeAdData ad = ads.get(1);
        ad.setInteractionListener(hostListener());
        // Rendering calls onADRenderSuccess before returning, so the view already sits in the
        // container on the next line.
        ad.render();
        View view = ad.getExpressAdView();
        assertSame(container, view.getParent());
        // The width option is scaled by the display density. For example, at density 2.0 the view
        // would be 600 pixels wide.
        int width = (int) (300 * activity.getResources().getDisplayMetrics().density);
        assertEquals(width, view.getLayoutParams().width);
        view.performClick();
        String id = String.valueOf(ad.hashCode());
        // The show and click events carry that ad's hashCode as the id.
        assertEquals(Arrays.asList("price:" + price, "ready:2", "show:" + id, "click:" + id), connector.events);
        // "exposed" carries the network name from the strategy, here "gromore".
        assertEquals(Arrays.asList("rendered", "exposed:gromore", "clicked"), heard);

        Map<String, Object> result = new HashMap<>();
        result.put("price", "600");
        // A single bidding result applies to every ad in the list. The loop below checks each ad's
        // feedAd after destroy, so destroy does not clear those results.
        adapter.notifyAdapterBiddingResult(true, "", result);
        adapter.destroy();
        assertFalse(adapter.isReady());
        for (WMNativeAdData each : ads) {
            assertEquals("win:600.0", ((FeedAdWrapper) each).feedAd.getBiddingResult());
        }
    }

    @Test
    public void selfRenderAdIsLaidOutByTheHost() {
        // Self-render type with bidding type 0 and one ad gives "ready:1" and "success:1".
        load("native-1", "2", 0, 1, new HashMap<String, Object>());
        assertEquals(Arrays.asList("ready:1", "success:1"), connector.events);
        WMNativeAdData ad = adapter.getNativeAdDataList().get(0);
        assertFalse(ad.isExpressAd());
        // No express view exists for this type, so the host has to build the layout.
        assertNull(ad.getExpressAdView());

        ad.setInteractionListener(hostListener());
        FrameLayout media = new FrameLayout(activity);
        TextView cta = new TextView(activity);
        cta.setText(ad.getCTAText());
        container.addView(media);
        container.addView(cta);
        // Puts exactly one child into the host's media frame.
        ad.bindMediaView(activity, media);
        // The cta TextView is registered as the clickable view. "show" is reported before any
        // click, with no render call.
        ad.bindViewForInteraction(activity, container, Collections.<View>singletonList(cta), null);
        assertEquals(1, media.getChildCount());
        cta.performClick();
        String id = String.valueOf(ad.hashCode());
        assertEquals(Arrays.asList("ready:1", "success:1", "show:" + id, "click:" + id), connector.events);
        assertEquals(Arrays.asList("exposed:gromore", "clicked"), heard);
    }

    @Test
    public void eachAdReportsTheStrategyItLoadedWith() {
        // Each load replaces the strategy field. setPrice then changes the strategy of the load
        // that just ran.
        load("native-1", "2", 0, 1, new HashMap<String, Object>());
        strategy.setPrice("100");
        WMNativeAdData first = adapter.getNativeAdDataList().get(0);
        load("native-2", "2", 0, 1, new HashMap<String, Object>());
        strategy.setPrice("200");
        WMNativeAdData second = adapter.getNativeAdDataList().get(0);
        // getAdInFo reads the strategy each ad was loaded with. That is why the first ad still
        // reports "100" after the second load, where the price was set to "200".
        assertEquals("100", adapter.getAdInFo(first).getECpm());
        assertEquals("200", adapter.getAdInFo(second).getECpm());
    }

    @Test
    public void unsupportedTypeAndEmptyPlacementFail() {
        // Type "3" fails with ERROR_AD_ADAPTER_LOAD. Then an empty placement with type "2" fails
        // with the network's code, and the two failures are reported in that order.
        load("native-1", "3", 0, 1, new HashMap<String, Object>());
        load("", "2", 0, 1, new HashMap<String, Object>());
        assertEquals(Arrays.asList("loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadFail:" + TTAdNative.ERROR_CODE_ID), connector.events);
        assertFalse(adapter.isReady());
    }
}
