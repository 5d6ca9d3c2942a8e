package io.zalvitra.message.inappmessage;

/** The in-app message's form, in the order the display code switches on: image popup, sticky bars. */
public enum MessageType {
    POPUP, STICKY_BUTTON, STICKY_DEFAULT
}
