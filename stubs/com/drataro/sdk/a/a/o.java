package com.drataro.sdk.a.a;

import android.content.Context;

import com.drataro.sdk.a.h;

/**
 * Stand-in for the PMS push SDK's (not served) push-consent request: it would send the notice and marketing
 * consent to the push server, which is not rebuilt; it sends nothing.
 */
public class o {
    public o(Context context) {
    }

    public void a(String notice, String marketing, h listener) {
    }
}
