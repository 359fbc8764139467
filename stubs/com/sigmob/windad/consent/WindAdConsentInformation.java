package com.sigmob.windad.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for another ad SDK's consent information: the consent the app recorded with it, kept
 * in that SDK's own preferences.
 */
public class WindAdConsentInformation {

    private final SharedPreferences preferences;

    private WindAdConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("wind_ad_consent", Context.MODE_PRIVATE);
    }

    public static WindAdConsentInformation getInstance(Context context) {
        return new WindAdConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("consent", status.name()).commit();
    }
}
