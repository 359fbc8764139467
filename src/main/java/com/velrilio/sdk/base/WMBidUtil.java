/*
 * Static helpers around the host's auction result. getBidInfoToOut builds a map of Strings with
 * defaults for absent keys. getBidInfoWithChannel lays that map over a copy of the original result
 * and tags it with a channel id. Neither method changes the maps passed in.
 */
package com.velrilio.sdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the host's auction result (the map handed to notifyAdapterBiddingResult) into the price
 * information an adapter passes on to its network. The result map's keys are the ones below.
 */
public class WMBidUtil {

    /**
     * For a win, the price the adapter won at; for a loss, the winning price.
     */
    public static final String PRICE = "price";
    /**
     * For a loss: why this adapter lost, and who won.
     */
    public static final String LOSS_REASON = "lossReason";
    public static final String WIN_BIDDER = "winBidder";
    /**
     * Only getBidInfoWithChannel adds this key.
     */
    public static final String CHANNEL_ID = "channelId";

    /**
     * The price information as it goes out to a network: the price as text ("0" when the host gave
     * none) and, for a loss, the reason and the winner ("" when not given).
     */
    public static Map<String, Object> getBidInfoToOut(boolean win, Map<String, Object> referInfo) {
        Map<String, Object> out = new HashMap<>();
        // Example: a price of 12.5 (a Double) becomes "12.5", and a missing or null price becomes
        // "0".
        out.put(PRICE, valueOf(referInfo, PRICE, "0"));
        if (!win) {
            out.put(LOSS_REASON, valueOf(referInfo, LOSS_REASON, ""));
            out.put(WIN_BIDDER, valueOf(referInfo, WIN_BIDDER, ""));
        }
        return out;
    }

    /**
     * The host's own result together with the prepared price information and the channel it goes
     * to; null when the host gave no result, so the prepared information is used alone.
     */
    public static Map<String, Object> getBidInfoWithChannel(int channelId, boolean win, Map<String, Object> referInfo, Map<String, Object> bidInfoToOut) {
        if (referInfo == null) {
            return null;
        }
        // The host's map is copied, then the prepared entries overwrite the originals, so price
        // ends up in its String form.
        Map<String, Object> out = new HashMap<>(referInfo);
        out.putAll(bidInfoToOut);
        // The channel id is stored as an Integer.
        out.put(CHANNEL_ID, channelId);
        return out;
    }

    private static String valueOf(Map<String, Object> referInfo, String key, String absent) {
        // A null map is treated like an empty one, so getBidInfoToOut accepts null.
        Object value = referInfo != null ? referInfo.get(key) : null;
        return value != null ? String.valueOf(value) : absent;
    }
}
