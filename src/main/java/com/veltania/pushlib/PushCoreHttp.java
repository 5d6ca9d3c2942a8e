/*
 * Sends form posts to the push server on a new thread per request. request() builds the full URL
 * from SystemUtil's base URL and the path, and post() sends the form. The listener then gets
 * params' "type" and the parsed JSON, or null when anything failed. The listener is read after the
 * request ends, so it can be set or changed while a request runs.
 */
package com.veltania.pushlib;

import android.content.Context;
import android.text.TextUtils;

import com.veltania.pushlib.util.SystemUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form to the push server (the base URL plus a path) on a thread of its own. The receipt
 * report's answer, the message's detail, goes to the MRC listener: null when the request failed.
 */
public class PushCoreHttp implements PushConst {
    private static final String TAG = PushCoreHttp.class.getSimpleName();

    private final Context context;
    /**
     * volatile because the worker thread reads it.
     */
    private volatile SafeOnFcmListenerService.OnMrcListener mrcListener;

    public PushCoreHttp(Context context) {
        // Falls back to the given context when the application context is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setMrcListener(SafeOnFcmListenerService.OnMrcListener listener) {
        mrcListener = listener;
    }

    public void request(final String path, final Map<String, String> params) {
        // Each call starts its own thread; requests are not queued or ordered.
        new Thread(() -> {
            JSONObject result = null;
            try {
                result = post(SystemUtil.getBaseURL(context) + path, params);
            } catch (Exception e) {
                // Any failure, including a malformed JSON reply, is logged and leaves result null.
                SafeOnLog.e(TAG, "request " + path + ": " + e.getMessage());
            }
            // Read once into a local, so a concurrent setMrcListener cannot turn it null between
            // the check and the call.
            SafeOnFcmListenerService.OnMrcListener listener = mrcListener;
            // The type comes from params, so a request without a "type" key, like updateToken's
            // device post, reports a null type.
            if (listener != null) listener.onMrc(params.get("type"), result);
        }, TAG).start();
    }

    private JSONObject post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The separator goes before every pair but the first, and pairs follow the map's
            // iteration order.
            if (body.length() > 0) body.append('&');
            // A null value is sent as empty. For example, {type=O, id=a b} gives "type=O&id=a+b",
            // since URLEncoder turns a space into +.
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10-second limits on both connecting and reading, so a stalled server ends in an
            // exception.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Spns-Authorization carries the app's package name; Spns-ApiKey is added only when a
            // key is set.
            conn.setRequestProperty("Spns-Authorization", SystemUtil.getPackageName(context));
            if (!TextUtils.isEmpty(SystemUtil.getApiKey())) conn.setRequestProperty("Spns-ApiKey", SystemUtil.getApiKey());
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            SafeOnLog.d(TAG, url + " -> " + code);
            // Integer division by 100 keeps only the 2xx codes; for example, 404 gives 4 and
            // returns null.
            if (code / 100 != 2) return null;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                // Reads 4 KB at a time until read returns 0 or -1.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String text = buf.toString("UTF-8").trim();
            // A 2xx body not starting with { gives an empty, non-null JSONObject; a body starting
            // with { but malformed throws.
            return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        } finally {
            // The connection is released on every path, including exceptions.
            conn.disconnect();
        }
    }
}
