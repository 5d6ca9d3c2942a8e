/*
 * Forwards analytics calls from JavaScript in a web page to Firebase Analytics. logEvent turns the
 * page's JSON parameter string into a Bundle through bundleFromJson and logs the event under the
 * given name. setUserProperty passes the name and value straight through. Each bridge method
 * catches any Exception and writes it to the log, so a malformed JSON string or a Firebase failure
 * is logged rather than reaching the page's script.
 */
package com.fenretec.common.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenretec.common.util.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * JavaScript bridge (registered as "AnalyticsWebInterface") through which web pages send their
 * analytics events and user properties to Firebase Analytics.
 */
public class AnalyticsJsInterface {
    private static final String TAG = "AnalyticsJsInterface";
    /**
     * The context is used only to get the FirebaseAnalytics instance, which is fetched again on
     * each call.
     */
    private final Context mContext;

    public AnalyticsJsInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void logEvent(String name, String jsonParams) {
        Logger.d(TAG, "logEvent:" + name);
        try {
            FirebaseAnalytics.getInstance(mContext).logEvent(name, bundleFromJson(jsonParams));
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    @JavascriptInterface
    public void setUserProperty(String name, String value) {
        Logger.d(TAG, "setUserProperty:" + name);
        try {
            FirebaseAnalytics.getInstance(mContext).setUserProperty(name, value);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /** Strings, whole numbers and decimals of a flat JSON object become the event's parameters. */
    static Bundle bundleFromJson(String json) throws Exception {
        Bundle result = new Bundle();
        // A null or empty string gives an event with no parameters instead of a parse error.
        if (TextUtils.isEmpty(json)) return result;
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Integer || value instanceof Long) {
                result.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            }
        }
        return result;
    }
}
