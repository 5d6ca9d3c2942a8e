package app.payment;

import app.callquest.CallQuestResponse;

public class WebViewCallbackLogger implements RequestCallback {
    public final RegistrationManager owner;

    public WebViewCallbackLogger(RegistrationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(CallQuestResponse response, String s) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        String skey = RegistrationManager.updateClientInfoOf(owner, response, s);
        RegistrationManager.notifyResultOf(owner, skey);
    }

    @Override
    public void onError(String s, int i, String s1) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        RegistrationManager.notifyResultOf(owner, StringDecoder.decodeString(""));
    }

    @Override
    public void onAbort() {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        RegistrationManager.notifyResultOf(owner, StringDecoder.decodeString(""));
    }
}
