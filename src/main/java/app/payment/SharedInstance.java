package app.payment;

/** The SDK's shared state; SharedInstanceHolder2 creates and hands out its one instance (nothing in the tree calls a member of it). */
public class SharedInstance {
}
