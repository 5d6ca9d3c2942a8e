/*
 * Routes broadcast intents to a TapPayActivity. An integer action-code extra selects which
 * activity method runs, and string extras carry that method's arguments.
 */
package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class PaymentBroadcastReceiver extends BroadcastReceiver {
  public final TapPayActivity activity;

  public PaymentBroadcastReceiver(TapPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra yields -1. Enum ordinals start at 0, so -1 matches no branch and the intent
    // is ignored.
    int actionCode = intent.getIntExtra(StringDecoder.decodeString(""), -1);
    // Codes are compared with BridgeAction ordinals, so the sender must use the same enum.
    // Reordering the enum constants changes which method each code reaches.
    if (actionCode == BridgeAction.LOAD_URL.ordinal()) {
      // URL loading goes through a static helper that takes the activity, not through an instance
      // method.
      TapPayActivity.loadUrlFor(activity, intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.ENABLE_NFC.ordinal()) {
      activity.promptEnableNfc(intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.START_PAYMENT.ordinal()) {
      activity.startPayment(intent.getStringExtra(StringDecoder.decodeString("")),
          intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.NOTIFY_MESSAGE.ordinal()) {
      activity.notifyMessage(intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.NOTIFY_RESULT.ordinal()) {
      activity.notifyResult(intent.getStringExtra(StringDecoder.decodeString("")),
          intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.SPEAK_TEXT.ordinal()) {
      activity.speakText(intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.STOP_SPEECH.ordinal()) {
      // This is the only action that reads no string extra.
      activity.stopSpeech();
    } else if (actionCode == BridgeAction.SHOW_MESSAGE_VIEW.ordinal()) {
      activity.showMessageView(intent.getStringExtra(StringDecoder.decodeString("")));
    } else if (actionCode == BridgeAction.OPEN_URL.ordinal()) {
      activity.openUrl(intent.getStringExtra(StringDecoder.decodeString("")));
    }
  }
}
