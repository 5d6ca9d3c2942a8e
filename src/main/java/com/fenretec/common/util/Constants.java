/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenretec.common.util;

public final class Constants {
}
