/*
 * Sends the store's INSTALL_REFERRER broadcast through the application context and lets the
 * manifest receiver handle it on the main looper. A local receiver for "action_referrer" records
 * what the app hands on. An empty referrer must leave the saved value alone and hand nothing on. A
 * percent-encoded one must be saved and handed on decoded.
 */
package com.fenretec.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.fenretec.common.lottewebview.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The store's install broadcast reaches the manifest's receiver: the referrer is kept decoded and handed on in the app. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {
    @Test
    public void theReferrerIsKeptDecodedAndBroadcastOnlyWhenGiven() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> handedOn = new ArrayList<>();
        // Registered with LocalBroadcastManager, so it only sees broadcasts the app sends inside
        // its own process.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handedOn.add(intent.getStringExtra("referrer"));
            }
        }, new IntentFilter("action_referrer"));

        // The stored value is compared with itself before and after, so the test does not rely on
        // its default.
        String before = AppPreferences.getInstance(app).getInstallReferrer();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        // Idling runs the receiver, which Robolectric queues on the main looper instead of calling
        // inside sendBroadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, AppPreferences.getInstance(app).getInstallReferrer());
        assertEquals(List.of(), handedOn);

        // %3D and %26 decode to = and &, so the stored value and the handed-on value both read
        // utm_source=store&utm_medium=ad.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dstore%26utm_medium%3Dad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=store&utm_medium=ad", AppPreferences.getInstance(app).getInstallReferrer());
        assertEquals(List.of("utm_source=store&utm_medium=ad"), handedOn);
    }
}
