package app.payment;

// SHELL
public class CallQuestSessionHolder {
}
