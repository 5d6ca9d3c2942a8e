package com.tordenix.android.receiver;

import android.util.Log;

import com.drataro.sdk.api.request.PushApiRequest;

import org.json.JSONObject;

/** The push server's answer to PMSReceiver's report of an opened push: logged. */
class WebPushCallback implements PushApiRequest.APICallback {
    private final PMSReceiver receiver;

    WebPushCallback(PMSReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void response(String code, JSONObject json) {
        Log.i("OJH", "push api " + code);
    }
}
