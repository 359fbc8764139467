/*
 * Checks the bidding side of a reward adapter running on a Robolectric activity. It covers the
 * options a token request writes into the WindMillAdRequest, the finished init a channel-13 token
 * needs, and that asking for a bid drops an ad already loaded. It also covers how a host's win or
 * loss result reaches the network's own ad, and which BidInfo the adapter reports for a placement.
 * Each test starts from a fresh TpRewardVideoAdapter bound to a TpAdapterProxy and a
 * RecordingConnector, whose events stay empty unless a failure is reported.
 */
package com.velrilio.sdk.custom;

import static com.velrilio.sdk.custom.RecordingConnector.request;
import static com.velrilio.sdk.custom.RecordingConnector.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.velrilio.gromore.GroAdapterProxy;
import com.velrilio.gromore.GroRewardAdAdapter;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.models.BidInfo;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.sdk.strategy.BidInfoManager;
import com.velrilio.taptap.TpAdapterProxy;
import com.velrilio.taptap.TpRewardVideoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Asking for a bidding token, and the bid information kept per placement.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterBiddingTest {

    private Activity activity;
    /**
     * Collects what the adapter reports to the host as strings; the tests compare its events list
     * and lastError.
     */
    private RecordingConnector connector;
    private TpAdapterProxy proxy;
    private TpRewardVideoAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        connector = new RecordingConnector();
        proxy = new TpAdapterProxy();
        adapter = new TpRewardVideoAdapter();
        // Binds the adapter to its proxy and connector before any other call, the order every test
        // here relies on.
        adapter.initWithAdConnector(proxy, connector);
    }

    /**
     * The ad type channel 13 is asked its token for, given the request's ad type, the strategy's
     * ad type, sub type, render type and native style.
     */
    private Object bidAdType(int requestAdType, int adType, int subType, int renderType, String nativeStyle) {
        // A new strategy and request on each call, so each mapping is read from its own empty
        // options map.
        AdStrategy strategy = new AdStrategy(13, "taptap", "s-13", adType, subType, null, null);
        strategy.setRenderType(renderType);
        strategy.setNativeStyle(nativeStyle);
        // The options map starts empty; loadBidding puts TB_UserId from the request's user id and,
        // for channel 13, the mapped adtype.
        WindMillAdRequest request = new WindMillAdRequest("p1", "user-1", new HashMap<String, Object>(), requestAdType);
        adapter.loadBidding(activity, request, strategy);
        // Checked in every case: channel 13 always passes the user id along with the mapped type.
        assertEquals("user-1", request.getOptions().get("TB_UserId"));
        return request.getOptions().get("adtype");
    }

    @Test
    public void channelThirteenMapsTheAdTypeBeforeAskingForItsToken() {
        // Init has to finish first, or the channel-13 token request fails instead of mapping.
        adapter.initializeSdk(activity, strategy(13, "taptap", 4, "1234", "1001"));
        // Request type 2 with strategy type 4 gives 5 at render type 1 and 3 at render type 0;
        // strategy type 1 with sub type 2 also gives 3.
        assertEquals(5, bidAdType(2, 4, 0, 1, null));
        assertEquals(3, bidAdType(2, 4, 0, 0, null));
        assertEquals(3, bidAdType(1, 1, 2, 0, null));
        // Request type 4, or strategy type 1 with sub type 4, gives 8; request type 7 gives 1.
        assertEquals(8, bidAdType(4, 4, 0, 0, null));
        assertEquals(8, bidAdType(1, 1, 4, 0, null));
        assertEquals(1, bidAdType(7, 4, 0, 0, null));
        // Request type 5 picks by native style: "2" gives 9, "3" gives 7 and "1" gives 5.
        assertEquals(9, bidAdType(5, 4, 0, 0, "2"));
        assertEquals(7, bidAdType(5, 4, 0, 0, "3"));
        assertEquals(5, bidAdType(5, 4, 0, 0, "1"));
        // Request type 1 with strategy type 4 gives 7, so the strategy's type alone does not
        // decide the result.
        assertEquals(7, bidAdType(1, 4, 0, 0, null));
        // None of the ten token requests reported a failure.
        assertEquals(Collections.emptyList(), connector.events);
    }

    @Test
    public void otherChannelsAskAtOnceAndOnlyNineteenAddsTheUserId() {
        // Channel 19 also copies the user id into the options, with no init needed.
        WindMillAdRequest request = request("p1");
        adapter.loadBidding(activity, request, strategy(19, "taptap", 4, "1234", "1001"));
        assertEquals("user-1", request.getOptions().get("TB_UserId"));

        request = request("p1");
        // Any other channel, here 30, writes nothing into the options and reports nothing.
        adapter.loadBidding(activity, request, strategy(30, "taptap", 4, "1234", "1001"));
        assertEquals(Collections.emptyMap(), request.getOptions());
        assertEquals(Collections.emptyList(), connector.events);
    }

    @Test
    public void channelThirteenTokenNeedsAFinishedInit() {
        // Never passed to initializeSdk, so the proxy holds no finished init.
        AdStrategy strategy = new AdStrategy(13, "taptap", "s-13", 4, 0, null, null);
        adapter.loadBidding(activity, request("p1"), strategy);
        // The token request fails through the connector's load-fail path with the generic adapter
        // load error code.
        assertEquals(Collections.singletonList("loadFail:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode()), connector.events);
        assertEquals("init fail", connector.lastError.getMessage());
    }

    @Test
    public void loadBiddingDropsTheLoadedAd() {
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        adapter.initializeSdk(activity, strategy);
        adapter.loadInnerAd(activity, null, request("p1"), strategy, false);
        adapter.loadBidding(activity, request("p1"), strategy);
        // After loadBidding the earlier loaded ad is gone and isReady is false.
        assertFalse(adapter.isReady());
    }

    @Test
    public void biddingResultReachesTheNetworksAdInItsOwnTerms() {
        GroRewardAdAdapter gro = new GroRewardAdAdapter();
        gro.initWithAdConnector(new GroAdapterProxy(), connector);
        AdStrategy strategy = strategy(22, "gromore", 4, "gro-slot", "5001");
        gro.initializeSdk(activity, strategy);
        gro.loadInnerAd(activity, null, request("p1"), strategy, false);

        Map<String, Object> result = new HashMap<>();
        // The price goes in as the integer 300 and the network sees it as a double, giving
        // "win:300.0".
        result.put(WMBidUtil.PRICE, 300);
        gro.notifyAdapterBiddingResult(true, "", result);
        assertEquals("win:300.0", gro.rewardVideoAd.getBiddingResult());

        result.put(WMBidUtil.LOSS_REASON, "2");
        // Reason and winning bidder come from the result map; the loss string joins price, reason
        // and bidder with colons.
        result.put(WMBidUtil.WIN_BIDDER, "gdt");
        gro.notifyAdapterBiddingResult(false, "2", result);
        assertEquals("loss:300.0:2:gdt", gro.rewardVideoAd.getBiddingResult());

        // without the host's result: price 0, no reason, no winner
        gro.notifyAdapterBiddingResult(false, "", null);
        assertEquals("loss:0.0::", gro.rewardVideoAd.getBiddingResult());
    }

    @Test
    public void lastBidInfoIsThePlacements() {
        BidInfo info = new BidInfo("30", "gromore");
        // Stored under placement-7 before any load; each load looks up the info by its request's
        // placement id.
        BidInfoManager.getInstance().setBidInfo("placement-7", info);
        AdStrategy strategy = strategy(30, "taptap", 4, "1234", "1001");
        adapter.initializeSdk(activity, strategy);

        adapter.loadInnerAd(activity, null, request("placement-7"), strategy, false);
        assertSame(info, adapter.getLastBidInfo());
        // A placement with nothing stored replaces the last info with null rather than keeping
        // placement-7's.
        adapter.loadInnerAd(activity, null, request("placement-8"), strategy, false);
        assertNull(adapter.getLastBidInfo());
        // An empty placement id also yields null.
        adapter.loadInnerAd(activity, null, request(""), strategy, false);
        assertNull(adapter.getLastBidInfo());
    }
}
