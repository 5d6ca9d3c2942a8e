package app.payment;

// SHELL
public class ConfigCrypto {
}
