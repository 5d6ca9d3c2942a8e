/*
 * Turns calls made from JavaScript in a web view into in-app messages for native code to act on:
 * vibration, NFC tag and payment requests, OCR, text-to-speech and success or failure notices.
 * Every method has the same two paths, chosen by Build.VERSION.SDK_INT. On API 33 or higher it
 * fills a new UiState with a message string and extras and hands it to
 * EventBus2.getInstance().publish. Below 33 it builds an Intent with the same extras and sends it
 * through LocalBroadcastManager. Each message carries a BridgeAction ordinal as an int so a
 * receiver can tell which call produced it, followed by the call's arguments unchanged, and no
 * state is kept between calls besides the Context.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.payment.BridgeAction;
import app.payment.EventBus2;
import app.payment.StringDecoder;
import app.payment.UiState;

/**
 * JavaScript interface for the web view. On API 33 and above each call is published on the
 * event bus; below that it is sent as a local broadcast.
 */
public class NativeBridge {
    /**
     * Used only to obtain the LocalBroadcastManager on the pre-33 path; the API 33 path never
     * reads it.
     */
    private final Context context;

    /**
     * LocalBroadcastManager.getInstance keys its single instance on the application context, so
     * any Context from this app reaches the same registered receivers.
     */
    public NativeBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void requestVibrator(int vibratorType, long[] vibratorPattern, int[] vibratorAmplitude, int vibratorRepeat) {
        // Worked case: on an API 34 device the UiState branch runs, on API 30 the Intent branch
        // runs. Only one path fires on a given device, so both must carry the same keys and values
        // for receivers on either side to decode the same fields.
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            // The action is sent as the BridgeAction ordinal, its position in the enum
            // declaration; reordering or inserting BridgeAction constants shifts these numbers, so
            // sender and receiver must be built against the same enum.
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_VIBRATOR.ordinal());
            message.extras.putInt(StringDecoder.decodeString(""), vibratorType);
            // The arrays go in as their own typed extras, a long array for the pattern and an int
            // array for amplitudes, so the receiver must read them back with the matching typed
            // getter.
            message.extras.putLongArray(StringDecoder.decodeString(""), vibratorPattern);
            message.extras.putIntArray(StringDecoder.decodeString(""), vibratorAmplitude);
            message.extras.putInt(StringDecoder.decodeString(""), vibratorRepeat);
            // The UiState is created fresh for each call and not touched after publishing, so
            // receivers see only this call's extras.
            EventBus2.getInstance().publish(message);
        } else {
            // LocalBroadcastManager matches this action string against registered IntentFilters;
            // if it differs from the action the receiving side registered for, nothing is
            // delivered and no error is raised.
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_VIBRATOR.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), vibratorType);
            msg.putExtra(StringDecoder.decodeString(""), vibratorPattern);
            msg.putExtra(StringDecoder.decodeString(""), vibratorAmplitude);
            msg.putExtra(StringDecoder.decodeString(""), vibratorRepeat);
            // sendBroadcast queues the Intent and returns at once, and its boolean result is
            // ignored here; matching receivers run later on the main thread, after this method has
            // returned.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Carries only the END_VIBRATOR action with no other extras.
     */
    @JavascriptInterface
    public void endVibrator() {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.END_VIBRATOR.ordinal());
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.END_VIBRATOR.ordinal());
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Title and description strings are passed through as given, with no check for null or empty
     * text, so a receiver reading them should allow for either.
     */
    @JavascriptInterface
    public void notifyFailure(String failureTitle, String failureDesc) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.NOTIFY_FAILURE.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), failureTitle);
            message.extras.putString(StringDecoder.decodeString(""), failureDesc);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.NOTIFY_FAILURE.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), failureTitle);
            msg.putExtra(StringDecoder.decodeString(""), failureDesc);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Success notice with a single title string under the NOTIFY_SUCCESS action.
     */
    @JavascriptInterface
    public void notifySuccess(String completeTitle) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.NOTIFY_SUCCESS.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), completeTitle);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.NOTIFY_SUCCESS.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), completeTitle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Asks native code to handle an NFC tag, passing a title and a description string under
     * REQUEST_NFC_TAG.
     */
    @JavascriptInterface
    public void requestNFCTag(String tagTitle, String tagDesc) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), tagTitle);
            message.extras.putString(StringDecoder.decodeString(""), tagDesc);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), tagTitle);
            msg.putExtra(StringDecoder.decodeString(""), tagDesc);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Tag type, payload and signature strings travel as three separate extras; the bridge does not
     * check or verify the signature, it only copies it along with the rest.
     */
    @JavascriptInterface
    public void startNFCTag(String tagType, String tagPayload, String tagSignature) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), tagType);
            message.extras.putString(StringDecoder.decodeString(""), tagPayload);
            message.extras.putString(StringDecoder.decodeString(""), tagSignature);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), tagType);
            msg.putExtra(StringDecoder.decodeString(""), tagPayload);
            msg.putExtra(StringDecoder.decodeString(""), tagSignature);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Forwards a single settings message string under REQUEST_NFC_SETTING.
     */
    @JavascriptInterface
    public void requestNFCSetting(String settingMessage) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_SETTING.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), settingMessage);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_SETTING.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), settingMessage);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * The state string is not parsed here, so any format it must follow is defined by whoever
     * handles CHECK_NFC.
     */
    @JavascriptInterface
    public void checkNFC(String checkState) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.CHECK_NFC.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), checkState);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.CHECK_NFC.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), checkState);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Four strings travel with REQUEST_NFC_TAG_ONLY. On the Intent path tagType is added before
     * the action, but extras are looked up by key, so the order of putExtra calls does not change
     * what a receiver reads.
     */
    @JavascriptInterface
    public void requestNFCTagOnly(String tagType, String tagNonce, String tagData, String tagAuthId) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG_ONLY.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), tagType);
            message.extras.putString(StringDecoder.decodeString(""), tagNonce);
            message.extras.putString(StringDecoder.decodeString(""), tagData);
            message.extras.putString(StringDecoder.decodeString(""), tagAuthId);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), tagType);
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG_ONLY.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), tagNonce);
            msg.putExtra(StringDecoder.decodeString(""), tagData);
            msg.putExtra(StringDecoder.decodeString(""), tagAuthId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Subtag, data and auth strings are copied unchanged under REQUEST_NFC_TAG_PAYMENT; as in the
     * other methods, no value is validated or transformed before it is sent.
     */
    @JavascriptInterface
    public void requestNFCTagPayment(String paymentSubtag, String paymentData, String paymentAuth) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG_PAYMENT.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), paymentSubtag);
            message.extras.putString(StringDecoder.decodeString(""), paymentData);
            message.extras.putString(StringDecoder.decodeString(""), paymentAuth);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), paymentSubtag);
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_NFC_TAG_PAYMENT.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), paymentData);
            msg.putExtra(StringDecoder.decodeString(""), paymentAuth);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Carries data, signature and auth strings under REQUEST_PAYMENT_ONLY, with the same key-based
     * lookup as above, so the position of the action extra on the Intent path makes no difference.
     */
    @JavascriptInterface
    public void requestPaymentOnly(String paymentData, String paymentSign, String paymentAuth) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.REQUEST_PAYMENT_ONLY.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), paymentData);
            message.extras.putString(StringDecoder.decodeString(""), paymentSign);
            message.extras.putString(StringDecoder.decodeString(""), paymentAuth);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), paymentData);
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.REQUEST_PAYMENT_ONLY.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), paymentSign);
            msg.putExtra(StringDecoder.decodeString(""), paymentAuth);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Sends the ocrCancel string under CHECK_OCR for the receiver to interpret.
     */
    @JavascriptInterface
    public void checkOCR(String ocrCancel) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.CHECK_OCR.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), ocrCancel);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.CHECK_OCR.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), ocrCancel);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * requiredCount arrives as a String, not a number, so whoever handles START_OCR must parse it
     * and deal with text that is not a valid integer.
     */
    @JavascriptInterface
    public void startOCR(String requiredCount) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.START_OCR.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), requiredCount);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.START_OCR.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), requiredCount);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * The text to speak is passed as one string under START_TTS, with no length or content check
     * here.
     */
    @JavascriptInterface
    public void startTTS(String ttsMessage) {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.START_TTS.ordinal());
            message.extras.putString(StringDecoder.decodeString(""), ttsMessage);
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.START_TTS.ordinal());
            msg.putExtra(StringDecoder.decodeString(""), ttsMessage);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }

    /**
     * Carries only the STOP_TTS action. On the Intent path LocalBroadcastManager delivers queued
     * broadcasts in the order they were sent, so a stop sent after a start reaches receivers after
     * it.
     */
    @JavascriptInterface
    public void stopTTS() {
        if (Build.VERSION.SDK_INT >= 33) {
            UiState message = new UiState();
            message.message = StringDecoder.decodeString("");
            message.extras.putInt(StringDecoder.decodeString(""), BridgeAction.STOP_TTS.ordinal());
            EventBus2.getInstance().publish(message);
        } else {
            Intent msg = new Intent(StringDecoder.decodeString(""));
            msg.putExtra(StringDecoder.decodeString(""), BridgeAction.STOP_TTS.ordinal());
            LocalBroadcastManager.getInstance(context).sendBroadcast(msg);
        }
    }
}
