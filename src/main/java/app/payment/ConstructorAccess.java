package app.payment;

// SHELL
public class ConstructorAccess {
}
