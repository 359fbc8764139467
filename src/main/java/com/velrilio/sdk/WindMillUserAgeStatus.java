/*
 * Maps each age-restriction state to a fixed int through getValue. getValue, not ordinal, is the
 * number to store.
 */
package com.velrilio.sdk;

/**
 * Whether the user is age-restricted. Values 0, 1, 2 are persisted under age_restricted_status;
 * do not renumber.
 */
public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusUnknown(0),
    WindAgeRestrictedStatusYES(1),
    WindAgeRestrictedStatusNO(2);

    private final int value;

    WindMillUserAgeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
