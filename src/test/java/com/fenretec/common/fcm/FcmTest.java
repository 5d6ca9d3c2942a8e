/*
 * Exercises the app's Firebase messaging services, the call-gate consent screen and token
 * registration under Robolectric with the shared Run server. FirebaseMessaging can't be built
 * without the full Firebase set-up, so the GoogleToken shadow makes an instance without a
 * constructor and answers getToken with a fixed token. Message tests build a RemoteMessage from
 * key/value pairs, pass it straight to MyListenerService, and check started services, posted
 * notifications or the activity chain. The token test follows onNewToken to the server request,
 * the push client's stored token and the queued work that RegistrationIntentService handles.
 */
package com.fenretec.common.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.PushActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.pririra.launcher.FCCIntentService;
import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.PririraConstants;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnPushClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import app.payment.StringDecoder;
import res.AppResources;
import start.Run;
import start.StartApp;

/** The app's FCM handlers: a message to the call-gate agent or to a notification, a new token to the server, the consent screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, shadows = FcmTest.GoogleToken.class)
public class FcmTest {
    private Application app;

    /** Google's token service can't be had here: FirebaseMessaging hands out this token. */
    @Implements(FirebaseMessaging.class)
    public static class GoogleToken {
        @Implementation
        public static FirebaseMessaging getInstance() throws Exception {
            // sun.misc.Unsafe is reached by reflection through its theUnsafe field; its
            // allocateInstance creates an object without running any constructor.
            Class<?> unsafe = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field f = unsafe.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            // made without its constructor (it wants the whole Firebase set-up); this shadow answers for it
            Object messaging = unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), FirebaseMessaging.class);
            // Robolectric keeps an instrumented object's shadow in __robo_data__; putting a
            // GoogleToken there makes this instance's calls, such as getToken, answer from the
            // shadow.
            java.lang.reflect.Field shadow = FirebaseMessaging.class.getDeclaredField("__robo_data__");
            shadow.setAccessible(true);
            shadow.set(messaging, new GoogleToken());
            return (FirebaseMessaging) messaging;
        }

        @Implementation
        public Task<String> getToken() {
            // An already completed task, so any listener on it gets the token without waiting.
            return Tasks.forResult("tok-77");
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void setUp() throws Exception {
        Run.freshProcess();
        app = RuntimeEnvironment.getApplication();
    }

    private static RemoteMessage message(String... keyValues) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("123@fcm.googleapis.com");
        // Arguments are read as key, value pairs: ("messageId", "302002") becomes the data entry
        // messageId=302002.
        for (int i = 0; i < keyValues.length; i += 2) b.addData(keyValues[i], keyValues[i + 1]);
        return b.build();
    }

    private Notification notification(int id) {
        // Looks a posted notification up by id; the tests pass the message's messageId as that id,
        // and null means nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void callGateMessageRunsTheAgentOnlyAfterConsent() {
        MyListenerService service = Robolectric.setupService(MyListenerService.class);
        // the call-gate SDK claims a message by its event-type key (a hidden string in the tree)
        RemoteMessage callGate = message(StringDecoder.decodeString(""), "x", "messageId", "301001", "type", "01");

        // With consent stored as N, the call-gate message starts no service.
        AppPreferences.getInstance(app).setStringRegistry("PREF_PRIRIRA_AGREEMENT", "N");
        service.onMessageReceived(callGate);
        assertNull(shadowOf(app).getNextStartedService());

        AppPreferences.getInstance(app).setStringRegistry("PREF_PRIRIRA_AGREEMENT", "Y");
        service.onMessageReceived(callGate);
        // Once consent is Y the same message starts FCCIntentService, and no app notification is
        // posted under its id.
        assertEquals(FCCIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(notification(301001));
    }

    @Test
    public void appMessageIsNotifiedAndItsTapReachesTheMainScreen() {
        MyListenerService service = Robolectric.setupService(MyListenerService.class);
        // Without the call-gate key this is an app message, posted as a notification whose text is
        // the alert value.
        service.onMessageReceived(message("messageId", "302002", "type", "01", "title", "Order", "alert", "Shipped"));

        Notification n = notification(302002);
        assertEquals("Shipped", n.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent is unpacked to the intent it would send, which then
        // builds PushActivity as a tap would.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());

        PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
        Intent main = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // PushActivity passes the push data on to the main screen as a PushInfo extra, then
        // finishes.
        assertEquals("302002", ((PushInfo) main.getSerializableExtra("pushInfo")).getPushInfo("messageId"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void newTokenGoesToTheShopServerAndTheCallGateSdk() throws Exception {
        MyInstanceIDListenerService service = Robolectric.setupService(MyInstanceIDListenerService.class);
        service.onNewToken("tok-77");
        // Runs the main looper's queued tasks, then polls the server log for the device-info
        // request that carries the token.
        shadowOf(Looper.getMainLooper()).idle();
        Run.until(() -> Run.server.requests().stream().anyMatch(r -> r.startsWith("GET /app/setDeviceInfwInfo.lotte?")
                && r.contains("moblDeviceToken=tok-77")));
        assertEquals("tok-77", SafeOnPushClient.getInstance(app).getPushToken());

        // onNewToken also queued a service start with the push-update action; Robolectric does not
        // run started services, so the work is handed to onHandleWork directly.
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE, work.getAction());
        RegistrationIntentService registration = Robolectric.buildService(RegistrationIntentService.class).create().get();
        registration.onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LauncherPririRa.getInstance().existLauncherRegistration());
    }

    @Test
    public void consentIsYesOnlyWithPhoneAndOverlayPermissions() {
        // Both phone permissions are granted, so in what follows only the overlay setting decides
        // the stored answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);

        // Overlay allowed: agreeing stores Y and closes the screen straight away.
        ShadowSettings.setCanDrawOverlays(true);
        PririRaServiceAgreement yes = Robolectric.buildActivity(PririRaServiceAgreement.class).setup().get();
        yes.findViewById(AppResources.ViewIds.pririra_agree_btn).performClick();
        assertTrue(yes.isFinishing());
        assertEquals("Y", AppPreferences.getInstance(app).getStringRegistry("PREF_PRIRIRA_AGREEMENT"));

        // overlay refused in the settings screen: "N"
        ShadowSettings.setCanDrawOverlays(false);
        PririRaServiceAgreement no = Robolectric.buildActivity(PririRaServiceAgreement.class).setup().get();
        no.findViewById(AppResources.ViewIds.pririra_agree_btn).performClick();
        // Without overlay permission the agree button opens the overlay settings for a result; a
        // cancelled result finishes the screen with N stored.
        Intent settings = shadowOf(no).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        shadowOf(no).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(no.isFinishing());
        assertEquals("N", AppPreferences.getInstance(app).getStringRegistry("PREF_PRIRIRA_AGREEMENT"));
    }
}
