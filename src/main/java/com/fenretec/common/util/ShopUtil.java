package com.fenretec.common.util;

/**
 * The screen and app events under another name some callers use: the members are {@link EventUtil}'s.
 */
public class ShopUtil extends EventUtil {
}
