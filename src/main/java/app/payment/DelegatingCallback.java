package app.payment;

public class DelegatingCallback implements LogSink {

    public final CallStateTracker target;


    public DelegatingCallback(CallStateTracker callback) {
        this.target = callback;
    }

    @Override
    public void onReset() {
        CallStateTracker.stopListening(target);

    }

    @Override
    public void onRelease() {
        CallStateTracker.getListener(target).release();

    }

    @Override
    public void log(int code, String message, Object data) {
        data = data != null ? (SessionConfigHolder) data : null;
        SessionConfigHolder[] holders = {(SessionConfigHolder) data};
        CallStateTracker.dispatchStatus(target, code, message, holders);

    }
}
