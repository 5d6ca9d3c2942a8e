/*
 * Final class with no fields, methods or constructors; it holds nothing.
 */
package com.fenretec.common.biometric;

public final class BiometricPlaceholderK
{
}
