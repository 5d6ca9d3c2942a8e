package com.tordenix.android.lottewebview;

import android.os.AsyncTask;

/** Reads an answer's body off the main thread, then the web screen reads its XML flags (login, push, version). */
class ResponseTask extends AsyncTask<ResponseData, Void, String> {
    final SubActivity activity;
    private int token;

    ResponseTask(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(ResponseData... params) {
        token = params[0].token;
        return activity.readResponseBody(params[0].response, true);
    }

    @Override
    protected void onPostExecute(String data) {
        if (activity.webView != null) {
            activity.parseXmlResponse(token, data);
        }
    }
}
