/*
 * Holds one adapter-reported bid. The price is fixed at construction, the currency always reads
 * "CNY" because nothing here changes it, and pecpm is a public field that stays null until an
 * adapter assigns it.
 */
package com.velrilio.sdk.models;

/**
 * A bid an adapter reports after its load: the price, its currency, and the network's own
 * predicted eCPM when it gives one.
 */
public class BidPrice {

    private final String price;
    private String currency = "CNY";
    public String pecpm;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
