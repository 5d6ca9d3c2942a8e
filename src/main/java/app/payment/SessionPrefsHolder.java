/*
 * Holds one SessionPrefs, built when the class loads, and returns that same instance from every
 * getInstance call.
 */
package app.payment;

public class SessionPrefsHolder {
    private static final SessionPrefs instance = new SessionPrefs();

    private SessionPrefsHolder() {
    }

    public static SessionPrefs getInstance() {
        return instance;
    }
}
