package app.payment;

/** The SDK's event bus; EventBus2Holder creates and hands out its one instance (nothing in the tree calls a member of it). */
public class EventBus2 {
}
