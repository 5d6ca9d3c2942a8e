package app.payment;

// SHELL
public class WebViewReloader {
}
