package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import java.lang.ref.WeakReference;

public class StandAloneEventReceiver extends BroadcastReceiver {

        private final WeakReference<TapPayStandAloneActivity> activityRef;
        public final String actionOne = StringDecoder.decodeString("");

        public final String actionTwo = StringDecoder.decodeString("");

        public final String actionThree = StringDecoder.decodeString("");

        public final String actionFour = StringDecoder.decodeString("");

        public StandAloneEventReceiver(TapPayStandAloneActivity activity) {
                this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(StringDecoder.decodeString(""))) {
                        String action = intent.getStringExtra(StringDecoder.decodeString(""));

                        if (null != action && null != activityRef.get() && !activityRef.get().isFinishing() && null != TapPayStandAloneActivity.getCallback(activityRef.get())) {

                                if (action.equals(StringDecoder.decodeString(""))) {
                                        TapPayStandAloneActivity.getCallback(activityRef.get()).onSuccess();
                                } else if (action.equals(StringDecoder.decodeString(""))) {
                                        TapPayStandAloneActivity.getCallback(activityRef.get()).onFailure();
                                }

                        }
                }
        }
}
