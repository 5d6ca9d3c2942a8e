package app.payment;

// SHELL
public class SyncGate {
}
