package app.payment;

import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;

/** CallStateRegistry's call-state listener below Android 12: hands each call state to the registry's handler. */
public class CallStateListener extends PhoneStateListener {
    private final CallStateRegistry registry;

    public CallStateListener(CallStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        post(registry, state);
    }

    /** The registry's handler gets the call state as the message's {@code what}. */
    static void post(CallStateRegistry registry, int state) {
        Handler handler = CallStateRegistry.getHandlerOf(registry);
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, state));
        }
    }
}
