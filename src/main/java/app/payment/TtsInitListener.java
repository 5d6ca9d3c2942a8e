package app.payment;

// SHELL
public class TtsInitListener {
}
