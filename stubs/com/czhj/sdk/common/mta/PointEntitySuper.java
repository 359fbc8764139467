/*
 * Each send builds its request through toRequest, which gives nothing for a blocked point or for
 * one whose DeviceContext is null or has an empty log URL. getDeviceContext returns null here, so
 * unless a subclass overrides it, every point is dropped. A success is ignored and a failure is
 * only logged, whether the request goes through the queue or through sendServe's direct perform.
 */
package com.czhj.sdk.common.mta;

import android.text.TextUtils;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.common.network.Networking;
import com.czhj.sdk.logger.SigmobLog;
import com.czhj.volley.NetworkResponse;
import com.czhj.volley.Request;
import com.czhj.volley.RequestQueue;
import com.czhj.volley.VolleyError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the maker's common-library report point ("mta"). A point that its subclass does
 * not block is serialized to JSON (its fields plus sdkversion, appid and the device fields) and
 * POSTed to the log URL of its DeviceContext: commit() through the request queue, sendServe() at
 * once on the calling thread (for a crash, before the process dies).
 */
public abstract class PointEntitySuper {

    private String ac_type;
    private String category;
    private String event_type;
    private String is_mediation;
    private String location_switch;
    private Map options;

    public boolean isAcTypeBlock() {
        return false;
    }

    public String getSdkversion() {
        return null;
    }

    public String appId() {
        return null;
    }

    public DeviceContext getDeviceContext() {
        return null;
    }

    public String getAc_type() {
        return ac_type;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setIs_mediation(String is_mediation) {
        this.is_mediation = is_mediation;
    }

    public void setLocation_switch(String location_switch) {
        this.location_switch = location_switch;
    }

    public void setOptions(Map options) {
        this.options = options;
    }

    public void commit() {
        LogRequest request = toRequest();
        RequestQueue queue = Networking.getRequestQueue();
        if (request == null) {
            return;
        }
        if (queue == null) {
            SigmobLog.e("point " + ac_type + " dropped: network not initialized");
            return;
        }
        queue.add(request);
    }

    public void sendServe() {
        LogRequest request = toRequest();
        if (request == null) {
            return;
        }
        try {
            NetworkResponse response = RequestQueue.perform(request);
            if (response.statusCode < 200 || response.statusCode > 299) {
                request.deliverError(new VolleyError(response));
            }
        } catch (Exception e) {
            request.deliverError(new VolleyError(e));
        }
    }

    private LogRequest toRequest() {
        if (isAcTypeBlock()) {
            return null;
        }
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null || TextUtils.isEmpty(deviceContext.getLogUrl())) {
            SigmobLog.e("point " + ac_type + " dropped: no log url");
            return null;
        }
        try {
            JSONObject json = new JSONObject(JSONSerializer.Serialize(this));
            json.put("sdkversion", getSdkversion());
            json.put("appid", appId());
            json.put("device", new JSONObject(JSONSerializer.Serialize(deviceContext.getDeviceInfo())));
            return new LogRequest(deviceContext.getLogUrl(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            SigmobLog.e("point " + ac_type + " not serialized: " + e.getMessage());
            return null;
        }
    }

    private static final class LogRequest extends Request<Void> {
        private final byte[] body;

        LogRequest(String url, byte[] body) {
            super(POST, url);
            this.body = body;
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Void parseNetworkResponse(NetworkResponse response) {
            return null;
        }

        @Override
        protected void deliverResponse(Void result, NetworkResponse response) {
        }

        @Override
        public void deliverError(VolleyError error) {
            SigmobLog.e("point not sent: " + error.getMessage());
        }
    }
}
