package app.payment;

import app.payment.Logging.Logger;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.anbkorea.cellfie.entry.data.ReturnData;
import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class ErrorReportTask implements Runnable {
    public final TapPayCallback3 host;
    public final ResponseCode code;
    public final ReturnData data;

    public ErrorReportTask(TapPayCallback3 host, ResponseCode code, ReturnData data) {
        this.host = host;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        TapPayActivity.getVibrator(host.activity).cancel();
        if (TapPayActivity.getWebView(host.activity) == null) {
            return;
        }
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + code);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(""));
        sb.append(TapPayActivity.getServiceName(host.activity));
        sb.append(StringDecoder.decodeString(""));
        sb.append(code.getCode());
        sb.append(StringDecoder.decodeString(""));
        sb.append(data.getOutResultMessage());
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
                String.valueOf(code.getCode()),
                code.getMessage(),
                ""
        );
        sender.send();
    }
}
