package com.calrotor.util;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the install-referrer statistic: a GET of the URL, with [[info1]] replaced by the device's
 * Android id. Returns the server's status code, -1 when the request failed.
 */
public class StatSendTask extends AsyncTask<String, Void, Integer> {
    private final Context context;

    public StatSendTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String url = urls[0].replace("[[info1]]", URLEncoder.encode(id == null ? "" : id, "UTF-8"));
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            return conn.getResponseCode();
        } catch (Exception e) {
            Log.e("ohcLog", "stat send failed: " + e);
            return -1;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
