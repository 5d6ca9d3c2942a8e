package app.payment;

// SHELL
public class ConfigFetcher {
}
