package ocs;

/** The commands the tap-to-pay page's bridge (JSCallFun_NFC) sends, by ordinal. */
public enum BridgeCommand {
    REQUEST_VIBRATOR, END_VIBRATOR, NOTIFY_FAILURE, NOTIFY_SUCCESS, REQUEST_NFC_TAG, REQUEST_NFC_SETTING, CHECK_NFC,
    START_OCR, CHECK_OCR, START_TTS, STOP_TTS, ENCRYPT
}
