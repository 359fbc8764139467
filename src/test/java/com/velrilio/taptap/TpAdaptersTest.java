/*
 * Drives the TapTap reward, splash and banner adapters through a TapTapHost, with an activity
 * whose content is a fresh container. Each test gets its ad from loaded(), which starts the SDK
 * and then loads with the same strategy. It then works the ad's views with clicks and main-looper
 * time and compares the recorded events. It also covers reloads, destroy, bidding prices and load
 * failures.
 */
package com.velrilio.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.strategy.AdStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The reward, splash and banner adapters driven by a host with the TapTap proxy. The network
 * stand-in's pages carry their control (close or skip) as the second child.
 */
@RunWith(RobolectricTestRunner.class)
public class TpAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host, proxy and event list.
     */
    private final TapTapHost host = new TapTapHost();
    private FrameLayout container;

    @Before
    public void setUp() {
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private <T extends CustomAdapterBase> T loaded(T adapter, AdStrategy strategy) {
        // Init runs before the load on the same host proxy, so the load sees a finished init.
        host.adapter(adapter).initializeSdk(activity, strategy);
        host.load(adapter, activity, container, strategy);
        return adapter;
    }

    private static AdStrategy strategy(String placementId, int adType) {
        return TapTapHost.strategy(placementId, adType, TapTapHost.initParams("1001"));
    }

    private static View control(View page) {
        // Casts the page to ViewGroup and takes its second child.
        return ((ViewGroup) page).getChildAt(1);
    }

    @Test
    public void rewardShowsAndPassesEveryEventOn() {
        AdStrategy strategy = strategy("12345", 1);
        TpRewardVideoAdapter adapter = loaded(new TpRewardVideoAdapter(), strategy);
        assertEquals(Arrays.asList("ready", "loaded"), host.events);
        assertTrue(adapter.isLoadSuccess());

        host.events.clear();
        adapter.showInnerAd(activity, null, strategy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reward page is the last child added to the activity's content view, on top of the
        // container.
        View page = content.getChildAt(content.getChildCount() - 1);
        assertTrue(page.isShown());
        page.performClick();
        // Fifteen seconds of looper time before the close is what lets complete and reward:true
        // appear. The early close below gets neither.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        control(page).performClick();
        assertEquals(Arrays.asList("show", "click", "complete", "reward:true", "close"), host.events);
        assertFalse(page.isShown());

        // Closed before the end, the next one is skipped without a reward.
        host.events.clear();
        // A reload on the same adapter yields ready and loaded again. Closing at once gives skip
        // and close.
        host.load(adapter, activity, container, strategy);
        adapter.showInnerAd(activity, null, strategy);
        page = content.getChildAt(content.getChildCount() - 1);
        control(page).performClick();
        assertEquals(Arrays.asList("ready", "loaded", "show", "skip", "close"), host.events);

        // Shown once: a second show without a new load is a play error.
        host.events.clear();
        adapter.showInnerAd(activity, null, strategy);
        // After a show, the ad must be loaded again, so a second show fails with the adapter play
        // error code.
        assertEquals(List.of("playFail:" + WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode()), host.events);
    }

    @Test
    public void rewardDisposesOnDestroy() {
        AdStrategy strategy = strategy("12346", 1);
        TpRewardVideoAdapter adapter = loaded(new TpRewardVideoAdapter(), strategy);
        adapter.showInnerAd(activity, null, strategy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content holds the container plus the reward page. Destroy must remove the page and
        // leave the adapter not ready.
        assertEquals(2, content.getChildCount());

        adapter.destroy();
        assertEquals(1, content.getChildCount());
        assertFalse(adapter.isReady());
    }

    @Test
    public void splashShowsInTheContainerAndPassesEventsOn() {
        AdStrategy strategy = strategy("2001", 2);
        TpSplashAdapter adapter = loaded(new TpSplashAdapter(), strategy);
        host.events.clear();
        adapter.showInnerAd(activity, container, strategy);
        assertEquals(1, container.getChildCount());
        View splash = container.getChildAt(0);
        assertTrue(splash.isShown());
        splash.performClick();
        // After the click and five seconds of looper time, the splash reports close without its
        // control being touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("show", "click", "close"), host.events);

        host.events.clear();
        host.load(adapter, activity, container, strategy);
        adapter.showInnerAd(activity, container, strategy);
        // The second show leaves one child, so the new splash replaces the old one instead of
        // stacking on it.
        assertEquals(1, container.getChildCount());
        control(container.getChildAt(0)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("ready", "loaded", "show", "skip", "close"), host.events);

        adapter.destroy();
        assertEquals(0, container.getChildCount());
        assertFalse(adapter.isReady());
    }

    @Test
    public void bannerViewGoesIntoTheContainerAndPassesEventsOn() {
        AdStrategy strategy = strategy("3001", 3);
        TpBannerAdapter adapter = loaded(new TpBannerAdapter(), strategy);
        assertEquals(Arrays.asList("ready", "loaded"), host.events);

        host.events.clear();
        // The host attaches the banner itself. Show comes before the click, and the control click
        // reports close and removes the banner from the container.
        View banner = adapter.getBannerView();
        container.addView(banner);
        assertTrue(banner.isShown());
        banner.performClick();
        control(banner).performClick();
        assertEquals(Arrays.asList("show", "click", "close"), host.events);
        assertEquals(0, container.getChildCount());

        host.load(adapter, activity, container, strategy);
        container.addView(adapter.getBannerView());
        // Destroy detaches a banner that is still in the container.
        adapter.destroy();
        assertEquals(0, container.getChildCount());
        assertFalse(adapter.isReady());
    }

    @Test
    public void biddingTypeOneReportsThePriceBeforeReady() {
        CustomAdapterBase[] adapters = {new TpRewardVideoAdapter(), new TpSplashAdapter(), new TpBannerAdapter()};
        for (CustomAdapterBase adapter : adapters) {
            host.events.clear();
            // Every adapter kind gets the same ad type 2 strategy. With bid mode and bidding type
            // 1, the price comes before ready and no loaded event follows.
            AdStrategy strategy = strategy("7042", 2);
            strategy.setBidMode(1);
            strategy.setBiddingType(1);
            loaded(adapter, strategy);
            assertEquals(adapter.getClass().getSimpleName(), Arrays.asList("bid:42", "ready"), host.events);
        }
    }

    @Test
    public void badSpaceIdOrNullActivityFailsTheLoad() {
        int code = WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode();
        for (int i = 0; i < 3; i++) {
            host.events.clear();
            // Each kind gets three loads that must fail: a non-numeric placement, a null activity,
            // and placement "0". The null-activity load uses an adapter bound to the already
            // initialized proxy, with no init of its own. Placement "0" fails with code 40002
            // instead of the generic load code.
            loaded(adapterOfKind(i), strategy("abc", 2));
            host.load(host.adapter(adapterOfKind(i)), null, container, strategy("123", 2));
            loaded(adapterOfKind(i), strategy("0", 2));
            assertEquals(Arrays.asList("loadFail:" + code, "loadFail:" + code, "loadFail:40002"), host.events);
        }
    }

    private static CustomAdapterBase adapterOfKind(int kind) {
        // Kind 0 is reward, 1 is splash, and any other value is banner.
        return kind == 0 ? new TpRewardVideoAdapter() : kind == 1 ? new TpSplashAdapter() : new TpBannerAdapter();
    }
}
