package app.payment;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import app.callquest.PayResult;

public class PaymentResultLoader2 implements Runnable
{
    public final TapPayResultCallback callback;
    public final PayResult result;

    public PaymentResultLoader2(TapPayResultCallback callback, PayResult p)
    {
        this.callback = callback;
        result = p;
    }

    @Override
    public void run()
    {
        TapPayStandAloneActivity.getVibrator(callback.activity).cancel();
        if(TapPayStandAloneActivity.getWebView(callback.activity) == null) return;
        TapPayStandAloneActivity.getWebView(callback.activity).loadUrl(StringDecoder.decodeString("") + TapPayStandAloneActivity.getTransactionId(callback.activity) + StringDecoder.decodeString("") + result.getResultCode() + StringDecoder.decodeString("") + result.getResultDesc() + StringDecoder.decodeString(""));
        callback.activity.disableNfcDispatch();
    }
}
