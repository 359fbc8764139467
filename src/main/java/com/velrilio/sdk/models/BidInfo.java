/*
 * Immutable pair of a price and the winning bidder, both strings set once in the constructor and
 * read back unchanged through their getters.
 */
package com.velrilio.sdk.models;

/**
 * The result of a placement's last auction, which the host keeps in BidInfoManager.
 */
public class BidInfo {

    private final String price;
    private final String winBidder;

    public BidInfo(String price, String winBidder) {
        this.price = price;
        this.winBidder = winBidder;
    }

    public String getPrice() {
        return price;
    }

    public String getWinBidder() {
        return winBidder;
    }
}
