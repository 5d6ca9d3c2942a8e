package app.payment;

// SHELL
public class StandAloneCallback {
}
