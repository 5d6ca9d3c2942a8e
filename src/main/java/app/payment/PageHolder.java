package app.payment;

// SHELL
public class PageHolder {
}
