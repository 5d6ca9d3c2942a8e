package app.payment;

// SHELL
public class RegistrationManager {
}
