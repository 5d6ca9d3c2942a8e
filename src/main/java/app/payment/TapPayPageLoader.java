package app.payment;

// SHELL
public class TapPayPageLoader {
}
