package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast Receiver로 콜백을 받는다.
 */
public class CallbackReceiver extends BroadcastReceiver {

    public final String actionFilter = StringDecoder.decodeString("");
    public final String extraKey = StringDecoder.decodeString("");
    public final String startValue = StringDecoder.decodeString("");
    public final String stopValue = StringDecoder.decodeString("");

    public final InApp.InAppView callbacks;

    public CallbackReceiver(InApp.InAppView callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 리시버에 Action Filter가 일치하면 Extra를 가져온다.
        if (intent.getAction().equals(StringDecoder.decodeString(""))) {
            // Extra를 가져온다.
            String text = intent.getStringExtra(StringDecoder.decodeString(""));

            // 빈 Extra나 콜백이 설정되지 않았다면 패스한다.
            if (text == null || InApp.InAppView.getStatusListener(callbacks) == null) {
                return;
            }

            // Extra에 따라 콜백을 호출한다.
            if (text.equals(StringDecoder.decodeString(""))) {
                InApp.InAppView.getStatusListener(callbacks).onStarted();
            } else if (text.equals(StringDecoder.decodeString(""))) {
                InApp.InAppView.getStatusListener(callbacks).onFinished();
            }
        }
    }
}
