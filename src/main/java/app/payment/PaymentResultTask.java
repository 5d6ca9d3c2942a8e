package app.payment;

import app.callquest.PayResult;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class PaymentResultTask implements Runnable {
    public final TapPayCallback host;
    public final PayResult result;

    public PaymentResultTask(TapPayCallback host, PayResult payResult) {
        this.host = host;
        this.result = payResult;
    }

    @Override
    public void run() {
        TapPayActivity.getVibrator(host.activity).cancel();

        if (TapPayActivity.getWebView(host.activity) == null) return;

        Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + result.getResultCode());
        TapPayActivity.getWebView(host.activity).loadUrl(StringDecoder.decodeString("") + TapPayActivity.getServiceName(host.activity) + StringDecoder.decodeString("") + result.getResultCode() + StringDecoder.decodeString("") + result.getResultDesc() + StringDecoder.decodeString(""));
        PaymentSender sender = new PaymentSender(TapPayActivity.getAppContext(host.activity), TapPayActivity.getPayloadData(host.activity));
        sender.setRequestParams(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), String.valueOf(result.getResultCode()), result.getResultDesc(), "");
        sender.send();

        host.activity.resetPaymentStarted();
    }
}
