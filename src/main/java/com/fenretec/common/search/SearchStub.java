/*
 * Empty final class with no members.
 */
package com.fenretec.common.search;

public final class SearchStub {
}
