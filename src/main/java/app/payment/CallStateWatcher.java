package app.payment;

// SHELL
public class CallStateWatcher {
}
