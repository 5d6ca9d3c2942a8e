package app.payment;

/** What a registration run is for. */
public enum CallStatus {
    CALL_QUEST
}
