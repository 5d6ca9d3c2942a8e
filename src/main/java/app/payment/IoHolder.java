package app.payment;

// SHELL
public class IoHolder {
}
