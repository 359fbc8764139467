package com.czhj.sdk.common.network;

import com.czhj.volley.NetworkResponse;
import com.czhj.volley.Request;
import com.czhj.volley.VolleyError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's common-library JSON request: asks a URL (method 0 GET, 1 POST) and
 * hands the answer's JSON object, or null for an empty body, to the listener on the main looper.
 */
public class JsonRequest extends Request<JSONObject> {

    public interface Listener {
        void onErrorResponse(VolleyError volleyError);

        void onSuccess(JSONObject jsonObject);
    }

    private final Listener listener;

    public JsonRequest(String url, Listener listener, int method) {
        super(method, url);
        this.listener = listener;
    }

    @Override
    protected JSONObject parseNetworkResponse(NetworkResponse response) throws Exception {
        String body = new String(response.data, StandardCharsets.UTF_8).trim();
        return body.isEmpty() ? null : new JSONObject(body);
    }

    @Override
    protected void deliverResponse(JSONObject result, NetworkResponse response) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }
}
