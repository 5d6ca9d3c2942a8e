package app.callquest;

// SHELL
public class PayResult {
}
