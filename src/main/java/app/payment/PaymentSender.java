package app.payment;

// SHELL
public class PaymentSender {
}
