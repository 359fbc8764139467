/*
 * Immutable pair of a code and a message. The code is either the network's own, as in the load
 * listeners' onError, or a WindMillError code.
 */
package com.velrilio.sdk.base;

/**
 * An adapter's error: a code and a message, as reported to the connector.
 */
public class WMAdapterError {

    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WMAdapterError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
