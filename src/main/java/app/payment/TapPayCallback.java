package app.payment;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class TapPayCallback implements ResultCallback3 {

    public final TapPayActivity activity;
    public final byte[] buffer;
    public final String orderKey;

    public TapPayCallback(TapPayActivity activity, byte[] buffer, String orderKey) {
        this.activity = activity;
        this.buffer = buffer;
        this.orderKey = orderKey;
    }

    @Override
    public void onResult(DataModels.PayResult payResult, String msg) {

        if (TapPayActivity.getWebView(activity) != null) {
            TapPayActivity.getWebView(activity).post(new WebViewReloader(this));
        }

        String logTag = StringDecoder.decodeString("");
        StringBuilder builder = new StringBuilder();
        builder.insert(0, StringDecoder.decodeString("")).append(msg);
        Logging.Logger.info(logTag, builder.toString());

        if (payResult == null || msg == null) {

            if (TapPayActivity.getWebView(activity) != null) {
                TapPayActivity.getWebView(activity).post(new PaymentRequestTask(this));
            }
            return;
        }

        if (StringDecoder.decodeString("").equals(payResult.getResultCode())) {
            String plainText = TapPayActivity.decryptPayloadFor(activity, buffer, payResult.getKey());

            // 사용한 버퍼를 덮어쓴다.
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = 0x30;
            }

            if (TapPayActivity.getWebView(activity) != null) {
                TapPayActivity.setFallbackMode(activity, true);
                TapPayActivity.getWebView(activity).post(new LoadPageTask(this, plainText, payResult));
            }
        } else {

            if (TapPayActivity.getWebView(activity) != null) {
                TapPayActivity.setFallbackMode(activity, false);
                TapPayActivity.getWebView(activity).post(new PaymentResultTask(this, payResult));
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        Logging.Logger.info(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    }

}
