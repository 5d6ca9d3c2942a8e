package io.zalvitra.message.inappmessage;

/** What a click on an in-app message is reported as: its banner (positive button) or its close. */
public enum ClickType {
    banner, close
}
