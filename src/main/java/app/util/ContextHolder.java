/*
 * Holds a mutable Context for tasks such as AdvertisingIdTask, plus a shared log tag.
 */
package app.util;

import android.content.Context;

import app.log.ZalvitraLog;

public class ContextHolder {
    public static final String TAG = ZalvitraLog.getTag(ContextHolder.class);
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
