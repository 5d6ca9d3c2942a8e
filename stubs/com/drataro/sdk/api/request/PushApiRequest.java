package com.drataro.sdk.api.request;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the PMS push SDK's push API request (the push server is a service not rebuilt): the request that
 * tells the push server a push was opened. There is no push server, so it answers nothing.
 */
public class PushApiRequest {
    public interface APICallback {
        void response(String code, JSONObject json);
    }

    public PushApiRequest(Context context) {
    }

    public void request(APICallback callback) {
    }
}
