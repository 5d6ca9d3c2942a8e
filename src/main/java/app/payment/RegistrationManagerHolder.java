/*
 * Holds one RegistrationManager, created when this class is first loaded, and returns that same
 * instance to every caller.
 */
package app.payment;

import android.annotation.SuppressLint;

public class RegistrationManagerHolder {

    @SuppressLint("StaticFieldLeak")
    private static final RegistrationManager instance = new RegistrationManager();

    private RegistrationManagerHolder() {}

    public static RegistrationManager getInstance() {
        return instance;
    }
}
