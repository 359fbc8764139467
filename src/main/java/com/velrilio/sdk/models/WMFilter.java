/*
 * Collects filter conditions as key, value and operator entries grouped into lists, for subclasses
 * to test against a WaterfallFilterData in doFilter. Each condition method appends to the newest
 * group and or() opens a new group. and() changes nothing, so consecutive conditions share a group
 * until the next or().
 */
package com.velrilio.sdk.models;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class WMFilter {

    private static final int OP_NOT = 3;
    public static final int OP_EQUAL = 1;
    public static final int OP_IN = 2;
    public static final int OP_GTE = 4;
    public static final int OP_LTE = 5;
    public static final int OP_GT = 6;
    public static final int OP_LT = 7;

    /**
     * One condition. value is a String for the comparison operators and a List of Strings for
     * OP_IN.
     */
    public static class WMFilterItem {
        public String key;
        public Object value;
        public int op;
    }

    /**
     * Ordered groups of conditions, where only the last group receives new conditions. Calling
     * or() before any condition leaves an empty first group.
     */
    protected ArrayList<List<WMFilterItem>> stack = new ArrayList<>();

    public abstract WindMillError doFilter(WaterfallFilterData data);

    private WMFilter operator(String key, Object value, int op) {
        List<WMFilterItem> topLevel = null;

        // With no group yet, the first condition creates one, so callers need not start with or().
        if (!stack.isEmpty()) {
            topLevel = stack.get(stack.size() - 1);
        }
        if (topLevel == null) {
            topLevel = new ArrayList<>();
            stack.add(topLevel);
        }

        WMFilterItem filterItem = new WMFilterItem();
        filterItem.key = key;
        filterItem.value = value;
        filterItem.op = op;

        topLevel.add(filterItem);

        return this;
    }

    public WMFilter or() {
        List<WMFilterItem> topLevel = new ArrayList<WMFilterItem>();
        stack.add(topLevel);

        return this;
    }

    /**
     * Returns the same filter unchanged, since a new condition already joins the current group.
     */
    public WMFilter and() {
        return this;
    }


    public WMFilter lessThan(String key, String value) {
        return operator(key, value, OP_LT);
    }

    public WMFilter lessThanEqual(String key, String value) {
        return operator(key, value, OP_LTE);
    }

    public WMFilter greaterThan(String key, String value) {
        return operator(key, value, OP_GT);
    }

    public WMFilter greaterThanEqual(String key, String value) {
        return operator(key, value, OP_GTE);
    }

    public WMFilter equalTo(String key, String value) {
        return operator(key, value, OP_EQUAL);
    }

    public WMFilter in(String key, List<String> value) {
        return operator(key, value, OP_IN);
    }

    /**
     * debug输出
     */
    public void printFilterInfo(WaterfallFilterData data, int stage, WindMillError error) {
        // Logs only when data is non-null, and any exception while building the message is printed
        // instead of thrown.
        try {
            if (data != null) {
                WMLogUtil.i("-----------" + "WaterfallFilterData" + "-----------" + data.toString() + ":" + error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
