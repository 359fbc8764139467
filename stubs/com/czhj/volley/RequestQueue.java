package com.czhj.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's HTTP library: sends the added requests over HTTP (HttpURLConnection) one
 * after another on a worker thread and delivers the answer on the main looper. A non-2xx answer, a
 * connection failure or a parse failure is delivered as a VolleyError.
 */
public class RequestQueue {

    private static final int TIMEOUT_MS = 10000;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        executor.execute(() -> {
            NetworkResponse response;
            try {
                response = perform(request);
            } catch (Exception e) {
                post(request, null, null, new VolleyError(e));
                return;
            }
            if (response.statusCode < 200 || response.statusCode > 299) {
                post(request, null, response, new VolleyError(response));
                return;
            }
            try {
                post(request, request.parseNetworkResponse(response), response, null);
            } catch (Exception e) {
                post(request, null, response, new VolleyError(e));
            }
        });
        return request;
    }

    /** Sends the request on the calling thread and returns the answer. */
    public static NetworkResponse perform(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toLanguageTag());
            byte[] body = request.getBody();
            if (request.getMethod() == Request.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body != null ? body : new byte[0]);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                }
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(code, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }

    private <T> void post(final Request<T> request, final T result, final NetworkResponse response, final VolleyError error) {
        mainHandler.post(() -> {
            if (error != null) {
                request.deliverError(error);
            } else {
                request.deliverResponse(result, response);
            }
        });
    }
}
