package com.veltania.pushlib;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltania.pushlib.util.AES256Util;
import com.veltania.pushlib.util.CCSUtil;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's handle on the push service: keeps the push token (regId.dat), sends a new token to the
 * server for the registered member (push_Info.dat), and reports a message's opening, upstream when
 * the message came by CCS (kind.dat), else over HTTP.
 */
public class SafeOnPushClient implements PushConst {
    private static final String TAG = SafeOnPushClient.class.getSimpleName();
    private static SafeOnPushClient instance;

    private final Context context;
    private String senderId = "";

    private SafeOnPushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SafeOnPushClient getInstance(Context context) {
        if (instance == null) instance = new SafeOnPushClient(context);
        return instance;
    }

    public void initPushService(String senderId) {
        if (!TextUtils.isEmpty(senderId)) {
            this.senderId = senderId;
            SafeOnFcmListenerService.setSenderId(senderId);
        }
        SafeOnLog.d(TAG, "initPushService:" + this.senderId);
    }

    public String getPushToken() {
        return readFile(FILE_REG_ID);
    }

    /** Keeps the token and, when a member is registered on this device, sends it to the server. */
    public void updateToken(String token) {
        if (TextUtils.isEmpty(token)) {
            onRegPushTokenResult("999", token);
            return;
        }
        try (FileOutputStream fos = context.openFileOutput(FILE_REG_ID, Context.MODE_PRIVATE)) {
            fos.write(token.getBytes());
        } catch (Exception e) {
            SafeOnLog.e(TAG, "updateToken:" + e.getMessage(), e);
            onRegPushTokenResult("900", token);
            return;
        }
        String memberNo = getRegisteredMemberNo();
        if (!TextUtils.isEmpty(memberNo)) {
            Map<String, String> params = new HashMap<>();
            params.put("memberNo", memberNo);
            params.put("pushToken", token);
            params.put("osVer", SystemUtil.getOSVersion());
            params.put("applicationVer", SystemUtil.getAppVersion(context));
            params.put("model", Build.MODEL);
            new PushCoreHttp(context).request(PATH_DEVICE, params);
        }
        onRegPushTokenResult("000", token);
    }

    public void onRegPushTokenResult(String resultCode, String token) {
        SafeOnLog.d(TAG, "onRegPushTokenResult:" + resultCode + " " + token);
    }

    /** Reports that the user opened the message with this id ("AB123": table key AB, id 123). */
    public void regOpen(String messageId) {
        if (messageId == null || messageId.length() < 2) return;
        if ("CCS".equals(readFile(FILE_KIND))) {
            Bundle data = new Bundle();
            data.putString("messageId", messageId.substring(2));
            data.putString("tableKey", messageId.substring(0, 2));
            data.putString("pnsType", CCSUtil.PNS_TYPE_OPEN);
            CCSUtil.sendUpStream(context, senderId, data);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("messageId", messageId.substring(2));
            params.put("tableKey", messageId.substring(0, 2));
            params.put("type", CCSUtil.PNS_TYPE_OPEN);
            new PushCoreHttp(context).request(PATH_OPEN, params);
        }
    }

    /** The member number is the first comma-separated field of push_Info.dat, AES-encrypted by device. */
    private String getRegisteredMemberNo() {
        String data = readFile(FILE_PUSH_INFO);
        if (data.isEmpty()) return "";
        try {
            AES256Util aes = new AES256Util(SystemUtil.GetDeviceUUID(context));
            if (aes.isBase64(data)) data = aes.decrypt(data);
        } catch (Exception e) {
            return "";
        }
        return data.split(",")[0];
    }

    private String readFile(String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            byte[] buf = new byte[5120];
            int n = in.read(buf);
            return n > 0 ? new String(buf, 0, n) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
