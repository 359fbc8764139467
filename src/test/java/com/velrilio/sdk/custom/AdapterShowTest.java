/*
 * Checks the events adapters report when an ad is shown: rewards, clicks, skips and closes for
 * reward video, banner, interstitial, native and splash ads, and the page a splash uses. Each test
 * loads through loaded, which asserts the load's ready and success and then clears the events, so
 * later asserts list only what the show caused. Network pages are taken as the activity's last
 * content child and driven by clicking views found by text or description. Timed steps are moved
 * on by idling the main Looper. Type-1 splashes start SpecialActivity, so the tests read the
 * started Intent and build that activity themselves.
 */
package com.velrilio.sdk.custom;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.RewardPlayerActivity;
import com.velrilio.gromore.GroAdapterProxy;
import com.velrilio.gromore.GroNIAdapter;
import com.velrilio.gromore.GroNativeAdAdapter;
import com.velrilio.gromore.GroRewardAdAdapter;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.core.ApplicationBinder;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.widget.SpecialActivity;
import com.velrilio.taptap.TpAdapterProxy;
import com.velrilio.taptap.TpBannerAdapter;
import com.velrilio.taptap.TpRewardVideoAdapter;
import com.velrilio.taptap.TpSplashAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a shown ad reports to the connector, and the splash's page and rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterShowTest {

    private Activity activity;
    private RecordingConnector connector;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        connector = new RecordingConnector();
    }

    /**
     * Defaults to a taptap proxy; gromore adapters go through the three-argument form with their
     * own proxy.
     */
    private <T extends CustomAdapterBase> T loaded(T adapter, AdStrategy strategy) {
        return loaded(adapter, strategy, new TpAdapterProxy());
    }

    private <T extends CustomAdapterBase> T loaded(T adapter, AdStrategy strategy, WMCustomAdapterProxy proxy) {
        adapter.initWithAdConnector(proxy, connector);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // Fails here if the load did not complete, before any show is tried.
        assertEquals(Arrays.asList("ready", "success"), connector.events);
        connector.events.clear();
        return adapter;
    }

    private static void idle(long millis) {
        // Runs the main-Looper tasks due within this many milliseconds, which is how the ads'
        // timers are made to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The view in a network's page with this text or description, such as its close control.
     */
    private static View find(View page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches both visible text and content description; get(0) throws when nothing matches,
        // which fails the test.
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private View lastContent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The network's page is taken to be the last view added to the activity's content.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void rewardShowPlaysToItsEndAndClosesOnce() {
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        TpRewardVideoAdapter adapter = loaded(new TpRewardVideoAdapter(), strategy);

        adapter.showInnerAd(activity, null, strategy);
        View page = lastContent();
        page.performClick();
        // Fifteen seconds lets the video reach its end, which produces end and reward before the
        // close.
        idle(15000);
        find(page, "close").performClick();
        // A second close click adds nothing: close is reported once.
        find(page, "close").performClick();
        // the ad is used up: a second show is a play error
        adapter.showInnerAd(activity, null, strategy);
        assertEquals(Arrays.asList("show", "click", "end", "reward:true", "close",
                "playFail:" + WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode()), connector.events);
    }

    @Test
    public void rewardClosedWhilePlayingIsSkipped() {
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        TpRewardVideoAdapter adapter = loaded(new TpRewardVideoAdapter(), strategy);

        adapter.showInnerAd(activity, null, strategy);
        // Closing before the video ends reports skip instead of end and reward.
        find(lastContent(), "close").performClick();
        assertEquals(Arrays.asList("show", "skip", "close"), connector.events);
    }

    @Test
    public void bannerViewReportsShowClickAndOneClose() {
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        TpBannerAdapter adapter = loaded(new TpBannerAdapter(), strategy);

        FrameLayout container = new FrameLayout(activity);
        // Nothing here calls a show method; the banner reports show on its own.
        View banner = adapter.getBannerView();
        container.addView(banner);
        banner.performClick();
        find(banner, "close").performClick();
        // The host's close after the view's own close adds nothing, so close appears once.
        adapter.callBannerAdClosed();
        assertEquals(Arrays.asList("show", "click", "close"), connector.events);
    }

    @Test
    public void rewardWithDataAndACloseHeardFromTheActivityLifecycle() {
        // Binds the application so the adapter can follow activity lifecycles; the close heard
        // below depends on it.
        ApplicationBinder.bind(RuntimeEnvironment.getApplication());
        AdStrategy strategy = strategy(22, "gromore", 4, "gro-slot", "5001");
        GroRewardAdAdapter adapter = loaded(new GroRewardAdAdapter(), strategy, new GroAdapterProxy());

        adapter.showInnerAd(activity, null, strategy);
        // The network started its player activity; building it from that intent lets its lifecycle
        // run.
        ActivityController<RewardPlayerActivity> player =
                Robolectric.buildActivity(RewardPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Setting up the player alone yields show, reward and end.
        assertEquals(Arrays.asList("show", "reward:true", "end"), connector.events);
        // The slot id reaches the strategy's reward custom data.
        assertEquals("gro-slot", strategy.getRewardCustomData().get("slotId"));

        // the player goes away without its close: the adapter hears it and closes
        player.pause().stop().destroy();
        assertEquals(Arrays.asList("show", "reward:true", "end", "close"), connector.events);
        adapter.destroy();
    }

    /**
     * Clicks an interstitial with the reward flag on, then closes it: the events after each.
     */
    private void interstitialRewardOf(int rewardType, List<String> afterClick, List<String> afterClose) {
        AdStrategy strategy = strategy(22, "gromore", 3, "gro-inter", "5001");
        // Reward flag 1 lets an interstitial pay a reward, and the reward type decides at which
        // step.
        strategy.setRewardFlag(1);
        strategy.setRewardType(rewardType);
        // Cleared because this helper runs twice in one test on the same connector.
        connector.events.clear();
        GroNIAdapter adapter = loaded(new GroNIAdapter(), strategy, new GroAdapterProxy());

        adapter.showInnerAd(activity, null, strategy);
        View layer = lastContent();
        // Clicking the ad's Open control gives click, plus the reward for type 2.
        find(layer, "Open").performClick();
        assertEquals(afterClick, connector.events);
        find(layer, "close").performClick();
        assertEquals(afterClose, connector.events);
    }

    @Test
    public void interstitialWithRewardFlagPaysOnCloseForTypeOneAndOnClickForTypeTwo() {
        interstitialRewardOf(1, Arrays.asList("show", "click"), Arrays.asList("show", "click", "reward:true", "close"));
        interstitialRewardOf(2, Arrays.asList("show", "click", "reward:true"), Arrays.asList("show", "click", "reward:true", "close"));
    }

    @Test
    public void nativeShowAndClickNameTheAd() {
        AdStrategy strategy = strategy(22, "gromore", 5, "gro-native", "5001");
        strategy.getServerOptions().put("subType", "2");
        GroNativeAdAdapter adapter = new GroNativeAdAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // The first native ad from the list the load produced.
        WMNativeAdData ad = adapter.getNativeAdDataList().get(0);

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        View button = new View(activity);
        container.addView(button);
        // Binding makes the button the clickable view; the show is reported at binding and the
        // click at the button.
        ad.bindViewForInteraction(activity, container, Collections.singletonList(button), null);
        button.performClick();
        // Events name the ad by its hashCode as a decimal string, for example show:12345.
        String id = String.valueOf(ad.hashCode());
        assertEquals(Arrays.asList("ready:1", "success:1", "show:" + id, "click:" + id), connector.events);
    }

    /**
     * A splash of ad type 1 for a network other than "gdt": it shows in SpecialActivity's page.
     */
    private ActivityController<SpecialActivity> showInSpecialActivity(TpSplashAdapter adapter, AdStrategy strategy) {
        // With no container passed, the show starts SpecialActivity instead of drawing in place.
        adapter.showInnerAd(activity, null, strategy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SpecialActivity> page = Robolectric.buildActivity(SpecialActivity.class, intent).setup();
        // 300 ms lets the page set up and report its show.
        idle(300);
        assertEquals(Collections.singletonList("show"), connector.events);
        return page;
    }

    @Test
    public void splashRewardTypeOnePaysOnSkipInsideSpecialActivity() {
        AdStrategy strategy = strategy(30, "taptap", 1, "1234", "1001");
        strategy.setRewardType(1);
        TpSplashAdapter adapter = loaded(new TpSplashAdapter(), strategy);

        SpecialActivity page = showInSpecialActivity(adapter, strategy).get();
        // A static group the splash adapter puts as the page's first content child; the splash
        // view is that group's first child.
        FrameLayout group = WMCustomSplashAdapter.aPageVGroup;
        assertSame(group, ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        View splash = group.getChildAt(0);
        splash.performClick();
        find(splash, "skip").performClick();
        // Reward type 1 pays on skip: reward comes between skip and close, and the page then
        // finishes.
        assertEquals(Arrays.asList("show", "click", "skip", "reward:true", "close"), connector.events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashRewardTypeTwoPaysOnClick() {
        AdStrategy strategy = strategy(30, "taptap", 1, "1234", "1001");
        strategy.setRewardType(2);
        TpSplashAdapter adapter = loaded(new TpSplashAdapter(), strategy);

        SpecialActivity page = showInSpecialActivity(adapter, strategy).get();
        WMCustomSplashAdapter.aPageVGroup.getChildAt(0).performClick();
        // Type 2 pays at the click; idling 5 s lets the splash end by itself and close without a
        // skip.
        idle(5000);
        assertEquals(Arrays.asList("show", "click", "reward:true", "close"), connector.events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashOfAnotherAdTypeShowsInTheContainerWithoutReward() {
        AdStrategy strategy = strategy(30, "taptap", 2, "1234", "1001");
        // Ad type 2 with a container shows in place, and even with reward type 1 set no reward is
        // paid.
        strategy.setRewardType(1);
        TpSplashAdapter adapter = loaded(new TpSplashAdapter(), strategy);

        FrameLayout container = new FrameLayout(activity);
        adapter.showInnerAd(activity, container, strategy);
        find(container, "skip").performClick();
        assertEquals(Arrays.asList("show", "skip", "close"), connector.events);
        // Nothing was started: this splash never goes through SpecialActivity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gdtSplashShowsInSpecialActivitysOwnContainerOnceReady() {
        // For the network named gdt, the intent carries it as adnName and SpecialActivity provides
        // the container.
        AdStrategy strategy = strategy(30, "gdt", 1, "1234", "1001");
        TpSplashAdapter adapter = loaded(new TpSplashAdapter(), strategy);

        adapter.showInnerAd(activity, null, strategy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("gdt", intent.getStringExtra("adnName"));
        ActivityController<SpecialActivity> controller = Robolectric.buildActivity(SpecialActivity.class, intent).setup();
        // 200 ms lets the page set up its container and report the show.
        idle(200);
        FrameLayout container = SpecialActivity.adContainer;
        // The container is tagged with the activity that owns it.
        assertSame(controller.get(), container.getTag());
        assertEquals(Collections.singletonList("show"), connector.events);

        // Five more seconds let the splash close on its own, which also finishes the page.
        idle(5000);
        assertEquals(Arrays.asList("show", "close"), connector.events);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Once the page is destroyed, the static adContainer no longer holds that page's
        // container.
        assertFalse(SpecialActivity.adContainer == container);
    }
}
