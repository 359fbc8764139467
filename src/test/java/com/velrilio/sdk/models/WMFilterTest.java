/*
 * Checks how chained filter conditions are grouped. Each or() closes the current group and opens a
 * new one, while and() and back-to-back conditions stay in the same group. Each item keeps its
 * key, an operator code and its value.
 */
package com.velrilio.sdk.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velrilio.sdk.WindMillError;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class WMFilterTest {

    /**
     * Writes each item's key directly followed by its operator code, with items separated by
     * spaces, so equalTo on channelId reads "channelId1". Trim drops the trailing space.
     */
    private static String keys(List<WMFilter.WMFilterItem> group) {
        StringBuilder sb = new StringBuilder();
        for (WMFilter.WMFilterItem item : group) sb.append(item.key).append(item.op).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void orStartsANewGroupAndAndAddsToTheCurrentOne() {
        WMFilter filter = new WMFilter() {
            @Override
            public WindMillError doFilter(WaterfallFilterData data) {
                return null;
            }
        };
        List<String> ids = Arrays.asList("a", "b");
        filter.equalTo("channelId", "13").and().greaterThanEqual("eCpm", "5")
                .or().in("adnPlacementId", ids).and().lessThan("eCpm", "9").lessThanEqual("eCpm", "8")
                .or().greaterThan("biddingType", "0");

        assertEquals(3, filter.stack.size());
        assertEquals("channelId1 eCpm4", keys(filter.stack.get(0)));
        assertEquals("adnPlacementId2 eCpm7 eCpm5", keys(filter.stack.get(1)));
        assertEquals("biddingType6", keys(filter.stack.get(2)));
        // The list passed to in() is kept as the same object.
        assertSame(ids, filter.stack.get(1).get(0).value);
    }
}
