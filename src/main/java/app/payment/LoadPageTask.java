package app.payment;

import app.callquest.PayResult;
import app.payment.Logging.Logger;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class LoadPageTask implements Runnable {
    public final TapPayCallback host;
    public final String sessionId;
    public final PayResult deviceInfo;

    public LoadPageTask(TapPayCallback host, String sessionId, PayResult deviceInfo) {
        this.host = host;
        this.sessionId = sessionId;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        if (TapPayActivity.getWebView(host.activity) == null) {
            return;
        }
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + host.orderKey);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(""));
        sb.append(TapPayActivity.getUserId(host.activity));
        sb.append(StringDecoder.decodeString(""));
        sb.append(sessionId);
        sb.append(StringDecoder.decodeString(""));
        sb.append(deviceInfo.getUUID());
        sb.append(StringDecoder.decodeString(""));
        TapPayActivity.getWebView(host.activity).loadUrl(sb.toString());

        PaymentSender sender = new PaymentSender(TapPayActivity.getAppContext(host.activity),
                TapPayActivity.getPayloadData(host.activity));
        sender.setRequestParams(
                StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        StringDecoder.decodeString(""),
                        "",
                        ""
        );
        sender.send();
        host.activity.resetPaymentStarted();
    }
}
