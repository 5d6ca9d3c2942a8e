package ocs;

/** The tap-to-pay page's commands (JSCallFun_NFC), sent by ordinal in local broadcasts. */
public enum BridgeCommand {
    CHECK_NFC,
    CHECK_OCR,
    ENCRYPT,
    END_VIBRATOR,
    NOTIFY_FAILURE,
    NOTIFY_SUCCESS,
    REQUEST_NFC_SETTING,
    REQUEST_NFC_TAG,
    REQUEST_VIBRATOR,
    START_OCR,
    START_TTS,
    STOP_TTS
}
