package app.payment;

// SHELL
public class TapPayEventSubscriber {
}
