package app.payment;

/** The host's listener of the call-quest overlay: shown, and events from its page. */
public interface ServiceListener {
    void onServiceShown();

    void onEvent(String event);
}
