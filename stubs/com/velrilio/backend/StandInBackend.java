// Stand-in for the SDK's back end: a small HTTP server on loopback (described below).
package com.velrilio.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrilio.sdk.config.SdkConfig;
import com.velrilio.sdk.models.Common;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's back end, an HTTP server on loopback (a free port):
 * GET /eea answers is_request_in_eea_or_unknown from the request's Accept-Language region (true
 * for an EEA region or none); GET /config?app_id=ID answers that app's config as an encoded Common
 * message, 404 for an app it has none for; POST /log (and paths below it) records a JSON point,
 * noting the path it came by under "_path"; GET /track answers 200.
 * Any other path is 404.
 */
public class StandInBackend implements Closeable {

    private static final Set<String> EEA_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"));

    private final HttpServer server;
    private final Map<String, byte[]> configs = new ConcurrentHashMap<>();
    private final List<JSONObject> points = new CopyOnWriteArrayList<>();

    public StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/eea", this::eea);
        server.createContext("/config", this::config);
        server.createContext("/log", this::log);
        server.createContext("/track", exchange -> answer(exchange, 200, new byte[0], "text/plain"));
        server.start();
    }

    /** The URL of a path on this server. */
    public String url(String path) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    /** Points the SDK's URL settings (SdkConfig's system properties) at this server. */
    public void pointSdkHere() {
        System.setProperty(SdkConfig.BASE_URL_PROPERTY, url("/config"));
        System.setProperty(SdkConfig.EEA_URL_PROPERTY, url("/eea"));
        System.setProperty(SdkConfig.LOAD_URL_PROPERTY, url("/load"));
        System.setProperty(SdkConfig.LOG_URL_PROPERTY, url("/log"));
    }

    /** Serves this config to the app. */
    public void putConfig(String appId, Common config) {
        configs.put(appId, Common.ADAPTER.encode(config));
    }

    /** The points received so far, in order. */
    public List<JSONObject> points() {
        return points;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void eea(HttpExchange exchange) throws IOException {
        String language = exchange.getRequestHeaders().getFirst("Accept-Language");
        String region = language != null ? Locale.forLanguageTag(language).getCountry() : "";
        boolean inEeaOrUnknown = region.isEmpty() || EEA_REGIONS.contains(region);
        String body = "{\"is_request_in_eea_or_unknown\":" + inEeaOrUnknown + "}";
        answer(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void config(HttpExchange exchange) throws IOException {
        String appId = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("app_id=")) {
                    appId = URLDecoder.decode(pair.substring(7), "UTF-8");
                }
            }
        }
        byte[] config = appId != null ? configs.get(appId) : null;
        if (config == null) {
            answer(exchange, 404, new byte[0], "text/plain");
        } else {
            answer(exchange, 200, config, "application/x-protobuf");
        }
    }

    private void log(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            JSONObject point = new JSONObject(body.toString("UTF-8"));
            point.put("_path", exchange.getRequestURI().getPath());
            points.add(point);
            answer(exchange, 200, new byte[0], "text/plain");
        } catch (Exception e) {
            answer(exchange, 400, new byte[0], "text/plain");
        }
    }

    private static void answer(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
