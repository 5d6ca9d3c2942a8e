package app.payment;

// SHELL
public class EventBus2 {
}
