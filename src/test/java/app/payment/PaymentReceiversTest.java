package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;

import app.bridge.NativeBridge;

/**
 * The payment SDK's page bridge and receivers. Their actions and extra names are hidden strings (blank in this tree),
 * so a command goes under the blank name and its string arguments arrive empty. The tap-to-pay screen is not
 * created (its layout has a hidden name): the receiver acts on it as constructed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentReceiversTest {

    // The page's bridge publishes each call on the SDK's event bus (Android 13 and above), its command by ordinal.
    @Test
    public void bridgeCallIsPublishedOnTheEventBus() throws Exception {
        BlockingQueue<UiState> received = new ArrayBlockingQueue<>(4);
        Flow.Subscription[] subscription = new Flow.Subscription[1];
        EventBus2.getInstance().subscribe(new Flow.Subscriber<UiState>() {
            public void onSubscribe(Flow.Subscription s) { subscription[0] = s; s.request(Long.MAX_VALUE); }
            public void onNext(UiState item) { received.add(item); }
            public void onError(Throwable throwable) { }
            public void onComplete() { }
        });
        try {
            new NativeBridge(RuntimeEnvironment.getApplication()).endVibrator();
            UiState state = received.poll(5, TimeUnit.SECONDS);
            assertEquals(BridgeAction.END_VIBRATOR.ordinal(), state.extras.getInt("", -1));
        } finally {
            subscription[0].cancel();
        }
    }

    // START_PAYMENT begins the screen's session with the token the command carries.
    @Test
    public void startPaymentCommandBeginsTheSessionWithItsToken() {
        TapPayActivity activity = Robolectric.buildActivity(TapPayActivity.class).get();
        activity.beginSession("earlier-token", "earlier-key");

        new PaymentBroadcastReceiver(activity).onReceive(activity, new Intent().putExtra("", -1));
        assertEquals("earlier-token", TapPayActivity.getSessionToken(activity));

        new PaymentBroadcastReceiver(activity).onReceive(activity, new Intent().putExtra("", BridgeAction.START_PAYMENT.ordinal()));
        assertNull(TapPayActivity.getSessionToken(activity));
    }

    // The call-state registry hands each call state of the subscription its key names to its handler.
    @Test
    public void callStateRegistryHandsCallStatesToItsHandler() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager shadow = shadowOf(telephony);
        shadow.setTelephonyManagerForSubscriptionId(1, telephony);
        BlockingQueue<Integer> states = new ArrayBlockingQueue<>(4);
        CallStateRegistry registry = CallStateRegistry.getInstance();
        registry.start(app, "1", new Handler(Looper.getMainLooper(), msg -> states.add(msg.what)));
        try {
            shadow.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(TelephonyManager.CALL_STATE_IDLE), states.poll()); // the state at registration
            assertEquals(Integer.valueOf(TelephonyManager.CALL_STATE_OFFHOOK), states.poll());
        } finally {
            registry.stop();
        }
        shadow.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(states.poll());
    }
}
