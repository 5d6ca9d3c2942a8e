/*
 * Runnable that tells the activity's WebView whether the device has NFC hardware and whether NFC
 * is switched on. It does this by loading a URL built from decoded pieces, the payment URL and the
 * two flags. It returns silently if the WebView, the activity's context or the payment URL is
 * null, so posting it before any of these exist does nothing.
 */
package app.payment;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.webkit.WebView;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class NfcStateLoader implements Runnable {

    public final TapPayStandAloneActivity activity;
    public final String paymentUrl;

    public NfcStateLoader(TapPayStandAloneActivity activity, String paymentUrl) {
        this.activity = activity;
        this.paymentUrl = paymentUrl;
    }

    @Override
    public void run() {

        WebView webView = TapPayStandAloneActivity.getWebView(activity);

        if (webView == null) {
            return;
        }

        Context context = TapPayStandAloneActivity.getAppContext(activity);

        if (context == null) {
            return;
        }

        if (paymentUrl == null) {
            return;
        }
        String tmp = StringDecoder.decodeString( "" );
        String tmpA = StringDecoder.decodeString( "" );


        // NFC 하드웨어 지원 여부
        boolean nfcDevice = false;
        // NFC 활성화 여부
        boolean nfcEnable = false;

        // getDefaultAdapter returns null on devices without NFC, leaving both flags false.
        // nfcEnable can only become true when an adapter exists.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if(nfcAdapter != null) {
            nfcDevice = true;
            tmp = StringDecoder.decodeString( "" );
            if (nfcAdapter.isEnabled()) {
                nfcEnable = true;
            }
        }

        // The flags are appended as Java booleans, so each appears as the text true or false. For
        // example, a device whose NFC is switched off yields true followed by false.
        webView.loadUrl(new StringBuilder().insert(0, StringDecoder.decodeString( "" )).append(paymentUrl).append( StringDecoder.decodeString( "" )).append(nfcDevice).append( StringDecoder.decodeString( "" )).append(nfcEnable).append( StringDecoder.decodeString( "" )).toString());
    }
}
