package app.payment;

import android.annotation.SuppressLint;

public class InstanceHolder {
    @SuppressLint("StaticFieldLeak")
    private final static PrefsStore instance = new PrefsStore();

    private InstanceHolder() {}

    public static PrefsStore getInstance() {
        return instance;
    }
}
