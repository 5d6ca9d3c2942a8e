package com.drataro.sdk.c.c;

import android.content.Context;

import com.drataro.sdk.common.util.PmsUtil;

/** The PMS SDK's push-token reader under the short name older callers use: {@link PmsUtil#getGCMToken}. */
public class f {
    public static String b(Context context) {
        return PmsUtil.getGCMToken(context);
    }
}
