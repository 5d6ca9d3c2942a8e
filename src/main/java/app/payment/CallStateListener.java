package app.payment;

// SHELL
public class CallStateListener {
}
