package com.czhj.sdk.common.track;

import com.czhj.sdk.common.network.Networking;
import com.czhj.volley.NetworkResponse;
import com.czhj.volley.Request;
import com.czhj.volley.RequestQueue;
import com.czhj.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's common-library tracking: sends a tracker's URL (GET) through the
 * request queue and tells the listener of each result. Failed trackers are kept, and
 * startRetryTracking sends them again.
 */
public class TrackManager {

    public interface Listener {
        void onErrorResponse(AdTracker adTracker, VolleyError volleyError);

        void onSuccess(AdTracker adTracker, NetworkResponse networkResponse);
    }

    private static final TrackManager instance = new TrackManager();

    private final List<AdTracker> failed = new ArrayList<>();

    private volatile Listener listener;

    public static TrackManager getInstance() {
        return instance;
    }

    public void setToBidTrackListener(Listener listener) {
        this.listener = listener;
    }

    public void sendTracking(final AdTracker tracker) {
        RequestQueue queue = Networking.getRequestQueue();
        if (queue == null) {
            synchronized (failed) {
                failed.add(tracker);
            }
            return;
        }
        queue.add(new Request<NetworkResponse>(Request.GET, tracker.getUrl()) {
            @Override
            protected NetworkResponse parseNetworkResponse(NetworkResponse response) {
                return response;
            }

            @Override
            protected void deliverResponse(NetworkResponse result, NetworkResponse response) {
                Listener l = listener;
                if (l != null) {
                    l.onSuccess(tracker, response);
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                synchronized (failed) {
                    failed.add(tracker);
                }
                Listener l = listener;
                if (l != null) {
                    l.onErrorResponse(tracker, error);
                }
            }
        });
    }

    public void startRetryTracking() {
        List<AdTracker> retry;
        synchronized (failed) {
            retry = new ArrayList<>(failed);
            failed.clear();
        }
        for (AdTracker tracker : retry) {
            sendTracking(tracker);
        }
    }
}
