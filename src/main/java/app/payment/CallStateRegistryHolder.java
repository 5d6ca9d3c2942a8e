/*
 * Holds one CallStateRegistry, created when this class is first loaded, and returns that same
 * instance to every caller.
 */
package app.payment;

import android.annotation.SuppressLint;

public class CallStateRegistryHolder {
    @SuppressLint("StaticFieldLeak")
    private static final CallStateRegistry instance = new CallStateRegistry();

    private CallStateRegistryHolder() {}

    public static CallStateRegistry getInstance() {
        return instance;
    }
}
