package io.selvedex.sdk.domain.model;

/** A user's consent to a kind of notification, as the attribution SDK's server reports it. */
public class SubscriptionStatus {
    public enum Type {
        SUBSCRIBED, UNSUBSCRIBED, UNDEFINED
    }
}
