/*
 * Defines the abstract contract each ad adapter implements: loading, a readiness check, showing in
 * an Activity, extras, and event reporting with untyped parameter maps.
 */
package com.velrilio.baidu;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseAdAdapter {

    public abstract Map getExtras();

    public abstract boolean isReady();

    public abstract void loadAd();

    public abstract void reportEvent(String event, LinkedHashMap params);

    public abstract void reportEventParams(String event, Map params);

    public abstract void sendEvent(String event, LinkedHashMap params);

    public abstract void showAd(Activity activity);
}
