/*
 * Turns JavaScript calls from a WebView into in-process broadcasts. Each annotated method builds
 * an Intent whose action comes from a decoder, stores a BridgeCommand ordinal as the command, adds
 * its arguments as extras and sends it through LocalBroadcastManager, so only receivers registered
 * in this app's process see it. The action and extra keys come from LauncherLinker and
 * IntentStringDecoder, and a receiver must read them with the same decoded keys. No method returns
 * anything to script, so any reply has to come from the receiving side.
 */
package com.pririra.launcher.jsg;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pririra.launcher.LauncherLinker;

import ocs.BridgeCommand;
import ocs.IntentStringDecoder;

public class JSCallFun_NFC {

    /**
     * Used only to obtain the LocalBroadcastManager singleton, which that library looks up from
     * the application context.
     */
    private final Context mContext;

    public JSCallFun_NFC(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void checkNFC(String nfcData){
        Intent intent = new Intent(LauncherLinker.decode(""));
        // The command travels as an enum ordinal. Inserting or reordering BridgeCommand constants
        // changes the numbers sent, and receivers that map them back with values() would then pick
        // the wrong command.
        intent.putExtra(IntentStringDecoder.decode(""), BridgeCommand.CHECK_NFC.ordinal());
        intent.putExtra(LauncherLinker.decode(""), nfcData);
        // LocalBroadcastManager delivers asynchronously on the main thread, so this call returns
        // to script before any receiver runs.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void checkOCR(String ocr){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.CHECK_OCR.ordinal());
        // ocr is passed through unchanged, with no empty check here, unlike executeApplication in
        // JSCallFun.
        intent.putExtra(IntentStringDecoder.decode(""), ocr);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void encrypt(String transactionID, String cmd){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.ENCRYPT.ordinal());
        // Both identifiers go out as separate string extras, and the receiver pairs them up.
        intent.putExtra(IntentStringDecoder.decode(""), transactionID);
        intent.putExtra(LauncherLinker.decode(""), cmd);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void endVibrator(){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        // Only the command is sent, with no argument extras.
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.END_VIBRATOR.ordinal());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void notifyFailure(String transactionID, String errorMessage){
        Intent intent = new Intent(LauncherLinker.decode(""));
        intent.putExtra(IntentStringDecoder.decode(""), BridgeCommand.NOTIFY_FAILURE.ordinal());
        intent.putExtra(LauncherLinker.decode(""), transactionID);
        // A null errorMessage is still put, and the receiver reads it back as null.
        intent.putExtra(IntentStringDecoder.decode(""), errorMessage);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void notifySuccess(String transactionID){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.NOTIFY_SUCCESS.ordinal());
        intent.putExtra(IntentStringDecoder.decode(""), transactionID);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void requestNFCSetting(String cardList){
        Intent intent = new Intent(LauncherLinker.decode(""));
        intent.putExtra(IntentStringDecoder.decode(""), BridgeCommand.REQUEST_NFC_SETTING.ordinal());
        intent.putExtra(LauncherLinker.decode(""), cardList);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void requestNFCTag(String checkPin, String title){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.REQUEST_NFC_TAG.ordinal());
        // checkPin and title are forwarded as strings without parsing.
        intent.putExtra(IntentStringDecoder.decode(""), checkPin);
        intent.putExtra(LauncherLinker.decode(""), title);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void requestVibrator(int repeat, long[] pattern, int[] amplitudes, int delay){
        Intent intent = new Intent(LauncherLinker.decode(""));
        intent.putExtra(IntentStringDecoder.decode(""), BridgeCommand.REQUEST_VIBRATOR.ordinal());
        // repeat and delay are int extras, while pattern and amplitudes are array extras. The
        // receiver must use matching typed getters such as getIntExtra, getLongArrayExtra and
        // getIntArrayExtra, because a mismatched getter returns its default instead of the value.
        intent.putExtra(LauncherLinker.decode(""), repeat);
        intent.putExtra(IntentStringDecoder.decode(""), pattern);
        intent.putExtra(LauncherLinker.decode(""), amplitudes);
        intent.putExtra(IntentStringDecoder.decode(""), delay);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void startOCR(String licensekey){
        Intent intent = new Intent(LauncherLinker.decode(""));
        intent.putExtra(IntentStringDecoder.decode(""), BridgeCommand.START_OCR.ordinal());
        // licensekey goes into the broadcast Intent exactly as given.
        intent.putExtra(LauncherLinker.decode(""), licensekey);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void startTTS(String tts){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.START_TTS.ordinal());
        intent.putExtra(IntentStringDecoder.decode(""), tts);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @JavascriptInterface
    public void stopTTS(){
        Intent intent = new Intent(IntentStringDecoder.decode(""));
        // Like endVibrator, this sends only the command ordinal.
        intent.putExtra(LauncherLinker.decode(""), BridgeCommand.STOP_TTS.ordinal());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public static String decodeString(String str) {
        int len = str.length();
        char[] stringDecodeChars = new char[len];

        // characters are decoded from the end, alternating between two XOR keys
        for(int i = len - 1; i >= 0; --i) {
            // For a four-character input the loop visits i = 3, 2, 1, 0: indices 3 and 1 are XORed
            // with 7, and 2 and 0 with 40. With an odd length the first character also gets 7,
            // because keys are counted from the end.
            stringDecodeChars[i] = (char)(str.charAt(i) ^ 7);
            --i;
            if (i < 0) {
                break;
            }

            stringDecodeChars[i] = (char)(str.charAt(i) ^ 40);
        }

        // XOR with the same key undoes itself, so running the result through this method again
        // restores the input.
        return new String(stringDecodeChars);
    }
}
