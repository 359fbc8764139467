package com.czhj.sdk.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.czhj.volley.RequestQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's common-library network setup: keeps the URLs of the SDK's own servers
 * and makes the request queue, which exists only after initializeMill.
 */
public class Networking {

    private static final List<String> serverUrls = new CopyOnWriteArrayList<>();

    private static volatile RequestQueue requestQueue;

    public static void AddSigmobServerURL(String url) {
        if (!TextUtils.isEmpty(url) && !serverUrls.contains(url)) {
            serverUrls.add(url);
        }
    }

    public static synchronized void initializeMill(Context context) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
