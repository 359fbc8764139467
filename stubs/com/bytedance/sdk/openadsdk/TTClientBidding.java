// Stand-in for the ad network SDK's client bidding calls: serves no real ads; it keeps the last
// price and bidding result it was told.
package com.bytedance.sdk.openadsdk;

/**
 * Price and win/loss notice of one loaded ad.
 */
public abstract class TTClientBidding {
    private Double price;
    private String biddingResult;

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Win and loss only record a string here. The real SDK reports the bidding result back to the
     * network.
     */
    public void win(Double auctionBidToWin) {
        biddingResult = "win:" + auctionBidToWin;
    }

    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        biddingResult = "loss:" + auctionPrice + ":" + lossReason + ":" + winBidder;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * "win:price" or "loss:price:reason:bidder" as last told, null before any notice.
     */
    public String getBiddingResult() {
        return biddingResult;
    }
}
