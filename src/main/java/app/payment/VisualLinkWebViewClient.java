package app.payment;

// SHELL
public class VisualLinkWebViewClient {
}
