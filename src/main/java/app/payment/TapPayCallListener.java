package app.payment;

import android.telephony.PhoneStateListener;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

public class TapPayCallListener extends PhoneStateListener {

    public final TapPayStandAloneActivity activity;

    public TapPayCallListener(TapPayStandAloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        TapPayStandAloneActivity.handleStateFor(activity, state);
    }
}
