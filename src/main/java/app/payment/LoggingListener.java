/*
 * Request callback that only logs. A response, an error and an abort each produce one info log
 * line, and the arguments passed in are not otherwise used.
 */
package app.payment;

import app.callquest.CallQuestResponse;
import app.payment.Logging.Logger;

public class LoggingListener implements RequestCallback {

  public final PayloadSender sender;

  public LoggingListener(PayloadSender sender) {
    this.sender = sender;
  }

  @Override
  public void onResponse(CallQuestResponse response, String payload) {
    Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
  }

  @Override
  public void onError(String title, int code, String message) {
    Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
  }

  @Override
  public void onAbort() {
    Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
  }
}
