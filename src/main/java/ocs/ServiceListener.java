package ocs;

import app.payment.NotificationCustomizer;

/** The overlay services' notification hook (the payment classes name it NotificationCustomizer). */
public interface ServiceListener extends NotificationCustomizer {
}
