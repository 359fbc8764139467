/*
 * Each constant pairs a numeric code with a message. Adapters read the code through getErrorCode,
 * and toString shows both.
 */
package com.velrilio.sdk;

/**
 * Error codes of the mediation SDK.
 */
public enum WindMillError {
    /**
     * These codes are what adapters put into WMAdapterError, so changing one changes what the host
     * receives.
     */
    ERROR_INIT_FAIL(600100, "init fail"),
    ERROR_AD_ADAPTER_LOAD(600900, "adapter load error"),
    ERROR_AD_ADAPTER_PLAY(600901, "adapter play error");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
