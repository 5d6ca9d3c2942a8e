/*
 * Holds static state shared by the web-voice page's bridge calls. attach stores the application
 * context and the overlay handler, which the other calls then use. NFC state and result calls
 * become messages on that handler and are dropped before attach. Speech uses one lazily created
 * TextToSpeech, and the launch calls start other apps or the launcher page as new tasks.
 */
package ocs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import com.pririra.launcher.view.LauncherWebView;

import app.payment.Logging;

/**
 * What the web-voice page's bridge (JSCallFun) reaches: the overlay's handler, speech, other apps and the browser.
 * NFC state and result calls are answered to the overlay's handler.
 */
public final class WebViewBridge {
    /**
     * Message codes read by the overlay handler: close (no obj), NFC state (Boolean obj) and a
     * result (String obj).
     */
    public static final int MSG_CLOSE = 1003;
    public static final int MSG_NFC_STATE = 1008;
    public static final int MSG_RESULT = 1009;
    private static Context context;
    private static Handler handler;
    private static TextToSpeech tts;

    private WebViewBridge() {
    }

    static void attach(Context ctx, Handler overlayHandler) {
        // The application context is kept so that the static field does not hold on to the service
        // itself.
        context = ctx.getApplicationContext();
        handler = overlayHandler;
    }

    public static Handler getHandler() {
        return handler;
    }

    private static void post(int what, Object obj) {
        // Nothing is sent until attach has set a handler.
        if (handler != null) handler.sendMessage(Message.obtain(handler, what, obj));
    }

    public static void startTTS(final String text) {
        if (context == null || StringUtil.isEmpty(text)) return;
        if (tts == null) {
            // The first text is spoken from the init callback once the engine reports success.
            // Later calls speak directly, with QUEUE_FLUSH cutting off whatever is playing.
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            });
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public static void stopTTS() {
        if (tts != null) tts.stop();
    }

    public static void checkNFC(String tag) {
        NfcAdapter adapter = context == null ? null : NfcAdapter.getDefaultAdapter(context);
        // Posts true only when the device has an adapter and it is enabled; with no context it
        // posts false.
        post(MSG_NFC_STATE, adapter != null && adapter.isEnabled());
    }

    public static void cancelNFC(String message) {
        post(MSG_RESULT, message);
    }

    public static void finishNFC(String result, String message) {
        post(MSG_RESULT, result);
    }

    /** Opens an installed app (with the address and extra given); false if it is not installed. */
    public static boolean executeApplication(String packageName, String uri, String extra) {
        if (context == null) return false;
        // Null means the package is not installed or has no launchable activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) return false;
        if (!StringUtil.isEmpty(uri)) launch.setData(Uri.parse(uri));
        if (!StringUtil.isEmpty(extra)) launch.putExtra(StringDecoderB.decode(""), extra);
        // NEW_TASK is required because the application context is not an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
            return true;
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return false;
        }
    }

    public static void sendExecuteResult(String result) {
        post(MSG_RESULT, result);
    }

    public static void disableView() {
        post(MSG_CLOSE, null);
    }

    /** Opens an address: in the launcher's page with its bridge, else in the browser. */
    public static void executeBrowser(String url, boolean useJsBridge) {
        if (context == null) return;
        // With the bridge, the address goes to LauncherWebView in an extra; otherwise any app
        // handling ACTION_VIEW for it opens it.
        Intent intent = useJsBridge ? new Intent(context, LauncherWebView.class).putExtra(StringDecoder.decode(""), url)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void isSupportWVWebViewCheckStatus() {
        // Both checks answer "true" once a handler is attached; before that, post drops the
        // message, so nothing answers.
        post(MSG_RESULT, Boolean.toString(handler != null));
    }

    public static void isVisibleWVWebView() {
        post(MSG_RESULT, Boolean.toString(handler != null));
    }
}
