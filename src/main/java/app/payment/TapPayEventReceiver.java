package app.payment;

// SHELL
public class TapPayEventReceiver {
}
