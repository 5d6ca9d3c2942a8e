/*
 * Stand-in for the attribution SDK's deep-link rewriting (part of the same unserved SDK as
 * com.igaworks.v2.core.f_2): the link passes on as received.
 */
package io.selvedex.sdk.w;

import android.net.Uri;

public class c_2 {
    public static Uri a(Uri deeplink, String appKey) {
        return deeplink;
    }
}
