/*
 * Consent states with codes 0, 1 and 2, matched against stored "consent_status" and forwarded to
 * SdkSettings by WindMillAd.
 */
package com.velrilio.sdk;

public enum WindMillConsentStatus {
    UNKNOWN(0),
    ACCEPT(1),
    DENIED(2);
    public int value;

    WindMillConsentStatus(int value) {
        this.value = value;
    }

    public static WindMillConsentStatus[] all() {
        return new WindMillConsentStatus[]{UNKNOWN, ACCEPT, DENIED};
    }

    public int getValue() {
        return value;
    }
}
