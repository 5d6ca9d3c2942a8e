/*
 * Works on the app-wide WebView from AppContext rather than a given activity. After loading the
 * page call, it also sends a server log through PaymentSender. The strings tmp and tmpA are set to
 * decoded values as the NFC checks proceed. Their concatenation becomes the last request
 * parameter, so the log records which branch was taken.
 */
package app.payment;

import android.nfc.NfcAdapter;
import android.webkit.WebView;

/**
 * WebView에 NFC 지원/활성 상태를 전달하고, 그 상태를 서버로 로깅한다.
 */
public class NfcStatusLoader2 implements Runnable {

    public final String url;

    public NfcStatusLoader2(String url) {
        this.url = url;
    }

    @Override
    public void run() {

        WebView webView = AppContext.getWebView();

        if (webView == null) {
            return;
        }
        String tmp = StringDecoder.decodeString("");
        String tmpA = StringDecoder.decodeString("");

        // NFC 하드웨어 지원 여부
        boolean nfcDevice = false;
        // NFC 활성화 여부 (페이로드의 이메일 값 조건도 만족해야 true)
        boolean nfcEnable = false;

        // A null adapter means no NFC hardware: both flags stay false, and tmp and tmpA keep their
        // initial decoded values.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(AppContext.getContext());
        if (nfcAdapter != null) {
            nfcDevice = true;

            tmp = StringDecoder.decodeString("");
            if (nfcAdapter.isEnabled()) {
                // NFC counts as enabled only when the adapter is on and the payload's email is
                // non-empty and differs, ignoring case, from a decoded constant. Otherwise tmpA
                // takes the other decoded value and nfcEnable stays false.
                if (!StringUtils.isEmpty(AppContext.getPayloadData().getEmail()) && !StringDecoder.decodeString("").equalsIgnoreCase(AppContext.getPayloadData().getEmail())) {
                    tmpA = StringDecoder.decodeString("");
                    nfcEnable = true;
                } else {
                    tmpA = StringDecoder.decodeString("");
                }
            }
        }

        webView.loadUrl(new StringBuilder().insert(0, StringDecoder.decodeString("")).append(this.url).append(StringDecoder.decodeString("")).append(nfcDevice).append(StringDecoder.decodeString("")).append(nfcEnable).append(StringDecoder.decodeString("")).toString());
        // NFC 상태를 로깅한다.
        PaymentSender sender= new PaymentSender(AppContext.getContext(), AppContext.getPayloadData());
        // A new sender is built on each run. The log is sent after loadUrl whatever the NFC state,
        // including when no adapter exists.
        sender.setRequestParams( StringDecoder.decodeString( "" ),  StringDecoder.decodeString( "" ),  StringDecoder.decodeString( "" ),  "", StringDecoder.decodeString( "" ), StringDecoder.decodeString( "" ),  "",   new StringBuilder().insert(0, tmp).append( tmpA ).toString()  );
        sender.send();

    }


}
