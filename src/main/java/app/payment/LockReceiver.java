package app.payment;

// SHELL
public class LockReceiver {
}
