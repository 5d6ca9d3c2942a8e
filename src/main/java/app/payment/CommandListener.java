package app.payment;

/** Events of an overlay's command channel with its page: opened, a message or data, cancelled, closed, ready, error. */
public interface CommandListener {
    void onOpened();

    void onMessage(CommandMessage commandMessage);

    void onData(CommandMessage commandMessage);

    void onCancel();

    void onClosed();

    void onReady();

    void onError(String errorMessage);
}
