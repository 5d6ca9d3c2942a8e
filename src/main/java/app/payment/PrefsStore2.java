package app.payment;

// SHELL
public class PrefsStore2 {
}
