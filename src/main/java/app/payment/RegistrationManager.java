package app.payment;

/** The SDK's registration manager; RegistrationManagerHolder creates and hands out its one instance (nothing in the tree calls a member of it). */
public class RegistrationManager {
}
