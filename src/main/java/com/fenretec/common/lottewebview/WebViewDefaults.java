/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.fenretec.common.lottewebview;

public final class WebViewDefaults {
}
