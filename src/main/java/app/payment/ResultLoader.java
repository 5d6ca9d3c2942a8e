package app.payment;

import static app.payment.StringDecoder.decodeString;

import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.anbkorea.cellfie.entry.data.ReturnData;
import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class ResultLoader implements Runnable {
    public final ActivityHolder holder;
    public final ResponseCode code;
    public final ReturnData data;

    public ResultLoader(ActivityHolder owner, ResponseCode responseCode, ReturnData returnData) {
        this.holder = owner;
        this.code = responseCode;
        this.data = returnData;
    }

    @Override
    public void run() {
        if(TapPayStandAloneActivity.getVibrator(holder.activity) != null) {
            TapPayStandAloneActivity.getVibrator(holder.activity).cancel();
        }

        if (TapPayStandAloneActivity.getWebView(holder.activity) == null) {
            return;
        }

        Logging.Logger.d(decodeString(""), new StringBuilder()
                .insert(0, decodeString("")).append(code).toString());
        TapPayStandAloneActivity.getWebView(holder.activity).loadUrl(new StringBuilder()
                .insert(0, decodeString("")).append(TapPayStandAloneActivity.getTransactionId(holder.activity)).append(decodeString(""))
                .append(code.getCode()).append(decodeString(""))
                .append(data.getOutResultMessage()).append(decodeString("")).toString());

        holder.activity.disableNfcDispatch();
    }
}
