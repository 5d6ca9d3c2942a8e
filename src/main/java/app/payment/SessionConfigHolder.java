package app.payment;

// SHELL
public class SessionConfigHolder {
}
