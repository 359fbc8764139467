/*
 * Tests GroRewardAdAdapter, whose show does not draw in the host but starts a RewardPlayerActivity
 * through an Intent. Robolectric records that intent without launching it, so show() builds the
 * player from the captured intent. page() gives the player's root layout, whose first child clicks
 * and whose second child closes. The host ActivityController is kept so the host page's lifecycle
 * can be driven separately from the player's.
 */
package com.velrilio.gromore;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.RewardPlayerActivity;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velrilio.sdk.core.ApplicationBinder;
import com.velrilio.sdk.custom.RecordingConnector;
import com.velrilio.sdk.strategy.AdStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroRewardAdAdapterTest {

    private ActivityController<Activity> host;
    private Activity activity;
    private RecordingConnector connector;
    private GroRewardAdAdapter adapter;
    private AdStrategy strategy;

    @Before
    public void setUp() {
        // Binds the Application before any activity or adapter is created in the test.
        ApplicationBinder.bind(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
        connector = new RecordingConnector();
        adapter = new GroRewardAdAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
    }

    /**
     * Type 4 strategy with bidding mode 1. Bidding type 1 adds a price event before "ready".
     */
    private void load(String placementId, int biddingType) {
        strategy = strategy(22, "gromore", 4, placementId, "5001");
        strategy.setBidMode(1);
        strategy.setBiddingType(biddingType);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
    }

    /**
     * Shows the ad and opens the network's player page the show asked for.
     */
    private ActivityController<RewardPlayerActivity> show() {
        adapter.showInnerAd(activity, null, strategy);
        // Takes the intent the show started. If showInnerAd started nothing,
        // getNextStartedActivity returns null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(RewardPlayerActivity.class, intent).setup();
    }

    private static ViewGroup page(Activity player) {
        return (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void rewardBidsShowsPaysAndClosesThenTakesTheWin() {
        load("reward-1", 1);
        String price = adapter.rewardVideoAd.getMediationManager().getBestEcpm().getEcpm();
        // The adapter is ready after the load and not ready once the player closes.
        assertEquals(Arrays.asList("price:" + price, "ready"), connector.events);
        assertTrue(adapter.isReady());

        ActivityController<RewardPlayerActivity> player = show();
        // Setting up the player alone already reports "show", "reward:true" and "end". The two
        // clicks then add "click" and "close".
        page(player.get()).getChildAt(0).performClick();
        page(player.get()).getChildAt(1).performClick();
        assertEquals(Arrays.asList("price:" + price, "ready", "show", "reward:true", "end", "click", "close"), connector.events);
        // The show writes the ecpm into the strategy's network options under "adnEcpm", and the
        // request's user id into the reward custom data.
        assertEquals(price, strategy.getNetworkOption().get("adnEcpm"));
        assertEquals("user-1", strategy.getRewardCustomData().get("userId"));
        assertFalse(adapter.isReady());

        Map<String, Object> result = new HashMap<>();
        result.put("price", "320");
        adapter.notifyAdapterBiddingResult(true, "", result);
        assertEquals("win:320.0", adapter.rewardVideoAd.getBiddingResult());
        adapter.destroy();
        // destroy drops the rewardVideoAd reference.
        assertEquals(null, adapter.rewardVideoAd);
    }

    @Test
    public void emptyPlacementFailsWithTheNetworksCode() {
        load("", 0);
        assertEquals(Collections.singletonList("loadFail:" + TTAdNative.ERROR_CODE_ID), connector.events);
        // The failure also carries the message "code id is empty" in the connector's last error.
        assertEquals("code id is empty", connector.lastError.getMessage());
    }

    @Test
    public void destroyedPlayerClosesOnlyAPendingClose() {
        load("reward-1", 0);
        ActivityController<RewardPlayerActivity> first = show();
        // the host's own page going away closes nothing
        host.pause().stop().destroy();
        assertFalse(connector.events.contains("close"));
        // The first player's close button reports the close itself.
        page(first.get()).getChildAt(1).performClick();
        assertEquals("close", connector.events.get(connector.events.size() - 1));

        // a new load: the closed player going away now is no pending close
        connector.events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The new load runs on a fresh host activity, because the old host has been destroyed.
        load("reward-1", 0);
        // The first player closed before this load, so its destruction now adds no event after
        // "ready" and "success".
        first.pause().stop().destroy();
        assertEquals(Arrays.asList("ready", "success"), connector.events);

        // a player destroyed without its close reports the close once
        ActivityController<RewardPlayerActivity> second = show();
        // The second player is destroyed without a close click, so the destruction itself reports
        // the pending "close" exactly once.
        second.pause().stop().destroy();
        assertEquals(Arrays.asList("ready", "success", "show", "reward:true", "end", "close"), connector.events);
    }
}
