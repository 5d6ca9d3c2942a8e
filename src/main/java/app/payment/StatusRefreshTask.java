/*
 * Reports a TapPayStandAloneActivity's result text and NFC enabled state to its web view by
 * loading a URL built from them. It reads the web view, NFC adapter and result text through static
 * getters on the activity, and does nothing unless all three are present.
 */
package app.payment;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import app.payment.Logging.Logger;

public class StatusRefreshTask implements Runnable {
  public final TapPayStandAloneActivity activity;

  public StatusRefreshTask(TapPayStandAloneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // This guard means the logging and URL building below can dereference all three values without
    // further null checks.
    if (TapPayStandAloneActivity.getWebView(activity) == null
        || TapPayStandAloneActivity.getNfcAdapter(activity) == null
        || TapPayStandAloneActivity.getResultText(activity) == null)
      return;

    Logger.d(StringDecoder.decodeString(""), new StringBuilder()
        .insert(0, StringDecoder.decodeString(""))
        .append(TapPayStandAloneActivity.getResultText(activity)).toString());
    Logger.d(StringDecoder.decodeString(""), new StringBuilder()
        .insert(0, StringDecoder.decodeString(""))
        .append(TapPayStandAloneActivity.getNfcAdapter(activity).isEnabled()).toString());

    // The URL is fixed text, then the result text, more fixed text, "true" or "false" from
    // isEnabled, and closing text.
    TapPayStandAloneActivity.getWebView(activity).loadUrl(
        new StringBuilder().insert(0, StringDecoder.decodeString(""))
            .append(TapPayStandAloneActivity.getResultText(activity))
            .append(StringDecoder.decodeString(""))
            .append(TapPayStandAloneActivity.getNfcAdapter(activity).isEnabled())
            .append(StringDecoder.decodeString("")).toString());

    String[] pair = { StringDecoder.decodeString(""),
        StringDecoder.decodeString("") };
    if (TapPayStandAloneActivity.getNfcAdapter(activity) != null) {
      pair[0] = StringDecoder.decodeString("");
      if (TapPayStandAloneActivity.getNfcAdapter(activity).isEnabled()) {
        pair[1] = StringDecoder.decodeString("");
      }
    }
  }
}
