/*
 * Holds a shared default constant, DEFAULT_VALUE, set to 0.
 */
package util;

import app.log.ZalvitraLog;

public class Defaults {
    private static final String TAG = ZalvitraLog.getTag(Defaults.class);

    public static final int DEFAULT_VALUE = 0;

}
