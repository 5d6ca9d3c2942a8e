/*
 * Runs JavaScript in a WebView, either one script with its result logged or a list of scripts run
 * in order without any result callback.
 */
package com.fenretec.common.web;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class WebScriptUtil {
    private static final String TAG = "WebUtil";
    public static void callScript(WebView webview, String script) {
        Logger.d(TAG, "callScript() script = " + script);

        if (webview == null || script == null) {
            Logger.e(TAG, "webview or script is null! webview = " + webview);
            return;
        }

        // Adds the "javascript:" prefix unless the text already starts with "javascript"; the list
        // overload adds no prefix.
        if (!script.startsWith("javascript"))
            script = "javascript:" + script;


        // evaluateJavascript must be called on the UI thread and runs asynchronously; the result
        // comes back to the callback as a JSON-encoded string and is only logged.
        webview.evaluateJavascript (script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d(TAG, "javascript result = " + s);
            }
        });
    }

    public static void callScript(WebView webview, ArrayList<String> scripts) {
        Logger.d(TAG, "callScript() script = " + scripts);

        // A null or empty list is logged and nothing runs.
        if (webview == null || scripts == null || scripts.size ( ) <= 0) {
            Logger.e(TAG, "webview or script is null! webview = " + webview);
            return;
        }

        for (int i = 0; i < scripts.size (); i++) {
            String script = scripts.get (i);
            webview.evaluateJavascript (script, null);
        }

    }



}
