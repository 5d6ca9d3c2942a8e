package ocs;

// SHELL
public class FeedbackSender {
}
