package app.callquest;

// SHELL
public class CallQuestResponse {
}
