package app.payment;

// SHELL
public class CryptoUtil {
}
