/*
 * Passes push-event outcomes to a RegistrationManager. An event is turned into a result string
 * using the session key stored at construction, while cancel and confirm each report a fixed
 * result. Every path writes an info log before notifying.
 */
package app.payment;

import app.callquest.CallQuestResponse;
import app.payment.Logging.Logger;

public class ConnectionListener implements PushEventListener {
    public final RegistrationManager manager;
    public final String sessionKey;

    public ConnectionListener(RegistrationManager manager, String sessionKey) {
        this.manager = manager;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onEvent(CallQuestResponse response, String payload, Object extra) {
        Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        // The resolved string goes straight to notifyResultOf, so whatever resolveRegisterResultOf
        // returns is what the manager receives.
        String result = RegistrationManager.resolveRegisterResultOf(manager, response, payload, sessionKey);
        RegistrationManager.notifyResultOf(manager, result);
    }

    @Override
    public void onCancel() {
        Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        RegistrationManager.notifyResultOf(manager, StringDecoder.decodeString(""));
    }

    @Override
    public void onConfirm() {
        Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        RegistrationManager.notifyResultOf(manager, StringDecoder.decodeString(""));
    }
}
