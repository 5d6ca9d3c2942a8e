package app.payment;

// SHELL
public class AppConfigStore {
}
