package app.payment;

// SHELL
public class PhoneReceiver {
}
