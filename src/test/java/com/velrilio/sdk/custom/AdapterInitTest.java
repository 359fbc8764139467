/*
 * Checks how adapters share one network init through their proxy, and how loads behave around it.
 * As the tests read it, the proxy's init status is -1 before any init, 2 while running, 0 after
 * success and 1 after failure. A load goes ahead at 0, waits at 2 and fails at once at -1 or 1.
 * The Late proxies hold the real init in a Runnable, so a test can start loads while the init is
 * pending and then finish it by hand. The tests then check that every waiting adapter hears the
 * outcome and that a destroyed one does not.
 */
package com.velrilio.sdk.custom;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velrilio.gromore.GroAdapterProxy;
import com.velrilio.gromore.GroRewardAdAdapter;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.taptap.TpAdapterProxy;
import com.velrilio.taptap.TpRewardVideoAdapter;
import com.velrilio.taptap.TpSplashAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The network's init through its proxy, as the host drives an adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterInitTest {

    /**
     * The networks' proxies with their init held back until run, as networks that answer later.
     */
    static class LateTpProxy extends TpAdapterProxy {
        /**
         * The held init; it stays null until initializeADN is called, so run it only after
         * initializeSdk.
         */
        Runnable pending;

        @Override
        public void initializeADN(Context context, Map<String, Object> params) {
            // Only stores the call, leaving the status at 2 until the test runs pending.
            pending = () -> super.initializeADN(context, params);
        }
    }

    /**
     * The same holding back for the gromore proxy, used here for an init that fails when it
     * finally runs.
     */
    static class LateGroProxy extends GroAdapterProxy {
        Runnable pending;

        @Override
        public void initializeADN(Context context, Map<String, Object> params) {
            pending = () -> super.initializeADN(context, params);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void firstInitRunsThroughTheProxyAndTheLoadGoesOn() {
        TpAdapterProxy proxy = new TpAdapterProxy();
        TpRewardVideoAdapter adapter = new TpRewardVideoAdapter();
        RecordingConnector connector = new RecordingConnector();
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        adapter.initWithAdConnector(proxy, connector);

        adapter.initializeSdk(activity, strategy);
        // With the plain proxy the init completes inside initializeSdk, so the status is 0 at
        // once.
        assertEquals(0, proxy.getInitStatus());
        assertTrue(adapter.isInit());

        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // A load after a finished init reports ready, then success, straight away.
        assertEquals(Arrays.asList("ready", "success"), connector.events);
        assertTrue(adapter.isLoadSuccess());
    }

    @Test
    public void loadsWaitingOnInitGoOnWhenItSucceeds() {
        LateTpProxy proxy = new LateTpProxy();
        TpRewardVideoAdapter reward = new TpRewardVideoAdapter();
        TpSplashAdapter splash = new TpSplashAdapter();
        TpRewardVideoAdapter destroyed = new TpRewardVideoAdapter();
        RecordingConnector rewardConnector = new RecordingConnector();
        RecordingConnector splashConnector = new RecordingConnector();
        RecordingConnector destroyedConnector = new RecordingConnector();
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        reward.initWithAdConnector(proxy, rewardConnector);
        splash.initWithAdConnector(proxy, splashConnector);
        destroyed.initWithAdConnector(proxy, destroyedConnector);

        reward.initializeSdk(activity, strategy);
        splash.initializeSdk(activity, strategy);
        // Two adapters share one proxy; after both initializeSdk calls the held init leaves the
        // status at 2.
        assertEquals(2, proxy.getInitStatus());
        // Loads made while the init is pending report nothing yet, each waiting with its own
        // connector.
        reward.loadInnerAd(activity, null, request("p1"), strategy, false);
        splash.loadInnerAd(activity, null, request("p2"), strategy(30, "taptap", 2, "1235", "1001"), false);
        destroyed.loadInnerAd(activity, null, request("p3"), strategy, false);
        // Destroyed before the init completes, so this adapter's waiting load has to be dropped.
        destroyed.destroy();
        assertEquals(Collections.emptyList(), rewardConnector.events);

        // Running the held init completes it with status 0, and both waiting loads then report
        // ready and success.
        proxy.pending.run();
        assertEquals(0, proxy.getInitStatus());
        assertEquals(Arrays.asList("ready", "success"), rewardConnector.events);
        assertEquals(Arrays.asList("ready", "success"), splashConnector.events);
        // The destroyed adapter's connector stays empty even after the init succeeds.
        assertEquals(Collections.emptyList(), destroyedConnector.events);
    }

    @Test
    public void loadWaitingOnInitFailsWithTheInitsOwnError() {
        LateGroProxy proxy = new LateGroProxy();
        GroRewardAdAdapter adapter = new GroRewardAdAdapter();
        RecordingConnector connector = new RecordingConnector();
        // An empty app id makes the gromore init fail once it runs.
        AdStrategy strategy = strategy(22, "gromore", 4, "gro-slot", "");
        adapter.initWithAdConnector(proxy, connector);
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);

        proxy.pending.run();
        assertEquals(1, proxy.getInitStatus());
        // The waiting load fails with the init's own error code and message, not with the generic
        // adapter load error.
        assertEquals(Collections.singletonList("loadFail:" + TTAdSdk.ERROR_INIT_APP_ID), connector.events);
        assertEquals("init fail:app id is empty", connector.lastError.getMessage());
    }

    @Test
    public void loadFailsAtOnceUnlessInitIsDoneOrRunning() {
        TpAdapterProxy proxy = new TpAdapterProxy();
        TpRewardVideoAdapter adapter = new TpRewardVideoAdapter();
        RecordingConnector connector = new RecordingConnector();
        adapter.initWithAdConnector(proxy, connector);
        // The event left by a load rejected because the init is not done, carrying the generic
        // adapter load error code.
        String loadFail = "loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode();

        // never initialized (-1)
        adapter.loadInnerAd(activity, null, request("p1"), strategy(30, "taptap", 4, "1234", "1001"), false);
        assertEquals(Collections.singletonList(loadFail), connector.events);
        assertEquals("init fail", connector.lastError.getMessage());

        // init failed (1), then tried again by the next initializeSdk
        adapter.initializeSdk(activity, strategy(30, "taptap", 4, "1234", ""));
        // An empty app id fails the taptap init as well, leaving status 1.
        assertEquals(1, proxy.getInitStatus());
        // A valid strategy at load time does not retry the failed init, so this load still fails.
        adapter.loadInnerAd(activity, null, request("p1"), strategy(30, "taptap", 4, "1234", "1001"), false);
        assertEquals(Arrays.asList(loadFail, loadFail), connector.events);

        AdStrategy good = strategy(30, "taptap", 4, "1234", "1001");
        // A new initializeSdk with a valid app id gets the status back to 0, after which the load
        // succeeds.
        adapter.initializeSdk(activity, good);
        adapter.loadInnerAd(activity, null, request("p1"), good, false);
        // Earlier failures stay in the list; only the last load adds ready and success.
        assertEquals(Arrays.asList(loadFail, loadFail, "ready", "success"), connector.events);
    }
}
