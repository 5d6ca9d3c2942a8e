package app.payment;

// SHELL
public class PaymentRequestTask {
}
