/*
 * A singleton that holds the adult, personalization, age-restriction and consent settings in
 * memory and saves each one to SharedPreferences. canCollectPersonalInfo uses them to decide
 * whether personal data may be gathered. init must run first; before it, setters keep the value
 * and may still report, but nothing is written. Each init resets the EEA flag to true, and only
 * setRequestInEeaOrUnknown can clear it.
 */
package com.velrilio.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrilio.sdk.WindMillConsentStatus;
import com.velrilio.sdk.WindMillUserAgeStatus;
import com.velrilio.sdk.point.PointCategory;
import com.velrilio.sdk.point.PointEntityWMGdpr;
import com.velrilio.sdk.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The user and privacy settings in force, and the back end's EEA answer. Each setter keeps the
 * value and stores it in the SDK preferences under the key WindMillAd's getters read. With report
 * true it also sends the setting as a privacy point (ac type 668) and tells the started networks
 * that the privacy status changed.
 */
public class SdkSettings {

    private static final SdkSettings instance = new SdkSettings();

    private Context context;
    /**
     * The defaults allow collection on the adult and personalization side. Consent starts unknown,
     * so while the EEA status is unknown collection is refused until consent is accepted.
     */
    private boolean adult = true;
    private boolean personalizedAdvertising = true;
    private int ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown.getValue();
    private int consentStatus = WindMillConsentStatus.UNKNOWN.getValue();
    // Unknown until the back end answers, and unknown counts as in the EEA.
    private volatile boolean requestInEeaOrUnknown = true;

    public static SdkSettings getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // A new start asks the back end again.
        requestInEeaOrUnknown = true;
    }

    /**
     * Personal information may be collected only for an adult user who is not age-restricted and
     * keeps personalized ads on, and whose consent allows it: accepted in the EEA (or when that is
     * unknown), not denied elsewhere.
     */
    public static boolean canCollectPersonalInfo() {
        SdkSettings s = instance;
        // Example: adult, personalized ads on, age status unknown, consent unknown and an EEA
        // answer of false gives true, because unknown is not DENIED. With the EEA flag true, the
        // same settings give false.
        if (!s.adult || !s.personalizedAdvertising
                || s.ageRestrictedStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusYES.getValue()) {
            return false;
        }
        if (s.requestInEeaOrUnknown) {
            return s.consentStatus == WindMillConsentStatus.ACCEPT.getValue();
        }
        return s.consentStatus != WindMillConsentStatus.DENIED.getValue();
    }

    public boolean isRequestInEeaOrUnknown() {
        return requestInEeaOrUnknown;
    }

    public void setRequestInEeaOrUnknown(Boolean inEeaOrUnknown) {
        // Null counts as unknown and so as true; only an explicit false clears the flag.
        requestInEeaOrUnknown = inEeaOrUnknown == null || inEeaOrUnknown;
    }

    /** Without an answer the request counts as in the EEA. */
    public void onEeaRequestFailed() {
        requestInEeaOrUnknown = true;
    }

    public void setAdult(boolean adult, boolean report) {
        this.adult = adult;
        store("adult", adult ? 1 : 0, PointCategory.ADULT, report);
    }

    public void setPersonalizedAdvertising(boolean on, boolean report) {
        this.personalizedAdvertising = on;
        store("personalized", on ? 1 : 0, PointCategory.PERSONALIZED, report);
    }

    public void setUserAge(int age, boolean report) {
        // The age is stored and reported but kept in no field, so canCollectPersonalInfo never
        // looks at it.
        store("user_age", age, PointCategory.AGE, report);
    }

    public void setAgeRestrictedStatus(int status, boolean report) {
        this.ageRestrictedStatus = status;
        store("age_restricted_status", status, PointCategory.COPPA, report);
    }

    public void setConsentStatus(int status, boolean report) {
        this.consentStatus = status;
        store("consent_status", status, PointCategory.GDPR, report);
    }

    private void store(String key, int value, String category, boolean report) {
        // Without init no preference is written, but the point below is still sent.
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(context).edit();
            editor.putInt(key, value);
            editor.apply();
        }
        if (report) {
            PointEntityWMGdpr point = new PointEntityWMGdpr();
            point.setAc_type("668");
            point.setCategory(category);
            point.setIs_mediation("1");
            Map<String, String> options = new HashMap<>();
            // The option key is the preference key. For example, setConsentStatus(s, true) sends
            // consent_status with s as a string.
            options.put(key, String.valueOf(value));
            point.setOptions(options);
            point.commit();
            // Networks are told only when reporting, so with report false they are not notified of
            // the change.
            AdnInitializer.getInstance().notifyPrivacyStatusChange();
        }
    }
}
