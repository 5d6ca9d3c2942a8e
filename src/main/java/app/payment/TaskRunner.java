package app.payment;

// SHELL
public class TaskRunner {
}
