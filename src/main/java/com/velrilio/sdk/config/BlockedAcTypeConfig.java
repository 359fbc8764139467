/*
 * A singleton view onto the blacklist of the config that SdkConfig holds. Nothing is cached, so
 * each call sees the latest stored or refreshed config.
 */
package com.velrilio.sdk.config;

import com.velrilio.sdk.models.Common;

import java.util.Collections;
import java.util.List;

/**
 * The ac types whose points are not sent: the config's dclog_blacklist.
 */
public class BlockedAcTypeConfig {

    private static final BlockedAcTypeConfig instance = new BlockedAcTypeConfig();

    public static BlockedAcTypeConfig getInstance() {
        return instance;
    }

    /** Empty while there is no config. */
    public List<Integer> getBlockedAcTypes() {
        Common common = SdkConfig.getInstance().getCommon();
        // The empty list is immutable, so callers must not add to what they get back.
        return common != null ? common.dclog_blacklist : Collections.<Integer>emptyList();
    }
}
