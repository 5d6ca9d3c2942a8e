/*
 * Receives a payment result and forwards it to the activity's WebView by posting one of three
 * runnables to the UI thread. A missing result or message leads to TapPayUrlLoader. A result code
 * equal to the StringDecoder constant leads to key decryption and PaymentUuidLoader, and any other
 * code leads to PaymentResultLoader2.
 */
package app.payment;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import app.payment.Logging.Logger;
import app.callquest.PayResult;

public class TapPayResultCallback implements ResultCallback3 {
    public final TapPayStandAloneActivity activity;
    public final byte[] keyBuffer;
    public final String transactionId;

    public TapPayResultCallback(TapPayStandAloneActivity activity, byte[] keyBuffer, String transactionId) {
        this.activity = activity;
        this.keyBuffer = keyBuffer;
        this.transactionId = transactionId;
    }


    @Override
    public void onResult(PayResult payResult, String message) {
        Logger.i(StringDecoder.decodeString(""), new StringBuilder()
                .insert(0, StringDecoder.decodeString("")).append(message).toString());

        if (payResult == null || message == null) {
            // Without a WebView nothing is posted and the result is dropped.
            if (TapPayStandAloneActivity.getWebView(activity) != null)
                TapPayStandAloneActivity.getWebView(activity).post(new TapPayUrlLoader(this));
            return;
        }
        if (StringDecoder.decodeString("").equals(payResult.getResultCode())) {
            String decryptedKey = TapPayStandAloneActivity.decryptFor(activity, keyBuffer, payResult.getKey());
            // Every byte of keyBuffer is overwritten with the character '0', so the shared buffer
            // no longer holds the key bytes; a later matching result would decrypt with the
            // overwritten buffer.
            for (int i = 0; i < keyBuffer.length; i++) {
                keyBuffer[i] = '0';
            }
            if (TapPayStandAloneActivity.getWebView(activity) != null)
                TapPayStandAloneActivity.getWebView(activity).post(new PaymentUuidLoader(this, decryptedKey, payResult));

        } else {
            if (TapPayStandAloneActivity.getWebView(activity) != null)
                TapPayStandAloneActivity.getWebView(activity).post(new PaymentResultLoader2(this, payResult));
        }
    }

    @Override
    public void onDismiss() {
        Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    }

}
