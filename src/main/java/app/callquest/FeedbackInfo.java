package app.callquest;

// SHELL
public class FeedbackInfo {
}
