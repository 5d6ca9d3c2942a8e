package app.payment;

// SHELL
public class ConnectionClient {
}
