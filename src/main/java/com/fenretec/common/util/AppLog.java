package com.fenretec.common.util;

/**
 * The log helpers under another name some callers use: the members are {@link Logger}'s.
 */
public class AppLog extends Logger {
}
