package app.payment;

// SHELL
public class CardBufferTask {
}
