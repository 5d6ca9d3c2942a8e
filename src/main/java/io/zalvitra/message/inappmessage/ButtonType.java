package io.zalvitra.message.inappmessage;

/** Which of a message's two buttons: POSITIVE opens its link or screen, NEGATIVE closes the message. */
public enum ButtonType {
    POSITIVE, NEGATIVE
}
