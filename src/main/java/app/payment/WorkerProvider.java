package app.payment;

// SHELL
public class WorkerProvider {
}
