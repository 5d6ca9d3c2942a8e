package app.payment;

public interface StatusListener {
    void onStarted();

    void onFinished();

    void onError(String message);
}
