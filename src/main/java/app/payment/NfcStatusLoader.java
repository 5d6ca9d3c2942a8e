package app.payment;

import android.nfc.NfcAdapter;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class NfcStatusLoader implements Runnable {

    public final TapPayActivity activity;

    public final String url;

    public NfcStatusLoader(TapPayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (null != TapPayActivity.getWebView(activity) && null != TapPayActivity.getAppContext(activity) && null != TapPayActivity.getPayloadData(activity) && null != url) {
            boolean hasNfcHardware = false;
            boolean isNfcEnabled = false;

            String[] NFC_AVAILABLE_BOOL = {StringDecoder.decodeString(""), StringDecoder.decodeString("")};

            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(TapPayActivity.getAppContext(activity));

            if (nfcAdapter != null) {
                hasNfcHardware = true;
                NFC_AVAILABLE_BOOL[0] = StringDecoder.decodeString("");

                if (nfcAdapter.isEnabled()) {
                    if (!StringUtils.isEmpty(TapPayActivity.getPayloadData(activity).getProgressText()) && !StringDecoder.decodeString("").equalsIgnoreCase(TapPayActivity.getPayloadData(activity).getProgressText())) {
                        isNfcEnabled = true;
                        NFC_AVAILABLE_BOOL[1] = StringDecoder.decodeString("");
                    } else {
                        NFC_AVAILABLE_BOOL[1] = StringDecoder.decodeString("");
                    }
                }
            }

            String nfcLoadUrl =
                    new StringBuilder(
                    ).append(StringDecoder.decodeString(""))
                            .append(url)
                            .append(StringDecoder.decodeString(""))
                            .append(hasNfcHardware)
                            .append(StringDecoder.decodeString(""))
                            .append(isNfcEnabled)
                            .append(StringDecoder.decodeString(""))
                            .toString();

            TapPayActivity.getWebView(activity).loadUrl(nfcLoadUrl);


            PaymentSender paymentSender = new PaymentSender(TapPayActivity.getAppContext(activity), TapPayActivity.getPayloadData(activity));

            paymentSender.setRequestParams(StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), "", StringDecoder.decodeString(""), StringDecoder.decodeString(""), "", new StringBuilder().append(NFC_AVAILABLE_BOOL[0]).append(NFC_AVAILABLE_BOOL[1]).toString());
            paymentSender.send();
        }
    }

}
