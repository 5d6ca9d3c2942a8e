/*
 * Runnable that reacts to a ResponseCode on the activity held by ActivityHolder. C600, C601 and
 * C602 hand off to verifyIntegrityFor and stop. Any other code loads a decoded URL in the
 * activity's WebView and logs the code. C203 on API 26 and later also restarts the vibrator with a
 * new waveform.
 */
package app.payment;

import android.os.Build;
import android.os.VibrationEffect;
import android.webkit.WebView;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class ResponseCodeHandler2 implements Runnable{



    public final ActivityHolder host;

    public final ResponseCode responseCode;

    public ResponseCodeHandler2(ActivityHolder host, ResponseCode responseCode) {
        this.host = host;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {

        WebView webView = TapPayStandAloneActivity.getWebView(host.activity);

        if (webView == null) {
            return;
        }

        // The integrity path skips both the page load and the log entry.
        if (responseCode == ResponseCode.C600 || responseCode == ResponseCode.C601 || responseCode == ResponseCode.C602) {
            TapPayStandAloneActivity.verifyIntegrityFor(host.activity );

            return;
        }

        // getWebView is called again here instead of using the checked local.
        TapPayStandAloneActivity.getWebView(host.activity).loadUrl( StringDecoder.decodeString("") );
        Logging.Logger.d(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(responseCode).toString());

        // C203이면 진행 중인 진동을 취소하고 새 패턴으로 다시 진동한다.
        if (responseCode == ResponseCode.C203 && Build.VERSION.SDK_INT >= 26) {
            // Cancel comes first, so any running vibration stops before the new waveform is
            // requested. Repeat index 0 asks the waveform to loop from its start until cancelled.
            TapPayStandAloneActivity.getVibrator(host.activity).cancel();
            long[] pattern = {};
            TapPayStandAloneActivity.getVibrator(host.activity).vibrate(VibrationEffect.createWaveform(pattern, new int[]{}, 0));
        }

    }
}
