package com.czhj.sdk.common.track;

/**
 * Stand-in for the maker's common-library tracker: one tracking URL to call for an ad event.
 */
public class AdTracker {

    private final String url;
    private final String event;

    public AdTracker(String url, String event) {
        this.url = url;
        this.event = event;
    }

    public String getUrl() {
        return url;
    }

    public String getEvent() {
        return event;
    }
}
