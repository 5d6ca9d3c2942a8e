package app.payment;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import app.callquest.PayResult;
import app.payment.Logging.Logger;

public class PaymentUuidLoader implements Runnable
{
    public final TapPayResultCallback callback;
    public final String url;
    public final PayResult result;

    public PaymentUuidLoader(TapPayResultCallback callback, String strUrl, PayResult p)
    {
        this.callback = callback;
        url = strUrl;
        result = p;

    }

    @Override
    public void run()
    {
        if(TapPayStandAloneActivity.getWebView(callback.activity) == null) return;
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + callback.transactionId);
        TapPayStandAloneActivity.getWebView(callback.activity).loadUrl(StringDecoder.decodeString("") + TapPayStandAloneActivity.getReference(callback.activity) + StringDecoder.decodeString("") + url + StringDecoder.decodeString("") + result.getUUID() + StringDecoder.decodeString(""));
        callback.activity.disableNfcDispatch();
    }
}
