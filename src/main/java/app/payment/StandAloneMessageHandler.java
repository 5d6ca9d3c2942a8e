package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class StandAloneMessageHandler extends Handler {

    public final TapPayStandAloneActivity activity;

    public StandAloneMessageHandler(TapPayStandAloneActivity activity, Looper looper) {

        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        switch (msg.what) {
            case 5000:
            case 6000:

                String tag = ConfigCrypto.buildTag(TapPayStandAloneActivity.getAppContext(activity),
                                                TapPayStandAloneActivity.getReturnUrl(activity));

                String configJson = ConfigCrypto.getConfigJson(TapPayStandAloneActivity.getAppContext(activity));
                String url = tag;
                if (StringUtils.isEmpty(configJson) == false) {
                    url = configJson;
                }

                url = new StringBuilder().insert(0, url).append(StringDecoder.decodeString("")).toString();

                if (TapPayStandAloneActivity.getReturnUrl(activity) == null || TapPayStandAloneActivity.getWebView(activity) == null) {

                    Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                    TapPayStandAloneActivity.setNfcActive(activity, false);
                    TapPayStandAloneActivity.getWebView(activity).loadUrl(url);
                } else {

                    Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                    url = new StringBuilder().insert(0, url).append(TapPayStandAloneActivity.getReturnUrl(activity)).toString();
                    TapPayStandAloneActivity.getWebView(activity).loadUrl(url);
                }
                break;
        }
    }
}
