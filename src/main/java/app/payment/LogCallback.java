package app.payment;

import static app.payment.StringDecoder.decodeString;

import app.callquest.CallQuestResponse;

public class LogCallback implements RequestCallback {
    public final PayloadSender owner;

    public LogCallback(PayloadSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(CallQuestResponse response, String s) {
        Logging.Logger.i(decodeString(""), decodeString(""));
    }

    @Override
    public void onError(String s, int i, String s1) {
        // no-op
    }

    @Override
    public void onAbort() {
        Logging.Logger.i(decodeString(""), decodeString(""));
    }
}
