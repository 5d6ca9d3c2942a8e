package app.payment;

// SHELL
public class BridgeAction {
}
