package app.payment;

// SHELL
public class IntentPayloadParser {
}
