/*
 * Declares an empty final class with no fields or methods.
 */
package com.veltania.pushlib;

public final class PushLibMarker {
}
