package app.payment;

// SHELL
public class ActivityHolder {
}
