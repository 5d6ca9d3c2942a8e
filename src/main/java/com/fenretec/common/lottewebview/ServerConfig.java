package com.fenretec.common.lottewebview;

import android.content.Context;

/**
 * The settings store under another name some callers use: the members are {@link AppPreferences}'s.
 */
public class ServerConfig extends AppPreferences {
    private ServerConfig(Context context) {
        super(context);
    }
}
