package com.czhj.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the maker's HTTP library: one HTTP answer, its status code, body and headers.
 */
public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
    }
}
