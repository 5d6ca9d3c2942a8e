/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.fenretec.common.util;

public final class UtilHolder
{
}
