/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.fenretec.common.fcm;

public final class FcmHolderG {
	public FcmHolderG() {
	}
}
