/*
 * Static helpers for goods detail screens: they prefix relative URLs with a server or web base,
 * format today's date as yyyyMMdd, guard against calls made within one second of each other, turn
 * a JsonObject into a map, and split a price string across two text views. The constructor is
 * protected, so the helpers are reached statically or through subclasses. lastCallTime is static
 * state shared by every caller of isRapidRepeat.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 상품 상세 공통 유틸
 */
public class GoodsDetailUtil {
    private static final String LOG_TAG = "GoodsDetailUtil";
    /**
     * Starts at 0, so the first call's delta is the time since boot, and it reports a repeat only
     * if the device booted within the last second.
     */
    protected static long lastCallTime;
    protected static final long DEBOUNCE_MS = 1_000L;   // 연속 호출로 판정하는 간격(ms)

    protected GoodsDetailUtil() {
    }

    /** baseUrl = server_url */
    protected static String buildServerUrl(Context context, String goodsDetailUrl) {

        int environment = AppPreferences.getInstance(context).get_control_Server();
        StringBuilder urlBuf = new StringBuilder();

        // Any URL starting with "http" counts as absolute, which covers https too. Otherwise the
        // base for the stored environment is prepended, so "/goods/1" becomes that base followed
        // by "/goods/1". A null URL throws NullPointerException.
        if (!goodsDetailUrl.startsWith("http"))
            urlBuf.append(WebUrlHelper.HttpServerEnv.getValue(environment));

        urlBuf.append(goodsDetailUrl);

        return urlBuf.toString();
    }

    /** baseUrl = webview_url */
    protected static String buildWebUrl(Context context, String url) {
        int serverInfo = AppPreferences.getInstance(context).get_control_Server();
        StringBuilder urlBuf = new StringBuilder();

        if(!url.startsWith("http")){
            urlBuf.append(WebUrlHelper.getWebServerUrl());
        }
        urlBuf.append(url);

        return urlBuf.toString();
    }

    protected static String getTodayDate() {
        SimpleDateFormat formatter = null;
        // If formatting fails, the error is logged and the empty string is returned.
        String todayStr = "";
        try {
            long now = System.currentTimeMillis();
            formatter = new SimpleDateFormat("yyyyMMdd");
            todayStr = formatter.format(now);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage());
    }

        return todayStr;
    }

    protected static boolean isRapidRepeat() {
        long now   = SystemClock.elapsedRealtime();
        long delta = now - lastCallTime;
        // Updated on every call, including calls judged rapid, so calls that keep coming less than
        // a second apart keep returning true. For example, calls at 5000 and 5800 ms give a delta
        // of 800, which is true, and a next call at 6900 ms gives 1100, which is false.
        lastCallTime = now;

        // The test is inclusive, so a gap of exactly 1000 ms still counts as a repeat.
        return delta <= DEBOUNCE_MS;
    }

    // 현재는 아무 동작도 하지 않음
    protected static void showMessage(Context context, String msg) {
    }

    // JsonObject → HashMap<String,String> 변환
    protected static HashMap<String, String> toStringMap(JsonObject obj) {
        HashMap<String, String> map = new HashMap<>();
        // The empty map only supplies the target class, and Gson parses the object's JSON text
        // into a new HashMap.
        return new Gson().fromJson(obj.toString(), map.getClass());
    }

    protected static void splitPriceText(TextView dstPrice, TextView dstUnit, String str) {
        // Only text that contains a digit is split, and a null string throws NullPointerException.
        if (str.matches(".*[0-9].*")) {
            int idx = str.indexOf("원");
            if (idx < 0) {
                // 단위 문자가 없으면 나누지 않고 그대로 표시
                dstPrice.setText(str);
                dstUnit.setText("");
                return;
            }
            // Splits at the first "원", so "12,900원" puts "12,900" in dstPrice and "원" in dstUnit.
            dstPrice.setText(str.substring(0, idx));
            dstUnit.setText(str.substring(idx));
        } else {
            dstPrice.setText(str);
            dstUnit.setText("");
        }
    }

}
