package com.fenretec.common.lottewebview;

import android.content.Context;

/**
 * The settings store under another name some callers use: the members are {@link AppPreferences}'s.
 */
public class ServerPreference extends AppPreferences {
    private ServerPreference(Context context) {
        super(context);
    }
}
