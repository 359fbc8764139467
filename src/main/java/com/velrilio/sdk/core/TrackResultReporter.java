/*
 * Builds one common point per tracker result and commits it. The point carries the tracker's url
 * and event, a result of 0 or 1, and the HTTP status when an answer exists.
 */
package com.velrilio.sdk.core;

import com.czhj.sdk.common.track.AdTracker;
import com.czhj.volley.NetworkResponse;
import com.velrilio.sdk.point.PointCategory;
import com.velrilio.sdk.point.PointEntityWMCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the result of a tracking call as an hb_tracking point (ac type 669).
 */
public class TrackResultReporter {

    /**
     * result is 1 for success and 0 for failure; the HTTP status is left out when there was no
     * answer.
     */
    public static void report(AdTracker adTracker, int result, NetworkResponse response) {
        PointEntityWMCommon point = new PointEntityWMCommon();
        point.setAc_type("669");
        point.setCategory(PointCategory.HB_TRACKING);
        point.setIs_mediation("1");
        Map<String, String> options = new HashMap<>();
        options.put("url", adTracker.getUrl());
        options.put("event", adTracker.getEvent());
        options.put("result", String.valueOf(result));
        // A failure that got no answer sends only url, event and result 0. A failing answer such
        // as a 500 still carries http_code 500.
        if (response != null) {
            options.put("http_code", String.valueOf(response.statusCode));
        }
        point.setOptions(options);
        point.commit();
    }
}
