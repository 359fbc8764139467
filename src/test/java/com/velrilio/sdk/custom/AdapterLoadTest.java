/*
 * Checks what the connector is told when a load fails, succeeds, or is split into a bidding step
 * and a later load of the chosen ad. Each test binds its adapter to one proxy and
 * RecordingConnector and inits it before loading. The last argument of loadInnerAd marks the
 * bidding step. With bid mode 1, bidding type 1 and preload on, a bid reports its price and ready,
 * holds back success until the ad is chosen, and carries the won price to the show. Any other
 * bidding type loads as a plain load.
 */
package com.velrilio.sdk.custom;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velrilio.gromore.GroAdapterProxy;
import com.velrilio.gromore.GroNativeAdAdapter;
import com.velrilio.gromore.GroRewardAdAdapter;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.taptap.TpAdapterProxy;
import com.velrilio.taptap.TpBannerAdapter;
import com.velrilio.taptap.TpRewardVideoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * What a load reports to the connector, with and without a bid.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadTest {

    /**
     * The event a failed load leaves in the connector, carrying the generic adapter load error
     * code.
     */
    private static final String LOAD_FAIL = "loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode();
    private Activity activity;
    private TpAdapterProxy proxy;
    private RecordingConnector connector;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = new TpAdapterProxy();
        connector = new RecordingConnector();
    }

    /**
     * Binds the adapter to the test's proxy and connector, then inits it; loads need both steps
     * done in this order.
     */
    private <T extends CustomAdapterBase> T ready(T adapter, AdStrategy strategy) {
        adapter.initWithAdConnector(proxy, connector);
        adapter.initializeSdk(activity, strategy);
        return adapter;
    }

    /**
     * Switches on the bidding path with bid mode 1, bidding type 1 and preload; a price is taken
     * only with type 1.
     */
    private static AdStrategy bidding(AdStrategy strategy) {
        strategy.setBidMode(1);
        strategy.setBiddingType(1);
        strategy.setPreload(true);
        return strategy;
    }

    @Test
    public void loadFailureReachesTheConnectorOncePerLoad() {
        // This slot id makes every load fail.
        AdStrategy strategy = strategy(30, "taptap", 4, "not-a-space", "1001");
        TpRewardVideoAdapter adapter = ready(new TpRewardVideoAdapter(), strategy);

        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // A second failure for the same load is not passed on, so the connector keeps a single
        // event.
        adapter.callLoadFail(new WMAdapterError(1, "again"));
        assertEquals(Collections.singletonList(LOAD_FAIL), connector.events);

        // A new load reports its own failure again.
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        assertEquals(Arrays.asList(LOAD_FAIL, LOAD_FAIL), connector.events);
        assertFalse(adapter.isLoadSuccess());
    }

    @Test
    public void bidHoldsBackSuccessUntilTheAdIsChosenAndItsPriceReachesTheShow() {
        AdStrategy strategy = bidding(strategy(22, "gromore", 4, "gro-slot", "5001"));
        strategy.setBidFloor("12");
        GroRewardAdAdapter adapter = new GroRewardAdAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
        adapter.initializeSdk(activity, strategy);

        // The bidding step (true) reports the price and then ready, but holds back success.
        adapter.loadInnerAd(activity, null, request("p1"), strategy, true);
        // The price is whatever the network bid, so it is read back from the first event instead
        // of being fixed.
        String price = connector.events.get(0).substring("price:".length());
        assertEquals(Arrays.asList("price:" + price, "ready"), connector.events);
        // the base puts the floor in getOptions, the network reads its extras from getServerOptions
        assertEquals("12", strategy.getServerOptions().get("bidFloor"));

        // chosen: the ad loaded during bidding is reported, not loaded again
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // The chosen load adds only success to the two events already there.
        assertEquals(Arrays.asList("price:" + price, "ready", "success"), connector.events);
        assertTrue(adapter.isLoadSuccess());

        // the show's local extras carry the won price
        adapter.showInnerAd(activity, null, strategy);
        assertEquals(price, strategy.getServerOptions().get("eCpm"));
    }

    @Test
    public void nativeLoadHandsTheAdsToTheNativeConnector() {
        AdStrategy strategy = strategy(22, "gromore", 5, "gro-native", "5001");
        // Sub type 1 is a native kind this adapter accepts; its events come with a ":1" suffix.
        strategy.getServerOptions().put("subType", "1");
        GroNativeAdAdapter adapter = new GroNativeAdAdapter();
        adapter.initWithAdConnector(new GroAdapterProxy(), connector);
        adapter.initializeSdk(activity, strategy);

        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        assertEquals(Arrays.asList("ready:1", "success:1"), connector.events);

        // Sub type 9 is refused with a load failure carrying its own message.
        strategy.getServerOptions().put("subType", "9");
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        assertEquals(Arrays.asList("ready:1", "success:1", LOAD_FAIL), connector.events);
        assertEquals("not support nativeType", connector.lastError.getMessage());
    }

    @Test
    public void bidThenLoadFailureIsReportedWhenChosen() {
        AdStrategy strategy = bidding(strategy(30, "taptap", 4, "1234", "1001"));
        TpRewardVideoAdapter adapter = ready(new TpRewardVideoAdapter(), strategy);

        // the network bids, then its load fails
        adapter.callLoadBiddingSuccess(new BidPrice("88"));
        // The failure after a bid is held back; until the ad is chosen only the price reaches the
        // connector.
        adapter.callLoadFail(new WMAdapterError(7, "no fill"));
        assertEquals(Collections.singletonList("price:88"), connector.events);

        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        // Choosing the ad then reports the held failure, with a message of its own.
        assertEquals(Arrays.asList("price:88", LOAD_FAIL), connector.events);
        assertEquals("bid after load fail immediately", connector.lastError.getMessage());
    }

    @Test
    public void priceIsTakenOnlyForBiddingTypeOne() {
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        strategy.setBidMode(1);
        // Bidding type 2 means the bid's price is ignored, and the later load reports a plain
        // ready and success.
        strategy.setBiddingType(2);
        TpBannerAdapter adapter = ready(new TpBannerAdapter(), strategy);

        adapter.callLoadBiddingSuccess(new BidPrice("88"));
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        assertEquals(Arrays.asList("ready", "success"), connector.events);
    }
}
