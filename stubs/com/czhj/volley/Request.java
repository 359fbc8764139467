package com.czhj.volley;

/**
 * Stand-in for the maker's HTTP library: a request that a RequestQueue sends. The queue parses the
 * answer off the main thread and delivers the result or error on the main looper.
 */
public abstract class Request<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;

    protected Request(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The body of a POST, or null. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /** Parses a 2xx answer; a thrown exception is delivered as an error. */
    protected abstract T parseNetworkResponse(NetworkResponse response) throws Exception;

    protected abstract void deliverResponse(T result, NetworkResponse response);

    public abstract void deliverError(VolleyError error);
}
