package app.payment;

import app.callquest.CallQuestResponse;

public class RegistrationCallbackAdapter implements RequestCallback {
    public final RegistrationManager owner;

    public RegistrationCallbackAdapter(RegistrationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String aReason, int aNumber, String aMessage) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        RegistrationManager.notifyResultOf(owner, StringDecoder.decodeString(""));
    }

    @Override
    public void onAbort() {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        RegistrationManager.notifyResultOf(owner, StringDecoder.decodeString(""));
    }

    @Override
    public void onResponse(CallQuestResponse response, String data) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        String result = RegistrationManager.resolveResultOf(owner, response, data);
        RegistrationManager.notifyResultOf(owner, result);
    }

}
