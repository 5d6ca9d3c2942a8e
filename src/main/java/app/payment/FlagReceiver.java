package app.payment;

// SHELL
public class FlagReceiver {
}
