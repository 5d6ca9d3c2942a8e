/*
 * Robolectric tests of the PMS push flow. message() builds a RemoteMessage with a sender, a
 * message id, a title, a body and a link inside JSON data. The first test feeds it to the FCM
 * service, expects one notification with that title, fires its content intent and finds an
 * app-link broadcast that carries the link. The second sends a message from another sender and the
 * same id twice, and expects a single notification. The third opens the text popup from the same
 * extras, reads the message text and clicks the confirm button, which finishes the popup and sends
 * a notification broadcast.
 */
package com.drataro.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** PMS push: FCM message -> PushReceiver -> notification; its tap -> PushNotiReceiver -> app link. */
@RunWith(RobolectricTestRunner.class)
public class PmsPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The message id doubles as the "i" field and, with an "m-" prefix, as the FCM message id, so
     * messages with the same msgId count as repeats.
     */
    private RemoteMessage message(String from, String msgId) {
        Bundle b = new Bundle();
        b.putString("from", from);
        b.putString("google.message_id", "m-" + msgId);
        b.putString("i", msgId);
        b.putString("t", "T");
        b.putString("notiTitle", "New arrivals");
        b.putString("notiMsg", "Spring collection is here");
        // The link sits under "l" inside the JSON data, and the tap is expected to hand it on
        // unchanged.
        b.putString("d", "{\"l\":\"1||https://m.example/event\"}");
        return new RemoteMessage(b);
    }

    private List<Notification> posted() {
        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        return nm.getAllNotifications();
    }

    @Test
    public void messageFromTheSenderIsNotifiedAndItsTapBroadcastsTheLink() throws Exception {
        FCMPushService service = Robolectric.setupService(FCMPushService.class);
        service.onMessageReceived(message("000000000000", "77"));
        // Idling the main looper lets any work the service posted finish before the notifications
        // are counted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("New arrivals", n.extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent performs the notification's tap.
        n.contentIntent.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent link = null;
        // The last broadcast with the app-link action is kept, so other broadcasts do not matter.
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("com.drataro.fenretec.push.applink".equals(i.getAction())) link = i;
        }
        assertNotNull(link);
        assertEquals("1||https://m.example/event", link.getStringExtra("l"));
    }

    @Test
    public void otherSendersAndRepeatsAreDropped() {
        FCMPushService service = Robolectric.setupService(FCMPushService.class);
        // Sender "999" is dropped, and the second message with id 79 is dropped as a repeat.
        service.onMessageReceived(message("999", "78"));
        service.onMessageReceived(message("000000000000", "79"));
        service.onMessageReceived(message("000000000000", "79"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted().size());
        // The single notification is the one from the accepted sender.
        assertTrue(posted().get(0).extras.getString(Notification.EXTRA_TEXT).startsWith("Spring"));
    }

    @Test
    public void textPopupShowsTheMessageAndConfirmOpensIt() {
        Intent intent = new Intent(app, PushPopupActivity.class).putExtras(message("000000000000", "80").toIntent());
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, intent).setup().get();
        // These fixed child indexes follow the popup's view hierarchy, and any change to its
        // layout breaks them.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.widget.FrameLayout)
                popup.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        android.widget.LinearLayout layout = (android.widget.LinearLayout) content.getChildAt(0);
        assertEquals("Spring collection is here", ((android.widget.TextView) layout.getChildAt(0)).getText().toString());

        ((android.view.ViewGroup) layout.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(popup.isFinishing());
        // The first broadcast the app sends is expected to be the notification action.
        assertEquals("com.drataro.sdk.notification", Shadows.shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
