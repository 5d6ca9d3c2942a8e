package app.payment;

// SHELL
public class VLWebViewTimer {
}
