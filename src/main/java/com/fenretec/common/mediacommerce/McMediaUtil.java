/*
 * Static helpers for media screens: prefixing relative URLs with an API or web server base,
 * today's date as yyyyMMdd, a shared double-click guard, JSON-to-map conversion, and splitting a
 * price string into number and "원" unit views.
 */
package com.fenretec.common.mediacommerce;

import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class McMediaUtil {
    private static final String TAG = "GoodsDetailUtil";
    protected static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller of isDoubleClick and updated on each call, so clicks anywhere count
     * against one another.
     */
    protected static long mLastGoodDetailActivityTime;

    protected McMediaUtil() {
    }

    /**
     * A URL starting with "http" (which includes "https") is returned as is, and any other URL
     * gets the base for the stored server selection. A null url throws NullPointerException.
     */
    protected static String appendServerURL(Context context, String url) {
        int server = AppPreferences.getInstance(context).get_control_Server();

        StringBuilder builder = new StringBuilder();
        if (!url.startsWith("http")) {
            builder.append(WebUrlHelper.HttpServerEnv.getValue(server));
        }
        builder.append(url);
        return builder.toString();
    }

    /**
     * Same rule as appendServerURL, but the prefix comes from WebUrlHelper.getWebServerUrl().
     */
    protected static String appendWebServerURL(Context context, String url) {
        int server = AppPreferences.getInstance(context).get_control_Server();

        StringBuilder builder = new StringBuilder();
        if (!url.startsWith("http")) {
            builder.append(WebUrlHelper.getWebServerUrl());
        }
        builder.append(url);
        return builder.toString();
    }


    protected static String getCurrentDate() {
        String today = "";
        try {
            long mNow = System.currentTimeMillis();
            // Formats with the default locale and time zone, and returns "" only when formatting
            // throws.
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
            today = mFormat.format(new Date(mNow));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return today;
    }

    /**
     * Returns true when called within 1000 ms of the previous call, and the time is stored even
     * for a rejected call. Example: calls at 0, 800 and 1600 ms make the second and third return
     * true. On the first call the stored time is 0, so the result is false unless the device
     * booted under a second ago.
     */
    protected static boolean isDoubleClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastGoodDetailActivityTime;
        mLastGoodDetailActivityTime = currentClickTime;
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return true;
        }
        return false;
    }

    /**
     * Parsed with Gson into a raw HashMap, so JSON numbers come back as Double and nested objects
     * as maps, despite the declared String values.
     */
    protected static HashMap<String, String> jsonToMap(JsonObject jsonObj) {
        HashMap<String, String> map = new HashMap<String, String>();
        Gson gson = new Gson();
        map = gson.fromJson(jsonObj.toString(), map.getClass());
        return map;
    }

    /**
     * Splits at the first "원" when the text contains a digit, and if there is no "원" a unit is
     * supplied. Example: "12,900원" gives "12,900" and "원", while "12,900" gives the same pair.
     * Text with no digit is shown whole with an empty unit, and a null val throws.
     */
    protected static void setTvUnitSeparation(TextView tvPrice, TextView tvUnit, String val) {
        boolean isNum = val.matches(".*[0-9].*");
        if (isNum) {
            int index = val.indexOf("원");
            if (index >= 0) {
                tvPrice.setText(val.substring(0, index));
                tvUnit.setText(val.substring(index));
            } else {
                tvPrice.setText(val);
                tvUnit.setText("원");
            }
        } else {
            tvPrice.setText(val);
            tvUnit.setText("");
        }
    }


}
