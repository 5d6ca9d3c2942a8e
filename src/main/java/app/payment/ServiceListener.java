package app.payment;

/** The host's observer of a running overlay service: told when the overlay shows and of each event it reports. */
public interface ServiceListener {
    void onServiceShown();

    void onEvent(String event);
}
