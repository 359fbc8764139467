package com.czhj.volley;

/**
 * Stand-in for the maker's HTTP library: a failed request, with the HTTP answer when there was one.
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        super(response != null ? "HTTP " + response.statusCode : null);
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
