/*
 * Turns a URL string into the right screen, or into a broadcast or a request handed to
 * DataManager, for an Android app that mixes native screens and web views. Every openUrl variant
 * follows the same pipeline. It rejects a null or inactive context and an empty URL, then checks
 * the raw path for the main page, which is announced by a local broadcast and opens nothing. Next
 * it makes a relative URL absolute against WebUrlHelper.getWebServerUrl(). Finally it tries the
 * routes in a fixed order: native search, goods detail, TV live, the WEB_SAUSCELIVE and
 * WEB_REDIRECT hand-offs to DataManager, and a SubNewActivity web view as the last resort. The two
 * public static fields are shared by all variants, so a goods detail or TV live screen that was
 * just opened is not opened again.
 */
package com.fenretec.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import resources.AppResources;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.goodsdetail.TvshopLiveLinkedActivity;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.SubActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.subnative.SubNativeActivity;

/**
 * 신규 webview 를 띄우기 위함
 */
public class SubNewEventUtil {

    private static final String TAG = "EventUtlForSubNew";

    /**
     * desc : 마지막으로 연 상품 디테일의 goods_no
     */
    public static String mCallGoodDetailURL       = "";
    /**
     * desc : 마지막으로 연 TV 쇼핑라이브 URL
     */
    public static String mCallTvshopLiveLinkedURL = "";

    /**
     * 컨텍스트로부터 안전하게 Activity 액티브 상태 판단.
     *
     * @param context
     * @return
     */
    public static boolean isActive(Context context) {
        // Casting a non-Activity context throws ClassCastException; it is caught and logged, so
        // any context that is not an Activity counts as inactive instead of crashing the caller.
        try {
            boolean result = isActive((Activity) context);

            return result;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());

        }
        // Reached only after the catch, so a failed cast and an inactive activity both give false.
        return false;
    }

    /**
     * Base router, and the target the WEB_IS_LINKED branches and openUrl(Context,
     * WebUrlHelper.ApiEndpoint) delegate to. Unlike the other variants it accepts a non-Activity
     * context: only the liveness check is skipped for one.
     */
    public static void openUrl(Context context, String url) {
        Logger.d(TAG, "openUrl() String url = " + url);
        if (context == null) {
            return;
        }
        // The flag is kept so that the activity check, and the no-animation order branch further
        // down, apply only when the context really is an Activity.
        boolean isActivity = context instanceof Activity;
        if (isActivity && !isActive((Activity) context)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrl() url is empty!");
            return;
        }

        // The path comes from the URL as given, before it is made absolute, so the main, goods
        // detail and TV live checks see the caller's path; a relative "goods/x" yields the path
        // "goods/x".
        String path = Uri.parse(url).getPath();
        // The host is parsed only for the log line below and affects no route.
        String host = Uri.parse(url).getHost();
        Logger.d(TAG, "path = " + path + " , \n" + "" + host);

        // A main-page URL is not opened as a screen; a local broadcast with action BR_MAIN asks
        // listeners to return to the main tab, and the method ends here.
        if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) {
            Intent intent = new Intent("BR_MAIN");
            intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }
        // 리다이렉트 요청에는 보정 전 URL 을 넘긴다
        String originalUrl = url;
        // Anything whose lowercase form starts with "http" is left as is. Otherwise a slash is
        // ensured and the server base is prefixed, e.g. "cart" becomes "/cart" and then
        // getWebServerUrl() + "/cart".
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        // The native search test runs first and on the absolute URL, so a search, category or
        // bundle delivery URL goes native even if its path also matches a later route.
        boolean isNativeSearch = isCheckSearchURL(url);
        if (isNativeSearch) {
            Intent subIntent = new Intent(context, SubNativeActivity.class);
            subIntent.putExtra("url", url);
            context.startActivity(subIntent);
            // 상품 디테일
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
            // goods_no is read from the normalized URL's query; a missing or empty value opens
            // nothing in this branch.
            String good_no = Uri.parse(url).getQueryParameter("goods_no");

            // Deduplication: if goods_no equals the last one opened, ignoring case, the call does
            // nothing. Nothing in this class clears the field, so the same product is only opened
            // again after a different goods_no has been opened.
            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent subIntent = new Intent(context, GoodDetailActivity.class);
                // A non-empty goods_no proves the URL already has a query string, so
                // "&isNativeDetail" joins it as another parameter rather than starting one.
                subIntent.putExtra("url", url + "&isNativeDetail");
                context.startActivity(subIntent);
            }
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue())) {
            // TV live deduplication compares the whole absolute URL, ignoring case, so the same
            // page with a different query counts as new.
            if (!mCallTvshopLiveLinkedURL.equalsIgnoreCase(url)) {
                mCallTvshopLiveLinkedURL = url;
                Intent subIntent = new Intent(context, TvshopLiveLinkedActivity.class);
                subIntent.putExtra("url", url);
                context.startActivity(subIntent);
            }
        } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            // Matched against the full absolute URL rather than the path; DataManager takes over
            // and no screen is started from here.
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            // Reached only when none of the native screen routes above matched.
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 그 외의 모든 페이지는 SubNewActivity 로 오픈함
        else if (!TextUtils.isEmpty(url)) {
            // Fallback: every remaining URL opens in a SubNewActivity web view.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            Logger.d(TAG, url);
            // Order pages get no transition (0, 0) and transitionAnimBlock false; all other pages
            // get the right-slide enter animation and transitionAnimBlock true, which the started
            // screen receives as an extra.
            if (!url.contains("/order/")) {
                ((Activity) context).overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else if (isActivity) {
                ((Activity) context).overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }
            context.startActivity(subIntent);
        }
    }

    /**
     * URL 을 오픈하고 결과를 받기 위해 요청 코드와 함께 화면을 띄운다.
     *
     * @param context
     * @param url
     * @param reqCode
     */
    public static void openUrlWithActivityResult(Context context, String url, int reqCode) {
        // Same route order as openUrl(Context, String), but most screens are started for a result
        // with reqCode. reqCode is also put in the intent as "put_extra_reqcode", so the opened
        // screen can read it.
        Logger.d(TAG, "openUrlWithActivityResult() String url = " + url);
        if (context == null) {
            return;
        }

        // The context is cast before any check, so a non-Activity context throws
        // ClassCastException here; a null one has already returned.
        Activity activity = (Activity) context;

        if (!isActive(activity)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrlWithActivityResult() url is empty!");
            return;
        }

        String path = Uri.parse(url).getPath();
        String host = Uri.parse(url).getHost();
        Logger.d(TAG, "path = " + path + " , \n" + "" + host);

        // A main-page URL only triggers the BR_MAIN broadcast, so no result will arrive for
        // reqCode.
        if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) {
            Intent intent = new Intent("BR_MAIN");
            intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }

        // The value before normalization is kept for the WEB_REDIRECT request, in the same way as
        // in openUrl(Context, String).
        String originalUrl = url;
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        // The native search routing runs on the absolute URL, as in the base openUrl.
        boolean isNativeSearch = isCheckSearchURL(url);
        if (isNativeSearch) {
            Intent subIntent = new Intent(context, SubNativeActivity.class);
            subIntent.putExtra("url", url);

            // The request code travels both as an extra and as the startActivityForResult
            // argument, so the target can learn it without relying on the result mechanism.
            subIntent.putExtra("put_extra_reqcode", reqCode);

            if (context instanceof Activity) {
                activity.startActivityForResult(subIntent, reqCode);
            } else {
                context.startActivity(subIntent);
            }
            // 상품 디테일
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
            String good_no = Uri.parse(url).getQueryParameter("goods_no");

            // The same static goods_no deduplication as in every other variant; repeating the last
            // goods_no starts nothing and no result is returned.
            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent subIntent = new Intent(context, GoodDetailActivity.class);
                subIntent.putExtra("url", url + "&isNativeDetail");

                subIntent.putExtra("put_extra_reqcode", reqCode);

                if (context instanceof Activity) {
                    activity.startActivityForResult(subIntent, reqCode);
                } else {
                    context.startActivity(subIntent);
                }
            }
            // TV 쇼핑라이브 로 넘겨야 하는 케이스
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue())) {
            // The same whole-URL deduplication for TV live, shared with the other variants through
            // the static field.
            if (!mCallTvshopLiveLinkedURL.equalsIgnoreCase(url)) {
                mCallTvshopLiveLinkedURL = url;
                Intent subIntent = new Intent(context, TvshopLiveLinkedActivity.class);
                subIntent.putExtra("url", url);

                subIntent.putExtra("put_extra_reqcode", reqCode);

                if (context instanceof Activity) {
                    activity.startActivityForResult(subIntent, reqCode);
                } else {
                    context.startActivity(subIntent);
                }
            }
        } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            // The hand-off to DataManager gets only the context and URL; reqCode is not passed on.
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 제휴업체 방문하기
        else if (!TextUtils.isEmpty(url) && url.contains("affilGate.lotte")) {
            // The affilGate branch puts reqCode in the intent but starts the screen with plain
            // startActivity, so the request code reaches the screen only as the extra.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);

            subIntent.putExtra("put_extra_reqcode", reqCode);

            Logger.d(TAG, "url in affilGate : " + url);
            // The same order-page rule: no transition for order pages, slide animation for the
            // rest.
            if (!url.contains("/order/")) {
                if (context instanceof Activity)
                    activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                if (context instanceof Activity)
                    activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            context.startActivity(subIntent);
        }
        else {
            // Fallback web view. It applies the order-page animation rule and is then started for
            // a result.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            if (!url.contains("/order/")) {
                activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            // Added after the animation choice; this order does not matter, since extras are read
            // only when the activity starts.
            subIntent.putExtra("put_extra_reqcode", reqCode);

            if (context instanceof Activity) {
                activity.startActivityForResult(subIntent, reqCode);
            } else {
                context.startActivity(subIntent);
            }
        }
    }
    /**
     * URL 을 오픈하면서 SubNewActivity 에 func 값을 함께 넘긴다.
     *
     * @param context
     * @param url
     * @param func
     */
    public static void openUrlWithFunc(Context context, String url, String func) {
        // Same routing as the base openUrl, except that the two SubNewActivity branches also pass
        // func. Like openUrlWithActivityResult, it needs an Activity context.
        Logger.d(TAG, "openUrlWithFunc() String url = " + url);
        if (context == null) {
            return;
        }

        // The cast comes before the liveness check, so a non-Activity context fails here instead
        // of returning quietly.
        Activity activity = (Activity) context;

        if (!isActive(activity)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrlWithFunc() url is empty!");
            return;
        }

        String path = Uri.parse(url).getPath();
        String host = Uri.parse(url).getHost();
        Logger.d(TAG, "path = " + path + " , \n" + "" + host);

        // A main-page URL ends in the broadcast, and func is discarded.
        if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) {
            Intent intent = new Intent("BR_MAIN");
            intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }

        // The raw URL is kept for requestRedirect; the routing checks below use the absolute form.
        String originalUrl = url;
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        boolean isNativeSearch = isCheckSearchURL(url);
        // The native search, goods detail and TV live screens receive no func extra; only the
        // SubNewActivity branches carry it.
        if (isNativeSearch) {
            Intent subIntent = new Intent(context, SubNativeActivity.class);
            subIntent.putExtra("url", url);
            context.startActivity(subIntent);
            // 상품 디테일
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
            String good_no = Uri.parse(url).getQueryParameter("goods_no");

            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent subIntent = new Intent(context, GoodDetailActivity.class);
                subIntent.putExtra("url", url + "&isNativeDetail");
                context.startActivity(subIntent);
            }
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue())) {
            if (!mCallTvshopLiveLinkedURL.equalsIgnoreCase(url)) {
                mCallTvshopLiveLinkedURL = url;
                Intent subIntent = new Intent(context, TvshopLiveLinkedActivity.class);
                subIntent.putExtra("url", url);
                context.startActivity(subIntent);
            }
        } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 제휴업체 방문하기
        else if (!TextUtils.isEmpty(url) && url.contains("affilGate.lotte")) {
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            // func is added only when non-empty, so the opened screen sees no "func" key at all,
            // rather than an empty one, when there is nothing to run.
            if (!TextUtils.isEmpty(func)) {
                subIntent.putExtra("func", func);
            }

            Logger.d(TAG, "url in affilGate : " + url);
            if (!url.contains("/order/")) {
                if (context instanceof Activity)
                    activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                if (context instanceof Activity)
                    activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            context.startActivity(subIntent);

        }
        else {
            // Fallback web view carrying func, with the same order-page animation rule.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            if (!TextUtils.isEmpty(func)) {
                subIntent.putExtra("func", func);
            }
            if (!url.contains("/order/")) {
                activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            context.startActivity(subIntent);
        }

    }

    // 검색 결과, 카테고리, 묶음배송 URL 은 네이티브 화면으로 연다
    public static boolean isCheckSearchURL(String url) {
        // Plain substring tests on the absolute URL against four endpoint values; any one match
        // routes the URL to SubNativeActivity. A null url throws NullPointerException, but every
        // caller has already returned on an empty URL.
        if (url.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_LCATE.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_BUNDLE_DELIVERY.getValue())
        ) {

            return true;

        } else {
            return false;
        }
    }


    /**
     * 안전하게 Activity 액티브 상태 판단 *
     *
     * @param activity
     * @return
     */
    public static boolean isActive(Activity activity) {
        // Null counts as inactive and is logged, which is what lets the variant taking four
        // arguments pass an unchecked cast of a null context.
        if (activity == null) {
            Logger.e(TAG, "isActivity() activity is null");
            return false;
        }
        // An activity is active only while it is neither destroyed nor finishing; starting screens
        // or animations from one that is closing is avoided this way.
        boolean result = !activity.isDestroyed() && !activity.isFinishing();
        if (!result) {
            Logger.e(TAG, "isActivity() activity is not active. activity = " + activity);
        }
        return result;
    }

    /**
     * 동영상 재생 상태(vodUrl, vodTime, vodState)를 함께 넘기며 URL 을 오픈한다.
     */
    public static void openUrl(Context context, String url, product_info_bean productInfo, double vodTime, String vodState) {
        // Video-aware variant. Each screen it starts receives vodUrl, vodTime and vodState, so the
        // next screen can take over playback where it stopped. It also checks product info for
        // adult-only goods before opening a detail page.
        Logger.d(TAG, " openUrl() with " + " playerState " + "url = " + url);
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (!isActive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrl() with " + " playerState " + "url is empty!");
            return;
        }

        String path = Uri.parse(url).getPath();
        String host = Uri.parse(url).getHost();
        Logger.d(TAG, "path = " + path + " , \n" + "" + host);
        // The main and WEB_IS_LINKED tests run only when the raw URL has a path; with no path,
        // routing continues below.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) {
                Intent intent = new Intent("BR_MAIN");
                intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;

            } else if (path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_LINKED.getValue())) {
                // WEB_IS_LINKED URLs go through the base openUrl, so the video state and product
                // info are dropped for them.
                openUrl(context, url);
                return;
            }
        }

        // The raw URL is saved for requestRedirect before it is made absolute.
        String originalUrl = url;
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        boolean isNativeSearch = isCheckSearchURL(url);
        if (isNativeSearch) {
            Intent subIntent = new Intent(context, SubNativeActivity.class);
            subIntent.putExtra("url", url);

            // vodUrl is the same absolute URL as "url" here; the detail branch below is the one
            // that differs.
            subIntent.putExtra("vodUrl", url);
            subIntent.putExtra("vodTime", vodTime);
            subIntent.putExtra("vodState", vodState);

            context.startActivity(subIntent);
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
            // 성인 인증이 필요한 상품은 인증(또는 가입) 페이지로 보낸다
            if (productInfo != null && productInfo.goodsDtlCmnAttr != null && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.redirectUrl) && !CommonApplication.getGlobalApplicationContext().gAdultCert) {
                // Taken only when the product carries a non-empty redirectUrl and the app-wide
                // gAdultCert flag is false. A logged-in user with a non-empty adultRegistUrl is
                // sent there instead; for example, gLogin true with both URLs set opens
                // adultRegistUrl.
                String redirectUrl = productInfo.goodsDtlCmnAttr.redirectUrl;
                if (CommonApplication.getGlobalApplicationContext().gLogin && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.adultRegistUrl)) {
                    redirectUrl = productInfo.goodsDtlCmnAttr.adultRegistUrl;
                }
                // The redirect page opens in SubActivity, not SubNewActivity, and the video state
                // still points at the original product URL in vodUrl.
                Intent subIntent = new Intent(context, SubActivity.class);
                subIntent.putExtra("url", redirectUrl);

                subIntent.putExtra("vodUrl", url);
                subIntent.putExtra("vodTime", vodTime);
                subIntent.putExtra("vodState", vodState);

                context.startActivity(subIntent);
                // Returning here skips the goods_no deduplication, so the static field is not
                // updated and the product can open normally once the adult check passes.
                return;
            }

            // Ordinary detail path: the same goods_no deduplication as the other variants.
            String good_no = Uri.parse(url).getQueryParameter("goods_no");
            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent subIntent = new Intent(context, GoodDetailActivity.class);
                subIntent.putExtra("url", url + "&isNativeDetail");
                // vodUrl gets the same "&isNativeDetail" suffix as "url", so both name the same
                // page.
                subIntent.putExtra("vodUrl", url + "&isNativeDetail");
                subIntent.putExtra("vodTime", vodTime);
                subIntent.putExtra("vodState", vodState);
                // The bundle under "productData" is always attached; it is empty when productInfo
                // is null, so the receiver must handle a bundle without "productInfo".
                Bundle b = new Bundle();
                if (productInfo != null) {
                    b.putSerializable("productInfo", productInfo);
                }
                subIntent.putExtra("productData", b);
                context.startActivity(subIntent);
            }
        } else if (!TextUtils.isEmpty(path) && (path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue()) || path.contains(WebUrlHelper.ApiEndpoint.APP_MC_ONETV_LINKED.getValue()))) {
            // This variant also sends APP_MC_ONETV_LINKED paths to the TV live screen, under the
            // same whole-URL deduplication.
            if (!mCallTvshopLiveLinkedURL.equalsIgnoreCase(url)) {
                mCallTvshopLiveLinkedURL = url;
                Intent subIntent = new Intent(context, TvshopLiveLinkedActivity.class);
                subIntent.putExtra("url", url);

                subIntent.putExtra("vodUrl", url);
                subIntent.putExtra("vodTime", vodTime);
                subIntent.putExtra("vodState", vodState);

                context.startActivity(subIntent);
            }
        } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            // Video state is not passed to DataManager; only the URL is.
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 제휴업체 방문하기
        else if (!TextUtils.isEmpty(url) && url.contains("affilGate.lotte")) {
            // affilGate pages get the video extras together with the order-page animation rule.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);

            subIntent.putExtra("vodUrl", url);
            subIntent.putExtra("vodTime", vodTime);
            subIntent.putExtra("vodState", vodState);

            Logger.d(TAG, "url in affilGate : " + url);
            if (!url.contains("/order/")) {
                if (context instanceof Activity)
                    activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                if (context instanceof Activity)
                    activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            context.startActivity(subIntent);

        }
        else {
            // Fallback web view with video state. It neither overrides the transition nor puts a
            // transitionAnimBlock extra, unlike the base openUrl.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);

            subIntent.putExtra("vodUrl", url);
            subIntent.putExtra("vodTime", vodTime);
            subIntent.putExtra("vodState", vodState);

            context.startActivity(subIntent);
        }
    }

    /**
     * 상품 정보를 함께 넘기며 URL 을 오픈한다.
     */
    public static void openUrl(Context context, String url, product_info_bean productInfo) {
        // Same route order as the video-aware variant, without video extras. productInfo is used
        // only for the adult check and for the detail screen's "productData" bundle.
        Logger.d(TAG, " openUrl() with " + " product_info_bean " + "url = " + url);
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (!isActive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrl() with " + " product_info_bean " + "url is empty!");
            return;
        }

        String path = Uri.parse(url).getPath();
        String host = Uri.parse(url).getHost();
        Logger.d(TAG, "path = " + path + " , \n" + "" + host);
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue())) {
                Intent intent = new Intent("BR_MAIN");
                intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;

            } else if (path.contains(WebUrlHelper.ApiEndpoint.WEB_IS_LINKED.getValue())) {
                // A linked URL is routed by the base openUrl, which ignores productInfo.
                openUrl(context, url);
                return;
            }
        }

        String originalUrl = url;
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        boolean isNativeSearch = isCheckSearchURL(url);
        if (isNativeSearch) {
            Intent subIntent = new Intent(context, SubNativeActivity.class);
            subIntent.putExtra("url", url);
            context.startActivity(subIntent);
            // 상품 디테일

        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {

            // 성인 인증이 필요한 상품은 인증(또는 가입) 페이지로 보낸다
            if (productInfo != null && productInfo.goodsDtlCmnAttr != null && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.redirectUrl) && !CommonApplication.getGlobalApplicationContext().gAdultCert) {
                // The same adult redirect choice: redirectUrl by default, adultRegistUrl when the
                // user is logged in and it is non-empty.
                String redirectUrl = productInfo.goodsDtlCmnAttr.redirectUrl;
                if (CommonApplication.getGlobalApplicationContext().gLogin && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.adultRegistUrl)) {
                    redirectUrl = productInfo.goodsDtlCmnAttr.adultRegistUrl;
                }
                Intent subIntent = new Intent(context, SubActivity.class);
                subIntent.putExtra("url", redirectUrl);
                // The early return leaves mCallGoodDetailURL unchanged, as in the video-aware
                // variant.
                context.startActivity(subIntent);
                return;
            }

            String good_no = Uri.parse(url).getQueryParameter("goods_no");
            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent subIntent = new Intent(context, GoodDetailActivity.class);
                subIntent.putExtra("url", url + "&isNativeDetail");

                // Always attached, possibly empty, so GoodDetailActivity gets a "productData"
                // bundle whether or not productInfo was given.
                Bundle b = new Bundle();
                if (productInfo != null) {
                    b.putSerializable("productInfo", productInfo);
                }
                subIntent.putExtra("productData", b);

                context.startActivity(subIntent);
            }
        } else if (!TextUtils.isEmpty(path) && (path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue()) || path.contains(WebUrlHelper.ApiEndpoint.APP_MC_ONETV_LINKED.getValue()))) { // TV 쇼핑라이브 로 넘겨야 하는 케이스
            // Covers both the TV live and APP_MC_ONETV_LINKED paths, with the same static URL
            // deduplication.
            if (!mCallTvshopLiveLinkedURL.equalsIgnoreCase(url)) {
                mCallTvshopLiveLinkedURL = url;
                Intent subIntent = new Intent(context, TvshopLiveLinkedActivity.class);
                subIntent.putExtra("url", url);
                context.startActivity(subIntent);
            }
        } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 제휴업체 방문하기
        else if (!TextUtils.isEmpty(url) && url.contains("affilGate.lotte")) {
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            Logger.d(TAG, "url in affilGate : " + url);
            if (!url.contains("/order/")) {
                if (context instanceof Activity)
                    activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                if (context instanceof Activity)
                    activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }
            context.startActivity(subIntent);

        }
        else {
            // This fallback adds no animation handling and no transitionAnimBlock extra; only the
            // affilGate branch above applies the order-page rule.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            context.startActivity(subIntent);
        }
    }

    /**
     * 전환 애니메이션 적용 여부를 지정하여 URL 을 오픈한다.
     *
     * @param context
     * @param url
     * @param isAnimation
     */
    public static void openUrl(Context context, String url, boolean isAnimation) {
        // Convenience form: isAnimation becomes transitionAnimBlock and the bottom-up option is
        // off, so false means no transition at all.
        openUrl(context, url, isAnimation, false);
    }

    /**
     * bottom up animation 필요한 경우 처리
     * isBottomUpAni = true
     *
     * @param context
     * @param url
     * @param transitionAnimBlock
     * @param isBottomUpAni
     */
    public static void openUrl(Context context, String url, boolean transitionAnimBlock, boolean isBottomUpAni) {
        // Animation-controlled variant. It has no main-page broadcast and no TV live route, so
        // such URLs fall through to the later checks and usually reach the SubNewActivity
        // fallback. The caller's flags affect only that final branch.
        Logger.d(TAG, "openUrl() with anim " + "url = " + url);
        Activity activity = (Activity) context;

        // A null context reaches isActive as null and returns false, so null is rejected here
        // rather than by a separate check.
        if (!isActive((Activity) activity)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "openUrl() with " + "url is empty!");
            return;
        }

        // Only the raw path is needed here; the host is not parsed, since nothing is logged with
        // it.
        String path = Uri.parse(url).getPath();

        String originalUrl = url;
        if (!url.toLowerCase().startsWith("http")) {
            if (!url.startsWith("/")) url = "/" + url;
            url = WebUrlHelper.getWebServerUrl() + url;
        }

        // The native search test still comes first, on the absolute URL.
        boolean isNativeSearch = isCheckSearchURL(url);
        if (isNativeSearch) {
            Intent intent = new Intent(context, SubNativeActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
            // 상품 디테일
        } else if (!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
            String good_no = Uri.parse(url).getQueryParameter("goods_no");

            if (!TextUtils.isEmpty(good_no) && !mCallGoodDetailURL.equalsIgnoreCase(good_no)) {
                mCallGoodDetailURL = good_no;
                Intent intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("url", url + "&isNativeDetail");
                context.startActivity(intent);
            }
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SAUSCELIVE.getValue())) {
            // Only the full-URL substring decides this hand-off, as in the other variants.
            DataManager.sharedManager().requestSauceLiveMem(context, url);
        }
        else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_REDIRECT.getValue())) {
            DataManager.sharedManager().requestRedirect(context, originalUrl);
        }
        // 제휴업체 방문하기
        else if (!TextUtils.isEmpty(url) && url.contains("affilGate.lotte")) {
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);

            Logger.d(TAG, "url in affilGate : " + url);
            if (!url.contains("/order/")) {
                if (context instanceof Activity)
                    activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
                subIntent.putExtra("transitionAnimBlock", true);
            } else {
                if (context instanceof Activity)
                    activity.overridePendingTransition(0, 0);
                subIntent.putExtra("transitionAnimBlock", false);
            }

            context.startActivity(subIntent);

        } else {
            // Fallback web view, where the caller's choice replaces the order-page rule.
            Intent subIntent = new Intent(context, SubNewActivity.class);
            subIntent.putExtra("url", url);
            // true gives the right-slide enter animation whether or not the page is an order page.
            if (transitionAnimBlock) {
                activity.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
            } else {
                // When false, the bottom-up case sets no pending transition here and leaves it to
                // the opened screen through the isBottomUpAni extra; otherwise the transition is
                // disabled with (0, 0).
                if (isBottomUpAni) {
                    subIntent.putExtra("isBottomUpAni", true);
                } else {
                    activity.overridePendingTransition(0, 0);
                }
            }
            // The caller's flag is passed on unchanged, so the screen sees the same value that
            // chose the animation above.
            subIntent.putExtra("transitionAnimBlock", transitionAnimBlock);
            context.startActivity(subIntent);
        }
    }

    /**
     * 정의된 URL 항목으로 화면을 오픈한다.
     *
     * @param context
     * @param eUrl
     */
    public static void openUrl(Context context, WebUrlHelper.ApiEndpoint eUrl) {
        // getValue() is logged, while getUrl() is what gets opened; the base openUrl then
        // normalizes and routes it. A null eUrl throws NullPointerException on this line.
        Logger.d(TAG, "openUrl() with eUrl url = " + eUrl.getValue());
        openUrl(context, eUrl.getUrl());
    }
}
