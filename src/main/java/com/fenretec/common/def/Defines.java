package com.fenretec.common.def;

/**
 * The url table under another name some callers use: the members are {@link WebUrlHelper}'s.
 */
public class Defines extends WebUrlHelper {
}
