package app.payment;

import android.telephony.TelephonyCallback;

import androidx.annotation.RequiresApi;

@RequiresApi(31)
public class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    private final ValueListener callback;

    public CallStateCallback(ValueListener cb) {
        this.callback = cb;
    }

    @Override
    public void onCallStateChanged(int state) {
        callback.onValueChanged(state);
    }
}
