package app.payment;

// SHELL
public class PushTokenThread {
}
