/*
 * Declares a final class with no members in the fcm package.
 */
package com.fenretec.common.fcm;

public final class FcmConstants {
}
