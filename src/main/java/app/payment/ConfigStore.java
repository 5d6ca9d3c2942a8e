package app.payment;

/** The call-gate SDK's settings store; ConfigStoreHolder creates and hands out its one instance (nothing in the tree calls a member of it). */
public class ConfigStore {
}
