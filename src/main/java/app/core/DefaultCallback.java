/*
 * Adds no members; it only implements DismissTypes, taking whatever that interface declares.
 */
package app.core;

import app.events.DismissTypes;

public class DefaultCallback implements DismissTypes {
}
