package app.payment;

// SHELL
public class PayloadSender {
}
