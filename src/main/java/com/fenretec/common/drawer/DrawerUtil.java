/*
 * Static helpers that pass a destination to EventUtil.openUrl and then finish the calling screen;
 * the context must be an Activity, or the cast throws ClassCastException after the open call.
 */
package com.fenretec.common.drawer;

import android.app.Activity;
import android.content.Context;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.util.EventUtil;

public class DrawerUtil {
    private static final String TAG = "DrawerUtil";


    /**
     * 화면 이동 유틸 함수
     */
    public static void openUrl(Context context, String url) {
        EventUtil.openUrl(context, url);
        ((Activity) context).finish();
    }

    public static void openUrl(Context context, WebUrlHelper.ApiEndpoint endPoint) {
        EventUtil.openUrl(context, endPoint);
        ((Activity) context).finish();
    }

    public static void openUrl(Context context,  String url,String mall_no) {
        EventUtil.openUrl(context,  url, mall_no);
        ((Activity) context).finish();
    }

}
