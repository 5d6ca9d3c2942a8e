package app.payment;

// SHELL
public class ClickHandler {
}
