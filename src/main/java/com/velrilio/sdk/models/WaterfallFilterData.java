/*
 * Holds one waterfall ad source's identifiers, price and bid type. getWithKey lets callers read a
 * field by name.
 */
package com.velrilio.sdk.models;

/**
 * 瀑布流广告过滤器参数
 */
public class WaterfallFilterData {

    public int filterIndex;

    private String bidType;

    public String placementId;

    public String channelId;  // 广告平台id

    public String adnPlacementId;

    private String price;

    public WaterfallFilterData(int filterIndex, String placementId,String channelId,
                               String adnPlacementId,String price,String bidType) {
        this.filterIndex = filterIndex;
        this.placementId = placementId;
        this.channelId = channelId;
        this.adnPlacementId = adnPlacementId;
        this.price = price;
        this.bidType = bidType;
    }

    /**
     * Maps four fixed names to fields: "eCpm" gives the price string and "biddingType" gives the
     * bid type. placementId and filterIndex have no name here. Any other key returns null, and a
     * null key throws NullPointerException at the first equals call.
     */
    public Object getWithKey(String key) {
        if (key.equals("channelId")) {
            return channelId;
        } else if (key.equals("adnPlacementId")) {
            return adnPlacementId;
        } else if (key.equals("eCpm")) {
            return price;
        } else if (key.equals("biddingType")) {
            return bidType;
        }

        return null;
    }

    public String getAdnPlacementId() {
        return adnPlacementId;
    }

    public String getBidType() {
        return bidType;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Includes every field, private ones too, and quotes the string values. A null string
        // prints as null inside the quotes.
        return "{" +
                "filterIndex=" + filterIndex +
                ", placementId='" + placementId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", adnPlacementId='" + adnPlacementId + '\'' +
                ", price='" + price + '\'' +
                ", bidType='" + bidType + '\'' +
                '}';
    }
}
