package app.payment;

import static app.payment.StringDecoder.decodeString;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class ErrorPageLoader implements Runnable {
    public final PageHolder owner;

    public ErrorPageLoader(PageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (TapPayActivity.getWebView(owner.activity) == null) {
            return;
        }

        TapPayActivity.getWebView(owner.activity).loadUrl(new StringBuilder()
                .insert(0, decodeString("")).append(TapPayActivity.getServiceName(owner.activity))
                .append(decodeString(""))
                .append(ResponseCode.C600).append(decodeString(""))
                .append(ResponseCode.C600.getMessage()).append(decodeString("")).toString());
    }
}
