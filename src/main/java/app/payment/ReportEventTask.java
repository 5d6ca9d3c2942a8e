/*
 * Loads into the app-wide WebView a URL built from decoded pieces, the app version, the action and
 * the payload, then signals a UI update. When the WebView is null it returns at once, so neither
 * the page call nor the signal happens.
 */
package app.payment;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * WebView에 앱 버전과 이벤트 결과를 전달하고, UI 갱신을 알린다.
 */
public class ReportEventTask implements Runnable {

    public final String action;
    public final String payload;

    public ReportEventTask(String action, String payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public void run() {
        WebView webView = AppContext.getWebView();
        if (webView == null) {
            return;
        }
        webView.loadUrl(new StringBuilder().insert(0, StringDecoder.decodeString("")).append(AppContext.getAppVersion()).append(StringDecoder.decodeString("")).append(action).append(StringDecoder.decodeString("")).append(payload).append(StringDecoder.decodeString("")).toString());

        try {
            // From API 33 the signal is a UiState published on EventBus2; below that, it is a
            // local broadcast with a decoded action. A failure in either path is logged and does
            // not undo the page load already started.
            if (Build.VERSION.SDK_INT >= 33) {
                // Android 13 이상: EventBus로 전달
                UiState state = new UiState();
                state.message = StringDecoder.decodeString("");
                EventBus2.getInstance().publish(state);
            } else {
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent(StringDecoder.decodeString("")));
            }
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }

    }
}
