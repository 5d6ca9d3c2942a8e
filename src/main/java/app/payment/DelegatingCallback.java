/*
 * Forwards LogSink reset, release and log events to static CallStateTracker methods, each time
 * passing the wrapped tracker.
 */
package app.payment;

public class DelegatingCallback implements LogSink {

    public final CallStateTracker target;


    public DelegatingCallback(CallStateTracker callback) {
        this.target = callback;
    }

    @Override
    public void onReset() {
        CallStateTracker.unregisterListenerOf(target);

    }

    @Override
    public void onRelease() {
        CallStateTracker.getListenerOf(target).release();

    }

    @Override
    public void log(int code, String message, Object data) {
        data = data != null ? (SessionConfigHolder) data : null;
        // data must be a SessionConfigHolder or null; another type throws ClassCastException, and
        // null yields a one-element array holding null.
        SessionConfigHolder[] holders = {(SessionConfigHolder) data};
        CallStateTracker.handleStateOf(target, code, message, holders);

    }
}
