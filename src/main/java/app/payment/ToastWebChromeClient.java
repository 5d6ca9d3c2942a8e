package app.payment;

// SHELL
public class ToastWebChromeClient {
}
