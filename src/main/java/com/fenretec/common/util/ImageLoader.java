package com.fenretec.common.util;

/**
 * The image loaders under another name some callers use: the members are {@link ImageLoader2}'s.
 */
public class ImageLoader extends ImageLoader2 {
}
