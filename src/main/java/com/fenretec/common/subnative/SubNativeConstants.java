/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.fenretec.common.subnative;

public final class SubNativeConstants {
}
