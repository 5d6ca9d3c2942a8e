package app.payment;

// SHELL
public class TapPayUrlLoader {
}
