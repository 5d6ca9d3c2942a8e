/*
 * Checks that bundleFromJson turns a JSON object into a Bundle according to each value's kind,
 * drops arrays, and gives an empty Bundle for null.
 */
package com.fenretec.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJsInterfaceTest {

    /** A page's event parameters keep their kinds: text, whole numbers, decimals; others are dropped. */
    @Test
    public void eventParametersKeepTheirKinds() throws Exception {
        Bundle b = AnalyticsJsInterface.bundleFromJson("{\"item\":\"A1\",\"qty\":3,\"price\":9.5,\"list\":[1]}");
        assertEquals("A1", b.getString("item"));
        // The whole number 3 is stored as a long, while 9.5 is stored as a double.
        assertEquals(3L, b.getLong("qty"));
        assertEquals(9.5, b.getDouble("price"), 0.0);
        assertFalse(b.containsKey("list"));
        assertTrue(AnalyticsJsInterface.bundleFromJson(null).isEmpty());
    }
}
