package com.fenretec.common.util;

/**
 * The string helpers under another name some callers use: the members are {@link StringUtils}'s.
 */
public class StringUtil extends StringUtils {
}
