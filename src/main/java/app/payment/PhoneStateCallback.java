package app.payment;

// SHELL
public class PhoneStateCallback {
}
