package app.payment;

// SHELL
public class SessionPrefsHolder {
}
