package ocs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.pririra.util.Logger;

import org.json.JSONObject;

import java.util.Iterator;

/** What the web-voice page (JSCallFun) reaches natively: the overlay's handler, speech, other apps. */
public class WebViewBridge {
    private static Context context;
    private static Handler handler;
    private static TextToSpeech tts;
    private static boolean ttsReady;

    public static void attach(Context ctx, Handler overlayHandler) {
        context = ctx.getApplicationContext();
        handler = overlayHandler;
    }

    public static void detach(Handler overlayHandler) {
        if (handler == overlayHandler) {
            handler = null;
        }
        stopTTS();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void startTTS(String text) {
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                ttsReady = status == TextToSpeech.SUCCESS;
                if (ttsReady) {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            });
        } else if (ttsReady) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public static void stopTTS() {
        if (tts != null && ttsReady) {
            tts.stop();
        }
    }

    public static void checkNFC(String tag) {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode("") + tag);
    }

    public static void cancelNFC(String message) {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode("") + message);
    }

    public static void finishNFC(String result, String message) {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode("") + result + message);
    }

    /** Opens another app: its launcher screen, or the uri in it; extra is a JSON object of string extras. */
    public static boolean executeApplication(String packageName, String uri, String extra) {
        if (context == null) {
            return false;
        }
        Intent intent;
        if (StringUtil.isEmpty(uri)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
        }
        if (!StringUtil.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    intent.putExtra(key, json.optString(key));
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void sendExecuteResult(String result) {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode("") + result);
    }

    /** Closes the overlay (and its service). */
    public static void disableView() {
        if (handler != null) {
            handler.sendEmptyMessage(ServiceBinder.MSG_CLOSE);
        }
    }

    public static void executeBrowser(String url, boolean useJsBridge) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.printStackTrace(e);
        }
    }

    public static void isSupportWVWebViewCheckStatus() {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode(""));
    }

    public static void isVisibleWVWebView() {
        Logger.d(StringDecoderB.decode(""), StringDecoderB.decode("") + (handler != null));
    }
}
