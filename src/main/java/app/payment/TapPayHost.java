package app.payment;

// SHELL
public class TapPayHost {
}
