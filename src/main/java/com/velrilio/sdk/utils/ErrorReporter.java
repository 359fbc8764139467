/*
 * Builds one error point from the given category, event type, code and message, adds the optional
 * external code and string options, and then commits it.
 */
package com.velrilio.sdk.utils;

import android.text.TextUtils;

import com.velrilio.sdk.point.PointEntityWMError;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an SDK error as a PointEntityWMError (ac type 667).
 */
public class ErrorReporter {

    /**
     * placementId and loadId go into the options when given, beside the extra options.
     */
    public static void report(String category, String eventType, String placementId, String loadId, int errorCode,
                              String externalErrorCode, String errorMessage, Map<String, String> options) {
        PointEntityWMError point = PointEntityWMError.WindError(category, eventType, errorCode, errorMessage);
        if (!TextUtils.isEmpty(externalErrorCode)) {
            point.setExternal_error_code(externalErrorCode);
        }
        // The caller's options are copied first and the id keys put in after, so a placement_id or
        // load_id in options is overwritten: options {placement_id=a} with placementId "b" sends
        // b.
        Map<String, String> pointOptions = new HashMap<>();
        if (options != null) {
            pointOptions.putAll(options);
        }
        if (!TextUtils.isEmpty(placementId)) {
            pointOptions.put("placement_id", placementId);
        }
        if (!TextUtils.isEmpty(loadId)) {
            pointOptions.put("load_id", loadId);
        }
        // setOptions runs only when there is at least one entry, so a call with no ids and no
        // options leaves the point's own options untouched.
        if (!pointOptions.isEmpty()) {
            point.setOptions(pointOptions);
        }
        point.commit();
    }
}
