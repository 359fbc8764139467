/*
 * Mutable record of one mediation line. The constructor fixes its identity (channel id, network
 * name, strategy id, ad type and subtype) and its two maps; every other field starts at its Java
 * default and is filled in later by the host or the adapter through setters. A header-bidding
 * record can be attached as an AdStrategyItem, and getStrategyInfo builds a small summary map from
 * the identity fields and the placementId option.
 */
package com.velrilio.sdk.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * One line of a placement's mediation strategy: the network that serves it and the settings the
 * host gives its adapter. The options map is the network's local extras (placementId, eCpm, ...),
 * under both getOptions and getServerOptions.
 */
public class AdStrategy {

    /**
     * A bid's record: the id of one bidding round and the header-bidding response that goes with
     * it. BidResponse is the same thing under its other name.
     */
    public static class AdStrategyItem {
        private final String networkId;
        private final String slotId;
        private final String requestId;
        private final String responseStr;
        private final byte[] responseBytes;
        private final int price;
        private final Map<String, Object> extra;

        public AdStrategyItem(String networkId, String slotId, String requestId, String responseStr, byte[] responseBytes, int price, Map<String, Object> extra) {
            this.networkId = networkId;
            this.slotId = slotId;
            this.requestId = requestId;
            this.responseStr = responseStr;
            // The array is stored by reference, not copied, so later changes the caller makes to
            // it show through getResponseBytes.
            this.responseBytes = responseBytes;
            this.price = price;
            this.extra = extra;
        }

        public String getResponseStr() {
            return responseStr;
        }

        public byte[] getResponseBytes() {
            return responseBytes;
        }
    }

    /**
     * Adds nothing to AdStrategyItem; setBidResponse puts it in the same slot that getHbResponse
     * reads.
     */
    public static class BidResponse extends AdStrategyItem {
        public BidResponse(String networkId, String slotId, String requestId, String responseStr, byte[] responseBytes, int price, Map<String, Object> extra) {
            super(networkId, slotId, requestId, responseStr, responseBytes, price, extra);
        }
    }

    private final int channelId;
    private final String networkName;
    private final String strategyId;
    private final int adType;
    private final int subType;
    private final Map<String, Object> initParams;
    private final Map<String, Object> options;

    /**
     * All of these are set after construction; until then ints are 0, preload is false, and
     * strings, maps and objects are null.
     */
    private int bidMode;
    private int biddingType;
    private int renderType;
    private String nativeStyle;
    private int rewardType;
    private int rewardFlag;
    private int fillType;
    private boolean preload;
    private String ecpm;
    private String bidFloor;
    private Map<String, String> extraParams;
    private HashMap<String, String> extraData;
    private AdStrategyItem strategyItem;

    /**
     * The only one with a non-null start, so getGroEcpm returns an empty string until something
     * else is set.
     */
    private String groEcpm = "";
    private String bidPrice;
    private String pecpm;
    private String currency;
    private Object channelObject;
    private Map<String, Object> networkOption;
    private Map<String, Object> rewardCustomData;

    public AdStrategy(int channelId, String networkName, String strategyId, int adType, int subType, Map<String, Object> initParams, Map<String, Object> options) {
        this.channelId = channelId;
        this.networkName = networkName;
        this.strategyId = strategyId;
        this.adType = adType;
        this.subType = subType;
        // A null map is replaced by a new empty HashMap, so getInitParams and getOptions never
        // return null and getNetworkSlotId reads options without a null check. A non-null map is
        // kept by reference, so later changes by its owner show here.
        this.initParams = initParams != null ? initParams : new HashMap<String, Object>();
        this.options = options != null ? options : new HashMap<String, Object>();
    }

    public int getChannelId() {
        return channelId;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * Same value as getNetworkName under a second name.
     */
    public String getAdnName() {
        return networkName;
    }

    public String getStrategyId() {
        return strategyId;
    }

    /**
     * The network's placement, as the adapters read it from the options.
     */
    public String getNetworkSlotId() {
        // A missing key gives null; a value that is not a String throws ClassCastException.
        return (String) options.get("placementId");
    }

    public int getAdType() {
        return adType;
    }

    public int getSubType() {
        return subType;
    }

    public Map<String, Object> getInitParams() {
        return initParams;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    /**
     * Returns the very map getOptions returns, so a write through either one is seen through both.
     */
    public Map<String, Object> getServerOptions() {
        return options;
    }

    public Map<String, Object> getStrategyInfo() {
        // Builds a new map on each call, so callers may change it freely. For example, channelId
        // 5, networkName "n", strategyId "s" and no placementId option give {channelId=5,
        // networkName=n, strategyId=s, placementId=null}; HashMap accepts that null value.
        Map<String, Object> info = new HashMap<>();
        info.put("channelId", channelId);
        info.put("networkName", networkName);
        info.put("strategyId", strategyId);
        info.put("placementId", getNetworkSlotId());
        return info;
    }

    public int getBidMode() {
        return bidMode;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public String getNativeStyle() {
        return nativeStyle;
    }

    public void setNativeStyle(String nativeStyle) {
        this.nativeStyle = nativeStyle;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public String getBidFloor() {
        return bidFloor;
    }

    public void setBidFloor(String bidFloor) {
        this.bidFloor = bidFloor;
    }

    /**
     * The line's price: set by the host, or by the adapter's own bid.
     */
    public String getEcpm() {
        return ecpm;
    }

    /**
     * Writes ecpm under another name, so getEcpm returns whatever was passed here last.
     */
    public void setPrice(String price) {
        this.ecpm = price;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Typed as HashMap rather than Map, so setExtraData accepts only a HashMap.
     */
    public HashMap<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(HashMap<String, String> extraData) {
        this.extraData = extraData;
    }

    /**
     * Null until setStrategyItem or setBidResponse has run; a BidResponse comes back typed as
     * AdStrategyItem.
     */
    public AdStrategyItem getHbResponse() {
        return strategyItem;
    }

    public void setStrategyItem(AdStrategyItem strategyItem) {
        this.strategyItem = strategyItem;
    }

    public void setBidResponse(BidResponse bidResponse) {
        setStrategyItem(bidResponse);
    }

    public String getGroEcpm() {
        return groEcpm;
    }

    public void setGroEcpm(String groEcpm) {
        this.groEcpm = groEcpm;
    }

    /*
     * What the adapter hands on to the host, which reads it back through the connector.
     */
    public String getBidPrice() {
        return bidPrice;
    }

    /**
     * Independent of setPrice: setting a bid price leaves getEcpm unchanged.
     */
    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getPecpm() {
        return pecpm;
    }

    public void setPecpm(String pecpm) {
        this.pecpm = pecpm;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getChannelObject() {
        return channelObject;
    }

    /**
     * Kept as given and typed Object, so a reader has to cast it to the network's own type.
     */
    public void setChannelObject(Object channelObject) {
        this.channelObject = channelObject;
    }

    public Map<String, Object> getNetworkOption() {
        return networkOption;
    }

    public void setNetworkOption(Map<String, Object> networkOption) {
        this.networkOption = networkOption;
    }

    public Map<String, Object> getRewardCustomData() {
        return rewardCustomData;
    }

    public void setRewardCustomData(Map<String, Object> rewardCustomData) {
        this.rewardCustomData = rewardCustomData;
    }
}
