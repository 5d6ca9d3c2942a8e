package util;

import app.log.AppLog;

public class Defaults {
    private static final String TAG = AppLog.getTag(Defaults.class);

    /**
     * Zero is the shared default int value.
     */
    public static final int DEFAULT_VALUE = 0;

}
