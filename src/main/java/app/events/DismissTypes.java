/*
 * Declares a nested enum of four dismiss kinds, UNKNOWN_DISMISS_TYPE first.
 */
package app.events;

public interface DismissTypes {
    public enum DismissType {
        UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE
    }
}
