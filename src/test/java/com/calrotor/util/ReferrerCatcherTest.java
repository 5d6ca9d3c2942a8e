/*
 * Robolectric test of the install-referrer receiver. A referrer of the form prefix.eventId.type
 * with prefix "ohc" stores its type in the "OHPref" preferences under "referInfo_" plus the event
 * id, while any other prefix stores nothing.
 */
package com.calrotor.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Install referrer: an "ohc" referrer keeps its member type by event id; others are ignored. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerCatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void refer(String referrer) {
        // Setting the app's package limits delivery to this app's receivers, and idling the main
        // looper runs them.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", referrer));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ohcReferrerIsKeptOthersAreNot() {
        refer("ohc.E100.NEW");
        refer("abc.E200.OLD");
        SharedPreferences pref = app.getSharedPreferences("OHPref", 0);
        assertEquals("NEW", pref.getString("referInfo_E100", ""));
        // The empty default shows that the "abc" referrer wrote nothing under its event id.
        assertEquals("", pref.getString("referInfo_E200", ""));
    }
}
