/*
 * Passes push-event outcomes to a RegistrationManager. An event goes through checkStatusOf to
 * produce the result, while cancel and confirm each report a fixed result. Each path writes an
 * info log first.
 */
package app.payment;

import app.callquest.CallQuestResponse;
import app.payment.Logging.Logger;

public class ResultListener implements PushEventListener {
  public final RegistrationManager manager;

  public ResultListener(RegistrationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(CallQuestResponse response, String payload, Object extra) {
    Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    // No session key is involved here; the status is derived from the response and payload alone.
    String result = RegistrationManager.checkStatusOf(manager, response, payload);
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
