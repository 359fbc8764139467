package com.czhj.sdk.common.mta;

/**
 * Stand-in for the maker's common-library crash point: a PointEntitySuper carrying the crash text.
 */
public abstract class PointEntityCrash extends PointEntitySuper {

    private String crash;

    public void setCrashMessage(String crash) {
        this.crash = crash;
    }
}
