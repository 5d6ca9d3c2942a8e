package app.payment;

// SHELL
public class CallStateCallback3 {
}
