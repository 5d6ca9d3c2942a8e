package app.payment;

// SHELL
public class RemoteRequest {
}
