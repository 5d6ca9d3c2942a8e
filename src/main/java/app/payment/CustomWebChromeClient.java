package app.payment;

// SHELL
public class CustomWebChromeClient {
}
