package app.payment;

/** The request bodies PaymentRequestBuilder makes. */
public enum RequestType {
    APP_TOKEN, APP_TOKEN_SECONDARY, DATA, DATA_SECONDARY, DEVICE_INFO, DEVICE_INFO_EXTENDED, FLAGGED_DATA, FLAGGED_DATA_SECONDARY
}
