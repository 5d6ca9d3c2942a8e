package app.payment;

import android.annotation.SuppressLint;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import app.payment.Logging.Logger;

@SuppressLint("NewApi")
public class CallStateCallback2 extends TelephonyCallback implements TelephonyCallback.CallStateListener
{
    public final CallStateTracker tracker;

    public CallStateCallback2(CallStateTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void onCallStateChanged(int state)
    {
        switch(state)
        {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                tracker.stop();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                if(CallStateTracker.isInCallOf(tracker))
                {
                    CallStateTracker.setInCallOf(tracker, false);
                    FeedbackReporter.reportFeedback(CallStateTracker.getContextOf(tracker), StringDecoder.decodeString(""),
                            null, CallStateTracker.getPayloadOf(tracker));
                    tracker.stop();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                CallStateTracker.setInCallOf(tracker, true);
                break;
        }
    }
}
