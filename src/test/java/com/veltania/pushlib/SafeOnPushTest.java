package com.veltania.pushlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** SafeOn push: a message handed to the service as Firebase hands it ends in a notification. */
@RunWith(RobolectricTestRunner.class)
public class SafeOnPushTest {
    /**
     * Each test gets a new server, whose address replaces BASE_URL in setUp.
     */
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        SafeOnFcmListenerService.BASE_URL = server.url();
        // The activity named here is the one the notification's content intent opens.
        SafeOnFcmListenerService.mActivityName = "com.fenretec.common.lottewebview.PushActivity";
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The trailing arguments are read as key, value pairs; an odd count throws on the missing
     * value. For example, message("1", "type", "01") yields data {messageId=1, type=01}.
     */
    static RemoteMessage message(String messageId, String... keyValues) {
        Map<String, String> data = new HashMap<>();
        data.put("messageId", messageId);
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // The sender id is fixed; only the data map reaches the service's logic.
        return new RemoteMessage.Builder("123@fcm.googleapis.com").setData(data).build();
    }

    static Notification waitForNotification(Context context, int id) throws InterruptedException {
        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification appears on another thread, so this polls up to 100 times at 50 ms each,
        // about 5 seconds, and returns null if it never shows.
        for (int i = 0; i < 100 && nm.getNotification(id) == null; i++) Thread.sleep(50);
        return nm.getNotification(id);
    }

    @Test
    public void messageIsReportedThenNotifiedWithItsDetail() throws Exception {
        SafeOnFcmListenerService service = Robolectric.setupService(SafeOnFcmListenerService.class);
        service.onMessageReceived(message("101001", "type", "01", "title", "Sale", "alert", "Half price today"));

        // The notification id is the numeric message id, 101001.
        Notification n = waitForNotification(context, 101001);
        assertNotNull(n);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", n.extras.getString(Notification.EXTRA_TEXT));
        // Before notifying, the service posted the message to the server's /mrc/android path.
        assertTrue(server.requests().contains("POST /mrc/android"));
        ShadowPendingIntent tap = Shadows.shadowOf(n.contentIntent);
        Intent opened = tap.getSavedIntent();
        assertEquals("com.fenretec.common.lottewebview.PushActivity", opened.getComponent().getClassName());
        PushInfo info = (PushInfo) opened.getSerializableExtra("pushInfo");
        // The server's reply is kept under "detail" and opened with the notification, including
        // its result code "000".
        assertTrue(info.getPushInfo("detail").contains("\"resultCode\":\"000\""));
    }

    @Test
    public void repeatedMessageIdIsShownOnce() throws Exception {
        SafeOnFcmListenerService service = Robolectric.setupService(SafeOnFcmListenerService.class);
        service.onMessageReceived(message("102002", "type", "01", "kind", "CCS-NR", "title", "First", "alert", "a"));
        // The same id with a different title tests duplicate suppression.
        service.onMessageReceived(message("102002", "type", "01", "kind", "CCS-NR", "title", "Second", "alert", "b"));

        // The title is still "First", so the second message neither replaced the notification nor
        // was shown again.
        assertEquals("First", waitForNotification(context, 102002).extras.getString(Notification.EXTRA_TITLE));
        // For these kind "CCS-NR" messages the server received no request at all.
        assertTrue(server.requests().isEmpty());
    }
}
