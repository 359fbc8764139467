/*
 * Tests GroNSAdapter, GroNIAdapter and GroNBAdapter under Robolectric, each driven through the
 * shared load helper: it builds a strategy, binds a GroAdapterProxy and the RecordingConnector,
 * initializes the SDK and loads into a FrameLayout that is the activity's content view. Each test
 * then compares connector.events, the ordered callbacks the adapter reported, and checks where the
 * ad view was attached, what a click or close does, how size options are read and what bidding
 * result reaches feedAd. The tests show that a bidding type of 1 reports "price:<ecpm>" before
 * "ready", while 0 reports "ready" then "success".
 */
package com.velrilio.gromore;

import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.custom.RecordingConnector;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.widget.SplashViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The splash, interstitial and banner adapters, each on one feed ad.
 */
@RunWith(RobolectricTestRunner.class)
public class GroFeedAdaptersTest {

    private Activity activity;
    private FrameLayout container;
    private RecordingConnector connector;
    /**
     * Set by load rather than setUp, so showInnerAd and the bare initializeSdk call in the failure
     * test reuse whatever strategy the last load in that test built.
     */
    private AdStrategy strategy;

    /**
     * Runs before every test, so each one starts with an empty event list and an empty container.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        connector = new RecordingConnector();
    }

    /**
     * The order matters: connector binding, then initializeSdk, then loadInnerAd, all on the same
     * strategy. Returning T lets callers read fields of the concrete adapter, and passing an
     * existing adapter back in reloads that same object, which the banner size test relies on.
     */
    private <T extends CustomAdapterBase> T load(T adapter, String placementId, int biddingType, Map<String, Object> requestOptions) {
        // An empty placementId here is what makes the load fail with TTAdNative.ERROR_CODE_ID in
        // the failure tests.
        strategy = strategy(22, "gromore", 2, placementId, "5001");
        strategy.setBidMode(1);
        strategy.setBiddingType(biddingType);
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, container, new WindMillAdRequest("p1", "user-1", requestOptions), strategy, false);
        return adapter;
    }

    /**
     * Takes Object rather than int so a test can pass a String, for example sizes("720", 1600), to
     * reach the path where a size is not an Integer.
     */
    private static Map<String, Object> sizes(Object width, Object height) {
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", width);
        options.put("ad_key_height", height);
        return options;
    }

    /**
     * The rendered ad column: title, media, description, call to action.
     */
    private static ViewGroup column(ViewGroup root) {
        // Given the existing order, getChildAt(1) of this column is the media and getChildAt(3)
        // the call to action. The tests click one of these to get a "click" event.
        return (ViewGroup) root.getChildAt(0);
    }

    @Test
    public void splashBidsShowsInTheContainerAndClosesOnSkip() {
        // Width 0 falls back to the screen width and height 1600 is kept, as the layout params
        // checked below show.
        GroNSAdapter adapter = load(new GroNSAdapter(), "splash-1", 1, sizes(0, 1600));
        // The expected price is read back from the ad's best ecpm, so the assertion holds whatever
        // value the network returned.
        String price = adapter.feedAd.getMediationManager().getBestEcpm().getEcpm();
        assertEquals(Arrays.asList("price:" + price, "ready"), connector.events);

        adapter.showInnerAd(activity, container, strategy);
        ViewGroup root = (ViewGroup) container.getChildAt(0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, root.getLayoutParams().width);
        assertEquals(1600, root.getLayoutParams().height);
        // A click inside the column reports "click". Clicking the root's second child then reports
        // "close", removes the root from the container and leaves the adapter not ready.
        column(root).getChildAt(1).performClick();
        root.getChildAt(1).performClick();
        assertEquals(Arrays.asList("price:" + price, "ready", "show", "click", "close"), connector.events);
        assertEquals(0, container.getChildCount());
        assertFalse(adapter.isReady());
    }

    @Test
    public void splashClosesOnItsOwnAfterItsTimeAndTakesTheLoss() {
        // Bidding type 0 with no size options, so there is no price event, only "ready" then
        // "success".
        GroNSAdapter adapter = load(new GroNSAdapter(), "splash-1", 0, new HashMap<String, Object>());
        adapter.showInnerAd(activity, container, strategy);
        // Advancing the main looper by SHOW_MILLIS lets the splash's own timer fire, producing
        // "close" without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashViewManager.SHOW_MILLIS));
        assertEquals(Arrays.asList("ready", "success", "show", "close"), connector.events);

        Map<String, Object> result = new HashMap<>();
        result.put("price", "410");
        result.put("lossReason", "1");
        result.put("winBidder", "other");
        // Reports a loss. The price string "410" is stored as the double 410.0, followed by
        // lossReason and winBidder, giving "loss:410.0:1:other".
        adapter.notifyAdapterBiddingResult(false, "", result);
        assertEquals("loss:410.0:1:other", adapter.feedAd.getBiddingResult());
    }

    @Test
    public void splashSizeRules() {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // sizes(720, 0) keeps the width of 720, while a height of 0 is replaced by the screen
        // height.
        GroNSAdapter splash = load(new GroNSAdapter(), "splash-1", 0, sizes(720, 0));
        assertEquals(720, splash.adWidth);
        assertEquals(screen.heightPixels, splash.adHeight);
        // a width that is not an Integer stops the reading: both stay the screen's
        splash = load(new GroNSAdapter(), "splash-1", 0, sizes("720", 1600));
        assertEquals(screen.widthPixels, splash.adWidth);
        assertEquals(screen.heightPixels, splash.adHeight);
    }

    @Test
    public void splashFailsForAnEmptyPlacementAndANullActivity() {
        // The load stops at the empty placement with the network's code and reports nothing else.
        load(new GroNSAdapter(), "", 0, new HashMap<String, Object>());
        assertEquals(Collections.singletonList("loadFail:" + TTAdNative.ERROR_CODE_ID), connector.events);

        // Cleared so that only the null-activity failure is compared.
        connector.events.clear();
        GroNSAdapter adapter = new GroNSAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
        adapter.initializeSdk(activity, strategy);
        // A null activity fails with ERROR_AD_ADAPTER_LOAD instead of the network's code, even
        // though the placement from the previous load is not empty.
        adapter.loadInnerAd(null, container, new WindMillAdRequest("p1", "user-1", null), strategy, false);
        assertEquals(Collections.singletonList("loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode()), connector.events);
    }

    @Test
    public void interstitialShowsOverTheActivityAndCloses() {
        GroNIAdapter adapter = load(new GroNIAdapter(), "inter-1", 0, new HashMap<String, Object>());
        assertEquals(Arrays.asList("ready", "success"), connector.events);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container is null, so the ad layer is added to android.R.id.content after the
        // existing container and becomes its child at index 1.
        adapter.showInnerAd(activity, null, strategy);
        ViewGroup layer = (ViewGroup) content.getChildAt(1);
        column(layer).getChildAt(3).performClick();
        // The layer's second child closes the ad and removes the layer, leaving only the original
        // container in content.
        layer.getChildAt(1).performClick();
        assertEquals(Arrays.asList("ready", "success", "show", "click", "close"), connector.events);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void interstitialFailsForAnEmptyPlacementAndCannotShow() {
        GroNIAdapter adapter = load(new GroNIAdapter(), "", 0, new HashMap<String, Object>());
        // Showing after the failed load still reports "playFail" with ERROR_AD_ADAPTER_PLAY, right
        // after the "loadFail".
        adapter.showInnerAd(activity, null, strategy);
        assertEquals(Arrays.asList("loadFail:" + TTAdNative.ERROR_CODE_ID, "playFail:" + WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode()), connector.events);
    }

    @Test
    public void bannerViewShowsInTheHostsContainerClicksClosesAndTakesTheWin() {
        // sizes(320, 0) gives a 320 pixel width, and the height of 0 becomes WRAP_CONTENT, as
        // checked below.
        GroNBAdapter adapter = load(new GroNBAdapter(), "banner-1", 1, sizes(320, 0));
        String price = adapter.feedAd.getMediationManager().getBestEcpm().getEcpm();
        assertEquals(Arrays.asList("price:" + price, "ready"), connector.events);
        View banner = adapter.getBannerView();
        assertEquals(320, banner.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);

        // No showInnerAd call is made for this adapter. Attaching the view is the host's job, and
        // "show" is expected in the events before the clicks.
        container.addView(banner);
        ((ViewGroup) banner).getChildAt(0).performClick();
        ((ViewGroup) banner).getChildAt(1).performClick();
        // After the close click the banner is no longer attached to any parent.
        assertEquals(Arrays.asList("price:" + price, "ready", "show", "click", "close"), connector.events);
        assertNull(banner.getParent());

        // A win at "500" is stored as "win:500.0". After destroy, the adapter reports not ready.
        adapter.notifyAdapterBiddingResult(true, "", Collections.<String, Object>singletonMap("price", "500"));
        assertEquals("win:500.0", adapter.feedAd.getBiddingResult());
        adapter.destroy();
        assertFalse(adapter.isReady());
    }

    @Test
    public void bannerSizeRulesAndFailures() {
        // A width of 0 is stored as DEFAULT_INT, and the banner view then uses MATCH_PARENT for
        // its width.
        GroNBAdapter adapter = load(new GroNBAdapter(), "banner-1", 0, sizes(0, 90));
        assertEquals(GroNBAdapter.DEFAULT_INT, adapter.adWidth);
        assertEquals(90, adapter.adHeight);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adapter.getBannerView().getLayoutParams().width);
        // a size that is not an Integer keeps the earlier sizes
        load(adapter, "banner-1", 0, sizes(320, "50"));
        assertEquals(320, adapter.adWidth);
        assertEquals(90, adapter.adHeight);

        connector.events.clear();
        // A fresh adapter with an empty placement fails with the network's code.
        load(new GroNBAdapter(), "", 0, new HashMap<String, Object>());
        assertEquals(Collections.singletonList("loadFail:" + TTAdNative.ERROR_CODE_ID), connector.events);
    }
}
