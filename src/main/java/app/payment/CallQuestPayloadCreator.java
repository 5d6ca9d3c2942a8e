package app.payment;

// SHELL
public class CallQuestPayloadCreator {
}
