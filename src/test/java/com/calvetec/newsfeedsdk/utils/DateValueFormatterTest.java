/*
 * Checks the chart labels from DateValueFormatter while the default zone is pinned to UTC. The
 * first constructor argument picks the label style, and the map passed in is a label cache keyed
 * by the float value, which the formatter both reads and fills.
 */
package com.calvetec.newsfeedsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.TimeZone;

public class DateValueFormatterTest {
    /** 2024-01-23 18:05:52 UTC, exact as a float. */
    private static final float VALUE = 1706033152000f;
    private TimeZone zone;

    @Before
    public void utc() {
        // Labels follow the default time zone, so it is pinned here and put back in restore so
        // later tests keep theirs.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void labelsByFormatType() {
        assertEquals("6:05", new DateValueFormatter(0, new HashMap<>()).getFormattedValue(VALUE));
        assertEquals("Jan '24", new DateValueFormatter(6, new HashMap<>()).getFormattedValue(VALUE));
        assertEquals("Jan 23", new DateValueFormatter(2, new HashMap<>()).getFormattedValue(VALUE));
    }

    @Test
    public void cachedLabelWins() {
        HashMap<Float, String> cache = new HashMap<>();
        cache.put(VALUE, "kept");
        assertEquals("kept", new DateValueFormatter(2, cache).getFormattedValue(VALUE));
        // A value missing from the cache is formatted and then stored under its key.
        new DateValueFormatter(2, cache).getFormattedValue(0f);
        assertEquals("Jan 1", cache.get(0f));
    }
}
