/*
 * Sends Firebase message intents to the app as package-restricted RECEIVE broadcasts and checks
 * the notification the in-app message SDK posts under the "push_notification_tag" tag. It also
 * checks that a delivery event reaches the local server whose URL the SDK reads from shared
 * preferences, and that tapping opens the launcher activity. The init provider has to be set up
 * before any broadcast, and the server URL has to be written before delivery.
 */
package io.zalvitra.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import app.config.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.StandInServer;

/** In-app message SDK push: the FCM message intent ends in a notification, its events reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ZalvitraPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Android creates the manifest's providers when the process starts; Robolectric does not.
        Robolectric.setupContentProvider(ZalvitraInitProvider.class);
        // The server URL ends in "/zalvitra", so the SDK's event post arrives at
        // "/zalvitra/event". commit() writes it synchronously before any test runs.
        app.getSharedPreferences(PreferenceStore.PREFS_NAME, 0).edit()
                .putString("zalvitra_server_url", server.url() + "/zalvitra").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void deliver(String... keyValues) {
        Bundle b = new Bundle();
        // The Bundle carries a "from" sender like a real FCM delivery; the other keys come from
        // the pairs.
        b.putString("from", "000000000000");
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        Intent intent = new RemoteMessage(b).toIntent().setAction("com.google.android.c2dm.intent.RECEIVE");
        // Restricting the broadcast to the app's own package delivers it only to this app's
        // receivers, and idling the main looper runs them before deliver returns.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private boolean eventPosted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // The event is sent in the background, so this polls up to 100 times at 50 ms each,
            // about 5 seconds.
            if (server.requests().contains("POST /zalvitra/event")) return true;
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void messageIsNotifiedWithBigTextAndItsDeliveryReported() throws Exception {
        // "n" becomes the notification id 41, "title" the title, and "b_body" the big text; "body"
        // is not the big text.
        deliver("n", "41", "cid", "C7", "title", "Weekend deal", "body", "Up to 50% off", "b_title", "Weekend", "b_body", "All day long");

        Notification n = notifications().getNotification("push_notification_tag", 41);
        assertNotNull(n);
        assertEquals("Weekend deal", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All day long", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("default_notification_channel", n.getChannelId());
        assertTrue(eventPosted());

        // Firing the content intent starts the package's launch activity.
        n.contentIntent.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
    }

    @Test
    public void withoutIdTheMessageHashIsTheIdAndDeletedMessagesAreOnlyCounted() throws Exception {
        deliver("title", "A", "body", "B");
        // With no "n", the expected id is the hash of "AB": title "A" followed by body "B".
        assertNotNull(notifications().getNotification("push_notification_tag", "AB".hashCode()));

        // A deleted_messages intent reports a count of 3 dropped messages and contains no message
        // to show.
        Intent deleted = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message_type", "deleted_messages").putExtra("total_deleted", 3);
        app.sendBroadcast(deleted);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the "AB" notification exists, so the deleted-messages intent added none, and
        // nothing was posted under id -1.
        assertEquals(1, notifications().size());
        assertNull(notifications().getNotification("push_notification_tag", -1));
    }
}
