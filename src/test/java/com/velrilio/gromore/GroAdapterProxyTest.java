/*
 * Checks GroAdapterProxy in three ways. First, an adapter's init goes through the proxy and
 * decides whether the load that follows goes ahead. Second, an init failure reaches listeners
 * registered on the proxy with the network's own code. Third, castBiddingInfo renames a host's
 * bidding result into the keys the network takes for a win and for a loss.
 */
package com.velrilio.gromore;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.RecordingConnector;
import com.velrilio.sdk.strategy.AdStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroAdapterProxyTest {

    /**
     * Returns the proxy status read right after initializeSdk, before the load; what the load does
     * is recorded in the connector.
     */
    private static int initThenLoad(String appId, RecordingConnector connector) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroAdapterProxy proxy = new GroAdapterProxy();
        GroRewardAdAdapter adapter = new GroRewardAdAdapter();
        AdStrategy strategy = strategy(22, "gromore", 4, "reward-1", appId);
        adapter.initWithAdConnector(proxy, connector);
        adapter.initializeSdk(activity, strategy);
        int status = proxy.getInitStatus();
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        return status;
    }

    @Test
    public void initRunsThroughTheProxyAndGatesTheLoad() {
        RecordingConnector connector = new RecordingConnector();
        assertEquals(0, initThenLoad("5001", connector));
        // App id 5001 gives status 0, and the load reports ready and then success.
        assertEquals(Arrays.asList("ready", "success"), connector.events);

        connector = new RecordingConnector();
        // An empty app id gives status 1, and the load fails with the adapter's load error code.
        assertEquals(1, initThenLoad("", connector));
        assertEquals(Collections.singletonList("loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode()), connector.events);
    }

    @Test
    public void initFailureReachesWaitingAdaptersWithTheNetworksCode() {
        GroAdapterProxy proxy = new GroAdapterProxy();
        // A one-element array lets the anonymous listener store what it heard.
        final String[] heard = new String[1];
        proxy.addInitListener(new GroRewardAdAdapter(), new GroAdapterProxy.InitListener() {
            @Override
            public void onInitSuccess() {
                heard[0] = "success";
            }

            @Override
            public void onInitFailed(int code, String msg) {
                heard[0] = code + ":" + msg;
            }
        });
        // The activity is built but not set up, and heard[0] is read right after this call, so the
        // failure has to reach the listener during initializeInnerADN.
        proxy.initializeInnerADN(Robolectric.buildActivity(Activity.class).get(), Collections.<String, Object>singletonMap("appId", ""), 22);
        assertEquals(TTAdSdk.ERROR_INIT_APP_ID + ":app id is empty", heard[0]);
    }

    @Test
    public void castBiddingInfoNamesWinAndLossAsTheNetworkTakesThem() {
        Map<String, Object> result = new HashMap<>();
        result.put("price", "250");
        result.put("lossReason", "1");
        result.put("winBidder", "other");
        result.put("channelId", 22);

        // On a win only the price is kept, under the key auctionBidToWin; lossReason, winBidder
        // and channelId are dropped.
        assertEquals(Collections.singletonMap("auctionBidToWin", "250"), GroAdapterProxy.castBiddingInfo(true, result));

        Map<String, Object> loss = new HashMap<>();
        loss.put("auctionPrice", "250");
        loss.put("lossReason", "1");
        loss.put("winBidder", "other");
        // On a loss the price moves to auctionPrice, lossReason and winBidder pass through, and
        // channelId is dropped.
        assertEquals(loss, GroAdapterProxy.castBiddingInfo(false, result));
    }
}
