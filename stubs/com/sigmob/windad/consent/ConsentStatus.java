package com.sigmob.windad.consent;

/**
 * Stand-in for another ad SDK's consent information: the user's GDPR consent.
 */
public enum ConsentStatus {
    UNKNOWN,
    ACCEPT,
    DENIED
}
