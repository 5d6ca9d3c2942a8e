package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class ActivityHandler extends Handler {
    public final com.pririra.launcher.paycoq.tappay.TapPayActivity activity;

    public ActivityHandler(com.pririra.launcher.paycoq.tappay.TapPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = 24)
    public void handleMessage(@NonNull Message message) {
        if (message.what == 5000) {
            TapPayActivity.postStatusFor(activity, TapPayActivity.getSavedState(activity));
        } else if (message.what == 6000) {
            TapPayActivity.postStatusFor(activity, TapPayActivity.getSavedState(activity));
        }
    }
}
