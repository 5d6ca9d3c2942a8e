package app.payment;

/** The SDK's push-token worker; PushTokenThreadHolder creates and hands out its one instance (nothing in the tree calls a member of it). */
public class PushTokenThread {
}
