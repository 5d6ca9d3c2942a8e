package app.payment;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
