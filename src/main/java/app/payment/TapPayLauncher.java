package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class TapPayLauncher implements Runnable {
    public final String isFirst;
    public final byte[] data;
    public final boolean isFirstFlag;
    public final boolean isSecondFlag;

    public TapPayLauncher(String isFirst, byte[] data, boolean isFirstFlag, boolean isSecondFlag) {
        this.isFirst = isFirst;
        this.data = data;
        this.isFirstFlag = isFirstFlag;
        this.isSecondFlag = isSecondFlag;
    }

    private static void dismissOverlay(boolean isFirstFlag, boolean isSecondFlag) {
        SyncGate.triggerSync(isFirstFlag, isSecondFlag);
    }

    @Override
    public void run() {
        SyncGate.markInactive();
        Intent launchIntent = new Intent(AppContext.getContext(), TapPayActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.putExtra(decodeString(""), this.isFirst);
        launchIntent.putExtra(decodeString(""), this.isFirst);
        launchIntent.putExtra(decodeString(""), this.data);
        launchIntent.putExtra(decodeString(""), this.isFirstFlag);
        launchIntent.putExtra(decodeString(""), this.isSecondFlag);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchIntent.putExtra(decodeString(""), AppContext.getPaymentData());
        } else {
            Bundle bundleData = new Bundle();
            bundleData.putParcelable(decodeString(""), AppContext.getPaymentData());
            launchIntent.putExtra(decodeString(""), bundleData);
        }

        try {
            AppContext.getContext().startActivity(launchIntent);

            TapPayActivity.setUiHandler(AppContext.getUiHandler());
            TapPayActivity.setResumeHandler(AppContext.getResumeHandler());

            PaymentSender exTask = new PaymentSender(AppContext.getContext(), AppContext.getPaymentData());
            exTask.setRequestParams(
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""), "", "");

            exTask.send();
        } catch (Exception internalError) {
            PaymentSender exTask = new PaymentSender(AppContext.getContext(), AppContext.getPaymentData());
            exTask.setRequestParams(
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""),
                    decodeString(""), internalError.getMessage(), "");

            exTask.send();

            AppContext.notifyFailure(decodeString(""), decodeString(""));
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> dismissOverlay(isFirstFlag, isSecondFlag), 200);
    }
}
