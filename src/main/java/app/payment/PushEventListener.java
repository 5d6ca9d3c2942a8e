package app.payment;

// SHELL
public class PushEventListener {
}
