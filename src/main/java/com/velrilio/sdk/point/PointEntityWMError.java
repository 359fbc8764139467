/*
 * Marks an error tracking point with ac type "667", built through WindError. The point carries an
 * error code, an optional message and a separate platform error code that only the setter fills
 * in.
 */
package com.velrilio.sdk.point;

import android.text.TextUtils;

public final class PointEntityWMError extends PointEntityWind {


    private String error_code;
    private String error_message;
    private String external_error_code;//平台返回错误码

    /**
     * Category and event type come from the caller. The int code is turned into a string, so -1
     * becomes "-1". The message is stored only when TextUtils.isEmpty finds it non-null and
     * non-empty; otherwise error_message stays null.
     */
    public static PointEntityWMError WindError(String category, String event_type, int code, String errorMessage) {
        PointEntityWMError pointEntityWMError = new PointEntityWMError();
        pointEntityWMError.setAc_type("667");
        pointEntityWMError.setCategory(category);
        pointEntityWMError.setEvent_type(event_type);
        pointEntityWMError.setError_code(code + "");
        if (!TextUtils.isEmpty(errorMessage)) {
            pointEntityWMError.setError_message(errorMessage);
        }
        return pointEntityWMError;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Not set by WindError; callers must call setExternal_error_code themselves.
     */
    public String getExternal_error_code() {
        return external_error_code;
    }

    public void setExternal_error_code(String external_error_code) {
        this.external_error_code = external_error_code;
    }
}
