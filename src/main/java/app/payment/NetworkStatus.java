package app.payment;

// SHELL
public class NetworkStatus {
}
