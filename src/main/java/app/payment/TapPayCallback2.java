package app.payment;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class TapPayCallback2 implements ValueListener {

    public final TapPayActivity activity;

    public TapPayCallback2(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
       TapPayActivity.applyValue(activity, newValue);
    }
}
