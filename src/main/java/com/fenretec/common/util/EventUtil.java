package com.fenretec.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.def.AppConstants;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.goodsdetail.GoodDetailBaroOrderActivity;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ShortPingActivity;
import com.fenretec.common.lottewebview.SnsShareActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.crdfund.crdfund_encore_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ConfirmListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.popup.BannerListViewer;
import com.fenretec.common.main.popup.BaroOrderActivity;
import com.fenretec.common.main.popup.BdAlarmPopupActivity;
import com.fenretec.common.main.popup.EvtListViewer;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import resources.AppResources;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen and app events shared by the whole app: opening a url on the screen that shows it (the
 * routing of {@link SubNewEventUtil}), going to the main screen, popups, wish/alarm/encore requests
 * and hand-offs to other apps.
 * The main screen is told what to do through the local broadcast "BR_MAIN" (AppConstants): extra
 * BR_GO_MAIN_TAB (url of the tab to show), BR_GO_CHAT_MAIN_TAB (tab code), BR_LOAD_MAIN_HOME (reload
 * the home tab), BR_GO_MAIN_TAB_INDEX (first tab).
 */
public class EventUtil extends SubNewEventUtil {
    private static final String TAG = "EventUtil";

    /** List units whose rows are padded to whole rows of three and re-filtered for auto play. */
    private static final List<String> AUTO_PLAY_RESET_UNITS = Arrays.asList(
            "f_n_vd_replay_1", "f_n_vd_highlight_1", "g_n_prd_deal_timer_2", "g_n_prd_deal_inv_2", "g_n_prd_deal_benefit_2");

    private static final ArrayList<String> myWishGoodsList = new ArrayList<>();
    private static final ArrayList<String> myWishBrandList = new ArrayList<>();

    /** Goods numbers on the user's wish list, as last loaded and as changed by the wish buttons. */
    public static ArrayList<String> getMyWishGoodsList() {
        return myWishGoodsList;
    }

    public static ArrayList<String> getMyWishBrandList() {
        return myWishBrandList;
    }

    /** The third value names where the link came from; the url opens as with {@link #openUrl(Context, String)}. */
    public static void openUrl(Context context, String url, String from) {
        openUrl(context, url);
    }

    private static String toWebUrl(String url) {
        if (url != null && !url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }
        return url;
    }

    private static int server(Context context) {
        return AppPreferences.getInstance(context).get_control_Server();
    }

    private static void startPopup(Context context, Class<?> screen, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, screen);
        intent.putExtra("url", toWebUrl(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- main screen

    /** Brings the main screen back to the front, closing the screens above it. */
    public static void goHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Goes to the main screen and to the tab with the given code (e.g. the media tab). */
    public static void goHome(Context context, int tabType, String tabCode) {
        goHome(context);
        Intent intent = new Intent(AppConstants.BR_MAIN);
        intent.putExtra(AppConstants.BR_GO_CHAT_MAIN_TAB, tabCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Goes to the main screen and shows the tab of the given url. */
    public static void goMainTab(Context context, String tabCode, String url) {
        goHome(context);
        Intent intent = new Intent(AppConstants.BR_MAIN);
        if (!TextUtils.isEmpty(tabCode)) intent.putExtra(AppConstants.BR_GO_CHAT_MAIN_TAB, tabCode);
        intent.putExtra(AppConstants.BR_GO_MAIN_TAB, url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Asks the main screen to reload its home tab. */
    public static void refreshHome(Context context) {
        Intent intent = new Intent(AppConstants.BR_MAIN);
        intent.putExtra(AppConstants.BR_LOAD_MAIN_HOME, AppConstants.BR_LOAD_MAIN_HOME);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void goHomeRefresh(Context context) {
        goHome(context);
        refreshHome(context);
    }

    // ---------------------------------------------------------------- screens

    public static void openShortPing(Context context, String url) {
        startPopup(context, ShortPingActivity.class, url);
    }

    /** Opens a live page whose member token has been added (DataManager.requestSauceLiveMem). */
    public static void openSauceLive(Context context, String url) {
        startPopup(context, SubNewActivity.class, url);
    }

    public static void runBaroOrder(Context context, String url) {
        startPopup(context, BaroOrderActivity.class, url);
    }

    public static void runGDBaroOrder(Context context, String url) {
        startPopup(context, GoodDetailBaroOrderActivity.class, url);
    }

    /** Pages that stay inside the quick-order sheet instead of opening a new screen. */
    public static boolean isInPageUrl(String path) {
        return path != null && (path.contains(ApiEndpoint.WEB_BAROBUY_GOODS.getValue()) || path.startsWith("/order/"));
    }

    public static void runEvtListViewer(Context context, String data, String sid) {
        Intent intent = new Intent(context, EvtListViewer.class);
        intent.putExtra("data", data);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    public static void runBannerListViewer(Context context, String data, String sid) {
        runBannerListViewer(context, data, sid, null);
    }

    public static void runBannerListViewer(Context context, String data, String sid, String gaStr) {
        Intent intent = new Intent(context, BannerListViewer.class);
        intent.putExtra("data", data);
        intent.putExtra("sid", sid);
        if (gaStr != null) intent.putExtra("gaStr", gaStr);
        context.startActivity(intent);
    }

    public static boolean isAutoPlayResetUnit(String sid) {
        return sid != null && AUTO_PLAY_RESET_UNITS.contains(sid);
    }

    /** True when the server asks for high-resolution images (main contents' imgOptionHigh). */
    public static boolean changeImgResolution(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return false;
        try {
            AppPreferences pref = AppPreferences.getInstance(com.fenretec.common.lottewebview.CommonApplication.getGlobalApplicationContext());
            MainContsInfoBean conts = (MainContsInfoBean) pref.getResponseObject(pref.PREF_MAIN_CONTS, MainContsInfoBean.class);
            return conts != null && conts.body != null && "Y".equalsIgnoreCase(conts.body.imgOptionHigh);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return false;
        }
    }

    // ---------------------------------------------------------------- dialogs

    public static void alertDialog(Context context, String message, final ConfirmListener listener) {
        if (!isActive(context)) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) listener.positive();
                })
                .show();
    }

    /** Shown when a search is started without a keyword. */
    public static void searchInputDialog(Context context) {
        alertDialog(context, context.getString(AppResources.StringIds.search_input_string), null);
    }

    /**
     * 0 when the app may enter picture-in-picture; otherwise the message is shown with a way to
     * the app's settings and 1 is returned (2 below Android O, which has no PiP).
     */
    public static int checkPIPPermissionWithPopup(final Context context, String message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return 2;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) return 0;
        if (isActive(context)) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return 1;
    }

    // ---------------------------------------------------------------- requests

    /** Toggles a goods number on the wish list; the callback gets the wish_bean. */
    public static void requestWish(Context context, String goodsNo, LogEntry logEntry, final ResponseCallback callback) {
        if (logEntry != null) WiseLog.send(logEntry);
        String url = ApiEndpoint.NET_WISH.getUrl(server(context)) + "?goods_no=" + goodsNo;
        DataManager.sharedManager().requestWish(url, forward(callback));
    }

    /** Toggles a brand on the wish list; the callback gets the wish_bean. */
    public static void requestWishBrand(Context context, String brandNo, boolean isSelected, LogEntry logEntry, final ResponseCallback callback) {
        if (logEntry != null) WiseLog.send(logEntry);
        String url = ApiEndpoint.NET_WISH.getUrl(server(context)) + "?brnd_no=" + brandNo;
        DataManager.sharedManager().requestWish(url, forward(callback));
    }

    /** Loads the user's wish list into {@link #getMyWishGoodsList()}, {@link #getMyWishBrandList()} and the units' ViewObserverHub. */
    public static void requestWishList(Context context) {
        DataManager.sharedManager().requestWishList(ApiEndpoint.NET_WISH_LIST.getUrl(server(context)), new Callback<wish_list_bean>() {
            @Override
            public void onResponse(Call<wish_list_bean> call, Response<wish_list_bean> response) {
                if (response.body() == null || response.body().body == null) return;
                ViewObserverHub.getInstance().update(response.body());   // the units read the wish and alarm states there
                fillNumbers(myWishGoodsList, response.body().body.wish_goods, "goodsNo", "goods_no");
                fillNumbers(myWishBrandList, response.body().body.wish_brands, "brndNo", "brnd_no");
            }

            @Override
            public void onFailure(Call<wish_list_bean> call, Throwable t) {
                Logger.e(TAG, "requestWishList " + t);
            }
        });
    }

    private static void fillNumbers(ArrayList<String> target, List<?> items, String key, String altKey) {
        target.clear();
        if (items == null) return;
        for (Object item : items) {
            if (item instanceof Map) {
                Object no = ((Map<?, ?>) item).get(key);
                if (no == null) no = ((Map<?, ?>) item).get(altKey);
                if (no != null) target.add(String.valueOf(no));
            } else if (item != null) {
                target.add(String.valueOf(item));
            }
        }
    }

    /** Opens the broadcast-alarm popup of the given page. */
    public static void requestBdAlarm(Context context, String url, LogEntry logEntry) {
        requestBdAlarm(context, url, logEntry, false);
    }

    public static void requestBdAlarm(Context context, String url, LogEntry logEntry, boolean relation) {
        if (logEntry != null) WiseLog.send(logEntry);
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, BdAlarmPopupActivity.class);
        intent.putExtra("url", toWebUrl(url));
        intent.putExtra("relation", relation);
        context.startActivity(intent);
    }

    public static void requestDeleteBdAlarm(Context context, String bdctNtcSgtSeq, Callback<BdAlarmBean> callback) {
        String url = ApiEndpoint.NET_BDALARM_OFF.getUrl(server(context)) + "?bdctNtcSgtSeq=" + bdctNtcSgtSeq;
        DataManager.sharedManager().requestDeleteAlarm(url, callback);
    }

    /** Asks for an encore of a crowd-funding item; the callback gets the crdfund_encore_bean. */
    public static void requestEncore(Context context, String goodsNo, final ResponseCallback callback) {
        String url = ApiEndpoint.NET_ENCORE.getUrl(server(context)) + "?goods_no=" + goodsNo;
        DataManager.sharedManager().requestEncore(url, new Callback<crdfund_encore_bean>() {
            @Override
            public void onResponse(Call<crdfund_encore_bean> call, Response<crdfund_encore_bean> response) {
                if (callback == null) return;
                if (response.body() != null) callback.onResponse(response.body());
                else callback.onError();
            }

            @Override
            public void onFailure(Call<crdfund_encore_bean> call, Throwable t) {
                if (callback != null) callback.onError();
            }
        });
    }

    private static Callback<wish_bean> forward(final ResponseCallback callback) {
        return new Callback<wish_bean>() {
            @Override
            public void onResponse(Call<wish_bean> call, Response<wish_bean> response) {
                if (callback == null) return;
                if (response.body() != null && response.body().body != null) callback.onResponse(response.body());
                else callback.onError();
            }

            @Override
            public void onFailure(Call<wish_bean> call, Throwable t) {
                if (callback != null) callback.onError();
            }
        };
    }

    // ---------------------------------------------------------------- other apps

    /** The app's share sheet (SnsShareActivity) for a text, its link and image. */
    public static void shareText(Context context, String text, String url, String imageUrl) {
        Intent intent = new Intent(context, SnsShareActivity.class);
        intent.putExtra("snsText", text);
        intent.putExtra("snsUrl", url);
        intent.putExtra("snsImage", imageUrl);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the app of the package (with the uri when given), or its store page when it is not installed. */
    public static void sendApp(Context context, String packageName, Uri uri) {
        PackageManager pm = context.getPackageManager();
        Intent intent;
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(packageName);
            if (intent.resolveActivity(pm) == null) intent = pm.getLaunchIntentForPackage(packageName);
        } else {
            intent = pm.getLaunchIntentForPackage(packageName);
        }
        if (intent == null) intent = AppConfig.getMaketIntent(packageName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    public static void sendApp(Context context, Uri uri, String packageName) {
        sendApp(context, packageName, uri);
    }

    /** Opens the app link (scheme) of an affiliate app, or the fallback url when it cannot be opened. */
    public static void openOnLotte(Context context, String scheme, String packageName, String fallbackUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        if (!TextUtils.isEmpty(packageName)) intent.setPackage(packageName);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            openUrl(context, fallbackUrl);
        }
    }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(toWebUrl(url))));
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    public static void sendTel(Context context, String tel) {
        startUri(context, Intent.ACTION_DIAL, tel.startsWith("tel:") ? tel : "tel:" + tel);
    }

    public static void sendSMS(Context context, String url) {
        startUri(context, Intent.ACTION_SENDTO, url.startsWith("sms") ? url : "sms:" + url);
    }

    public static void sendMail(Context context, String url) {
        startUri(context, Intent.ACTION_SENDTO, url.startsWith("mailto:") ? url : "mailto:" + url);
    }

    private static void startUri(Context context, String action, String uri) {
        try {
            context.startActivity(new Intent(action, Uri.parse(uri)));
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }
}
