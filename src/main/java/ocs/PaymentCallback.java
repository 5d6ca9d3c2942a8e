package ocs;

/** The tap-to-pay screen's payment outcome: retried, failed (with a message) or finished. */
public interface PaymentCallback {
    void onPaymentRetry();

    void onPaymentFailure(String message);

    void onPaymentFinish();
}
