/*
 * Static helper that opens a link with "#talk" appended, putting the endpoint's base URL for the
 * current server setting in front when an endpoint is given.
 */
package com.fenretec.common.mediacommerce;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

public class McMainUtil {

    private static final String TAG = "McMainUtil";
    private static Handler mHandler;
    private static Runnable mRunnable;
    private static LogEntry imCode;

    protected McMainUtil() {
    }

    /**
     * An empty linkUrl only logs a warning. Example: a null endpoint with "/p" opens "/p#talk".
     * Exceptions from building or opening the URL are logged and not rethrown.
     */
    public static void onGoToSearchUrl(WebUrlHelper.ApiEndpoint endpoint, String linkUrl, Context context) {
        if (TextUtils.isEmpty(linkUrl)) {
            Logger.w(TAG, "linkUrl is null");
            return;
        }
        Logger.d(TAG, "onGoToSearchUrl() linkUrl = " + linkUrl);
        int server = AppPreferences.getInstance(context).get_control_Server();
        try {
            String url = endpoint != null ? endpoint.getUrl(server) + linkUrl + "#talk" : linkUrl + "#talk";
            EventUtil.openUrl(context, url);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
