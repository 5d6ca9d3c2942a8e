package app.payment;

import android.os.CountDownTimer;

import com.pririra.util.PririraTextView;

public class TextCycleTimer extends CountDownTimer {

    public final PririraTextView textView;
    public final PririraTextView nextView;

    public TextCycleTimer(PririraTextView textView, long millisInFuture, long countDownInterval, PririraTextView nextView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.nextView = nextView;// 각각의 TextView를 저장
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        PririraTextView.incrementPageIndex(this.textView);
        PririraTextView.setPageIndex(textView, PririraTextView.getPageIndex(textView) % PririraTextView.getPages(textView).size());
        nextView.invalidate();
    }
}
