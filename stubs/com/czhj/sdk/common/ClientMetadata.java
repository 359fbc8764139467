/*
 * Holds one lazily made instance. The oaid is kept from the first initialize call that finds one.
 * getLocation gives null until initialize has run; after that it gives the most recent last-known
 * fix across the enabled providers, or null if none of them has one.
 */
package com.czhj.sdk.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Stand-in for the maker's common-library device metadata: permission checks, the app's user id,
 * the last known location (only while location is enabled and permitted) and a device id in place
 * of the OAID (no OAID module here: it is the device's ANDROID_ID, read at initialize).
 */
public class ClientMetadata {

    private static volatile ClientMetadata instance;

    private static String userId;

    private static String oaidCertPem;

    private Context context;

    private boolean enableLocation;

    private String oaid;

    public static ClientMetadata getInstance() {
        if (instance == null) {
            synchronized (ClientMetadata.class) {
                if (instance == null) {
                    instance = new ClientMetadata();
                }
            }
        }
        return instance;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context != null && permission != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setOAIDCertPem(String pem) {
        oaidCertPem = pem;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (oaid == null) {
            oaid = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public String getOAID() {
        return oaid;
    }

    public void setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
    }

    public Location getLocation() {
        if (!enableLocation || context == null
                || !(isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }
}
