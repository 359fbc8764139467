package com.czhj.sdk.common;

/**
 * Stand-in for the maker's common library: the version code of the common library this build
 * carries, which the SDK checks at start.
 */
public final class CommonVersion {

    private static final int VERSION_CODE = 168;

    private CommonVersion() {
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }
}
