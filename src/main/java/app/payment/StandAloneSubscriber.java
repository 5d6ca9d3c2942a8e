package app.payment;

import static app.payment.StringDecoder.decodeString;

import com.pririra.service.tappay.view.TapPayStandAloneActivity;

import java.util.concurrent.Flow;

public class StandAloneSubscriber implements Flow.Subscriber {
    public final TapPayStandAloneActivity owner;

    private Flow.Subscription subscription;

    public StandAloneSubscriber(TapPayStandAloneActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Flow.Subscription subscription) {
        this.subscription = subscription;
        this.subscription.request(1);
    }

    @Override
    public void onNext(Object item) {
        UiState uiState = (UiState) item;
        if (uiState.message.equals(decodeString(""))) {
            this.subscription.cancel();
            owner.finish();
        } else {
            this.subscription.request(1);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        this.subscription.cancel();
    }

    @Override
    public void onComplete() {
    }
}
