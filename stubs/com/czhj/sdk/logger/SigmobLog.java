package com.czhj.sdk.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the maker's common-library logger: writes through java.util.logging, at the level
 * the SDK sets.
 */
public class SigmobLog {

    private static final Logger LOGGER = Logger.getLogger("SigmobLog");

    public static void setSdkHandlerLevel(Level level) {
        LOGGER.setLevel(level);
    }

    public static void d(String msg) {
        LOGGER.log(Level.FINE, msg);
    }

    public static void i(String msg) {
        LOGGER.log(Level.INFO, msg);
    }

    public static void e(String msg) {
        LOGGER.log(Level.SEVERE, msg);
    }
}
