package app.payment;

// SHELL
public class SharedInstance {
}
