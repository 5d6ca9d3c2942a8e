package app.payment;

// SHELL
public class ActionToastReceiver {
}
