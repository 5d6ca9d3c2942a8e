package app.payment;

import androidx.annotation.RequiresApi;

/** CallStateRegistry's call-state callback from Android 12: hands each call state to the registry's handler. */
@RequiresApi(31)
public class CallStateCallback3 extends CallStateCallback {
    public CallStateCallback3(CallStateRegistry registry) {
        super(state -> app.payment.CallStateListener.post(registry, state));
    }
}
