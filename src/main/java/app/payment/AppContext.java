package app.payment;

// SHELL
public class AppContext {
}
