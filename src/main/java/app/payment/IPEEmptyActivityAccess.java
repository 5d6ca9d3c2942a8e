package app.payment;

/** The access token of InfoPushReceiver's second constructor, which ignores it. */
public class IPEEmptyActivityAccess {
}
