package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
