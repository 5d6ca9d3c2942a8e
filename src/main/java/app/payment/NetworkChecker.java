package app.payment;

// SHELL
public class NetworkChecker {
}
