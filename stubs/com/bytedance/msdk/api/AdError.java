package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation SDK's error (the real SDK can't be had here): a code and a message.
 */
public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
