package app.payment;

// SHELL
public class LocalReceiver {
}
