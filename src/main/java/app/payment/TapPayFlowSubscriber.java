package app.payment;

import app.payment.Logging.Logger;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import java.util.concurrent.Flow;

public class TapPayFlowSubscriber implements Flow.Subscriber {

    public final TapPayActivity activity;
    private Flow.Subscription subscription;

    public TapPayFlowSubscriber(TapPayActivity activity) {

        super();

        this.activity = activity;
    }


    @Override
    public void onSubscribe(Flow.Subscription subscription) {

        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.subscription = subscription;
        this.subscription.request(1);
    }

    @Override
    public void onNext(Object item) {

        UiState uiState = (UiState)item;

        if(uiState.message.equals(StringDecoder.decodeString(""))) {

            Logger.d(StringDecoder.decodeString(""), new StringBuilder().append(StringDecoder.decodeString("")).append(uiState.message).append(StringDecoder.decodeString("")).append(uiState.extras.toString()).toString());

            TapPayActivity.dispatchMessageFor(activity, uiState.extras);
        }

        subscription.request(1);
    }

    @Override
    public void onError(Throwable throwable) {

        subscription.cancel();
    }

    @Override
    public void onComplete() {

        subscription.cancel();
    }
}
