package app.payment;

/**
 * The commands the payment page's bridge ({@code app.bridge.NativeBridge}) and the tap-to-pay screen's receiver
 * ({@code PaymentBroadcastReceiver}) pass by ordinal; the first eleven in the order of the launcher's
 * {@code ocs.BridgeCommand}.
 */
public enum BridgeAction {
    REQUEST_VIBRATOR, END_VIBRATOR, NOTIFY_FAILURE, NOTIFY_SUCCESS, REQUEST_NFC_TAG, REQUEST_NFC_SETTING, CHECK_NFC,
    START_OCR, CHECK_OCR, START_TTS, STOP_TTS, REQUEST_NFC_TAG_ONLY, REQUEST_NFC_TAG_PAYMENT, REQUEST_PAYMENT_ONLY,
    LOAD_URL, ENABLE_NFC, START_PAYMENT, NOTIFY_MESSAGE, NOTIFY_RESULT, SPEAK_TEXT, STOP_SPEECH, SHOW_MESSAGE_VIEW,
    OPEN_URL
}
