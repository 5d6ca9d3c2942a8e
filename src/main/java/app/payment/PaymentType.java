package app.payment;

/** The kinds of request the payment SDK sends: feedback, a JSON log, a call quest, a standard or a stand-alone payment. */
public enum PaymentType {
    FEEDBACK, JSON_LOG, CALL_QUEST, STANDARD, STAND_ALONE
}
