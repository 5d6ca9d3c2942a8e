package app.payment;

import java.util.concurrent.SubmissionPublisher;

/**
 * The SDK's event bus (Android 13 and above): the payment page's bridge and tasks publish {@link UiState}s, the
 * stand-alone tap-to-pay screen subscribes; EventBus2Holder holds its one instance.
 */
public class EventBus2 extends SubmissionPublisher<UiState> {

    public static EventBus2 getInstance() {
        return EventBus2Holder.getInstance();
    }

    public void publish(UiState state) {
        submit(state);
    }
}
