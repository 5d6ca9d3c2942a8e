package app.payment;

import android.webkit.WebView;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class PaymentResultLoader implements Runnable {

    public final TapPayHost host;


    public PaymentResultLoader(TapPayHost host) {

        super();
        this.host = host;
    }


    @Override
    public void run() {

        if(TapPayStandAloneActivity.getWebView(host.activity) == null) return;

        TapPayStandAloneActivity.getWebView(host.activity).loadUrl(new StringBuilder()

                .append(StringDecoder.decodeString(""))
                .append(TapPayStandAloneActivity.getTransactionId(host.activity))
                .append(StringDecoder.decodeString("")).append(ResponseCode.C600)
                .append(StringDecoder.decodeString("")).append(ResponseCode.C600.getMessage())
                .append(StringDecoder.decodeString("")).toString());
    }
}
