package app.payment;

import android.os.Build;
import android.os.VibrationEffect;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class ResponseCodeHandler implements Runnable {

    public final TapPayCallback3 owner;
    public final ResponseCode code;

    public ResponseCodeHandler(TapPayCallback3 owner, ResponseCode code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {

        if (TapPayActivity.getWebView(owner.activity) == null) return;

        if (code == ResponseCode.C600 || code == ResponseCode.C601 || code == ResponseCode.C602) {
            TapPayActivity.callCheckIntegrity(owner.activity);
            return;
        }

        TapPayActivity.getWebView(owner.activity).loadUrl(StringDecoder.decodeString(""));

        StringBuilder message = new StringBuilder();
        message.insert(0, StringDecoder.decodeString("")).append(code);
        Logging.Logger.debug(StringDecoder.decodeString(""), message.toString());

        if (code == ResponseCode.C203 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TapPayActivity.getVibrator(owner.activity).cancel();
            TapPayActivity.getVibrator(owner.activity).vibrate(VibrationEffect.createWaveform(new long[]{}, new int[]{}, 0));
        }
    }
}
