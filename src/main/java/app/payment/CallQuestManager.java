package app.payment;

// SHELL
public class CallQuestManager {
}
