/*
 * Round-trips the Wire models through their proto adapters and through an Android Parcel, checking
 * that the result is equal and has the same hash. A helper attaches unknown fields to each
 * message. A full Waterfall, with nested strategy, template, element, app and channel messages, is
 * shared by the Waterfall and request tests. Robolectric supplies the Android runtime that Parcel
 * needs.
 */
package com.velrilio.sdk.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.czhj.sdk.common.models.BidRequest;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field gets its own value, so a field written or read under the wrong tag or adapter, or
 * passed to the wrong constructor slot, breaks equality; each message also carries unknown tags.
 */
@RunWith(RobolectricTestRunner.class)
public class WireModelsTest {

    /**
     * Adds two unknown fields. The first is a varint under the given tag holding the tag itself.
     * The second is a length-delimited field at tag plus 100 holding "u" and the tag. So tag 30
     * yields field 30 = 30 and field 130 = "u30".
     */
    private static <M extends Message<M, B>, B extends Message.Builder<M, B>> M extra(M m, int tag) {
        return m.newBuilder().addUnknownField(tag, FieldEncoding.VARINT, (long) tag)
                .addUnknownField(tag + 100, FieldEncoding.LENGTH_DELIMITED, okio.ByteString.encodeUtf8("u" + tag))
                .build();
    }

    private static <M> void assertRoundTrip(ProtoAdapter<M> adapter, M m) throws Exception {
        // The hash is compared as well as equality, so a hashCode that disagrees with equals fails
        // even when the fields match.
        M back = adapter.decode(adapter.encode(m));
        assertEquals(m, back);
        assertEquals(m.hashCode(), back.hashCode());
    }

    static Waterfall waterfall() {
        // The negative refresh_interval here and the negative time_type below check that signed
        // values survive the encoding.
        StrategyWaterFall strategy = extra(new StrategyWaterFall.Builder().ab_flag(1).traffic_weight(2)
                .concurrent_count(3).element_ids(Arrays.asList(4, 5)).load_timeout(6).experiment_id(7)
                .type(8).sub_experiment_id(9).refresh_interval(-10).bid_floor(11).playing_auto_load(true)
                .bid_bottom_line_switch(false).bidding_timeout(13).frequency_day(14).frequency_hour(15)
                .frequency_secs(16).fill_type(17).enable_concurrency(true).max_concurrent_count(19)
                .notify_bid_result_switch(true).build(), 30);
        TemplateSetting template = extra(new TemplateSetting(21, 22, 23), 31);
        // Two entries with fractional values make the map write more than one float entry.
        Map<String, Float> currency = new HashMap<>();
        currency.put("USD", 1.5f);
        currency.put("CNY", 7.25f);
        // Each nested message gets its own unknown tags (5, 7, 9, 11, 30, 31), apart from the
        // outer 40, so an unknown field moved to the wrong level breaks equality.
        return extra(new Waterfall.Builder()
                .elements(Arrays.asList(extra(new MediationElement(), 5), extra(new MediationElement(), 7)))
                .apps(Collections.singletonList(extra(new MediationApp(), 9)))
                .single_channel_timeout(3000)
                .channels(Collections.singletonList(extra(new MediationChannel(), 11)))
                .enable_ab_test(true).strategy_waterfall(strategy).strategy_id("s1").rule_id("r1")
                .rv_callback_url("http://127.0.0.1/rv").strategy_expire_timestamp(1700000000)
                .track_url(Arrays.asList("t1", "t2")).template_setting(template).privacy_url("p")
                .useMediation(false).ssp_options(Collections.singletonMap("k", "v"))
                .forbidPluginUpdate(true).strategy_realtime_refresh(false).client_bidding_switch(true)
                .currency_setting(currency).time_type(-2).custom_setting(Collections.singletonMap("c", "d"))
                .timestamp(1700000000123L).check_mask(42).mabc_url("m").build(), 40);
    }

    @Test
    public void waterfallWithStrategyAndTemplateRoundTrips() throws Exception {
        assertRoundTrip(Waterfall.ADAPTER, waterfall());
    }

    @Test
    public void waterfallRequestRoundTrips() throws Exception {
        // The positional constructor takes the bid request, the waterfall and a number. The nested
        // BidRequest carries unknown fields 3 and 103, and the outer request carries 9 and 109.
        WaterfallRequest request = extra(new WaterfallRequest(extra(new BidRequest(), 3), waterfall(), 2), 9);
        assertRoundTrip(WaterfallRequest.ADAPTER, request);
    }

    @Test
    public void commonRoundTrips() throws Exception {
        Common common = extra(new Common.Builder()
                .endpoints(extra(new CommonEndpointsConfig("http://127.0.0.1/load", "http://127.0.0.1/log"), 5))
                .configRefresh(600).is_gdpr_region(true).max_send_log_records(50).send_log_interval(7)
                .dclog_blacklist(Arrays.asList(101, 102)).enable_debug_level(false)
                .ready_expire_timestamp(1200).load_interval(8).disable_up_location(true).log_enc(false)
                .tracking_expiration_time(3600).tracking_retry_interval(60).build(), 8);
        assertRoundTrip(Common.ADAPTER, common);
        // unset fields are left out of the encoding
        assertRoundTrip(Common.ADAPTER, new Common.Builder().build());
        assertRoundTrip(Waterfall.ADAPTER, new Waterfall.Builder().build());
    }

    @Test
    public void waterfallPassesThroughParcelByCreator() {
        Waterfall waterfall = waterfall();
        Parcel parcel = Parcel.obtain();
        try {
            waterfall.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so it is reset to 0 before the
            // creator reads it back.
            parcel.setDataPosition(0);
            assertEquals(waterfall, Waterfall.CREATOR.createFromParcel(parcel));
        } finally {
            // Recycling in finally returns the parcel even when the assertion fails.
            parcel.recycle();
        }
    }
}
