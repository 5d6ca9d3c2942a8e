package app.payment;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class TapPayReportTask implements Runnable {

    public final TapPayActivity activity;

    public TapPayReportTask(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TapPayActivity.getWebView(activity) == null || TapPayActivity.getAppContext(activity) == null || TapPayActivity.getPayloadData(activity) == null || TapPayActivity.getResultUrl(activity) == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        TapPayActivity.getWebView(activity).loadUrl(builder.insert(0, StringDecoder.decodeString("")).append(TapPayActivity.getResultUrl(activity)).append(StringDecoder.decodeString("")).append(TapPayActivity.getNfcAdapter(activity).isEnabled()).append(StringDecoder.decodeString("")).toString());

        String[] infoArray = {StringDecoder.decodeString(""), StringDecoder.decodeString("")};
        if (TapPayActivity.getNfcAdapter(activity) != null) {
            infoArray[0] = StringDecoder.decodeString("");
            if (TapPayActivity.getNfcAdapter(activity).isEnabled()) {
                infoArray[1] = StringDecoder.decodeString("");
            }
        }

        PaymentSender sender = new PaymentSender(TapPayActivity.getAppContext(activity), TapPayActivity.getPayloadData(activity));
        sender.setRequestParams(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), "", new StringBuilder().insert(0, infoArray[0]).append(infoArray[1]).toString());
        sender.send();
    }
}
