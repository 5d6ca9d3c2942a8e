package app.payment;

// SHELL
public class OverlayTimeoutTimer {
}
