package app.payment;

// SHELL
public class ConfigStore {
}
