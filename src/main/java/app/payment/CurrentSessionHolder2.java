package app.payment;

// SHELL
public class CurrentSessionHolder2 {
}
