/*
 * Holds the Common config in force in a volatile field and resolves the server addresses. At
 * start, loadStored takes the bytes that the last refresh wrote to config.pb in the SDK storage
 * dir. refresh then fetches a new copy over the shared Volley queue, and its delivered answer
 * replaces the field and overwrites the file. The load and log addresses prefer the config's
 * endpoints and fall back to system properties; the base and EEA addresses come only from
 * properties.
 */
package com.velrilio.sdk.config;

import android.net.Uri;
import android.text.TextUtils;

import com.czhj.sdk.common.network.Networking;
import com.czhj.volley.NetworkResponse;
import com.czhj.volley.Request;
import com.czhj.volley.RequestQueue;
import com.czhj.volley.VolleyError;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.Common;
import com.velrilio.sdk.models.CommonEndpointsConfig;
import com.velrilio.sdk.utils.SdkStorageInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The back end's addresses and the config it serves (the Common message). The addresses are
 * settings, read from these system properties: velrilio.sdk.base_url (the config),
 * velrilio.sdk.eea_url (the EEA check), velrilio.sdk.load_url and velrilio.sdk.log_url (the
 * defaults until the config's endpoints name others). An unset address is empty, and a request to
 * it fails.
 */
public class SdkConfig {

    public static final String BASE_URL_PROPERTY = "velrilio.sdk.base_url";
    public static final String EEA_URL_PROPERTY = "velrilio.sdk.eea_url";
    public static final String LOAD_URL_PROPERTY = "velrilio.sdk.load_url";
    public static final String LOG_URL_PROPERTY = "velrilio.sdk.log_url";

    private static final String STORED_CONFIG = "config.pb";

    private static final SdkConfig instance = new SdkConfig();

    private volatile Common common;

    public static SdkConfig getInstance() {
        return instance;
    }

    public static String getBaseServerUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "");
    }

    public static String getEeaCheckUrl() {
        return System.getProperty(EEA_URL_PROPERTY, "");
    }

    public String getLoadServerUrl() {
        CommonEndpointsConfig endpoints = common != null ? common.endpoints : null;
        // A null or empty endpoint counts as unset. For example, a load_url of "" falls through to
        // the velrilio.sdk.load_url property.
        if (endpoints != null && !TextUtils.isEmpty(endpoints.load_url)) {
            return endpoints.load_url;
        }
        return System.getProperty(LOAD_URL_PROPERTY, "");
    }

    public String getLogServerUrl() {
        CommonEndpointsConfig endpoints = common != null ? common.endpoints : null;
        if (endpoints != null && !TextUtils.isEmpty(endpoints.log_url)) {
            return endpoints.log_url;
        }
        return System.getProperty(LOG_URL_PROPERTY, "");
    }

    /** The config in force, or null while there is none. */
    public Common getCommon() {
        return common;
    }

    public boolean isLocationDisabled() {
        // Copied to a local so both checks see the same config even if a refresh replaces it
        // meanwhile. A null flag counts as false.
        Common c = common;
        return c != null && Boolean.TRUE.equals(c.disable_up_location);
    }

    /** The config has no switch for crash reports, so they are always on. */
    public boolean isCrashReportEnabled() {
        return true;
    }

    /** Takes the config that the last refresh stored, or none. */
    void loadStored() {
        Common stored = null;
        File file = storedFile();
        // A missing file or an unset storage dir leaves stored as null, so the SDK runs with no
        // config.
        if (file != null && file.isFile()) {
            try {
                stored = Common.ADAPTER.decode(Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                // A read or decode failure is logged and also leaves stored as null.
                WMLogUtil.e("stored config unreadable: " + e.getMessage());
            }
        }
        // Assigned unconditionally, so a call made after a refresh has delivered replaces that
        // newer config.
        common = stored;
    }

    /**
     * Asks the back end for this app's config. The answer takes effect and is stored; on a failure
     * the config in force stays.
     */
    public void refresh() {
        RequestQueue queue = Networking.getRequestQueue();
        // Without the shared queue no request is made and the config in force stays.
        if (queue == null) {
            WMLogUtil.e("config refresh before network init");
            return;
        }
        String url = getBaseServerUrl();
        if (!TextUtils.isEmpty(url)) {
            // Adds the app id as the app_id query parameter; an empty base URL is passed on
            // unchanged.
            url = Uri.parse(url).buildUpon().appendQueryParameter("app_id", WindMillAd.sharedAds().getAppId()).build().toString();
        }
        queue.add(new Request<Common>(Request.GET, url) {
            @Override
            protected Common parseNetworkResponse(NetworkResponse response) throws IOException {
                // Decodes the raw body with the Wire adapter; store later writes these same bytes.
                return Common.ADAPTER.decode(response.data);
            }

            @Override
            protected void deliverResponse(Common result, NetworkResponse response) {
                // The config takes effect before it is written, so a failed write only costs the
                // next start its stored copy.
                common = result;
                store(response.data);
                WMLogUtil.d("config refreshed: " + result);
            }

            @Override
            public void deliverError(VolleyError error) {
                WMLogUtil.e("config refresh failed: " + error.getMessage());
            }
        });
    }

    private static void store(byte[] data) {
        // With no storage dir the answer is kept only in memory.
        File file = storedFile();
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            WMLogUtil.e("config not stored: " + e.getMessage());
        }
    }

    private static File storedFile() {
        // Null while SdkStorageInitializer has no dir; loadStored and store both treat that as no
        // file.
        File dir = SdkStorageInitializer.getStorageDir();
        return dir != null ? new File(dir, STORED_CONFIG) : null;
    }
}
