package app.payment;

// SHELL
public class FeedbackReporter {
}
