/*
 * Handles the reply to a request made for a RegistrationManager session. On a response, the
 * manager derives a service status. When that status is non-empty and equals a decoded constant,
 * the callback either clears the session or moves the settings' token into PrefsStore and then
 * clears the settings' preferences. Every path, including error and abort, ends by passing a
 * status to notifyResultOf, so the session gets exactly one result per callback.
 */
package app.payment;

import app.callquest.CallQuestResponse;

public class AuthCallback implements RequestCallback {

    public final RegistrationManager session;
    /**
     * When true, a matching status clears the whole session instead of persisting the token.
     */
    public final boolean clearOnSuccess;

    public AuthCallback(RegistrationManager session, boolean clearOnSuccess) {
        this.session = session;
        this.clearOnSuccess = clearOnSuccess;
    }

    @Override
    public void onResponse(CallQuestResponse responseObject, String jsonMetadata) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        String serviceStatus = RegistrationManager.checkServiceStatusOf(session, responseObject, jsonMetadata);

        // isEmpty is tested first, so a null or empty status skips both branches but is still
        // forwarded to notifyResultOf below.
        if (!StringUtils.isEmpty(serviceStatus) && StringDecoder.decodeString("").equals(serviceStatus)) {
            if (clearOnSuccess) {
                RegistrationManager.clearSessionOf(session);
            } else {
                String accessToken = RegistrationManager.getSettings(session).getJsonArrayB();

                PrefsStore store = PrefsStore.getInstance();
                // init must run before the setters so the store is bound to the session's context.
                // commit then writes the encrypted value and the token together. The settings'
                // preferences are cleared only after this, because the token was read from them
                // first.
                store.init(RegistrationManager.getContext(session));
                store.setEncryptedValue( "" );
                store.setToken(accessToken);
                store.commit();

                RegistrationManager.getSettings(session).clearPreferences();
            }
        }
        RegistrationManager.notifyResultOf(session, serviceStatus);
    }

    @Override
    public void onError(String responseData, int responseCode, String status) {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        // Errors and aborts report a fixed decoded status, not the response data, code or status
        // passed in.
        RegistrationManager.notifyResultOf(session, StringDecoder.decodeString(""));
    }

    @Override
    public void onAbort() {
        Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        RegistrationManager.notifyResultOf(session, StringDecoder.decodeString(""));
    }
}
