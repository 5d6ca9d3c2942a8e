package app.payment;

// SHELL
public class StandAloneWebViewClient {
}
