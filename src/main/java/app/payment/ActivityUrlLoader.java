package app.payment;

// SHELL
public class ActivityUrlLoader {
}
