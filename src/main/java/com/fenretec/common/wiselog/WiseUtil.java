/*
 * Builds a query-string fragment that carries one log parameter, plus an optional dispAdutCd
 * parameter, for the caller to append to a URL; the URL itself is never part of the result.
 */
package com.fenretec.common.wiselog;

import android.text.TextUtils;

import com.fenretec.common.util.Logger;

public class WiseUtil {
    private static final String TAG = "WiseUtil";

    /**
     * The separator depends on whether the URL already has a query: URL "a?x=1", name "n", value
     * "v" and code "d" give "&n=v&dispAdutCd=d". An empty URL, name or value returns an empty
     * string.
     */
    public static String addWiseParams(String url, String logName, String logval, String dispadutCd) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(logName) || TextUtils.isEmpty(logval)) {
            Logger.e(TAG, "logName or logval is null !! : " + logName + ", " + logval);
            return "";
        }

        String joinLetter = "";
        if (url.contains("?")) {
            joinLetter = "&";
        } else {
            joinLetter = "?";
        }
        String result = joinLetter + logName + "=" + logval;

        if (!TextUtils.isEmpty(dispadutCd) && result.length() > 1) {
            result += "&dispAdutCd=" + dispadutCd;
        }
        return result;
    }

    /**
     * Without a URL the fragment always starts with "?", so it suits a URL that has no query yet.
     */
    public static String addWiseParams(String logName, String logval, String dispadutCd) {
        if (TextUtils.isEmpty(logName) || TextUtils.isEmpty(logval)) {
            Logger.e(TAG, "logName or logval is null !! : " + logName + ", " + logval);
            return "";
        }

        String joinLetter = "?";
        String result = joinLetter + logName + "=" + logval;

        if (!TextUtils.isEmpty(dispadutCd) && result.length() > 1) {
            result += "&dispAdutCd=" + dispadutCd;
        }
        return result;
    }
}
