package app.payment;

// SHELL
public class PrimaryReceiver {
}
