/*
 * Holds one compile-time boolean constant, DEBUG, fixed at true.
 */
package com.prinotix.httpmultypart;

public final class DebugFlags {

	public static final boolean DEBUG = true;

}
