package com.fenretec.common.util;

/**
 * The screen and app events under the name the live-order screens use: the members are {@link EventUtil}'s.
 */
public class LinkUtil extends EventUtil {
}
