/*
 * Keeps one shared, off-screen CustomWebView on a main page and runs analytics and logging
 * JavaScript inside it. Callers build script strings for GA item, event, media and screen
 * tracking, WiseLog, channel info and recent keywords, and pass them to callScript. callScript
 * runs a script at once only when runAvailable passes; otherwise the script waits in gaGnbList.
 * The WebViewClient clears mPageFinished when a page starts and sets it when the page finishes,
 * then drains the queue one second later. It also handles the app's custom URL scheme: it stores
 * an SSO token, posts toast events, starts an order and opens URLs.
 */
package com.fenretec.common.lottewebview.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.main.bean.wish_alarm.DirectCartBean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.wiselog.LogEntry;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Webview 객체를 싱글톤으로 관리하는 Manager
 */
public class WebManager {

    private static final String TAG = "WebManager";

    /**
     * Created once by init and set back to null by onDestroy. Every path that runs a script checks
     * it for null first.
     */
    private CustomWebView mWebView;                                                     // script 실행용 WebView
    private CustomWebViewClient mWebViewClient;                                         // WebViewClient
    private String mTabIndex;                                                           // 현재 터치한 TAB의 인덱스
    private String mTabName;                                                            // 현재 터치한 TAB의 이름
    private String mSubTabName;                                                         // 현재 터치한 Sub TAB의 이름
    /**
     * Written only by the WebViewClient callbacks. Together with the URL check in runAvailable, it
     * decides whether scripts run now or wait in the queue.
     */
    private boolean mPageFinished = false;                                              // PageFinished 여부
    /**
     * Scripts are kept in arrival order, duplicates included, and replayed oldest first after a
     * later page finish.
     */
    private final ArrayList<String> gaGnbList;                                          // 실행 대기 중인 script List
    /**
     * Filled from the Context in init. Its value is added to screen-tracking payloads, both when
     * they are sent and when queued copies are replayed.
     */
    private AdidInfo mAdId;
    /**
     * Starts false, so every builder that checks it drops its call until setGAEnable(true) is
     * called.
     */
    private boolean ga_enable = false;                                                  //ga 로깅 사용 여부

    private static volatile WebManager instance;

    /**
     * WebManager Instance 가져오기
     *
     * @return WebManager 객체
     */
    static public synchronized WebManager sharedManager() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        // Later calls return that same object.
        if (instance == null) {
            instance = new WebManager();
        }

        return instance;
    }

    /**
     * 생성자
     */
    public WebManager() {
        AppLog.d(TAG, "WebManager Constructor");
        // The queue and the ad-id holder are built here, so neither is null after construction.
        // The WebView itself waits for init.
        gaGnbList = new ArrayList<>();
        mAdId = new AdidInfo();
    }

    /**
     * JavaScript를 실행해도 되는지 여부 판단
     *
     * @return 가능 여부
     */
    private boolean runAvailable() {

        // WebView가 null, return false;
        if (mWebView == null) {
            AppLog.d(TAG, "runAvailable webview is null ");
            return false;
        }

        // Returns true only when the view's current URL is a hidden or main URL per WebUrlHelper
        // and that page has finished. For example, a main URL that is still loading gives false,
        // so callScript queues the script.
        boolean available = false;

        if ((WebUrlHelper.isHiddenUrl(mWebView.getUrl()) || WebUrlHelper.isMainUrl(mWebView.getUrl())) && mPageFinished) {
            available = true;
        }

        AppLog.d(TAG, "available = " + available + ", isMainUrl(" + WebUrlHelper.isMainUrl(mWebView.getUrl()) + "), isHiddenUrl(" + WebUrlHelper.isHiddenUrl(mWebView.getUrl()) +
                ") , pageFinished(" + mPageFinished + ")");

        return available;
    }

    /**
     * Does nothing for a null Context or when a view already exists, so repeated calls do not
     * reload. Both clients are attached before loadUrl, so the start and finish callbacks of this
     * first load already update mPageFinished.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        if (mWebView == null) {

            mWebView = new CustomWebView(context);
            mWebViewClient = new CustomWebViewClient();

            mWebView.setWebChromeClient(new CustomWebviewChromeClient());
            mWebView.setWebViewClient(mWebViewClient);

            String server = WebUrlHelper.HttpServerEnv.getValue(AppPreferences.getInstance(context).get_control_Server());
            mWebView.loadUrl(server + WebUrlHelper.ApiEndpoint.WEB_IS_MAIN.getValue());

            // A failure while reading the ad id is only logged, so init still finishes with the
            // main page loading.
            try {
                if (mAdId != null) {
                    mAdId.setGoogleADID(context);
                } else {
                    mAdId = new AdidInfo();
                    mAdId.setGoogleADID(context);
                }
            } catch (Exception e) {
                AppLog.i(TAG, e.toString());
            }
        }
    }

    /**
     * Loads a blank page and then drops the reference, so a later init builds a new view. Scripts
     * already in gaGnbList stay there.
     */
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView = null;
        }
    }

    /**
     * SSO 토큰 요청 페이지 로드
     */
    public void getSSOTkn() {
        // The page at this endpoint is handled by the setSsoTkn branch of
        // shouldOverrideUrlLoading, which stores the token and reloads the server base URL.
        WebUrlHelper.ApiEndpoint endpoint = WebUrlHelper.ApiEndpoint.WEB_SSOTOKEN;
        AppLog.d(TAG, "SSO TOKEN url = " + endpoint.getUrl());

        if (mWebView != null) {
            mWebView.loadUrl(endpoint.getUrl());
        }
    }

    /**
     * script 처리 callScript 공통 메서드
     */
    public void callScript(String script, WebView webView) {

        // This overload runs the script in the given view at once. It does no readiness check and
        // no queueing, and it ignores the result because the callback is null.
        AppLog.d(TAG, "request script >>>>>> " + script);

        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /**
     * script 처리 callScript 공통 메서드
     */
    public void callScript(String script) {

        AppLog.d(TAG, "request script >>>>>> " + script);

        // When the view is not ready, the script is queued instead of dropped, and onPageFinished
        // replays it later.
        if (!runAvailable()) {
            gaGnbList.add(script);
        } else {
            if (mWebView != null) {
                mWebView.evaluateJavascript(script, null);
            }
        }
    }

    /**
     * Ignores a null or empty id. It is not gated by ga_enable. The id is placed inside a
     * single-quoted JS argument.
     */
    public void addUnitGaWebLogTracking(String adId) {

        if (TextUtils.isEmpty(adId)) {
            return;
        }

        String script = "javascript:fn_unitGaWebLogTracking('" + adId + "');";

        callScript(script);
    }

    /**
     * Same pattern as addUnitGaWebLogTracking, sent to the channel-info function. It is also not
     * gated by ga_enable.
     */
    public void addSetChannelInfo(String adid) {
        if (TextUtils.isEmpty(adid)) {
            return;

        }
        String script = "javascript:common.app.fn_setChannelInfo('" + adid + "');";
        callScript(script);
    }

    /**
     * Combines the item data with the tab state that addGAScreenRequest stored in mTabName,
     * mSubTabName and mTabIndex.
     */
    public void addGARequest(String dataAction, String prList, String prName, String prId, String prPr, String prPs, String eventCategory) {

        if (!ga_enable) {
            return;
        }


        /**
         * 모두 널인 경우에만 ga전송하지 않는다.
         */
        if (gaNull(prList, prName, prId, prPr, prPs)) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // An empty list name falls back to the event category.
            if (TextUtils.isEmpty(prList)) {
                prList = eventCategory;
            }

            // Only for this fixed label and a recorded sub tab: a sub tab of "LIVE" picks the
            // first prefixed label, and any other sub tab picks the second.
            if (prList.equals("편성표 바로가기") && !TextUtils.isEmpty(mSubTabName)) {
                try {
                    if (mSubTabName.equals("LIVE")) {
                        prList = "바로TV_편성표 바로가기";
                    } else {
                        prList = "원티비_편성표 바로가기";
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, e.toString());
                }
            }
            // JSONObject.put with a null value removes the key, so null fields are simply absent
            // from the payload.
            object.put("dataAction", dataAction);
            object.put("tabName", mTabName);
            object.put("subTabName", mSubTabName);
            object.put("tabIndex", mTabIndex);
            object.put("prList", prList);
            object.put("prName", prName);
            object.put("prId", prId);
            object.put("prPr", prPr);
            object.put("prPs", prPs);

        } catch (JSONException e) {
            AppLog.e(TAG, e.getMessage());
        }

        // The JSON text of the object becomes an object literal argument of the JS call.
        String script = "javascript:fnGaItemTracking(" + object + ");";

        callScript(script);

    }

    /**
     * Always sends the same fixed dataAction and targets a different JS function from item
     * tracking. It uses no stored tab state.
     */
    public void addGAEventTracking(String eventCategory, String eventAction, String eventLabel, String webLogName, String webLogValue) {

        if (!ga_enable) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("dataAction", "순이벤트");
            object.put("eventCategory", eventCategory);
            object.put("eventAction", eventAction);
            object.put("eventLabel", eventLabel);
            object.put("webLogName", webLogName);
            object.put("webLogValue", webLogValue);
        } catch (JSONException e) {
            AppLog.e(TAG, e.getMessage());
        }

        String script = "javascript:common.ga.eventTracking(" + object + ");";

        callScript(script);

    }

    /**
     * Ignores the stored tab state. Unused fields are sent as empty strings, so every key is
     * present in the payload.
     */
    public void addGARequest(String dataAction, String tabName, String prList, String prName) {

        if (!ga_enable) {
            return;
        }
        JSONObject object = new JSONObject();
        try {

            object.put("dataAction", dataAction);
            object.put("tabName", tabName);
            object.put("subTabName", "");
            object.put("tabIndex", "");
            object.put("prList", prList);
            object.put("prName", prName);
            object.put("prId", "");
            object.put("prPr", "");
            object.put("prPs", "");
        } catch (JSONException e) {
            AppLog.e(TAG, e.getMessage());
        }

        String script = "javascript:fnGaItemTracking(" + object + ");";

        callScript(script);
    }

    /**
     * Not gated by ga_enable. JSONObject.quote turns a keyword such as a"b into the double-quoted
     * literal "a\"b".
     */
    public void sendKeyword(String searchKeyword) {
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // 검색어는 JS 문자열 리터럴로 escape 하여 전달
        String script = "javascript:common.app.fn_addRecentView(" + JSONObject.quote(searchKeyword) + ", \"40\");";

        callScript(script);
    }

    /**
     * Delegates with empty prPr and prPs.
     */
    public void addGAMediaRequest(String dataAction, String eventCategory, String eventAction, String prId, String prName) {
        addGAMediaRequest(dataAction, eventCategory, eventAction, prId, prName, "", "");
    }

    public void addGAMediaRequest(String dataAction, String eventCategory, String eventAction, String prId, String prName, String prPr, String prPs) {
        if (!ga_enable) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("dataAction", dataAction);
            object.put("eventCategory", eventCategory);
            object.put("eventAction", eventAction);
            // The list name is derived from its parts: category "A" with action "B" gives "A_B".
            object.put("prList", eventCategory + "_" + eventAction);
            object.put("prId", prId);
            object.put("prName", prName);

            object.put("prPr", prPr);
            object.put("prPs", prPs);
        } catch (JSONException e) {
            AppLog.e(TAG, e.getMessage());
        }

        String script = "javascript:main.menu.fn_gaTracking(" + object + ");";

        callScript(script);
    }

    /**
     * Same as the seven-argument overload, except that the caller supplies prList instead of it
     * being derived.
     */
    public void addGAMediaRequest(String dataAction, String eventCategory, String eventAction, String prId, String prName, String prPr, String prPs,
                                  String prList) {
        if (!ga_enable) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("dataAction", dataAction);
            object.put("eventCategory", eventCategory);
            object.put("eventAction", eventAction);
            object.put("prList", prList);
            object.put("prId", prId);
            object.put("prName", prName);

            object.put("prPr", prPr);
            object.put("prPs", prPs);
        } catch (JSONException e) {
            AppLog.e(TAG, e.getMessage());
        }

        String script = "javascript:main.menu.fn_gaTracking(" + object + ");";

        callScript(script);
    }

    /**
     * prList, prName, prId, prPr, prPs 가 모두 null 인지 여부
     */
    private boolean gaNull(String prList, String prName, String prId, String prPr, String prPs) {

        // Returns false as soon as any argument is non-null. An empty string counts as present.
        if (prList != null || prName != null || prId != null || prPr != null || prPs != null) {
            return false;
        }

        return true;
    }

    /**
     * Tab state is stored only when url is empty. A screen call that carries a url therefore
     * leaves the stored tab untouched for later item tracking.
     */
    public void addGAScreenRequest(String dataAction, String tabName, String subTabName, String tabIndex, String url) {

        try {
            AppLog.d(TAG, "addGARequest() " + ga_enable + " , tabName = " + tabName + " , tabIndex = " + tabIndex);
            if (!ga_enable) {
                return;
            }

            if (TextUtils.isEmpty(url)) {
                this.mTabName = tabName;
                this.mTabIndex = tabIndex;
                this.mSubTabName = subTabName;
            }

            AppLog.d(TAG, "addGARequest dataAction = " + dataAction + " , tabName = " + tabName + " , tabIndex = " + tabIndex);
            JSONObject object = new JSONObject();

            object.put("dataAction", dataAction);
            object.put("tabName", tabName);
            object.put("subTabName", subTabName);
            object.put("tabIndex", tabIndex);
            object.put("url", url);
            try {
                // The ad id sits in its own try, so if it fails the event is still sent without
                // adid. Queued copies that lack it are patched on replay.
                object.put("adid", mAdId.getmAdid());
            } catch (Exception e) {
                AppLog.i(TAG, e.toString());
            }
            String script = "javascript:common.app.fn_pageGaWebLogTracking(" + object + ");";

            callScript(script);
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * WiseLog 로깅
     *
     * @param logEntry 로깅 정보
     */
    public void sendWiseLog(LogEntry logEntry) {

        // Builds a call with three double-quoted arguments: type, code and sell code. The type
        // falls back to getTypeLog when getType is null. This method is not gated by ga_enable.
        String wiseLog = "javascript:fn_weblogRequest(\"";

        if (logEntry.getType() != null) {
            wiseLog += logEntry.getType();
        } else {
            wiseLog += logEntry.getTypeLog();
        }

        wiseLog += "\",\"" + logEntry.getCode() + "\",\"" + logEntry.getSellCode() + "\");";

        callScript(wiseLog);
    }

    //구글 분석툴 로깅 사용여부
    public void setGAEnable(boolean enable) {
        // Controls only the builders that read ga_enable.
        ga_enable = enable;
    }

    /**
     * Returning true from onJsAlert tells the WebView the alert is handled, so no alert dialog
     * appears for this hidden view.
     */
    private class CustomWebviewChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            return true;
        }

        private static void confirmJsAlert(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * Tracks page load state in mPageFinished, replays the script queue and intercepts the custom
     * scheme.
     */
    private class CustomWebViewClient extends WebViewClient {

        /**
         * 웹뷰 페이지가 로드를 시작하면, script 실행을 대기.
         *
         * @param view          현재 webview
         * @param url           현재 webview url
         * @param favicon       favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared as soon as navigation starts, so any script that arrives during the load
            // goes to the queue.
            mPageFinished = false;
        }

        /**
         * 웹뷰 페이지가 모두 로드가 되면, 대기 중인 script를 실행.
         *
         * @param view          현재 webview
         * @param url           현재 webview url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Set before runAvailable is called, so the check can pass for this page.
            mPageFinished = true;

            try {
                if (runAvailable()) {

                    if (gaGnbList != null && gaGnbList.size() > 0) {

                        // Handler() binds to the calling thread's looper, here the one delivering
                        // WebView callbacks. After the one-second delay, runAvailable is checked
                        // again because a new navigation may have started in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (runAvailable()) {
                                    if (gaGnbList != null && gaGnbList.size() > 0) {
                                        // Each script goes to callScript and is then removed
                                        // through the iterator, so the queue empties from oldest
                                        // to newest.
                                        Iterator<String> iterator = gaGnbList.iterator();
                                        while (iterator.hasNext()) {
                                            String script = iterator.next();
                                            if (script != null) {
                                                try {
                                                    if (script.contains("javascript:common.app.fn_pageGaWebLogTracking")) {
                                                        if (!script.contains("adid")) {
                                                            // Turns "});" into ,"adid":"<id>"}), so {"url":""});
                                                            // becomes {"url":"","adid":"X"});. This works
                                                            // because these scripts end with the JSON object
                                                            // followed by ");".
                                                            script = script.replace("});", ",\"adid\":\"" + mAdId.getmAdid() + "\"});");
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    AppLog.i(TAG, e.toString());
                                                }
                                            }
                                            callScript(script);
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }, 1000);

                    }
                }

                // Passes the finished URL to a message client's web-view logger. It sits inside
                // the try, so a failure there is only logged.
                io.zalvitra.message.ZalvitraMessageClient.getInstance().setWebViewLogger(url);
            } catch (Exception e) {
                AppLog.e(TAG, e.getMessage());
            }

            // Writes the cookies set by the page to persistent storage after each page finish.
            CookieManager.getInstance().flush();
        }

        /**
         * SSL 오류는 기본 동작에 맡김
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient behavior cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * 웹뷰 스킴에 정의된 데로 처리
         *
         * @param view          현재 webview
         * @param url           현재 webview url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            /**
             * sso 토큰 설정용
             * lotteunityapp://setSsoTkn?ssoTkn={ssoToken}
             * lotteunityapp://baroOrder?url={originUrl}
             */

            Uri uri = Uri.parse(url);
            AppLog.i(TAG, "shouldOverrideUrlLoading webManager url : " + url);

            // Any URL with the custom scheme is consumed by returning true, including unknown
            // hosts and failures in the try. Other schemes go to the default handling.
            try {
                if (uri != null && uri.getScheme() != null && uri.getScheme().equals("lotteunityapp")) {

                    if (uri.getHost() != null) {
                        String host = uri.getHost();
                        if (host.equals("setSsoTkn")) {
                            String ssoToken = uri.getQueryParameter("ssoTkn");
                            if (!TextUtils.isEmpty(ssoToken)) {
                                AppLog.d(TAG, "WebManager setSSOToken");
                                CommonApplication.setSSOToken(ssoToken);
                            }

                            // The token is stored only when it is non-empty, but the reload of the
                            // server base URL chosen in preferences happens either way.
                            AppPreferences pref = AppPreferences.getInstance(view.getContext());
                            int server = pref.get_control_Server();

                            if (mWebView != null) {
                                mWebView.loadUrl(WebUrlHelper.HttpServerEnv.getValue(server));
                            }
                        } else if (host.equals("showToast")) {
                            // Missing query parameters become null fields in the bean. Subscribers
                            // on the default EventBus receive the event.
                            DataEvent event = new DataEvent(DataEvent.Type.TYPE_SHOW_TOAST);
                            DirectCartBean bean = new DirectCartBean();
                            bean.toastMsg = uri.getQueryParameter("message");
                            bean.buttonTitle = uri.getQueryParameter("btnTxt");
                            bean.link = uri.getQueryParameter("linkUrl");

                            event.setObject(bean);

                            EventBus.getDefault().post(event);

                        } else if (host.equals("baroOrder")) {
                            String baroOrderUrl = uri.getQueryParameter("url");
                            if (!TextUtils.isEmpty(baroOrderUrl)) {
                                EventUtil.runBaroOrder(mWebView.getContext(), baroOrderUrl);
                            }
                        } else if (host.toLowerCase(Locale.ENGLISH).indexOf("shortcuturi") != -1) {
                            try {
                                String query = "";
                                if (uri.getHost().equals("shortcutUri")) {
                                    query = uri.getQuery();
                                } else {
                                    query = uri.getHost().replaceFirst("shortcutUri\\?", "");
                                }

                                checkTabScheme(view.getContext(), query);
                            } catch (Exception e) {
                                AppLog.e(TAG, e.getMessage());
                            }

                        }
                    }

                    return true;
                }

            } catch (Exception e) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The query must be JSON with type, param and callback. getString throws when any of them
         * is missing, and that exception is logged. Only type "URL" leads to an action, which
         * opens param.
         */
        private void checkTabScheme(Context context, String query) {
            try {
                JSONObject object = new JSONObject(query);
                String type = object.getString("type");
                String param = object.getString("param");
                String callback = object.getString("callback");

                if (TextUtils.isEmpty(type)) {
                    return;
                }

                if (type.equals("URL")) {
                    EventUtil.openUrl(context, param);
                }

            } catch (JSONException e) {
                AppLog.e(TAG, e.getMessage());
            } catch (Exception e) {
                AppLog.e(TAG, e.getMessage());
            }
        }
    }
}
