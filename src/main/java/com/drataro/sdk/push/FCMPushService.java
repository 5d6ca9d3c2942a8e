/*
 * Bridges Firebase Cloud Messaging into the SDK's own receive path. A new registration token is
 * saved through PmsUtil. A data message is forwarded only when its sender equals the stored
 * project ID. Its data map is then serialized to a JSON string and sent as an explicit broadcast
 * to PushReceiver, under the same extra key an MQTT-delivered message uses. Send results and send
 * errors are only logged.
 */
package com.drataro.sdk.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.drataro.sdk.common.util.PmsLog;
import com.drataro.sdk.common.util.PmsUtil;

import org.json.JSONObject;

public class FCMPushService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Firebase calls this on first registration and whenever the token changes, so the stored
        // value tracks the current token.
        PmsUtil.setGCMToken(getApplicationContext(), token);
        PmsLog.i("onNewToken, registration ID = " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            PmsLog.i("FCM OnMessageReceived From : " + remoteMessage.getFrom());
            PmsLog.i("Message data payload: " + remoteMessage.getData());
            // A null stored project ID makes the comparison below throw, and the message is then
            // dropped by the catch at the end.
            String projectId = PmsUtil.getGCMProjectId(this);
            // 메시지를 보내온 SenderID 가 등록된 ID와 같은 지 확인
            if (projectId.equals(remoteMessage.getFrom())) {
                // MQTT 의 메시지 수신과 같은 형식으로 SDK 에서 처리하도록 처리한다
                Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
                // PushReceiver.onReceive acts only on this exact action string, so both sides must
                // change together.
                intent.setAction("com.google.android.fcm.intent.RECEIVE");
                intent.addCategory(getApplication().getPackageName());
                // MQTT 의 메시지 수신과 같은 형식으로 SDK 에서 처리하도록 변경한다
                intent.putExtra("org.mosquitto.android.mqtt.MSG", new JSONObject(remoteMessage.getData()).toString());
                // Extras are ignored by Intent.filterEquals, so this ID travels with the message
                // without changing how the intent is matched.
                intent.putExtra("message_id", remoteMessage.getMessageId());
                sendBroadcast(intent);
            } else {
                PmsLog.e("No Match SenderID");
            }

        } catch (Exception e) {
            // A malformed payload or missing project ID is swallowed here, so the service callback
            // always returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        PmsLog.e("onSendError() " + s + ", " + e.toString());
        super.onSendError(s, e);
    }

    @Override
    public void onMessageSent(String s) {
        PmsLog.w("onMessageSent() " + s);
        super.onMessageSent(s);
    }
}
