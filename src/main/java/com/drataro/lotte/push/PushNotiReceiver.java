/*
 * Turns an incoming push broadcast into an app-link broadcast. The intent extras are wrapped in a
 * PushMessage, and the value under key "l" is read from the message's JSON data. The message id is
 * appended to the "read_list" preference list. The link is then rebroadcast under the
 * "com.drataro.fenretec.push.applink" action for whichever receiver handles that action.
 */
package com.drataro.lotte.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drataro.sdk.bean.PushMessage;
import com.drataro.sdk.common.util.PmsLog;
import com.drataro.sdk.common.util.PrefListUtil;

import org.json.JSONObject;

public class PushNotiReceiver extends BroadcastReceiver {
    
    private static final String logTag = "[" + PushNotiReceiver.class.getName() + "]";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        //푸시 데이터 수신
        PushMessage pushData = new PushMessage(intent.getExtras());
        //특정 Activity 호출을 위한 정보 추출
        String linkUrl = "";
        // If the data is not valid JSON or has no "l" key, linkUrl falls back to an empty string,
        // and the app-link broadcast is still sent with that empty link.
        try {
            JSONObject extraJson = new JSONObject(pushData.data);
            linkUrl = extraJson.getString("l");
        } catch (Exception e) {
            linkUrl = "";
        }
        
        PmsLog.d(logTag+pushData);
        //해당 수신메시지 ID 보관, 실제 Push Open을 한게 아니라 수신한 시점으로 결정.
        PrefListUtil.add(context, "read_list", pushData.msgId);
        
        try {
            Intent pushIntent = new Intent("com.drataro.fenretec.push.applink");
            pushIntent.putExtra("l", linkUrl);
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(pushIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
