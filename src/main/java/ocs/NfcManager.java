package ocs;

/** The web-voice page's card reading request; the tap-to-pay screens read cards, so it is only logged here. */
public class NfcManager {
    public static void startNFC(boolean devicePwd, boolean cardPwd, String bankList, String job, String tag) {
        WebViewBridge.checkNFC(tag);
    }
}
