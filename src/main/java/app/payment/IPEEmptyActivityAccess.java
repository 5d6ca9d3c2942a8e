package app.payment;

// SHELL
public class IPEEmptyActivityAccess {
}
