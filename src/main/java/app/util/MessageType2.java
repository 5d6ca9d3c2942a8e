package app.util;

/**
 * Separates push messages from in-app messages, with UNKNOWN as a third value.
 */
public enum MessageType2 {
    PUSH,
    INAPP_MESSAGE, UNKNOWN
}
