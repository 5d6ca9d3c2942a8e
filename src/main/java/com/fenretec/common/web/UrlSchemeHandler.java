/*
 * Decides, for each URL a WebView is about to load, whether the app handles it natively or lets
 * the page load it. shouldOverrideUrl first offers the URL to an optional WebEventListener, then
 * decodes it and dispatches by scheme, host and substring. App-scheme hosts drive the host screen
 * through WebHostCallback, EventBus events and local broadcasts, while payment, store and other
 * app links become Android intents with store-page fallbacks. Commerce URLs are parsed with Gson
 * into SelvedexBean objects and turned into product lists by the builder helpers. The Handler
 * given at construction receives biometric data and is also the switch for the device-info
 * request.
 */
package com.fenretec.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.igaworks.v2.core.a_2;
import com.igaworks.v2.core.b_2;
import com.igaworks.v2.core.f_2.k_2;
import com.igaworks.v2.core.f_2.l_2;
import com.igaworks.v2.core.f_2.m_2;
import com.igaworks.v2.core.f_2.s_2;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.LogoutActivity;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.NetworkErrorActivity;
import com.fenretec.common.lottewebview.SubActivity;
import com.fenretec.common.lottewebview.SubNewActivity;
import com.fenretec.common.lottewebview.data.SelvedexBean;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SubNewEventUtil;

import de.greenrobot.event.EventBus;

import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-URL state between calls; apart from the two collaborators supplied at construction,
 * everything it uses comes from the arguments of shouldOverrideUrl.
 */
public class UrlSchemeHandler {
    /**
     * Tag for every log line, taken from the runtime class, so a subclass logs under its own name.
     */
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Target of sendBiometricMessage and the switch for the device-info request. It is null when
     * the first two constructors are used: the biometric send then fails inside its own catch, and
     * the device-info request is skipped.
     */
    private Handler handler;
    /**
     * Host-screen callback for title, header, action-bar, native-area and category requests; every
     * call on it is null-checked, so a null listener simply ignores those hosts.
     */
    private WebHostCallback listener;

    /**
     * Neither collaborator is set, so only routing to other apps, events and broadcasts has any
     * effect.
     */
    public UrlSchemeHandler() {
    }

    /**
     * Callback only; biometric and device-info URLs are still consumed, but nothing is sent for
     * them.
     */
    public UrlSchemeHandler(final WebHostCallback listener) {
        this.listener = listener;
    }

    /**
     * Full form, needed when the host must receive biometric messages and have the device-info
     * request sent.
     */
    public UrlSchemeHandler(final Handler handler, final WebHostCallback webCallBack) {
        this.handler = handler;
        this.listener = webCallBack;
    }

    /**
     * Returns false at once for an empty URL or a null context. The eventListener gets the first
     * chance: if it returns true, nothing else runs. A true result means the URL was consumed
     * here, and false leaves it for the WebView. mUri is parsed from the raw URL, but most
     * substring tests below use the decoded copy, so a check such as contains("intent:") also
     * matches an encoded "intent%3A".
     */
    public boolean shouldOverrideUrl(final WebView view, String url, final Context context, WebEventListener eventListener) {
        if (!TextUtils.isEmpty(url) && context != null) {
            if (eventListener != null && view != null && eventListener.onWebOverrideUrl(view, url)) {
                return true;
            }
            // Kept undecoded for the branches that must see the URL exactly as received: commerce
            // events, newPage and the intent re-parse.
            final String originalUrl = url;
            Uri mUri = Uri.parse(url);
            // If decoding fails, for example on a "%" not followed by two hex digits, url stays
            // the raw string and the rest of the method runs on it unchanged.
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                Logger.info(logTag, e.toString());
            }

            // Any exception thrown inside this block, from either the app-scheme branch or the
            // other-scheme branch, is logged, and the URL is reported as consumed.
            if (mUri != null) {
                try {
                    // The app scheme is dispatched by host in the else branch; every other scheme
                    // goes through the substring chain below first.
                    if (!"lotteunityapp".equals(mUri.getScheme())) {
                        // A schedule page opens as a main tab and is consumed, unless it carries
                        // "isAlone", in which case it loads in place.
                        if (url.contains("/main/tvschedule.lotte")) {
                            if (url.contains("isAlone")) {
                                return false;
                            }
                            EventUtil.goMainTab(context, null, url);
                            return true;
                        }
                        if (url.startsWith("mcappinfopush")) {
                            if (url.replace("mcappinfopush://", "").startsWith("infopush")) {
                                // The replacement removes the whole prefix, so the remainder must
                                // be exactly "Y" or "y"; "Y&x=1" is stored as off.
                                String pushYn = url.replace("mcappinfopush://infopush?", "").equalsIgnoreCase("Y") ? "Y" : "N";
                                AppPreferences.getInstance(context).setPushEnabled(pushYn.equalsIgnoreCase("Y"));
                            } else {
                                // Everything after the callback prefix is taken verbatim as the
                                // JavaScript function to call.
                                String callback = url.replace("mcappinfopush://callback?", "");
                                WebScriptUtil.callScript(view, "javascript:" + callback
                                        + (AppPreferences.getInstance(context).getPushEnabled() ? "('Y')" : "('N')"));
                            }
                        } else if (url.startsWith("lottemembers://")) {
                            // Decodes the already decoded URL once more and hands it to a fixed
                            // package through EventUtil.sendApp; a failure is only logged, and the
                            // URL is consumed either way.
                            try {
                                EventUtil.sendApp(context, "com.lottemembers.android", Uri.parse(URLDecoder.decode(url, "UTF-8")));
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            return true;
                        } else if (url.startsWith("mcappbarotvapp")) {
                            // Launches a fixed package with no data URI and consumes the URL.
                            EventUtil.sendApp(context, "com.fenretec.tv.android.app", null);
                            return true;
                        } else if (url.startsWith("mcappkakaostory://")) {
                            try {
                                JSONObject jsonObject = new JSONObject(mUri.getQuery());
                                String snsText = getJsonString(jsonObject, "title");
                                String snsUrl = getJsonString(jsonObject, "url");
                                String snsImage = getJsonString(jsonObject, "image");
                                Logger.debug(logTag, "snsText = " + snsText);
                                Logger.debug(logTag, "snsUrl = " + snsUrl);
                                Logger.debug(logTag, "snsImage = " + snsImage);
                                GoodsUtil.Companion.shareKakaoStory(context, snsText, snsUrl, snsImage);
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            return true;
                        } else if (url.startsWith("line://")) {
                            // Launches the decoded URL with a fixed package as the target and
                            // consumes it.
                            EventUtil.sendApp(context, Uri.parse(url), "jp.naver.line.android");
                            return true;
                        } else if (url.startsWith("sms:")) {
                            // Each of these standard schemes is passed whole to the matching
                            // EventUtil helper and consumed, so the WebView never tries to load it
                            // itself.
                            EventUtil.sendSMS(context, url);
                            return true;
                        } else if (url.startsWith("tel:")) {
                            EventUtil.sendTel(context, url);
                            return true;
                        } else if (url.startsWith("mailto:")) {
                            EventUtil.sendMail(context, url);
                            return true;
                        } else if (url.startsWith("browser://")) {
                            String browserUrl = url.replace("browser://", "");
                            if (!browserUrl.startsWith("http")) {
                                browserUrl = "http://" + browserUrl;
                            }
                            // repair a scheme whose colon was lost
                            if (browserUrl.contains("https//")) {
                                browserUrl = browserUrl.replace("https//", "https://");
                            }
                            if (browserUrl.contains("http//")) {
                                browserUrl = browserUrl.replace("http//", "http://");
                            }
                            // Opened as ACTION_VIEW; a failure such as no activity for the URL is
                            // logged, and the URL is still consumed.
                            try {
                                Logger.info(logTag, "parseUrl " + browserUrl);
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl)));
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            return true;
                        } else if (!url.startsWith("intent")) {
                            // A main-site URL closes the current screen instead of loading, as
                            // long as the screen is still active and is not the network-error
                            // screen. The cast needs context to be an Activity. This case does not
                            // return, so the URL continues into the checks after this chain.
                            if (WebUrlHelper.isMainUrl(url)) {
                                if (EventUtil.isActive((Activity) context) && !(context instanceof NetworkErrorActivity)) {
                                    if (view != null) {
                                        // Stops the load and detaches the chrome client before
                                        // finish, so the closing page no longer reports to it.
                                        view.stopLoading();
                                        view.setWebChromeClient(null);
                                    }
                                    ((Activity) context).finish();
                                }
                            } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getValue())) {
                                Logger.debug(logTag, "WEB_GOLOGOUT");
                                if (context instanceof LogoutActivity) {
                                    if (view != null) {
                                        view.stopLoading();
                                        view.setWebChromeClient(null);
                                    }
                                    ((LogoutActivity) context).finish();
                                }
                                EventUtil.refreshHome(context);
                                AppPreferences.getInstance(context).setStringRegistry("PREF_INTRO_USER", "");
                                CommonApplication.getGlobalApplicationContext().gLogin = false;
                                // reload the category menu once the logout has settled
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (EventUtil.isActive(context)) {
                                                int control_server = AppPreferences.getInstance(context.getApplicationContext()).get_control_Server();
                                                DataManager.sharedManager().requestCategoryMenu(control_server, WebUrlHelper.ApiEndpoint.NET_CATEGORY_PSN);
                                            }
                                        } catch (Exception e) {
                                            Logger.error(logTag, e.getMessage());
                                        }
                                    }
                                }, 2000L);
                                return false;
                            }
                        }

                        // Reached by any non-app scheme not consumed above. Every mcnewapp URL is
                        // consumed, unknown hosts included; the video hosts post DataEvents on the
                        // default EventBus for whichever screen is subscribed.
                        if ("mcnewapp".equals(mUri.getScheme())) {
                            // getHost() can be null here for an opaque form such as "mcnewapp:x";
                            // the exception is caught below, and the URL is consumed.
                            if (mUri.getHost().equals("vodAlert")) {
                                DataEvent event = new DataEvent(DataEvent.Type.TYPE_VIDEO_STOP_ALERT);
                                // vodAlert carries the parsed Uri as its result, while
                                // MEDIAPLAYER_PLAY carries the decoded URL string, so subscribers
                                // must expect different result types.
                                event.setResult(mUri);
                                EventBus.getDefault().post(event);
                                return true;
                            }
                            if (mUri.getHost().equals("MEDIAPLAYER_PLAY")) {
                                DataEvent event = new DataEvent(DataEvent.Type.TYPE_VIDEO_PLAYER);
                                event.setResult(url);
                                EventBus.getDefault().post(event);
                                return true;
                            }
                            if (mUri.getHost().equals("MEDIAPLAYER_STOP")) {
                                DataEvent event = new DataEvent(DataEvent.Type.TYPE_VIDEO_STOP);
                                EventBus.getDefault().post(event);
                                return true;
                            }
                            if (mUri.getHost().equals("gotoMainTabIndex")) {
                                // Without a query nothing is posted, but the URL is still
                                // consumed.
                                if (mUri.getQuery() != null) {
                                    DataEvent event = new DataEvent(DataEvent.Type.TYPE_SET_TAB_INDEX);
                                    event.setResult(mUri.getQuery());
                                    EventBus.getDefault().post(event);
                                }
                                return true;
                            }
                            return true;
                        }
                    } else {
                        // An app-scheme URL without a host is swallowed silently.
                        if (mUri.getHost() == null) return true;
                        // These substring tests run before the host dispatch, so a URL of any host
                        // whose text contains one of these words is handled here first; a pageName
                        // title containing "biometric", for example, becomes a biometric request.
                        if (url.contains("getVodSetting")) {
                            String callback = mUri.getQueryParameter("script");
                            if (!TextUtils.isEmpty(callback)) {
                                // Calls script("a","b") with the results of
                                // checkNetWorkState(true) and checkNetWorkState(false). An absent
                                // or empty script parameter sends nothing, but the URL is still
                                // consumed.
                                view.evaluateJavascript(String.format("javascript:%s(\"%s\",\"%s\")", callback, AppPreferences.getInstance(view.getContext()).checkNetWorkState(true), AppPreferences.getInstance(view.getContext()).checkNetWorkState(false)), null);
                            }
                            return true;
                        } else if (url.contains("biometric")) {
                            try {
                                // Forwards the data parameter unchanged to the Handler given at
                                // construction.
                                sendBiometricMessage(mUri.getQueryParameter("data"));
                            } catch (Exception e) {
                                Logger.info(logTag, e.toString());
                            }
                            return true;
                        } else if (url.contains("selveDexCommerce") || url.contains("selveDexCancelCommerce") || url.contains("selveDexViewProduct") || url.contains("selveDexAddWish") || url.contains("selveDexAddCart")) {
                            if (view != null) {
                                handleSelvedexEvent(view.getContext(), originalUrl);
                            }
                            return true;
                        } else if (url.contains("callvideoplayer")) {
                            //영상재생용
                            try {
                                // Offers the url parameter to any app that accepts a video MIME
                                // type, granting read access to the URI. Failures, such as no
                                // player or a missing parameter, are ignored, and the URL is
                                // consumed.
                                String source = mUri.getQueryParameter("url");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(source), "video/*");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                        // Host dispatch. Branches that do not return on their own fall to the
                        // final return true, so every app-scheme URL is consumed whatever host it
                        // names, unknown hosts included.
                        if (mUri.getHost().equals("pageName")) {
                            // title and headerType are null when absent and reach the listener
                            // unchanged.
                            Logger.debug(logTag, "title = " + mUri.getQueryParameter("title"));
                            String title = mUri.getQueryParameter("title");
                            String headerType = mUri.getQueryParameter("headerType");
                            if (listener != null) listener.pageName(title, headerType);
                        } else if (mUri.getHost().equals("addTitleIcon")) {
                            String type = mUri.getQueryParameter("type");
                            String scr = mUri.getQueryParameter("scr");
                            if (listener != null) listener.addTitleIcon(type, scr);
                        } else if (mUri.getHost().equals("snsShareFriend")) {
                            // The query must itself be JSON, as in "snsShareFriend?{...}". If
                            // parsing fails, the three fields stay empty.
                            Logger.debug(logTag, "snsShare mUri " + mUri);
                            String snsText = "";
                            String snsUrl = "";
                            String snsImage = "";
                            try {
                                JSONObject jsonObject = new JSONObject(mUri.getQuery());
                                snsText = getJsonString(jsonObject, "title");
                                snsUrl = getJsonString(jsonObject, "url");
                                snsImage = getJsonString(jsonObject, "image");
                                Logger.debug(logTag, "snsUrl = " + snsUrl);

                                // Template fields are read only when templateId is non-empty, and
                                // they stay local to this block.
                                String templateId = getJsonString(jsonObject, "templateId");
                                if (!TextUtils.isEmpty(templateId)) {
                                    String snsTitle = getJsonString(jsonObject, "subTitle");
                                    String imgCount = getJsonString(jsonObject, "imgCount");
                                    String linkUrl = getJsonString(jsonObject, "linkUrl");
                                    String linkUrlK = getJsonString(jsonObject, "ApplinkUrl");
                                    String img1Url = getJsonString(jsonObject, "img1");
                                    String img2Url = getJsonString(jsonObject, "img2");
                                    String img3Url = getJsonString(jsonObject, "img3");
                                }
                            } catch (JSONException e) {
                                Logger.error(logTag, e.getMessage());
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            // Called outside the try, so the share runs even when the JSON failed
                            // to parse, in which case it gets empty strings.
                            com.fenretec.common.util.EventUtil.shareText(context, snsText, snsUrl, snsImage);
                            return true;
                        } else if (mUri.getHost().equals("snsShare")) {
                            Logger.debug(logTag, "snsShare mUri " + mUri);
                            String snsText = "";
                            String snsUrl = "";
                            String snsImage = "";
                            try {
                                JSONObject jsonObject = new JSONObject(mUri.getQuery());
                                snsText = getJsonString(jsonObject, "title");
                                snsUrl = getJsonString(jsonObject, "url");
                                snsImage = getJsonString(jsonObject, "image");
                                Logger.debug(logTag, "snsUrl = " + snsUrl);

                                String templateId = getJsonString(jsonObject, "templateId");
                                if (!TextUtils.isEmpty(templateId)) {
                                    String snsTitle = getJsonString(jsonObject, "subTitle");
                                    String imgCount = getJsonString(jsonObject, "imgCount");
                                    String linkUrl = getJsonString(jsonObject, "linkUrl");
                                    String linkUrlK = getJsonString(jsonObject, "ApplinkUrl");
                                    String img1Url = getJsonString(jsonObject, "img1");
                                    String img2Url = getJsonString(jsonObject, "img2");
                                    String img3Url = getJsonString(jsonObject, "img3");
                                }
                            } catch (JSONException e) {
                                Logger.error(logTag, e.getMessage());
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            com.fenretec.common.util.EventUtil.shareText(context, snsText, snsUrl, snsImage);
                            return true;
                        } else if (mUri.getHost().equals("apppmsinfo")) {
                            // The result is the path with every slash removed, so "apppmsinfo/ok/"
                            // gives "ok". An empty path ends here without changing the login
                            // state.
                            String pmsResult = mUri.getPath().replace("/", "");
                            Logger.debug(logTag, "app pms info result = " + pmsResult);
                            if (pmsResult == null || pmsResult.length() < 1)
                                return true;

                            // For any non-empty result: clears the stored iris-failure flag, shows
                            // the biometric dialog, marks the app logged in, and drops the cached
                            // menu response. It then requests login info and the user name, and
                            // also the category menu if the context is still active.
                            AppPreferences.getInstance(context).setBiometricIrisFail(false);
                            try {
                                BiometricManager.sharedManager(context).showDialog();
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            CommonApplication.getGlobalApplicationContext().gLogin = true;
                            //로그인정보
                            if (CommonApplication.getGlobalApplicationContext().mMenuResponse != null)
                                CommonApplication.getGlobalApplicationContext().mMenuResponse.clear();
                            DataManager.sharedManager().requestLoginInfo(context, false);
                            DataManager.sharedManager().requestUserNm(context);
                            if (com.fenretec.common.util.EventUtil.isActive(context)) {
                                int control_server = AppPreferences.getInstance(context.getApplicationContext()).get_control_Server();
                                DataManager.sharedManager().requestCategoryMenu(control_server, WebUrlHelper.ApiEndpoint.NET_CATEGORY_PSN);
                            }
                        } else if (mUri.getHost().equals("petdoc")) {
                            // Launches a fixed package with no data URI; launchOneTvApp below does
                            // the same with another package.
                            com.fenretec.common.util.EventUtil.sendApp(context, "kr.co.petdoc.petdoc", null);
                        } else if (mUri.getHost().equals("launchOneTvApp")) {
                            EventUtil.sendApp(context, "com.fenretec.onetv.android", null);
                        } else if (mUri.getHost().equals("closePopup")) {
                            // Finishes only while the activity is still active. The cast needs
                            // context to be an Activity.
                            if (com.fenretec.common.util.EventUtil.isActive((Activity) context)) {
                                if (view != null) {
                                    view.stopLoading();
                                    view.setWebChromeClient(null);
                                }
                                ((Activity) context).finish();
                            }
                        } else if (mUri.getHost().equals("historyBack")) {
                            // Steps back through the page history first; only when there is no
                            // history left is the host told through onWebHistoryBack.
                            if (view != null && view.canGoBack()) {
                                view.goBack();
                            } else {
                                if (eventListener != null) eventListener.onWebHistoryBack();
                            }
                        } else if (mUri.getHost().equalsIgnoreCase("shortcutUri")) {
                            // The query is a JSON object such as
                            // {"type":"URL","param":"p","callback":"c"} and is handled by
                            // checkTabScheme2; errors are logged, and the URL is consumed.
                            try {
                                String queryStr = "";
                                if (mUri.getHost().equalsIgnoreCase("shortcutUri"))
                                {
                                    queryStr = mUri.getQuery();
                                }
                                else
                                {
                                    queryStr = mUri.getHost().toLowerCase().replaceFirst((("shortcutUri".toLowerCase() + "\\?")), "");
                                }

                                checkTabScheme2(context, eventListener, view, queryStr);
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            return true;
                        } else if (mUri.getHost().equals("webPageClose")) {
                            // The host decides what closing means; without an eventListener the
                            // URL is just consumed.
                            if (eventListener != null) eventListener.onWebPageClose();
                        } else if (mUri.getHost().equals("goMainTab") || mUri.getHost().equals("goTvschedule")) {
                            // Without a url parameter, only a tab-index broadcast goes to the main
                            // screen. With one, the app returns home, broadcasts the tab, stops
                            // this page and finishes the current activity, unless that activity is
                            // MainActivity.
                            String goTab = mUri.getQueryParameter("url");
                            if (TextUtils.isEmpty(goTab)) {
                                Intent intent = new Intent("BR_MAIN");
                                intent.putExtra("BR_GO_MAIN_TAB_INDEX", "BR_GO_MAIN_TAB_INDEX");
                                LocalBroadcastManager
                                        .getInstance(context).sendBroadcast(intent);
                            } else {
                                com.fenretec.common.util.EventUtil.goHome(context);
                                Intent intent = new Intent("BR_MAIN");
                                intent.putExtra("BR_GO_MAIN_TAB", goTab);
                                LocalBroadcastManager
                                        .getInstance(context).sendBroadcast(intent);
                                if (view != null) {
                                    view.stopLoading();
                                    view.setWebChromeClient(null);
                                }
                                if (!(context instanceof MainActivity)) ((Activity) context).finish();
                            }
                        } else if (mUri.getHost().equals("showHeader")) {
                            String show = mUri.getQueryParameter("show");
                            // "Y" shows the title and any other present value hides it; an absent
                            // parameter changes nothing.
                            if (listener != null && show != null) listener.showHideTitle("Y".equals(show));
                        } else if (mUri.getHost().equals("searchoptionevent")) {
                            if (listener != null) {
                                // Only the exact remainder "open" counts. The prefix is removed
                                // from the decoded URL, so anything appended after "open" fails
                                // the match.
                                final String query = url.replace("lotteunityapp://searchoptionevent/", "");
                                if (query != null && query.equals("open")) {
                                    listener.showActionBar(false);
                                    listener.showHideTitle(false);
                                }
                            }
                        } else if (mUri.getHost().equals("showActionBar")) {
                            //lotteunityapp://showActionBar?showYn=N
                            if (listener != null) {
                                // Same rule as showHeader: "Y" shows the action bar and any other
                                // present value hides it.
                                final String showYn = mUri.getQueryParameter("showYn");
                                if (showYn != null) listener.showActionBar("Y".equals(showYn));
                            }
                        } else if (mUri.getHost().equals("showSearchLayer")) {
                            // Opens search with optional keyword and goTab extras; empty
                            // parameters are left out rather than passed as empty strings.
                            final String keyword = mUri.getQueryParameter("keyword");
                            String tab = null;

                            if (!TextUtils.isEmpty(keyword)) {
                                tab = mUri.getQueryParameter("keyword");
                            }
                            final String goTab = mUri.getQueryParameter("tab");
                            if (!TextUtils.isEmpty(goTab)) {
                                tab = mUri.getQueryParameter("tab");
                            }
                            Intent intent = new Intent(context, SearchActivity.class);
                            if (!TextUtils.isEmpty(keyword)) intent.putExtra("keyword", keyword);
                            if (!TextUtils.isEmpty(goTab)) intent.putExtra("goTab", goTab);
                            context.startActivity(intent);
                        } else if (mUri.getHost().equals("baroOrder")) {
                            final String baro = mUri.getQueryParameter("url");
                            // Without a url parameter nothing runs, but the URL is still consumed.
                            if (baro != null) com.fenretec.common.util.EventUtil.runBaroOrder(context, baro);
                        } else if (mUri.getHost().equals("openCategory")) {
                            // Category opening is left entirely to the listener, and allclose
                            // below only returns to home.
                            if (listener != null) listener.openCategory();
                        } else if (mUri.getHost().equals("allclose")) {
                            com.fenretec.common.util.EventUtil.goHome(context);
                        } else if (mUri.getHost().equals("closeandgo")) {
                            //lotteunityapp://closeandgo?returnUrl=%2Fdisplay%2Fmenu.lotte%3FmenuId%3D10000017
                            com.fenretec.common.util.EventUtil.openUrl(context, mUri.getQueryParameter("returnUrl"));
                            ((Activity) context).finish();
                        } else if (mUri.getHost().equals("newPage")) {
                            // Strips the prefix from the raw URL, so the target stays
                            // percent-encoded as received: "…newPage?url=%2Fa%3Fb%3D1" passes
                            // "%2Fa%3Fb%3D1". If url is not the first parameter, the prefix does
                            // not match, and the whole URL is passed.
                            com.fenretec.common.util.SubNewEventUtil.openUrl(context, originalUrl.replace("lotteunityapp://newPage?url=", ""));
                            return true;
                        } else if (mUri.getHost().equals("hideNativeArea")) {
                            //lotteunityapp://hideNativeArea?show=N
                            String show = mUri.getQueryParameter("show");
                            // Passes true for "y" or "Y" and false for any other present value.
                            if (listener != null && show != null)
                                listener.hideNativeArea("y".equalsIgnoreCase(show));
                        } else if(mUri.getHost().equals("callBdAlarmPopup")) {
                            // Copies six query parameters into a BdAlarmBean, where absent ones
                            // stay null, and posts it with a TYPE_ALARM_SUCCESS event.
                            DataEvent event = new DataEvent(DataEvent.Type.TYPE_ALARM_SUCCESS);
                            BdAlarmBean bean = new BdAlarmBean();

                            bean.toastMsg = mUri.getQueryParameter("message");
                            bean.buttonTitle = mUri.getQueryParameter("btnTxt");
                            bean.link = mUri.getQueryParameter("linkUrl");
                            bean.resultCd = mUri.getQueryParameter("icon");
                            bean.bdctNtcSgtSeq = mUri.getQueryParameter("bdctNtcSgtSeq");
                            bean.classNm = mUri.getQueryParameter("classNm");
                            event.setBdAlarmBean(bean);
                            EventBus.getDefault().post(event);
                            return true;
                        }
                        return true;
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                    return true;
                }
            }

            // Reached only by URLs not consumed above. Any listed marker sends the URL to the
            // external-app path, and because "intent:" is in the list, every intent URL lands here
            // whatever its package.
            if (url != null && ((url.contains("http://market.android.com") || url.contains("vguard") || url.contains("smshinhanansimclick://")
                    || url.contains("shinhancard_sr_ansimclick://") || url.contains("smhyundaiansimclick://") || url.contains("droidxantivirus")
                    || url.contains("ansimclick") || url.contains("smsamsungcardansimclick://") || url.contains("smlottecardansimclick://")
                    || url.contains("smhyundaicardansimclick://") || url.contains("hanaansim://") || url
                    .contains("http://m.shinhancard.com/fw.jsp?c=a2") || url.contains("smshinhancardusim://") || url.contains("market://")
                    || url.contains("v3mobile") || url.endsWith(".apk") || url.contains("http://m.ahnlab.com/kr/site/download") || url
                    .contains("lottesmartpay") || url.contains("smartwall://") || url.contains("appfree://") || url.contains("kb-acp")
                    || url.contains("mvaccine") || url.contains("cloudpay") || url.contains("nhappcardansimclick") || url
                    .contains("kakaolink://") || url.contains("com.lcacApp") || url.contains("nhallonepayansimclick") || url
                    .contains("lotteappcard://") || url.contains("citicardapp") || url.contains("citispay") || url.contains("plusfriend") || url.contains("intent://pay") || url.contains(
                    "lpayapp://pay") || url.contains("intent://") || url.contains("intent:")))) {
                try {
                    Intent intent = null;
                    String package_name = "";
                    try {
                        // Parsed once as an intent URI up front; a malformed one returns false, so
                        // the WebView loads it as an ordinary page.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException URISyntaxException) {
                        Logger.error(logTag, URISyntaxException.getMessage());
                        return false;
                    }
                    // For intent URLs naming a fixed package, the intent is rebuilt with the
                    // browsable category, with its component and selector cleared and all
                    // URI-grant flags removed, so it resolves only through normal intent matching.
                    // If that launch fails, the URL is tried as a plain link through
                    // startActivityWithFallback.
                    if (url.startsWith("intent") && url.contains("com.ahnlab.v3mobileplus")) {
                        try {
                            Intent v3Intent = Intent.parseUri(url, 0);
                            v3Intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            v3Intent.setComponent(null);
                            v3Intent.setSelector(null);
                            v3Intent.setFlags(v3Intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            context.startActivity(v3Intent);
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                            startActivityWithFallback(url, context);
                        }
                        return true;
                    } else if (url.startsWith("intent")) {
                        Uri uri = null;
                        try {
                            intent = Intent.parseUri(originalUrl,
                                    Intent.URI_INTENT_SCHEME);
                            uri = Uri.parse(intent.getDataString());
                        } catch (Exception er) {
                            Logger.error(logTag, er.getMessage());
                        }
                        try {
                            if (uri != null) {
                                // market app url
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                context.startActivity(intent);
                            }
                            return true;
                        } catch (ActivityNotFoundException e0) {
                            Logger.error(logTag, e0.getMessage());
                            //마켓 링크가 없다면 패키지 명으로 지정
                            try {
                                String pkg_name = intent.getPackage();
                                Logger.info(logTag, "pkg Name " + pkg_name);
                                package_name = pkg_name;
                                try {
                                    if (intent.getDataString().contains("kakaolink")) {
                                        package_name = "com.kakao.talk";
                                    } else if (url.contains("com.shcard.smartpay")) {
                                        package_name = "com.shcard.smartpay";
                                    } else {
                                        package_name = pkg_name;
                                    }
                                } catch (Exception e) {
                                    Logger.info(logTag, e.toString());
                                }
                                if (package_name != null) {
                                    uri = Uri.parse("market://details?id=" + package_name);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    context.startActivity(intent);
                                } else {
                                    startActivityWithFallback(originalUrl, context);
                                }
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                            return true;
                        }
                    } else {
                        // Non-intent markers, such as payment schemes, store links and .apk
                        // downloads, are opened as a plain ACTION_VIEW of the decoded URL. URLs
                        // carrying the fixed id query are consumed without any launch.
                        try {
                            Uri uri = Uri.parse(url);
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                        try {
                            if (!url.contains("?id=com.kakao.talk")) {
                                context.startActivity(intent);
                            }
                            return true;
                        } catch (ActivityNotFoundException e) {
                            // When no app takes the URL, a few scheme keywords map to fixed store
                            // pages; URLs matching none of them are just consumed.
                            Uri uri = null;
                            if (url.contains("cloudpay")) {
                                uri = Uri.parse("market://details?id=com.hanaskcard.paycla");
                            } else if (url.contains("nhappcardansimclick")) {
                                uri = Uri.parse("market://details?id=com.nonghyupcard");
                            } else if (url.contains("mvaccine")) {
                                uri = Uri.parse("market://details?id=com.TouchEn.mVaccine.webs");
                            } else if (url.contains("com.shcard.smartpay")) {
                                uri = Uri.parse("market://details?id=com.shcard.smartpay");
                            } else if (url.contains("lpayapp")) {
                                uri = Uri.parse("market://details?id=com.lotte.lpay");
                            }

                            if (uri != null) {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                context.startActivity(marketIntent);
                            }
                            return true;
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // Only an ActivityNotFoundException that escapes the inner handlers reaches
                    // this point, and the URL is then left for the WebView.
                    Logger.info(logTag, "error ===>" + e.getMessage());
                    Logger.error(logTag, e.getMessage());
                    return false;
                }

            } else if (url != null && url.startsWith("line://")) {
                // Opens the link directly; if that throws, the store page of a fixed package is
                // opened instead. Afterwards it falls to the final return true.
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                    Uri uri = Uri.parse("market://details?id=jp.naver.line.android");
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else if (url != null && url.startsWith("ispmobile")) {
                // If no app takes the URL, the install dialog lets the user fetch the required app
                // or cancel.
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    // 응용프로그램 설치 알림 함수
                    showInstallDialog(context);
                }
                return true;
            } else if (url != null && url.startsWith("hanaansim://")) {
                // Launched like the other app links; failures are only logged, and the URL is
                // consumed.
                try {
                    Uri uri = Uri.parse(url);
                    WebUrlHelper.getWebServerUrl();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Logger.info(logTag, e.toString());
                }
                return true;
            } else if (url != null && url.startsWith("mFenreTec://")) {
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }

                return true;
            } else if (url != null && url.startsWith("mlotteimall://")) {
                // Consumed with no action.
                return true;
            } else if (url != null && url.contains("mcappsetpmspushyn://")) {
                String ret = url.replace("mcappsetpmspushyn://", "");
                if (!(ret.equals("Y") || ret.equals("y"))) {
                }
            } else if (url != null && url.contains("mcappsetpushyn://")) {
                String ret = url.replace("mcappsetpushyn://", "");
                // Reports back to the page through fnRtnResultFromApp('P01', 'Y') when the suffix
                // is Y or y, and 'N' otherwise. A javascript: URL passed to loadUrl runs in the
                // current page, and the URL then falls to the final return true.
                if (ret.equals("Y") || ret.equals("y")) {//서비스 알림 활성화
                    if (view != null)
                        view.loadUrl("javascript:fnRtnResultFromApp('P01', 'Y')");
                } else {//서비스 알림 비활성화
                    if (view != null)
                        view.loadUrl("javascript:fnRtnResultFromApp('P01', 'N')");
                }
            } else if (url != null
                    && (url.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN_DO.getValue())
                    || url.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN_DO.getValue()))) {
                // Device-token and push-receive calls, in both their DO and plain forms, are
                // consumed below, as is the login-check call, so the WebView never requests them
                // itself.
                return true;
            } else if (url != null
                    && (url.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN.getValue())
                    || url.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN.getValue()))) {
                return true;
            } else if (url != null
                    && (url.contains(WebUrlHelper.ApiEndpoint.WEB_LOGINYN_S.getValue()))) {
                return true;
            } else if (url != null && url.startsWith("pushset:")) {
                return true;
            } else if (url != null && url.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
                // Goods detail pages are opened through EventUtil.openUrl instead of in the
                // current page.
                com.fenretec.common.util.EventUtil.openUrl(context, url);
                return true;
            } else if (url != null && url.startsWith("reqDeviceInfo://")) {
                String param = url.replace("reqDeviceInfo://", "");
                String[] splitParam = param.split("&");

                HashMap pmsInfoMap = new HashMap();
                if (splitParam != null && splitParam.length > 0) {
                    for (int index = 0; index < splitParam.length; index++) {
                        String[] split = splitParam[index].split("=");
                        if (split != null && split.length == 2) {
                            pmsInfoMap.put(split[0], split[1]);
                        }
                    }
                } else {
                    return true;
                }
                // Sent only when a Handler was supplied at construction; otherwise the URL is
                // consumed without a request.
                if (handler != null) {
                    int control_server = AppPreferences.getInstance(context.getApplicationContext()).get_control_Server();
                    String pmsurl = WebUrlHelper.ApiEndpoint.NET_SET_DEVINFO.getUrl(control_server);
                    String fnName = (String) pmsInfoMap.get("fnName");

                    // The endpoint template is formatted with fnName, and then the device id, push
                    // token, the fixed type code "001", OS release, app version, device name and
                    // rtnUrl are appended as parameters. A key missing from the map appears as the
                    // text "null".
                    String urlqry = String.format(pmsurl, fnName) +
                            "?appDeviceUuid=" + CommonApplication.getDeviceIdForLotte() +
                            "&appDeviceToken=" + CommonApplication.mC2DM_Token +
                            "&appDeviceTypeCode=" + "001" +
                            "&appDeviceOsVer=" + Build.VERSION.RELEASE +
                            "&appDeviceAppVer=" + CommonApplication.getAppVersion() +
                            "&appDeviceName=" + Build.DEVICE +
                            "&appRtnUrl=" + (String) pmsInfoMap.get("rtnUrl");

                    pmsurl += urlqry;

                    // Both the response and the failure are ignored, so the page gets no result
                    // from this request.
                    DataManager.sharedManager().reqeustPms(context, pmsurl, new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }
                    });
                }
                return true;
            } else if (url.startsWith("onestore://")) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
                return true;
            } else {
                // Any URL that matches nothing loads normally in the WebView.
                return false;
            }
            return true;
        }
        // An empty URL or a null context is never handled here.
        return false;
    }

    /**
     * Acts only in SubActivity, SubNewActivity or GoodDetailActivity; other screens ignore the
     * request. All three of type, param and callback are required by getString, so a missing
     * callback throws, and nothing happens even for a URL request. Sub screens load "URL" in the
     * current view and pass "CHAT" to openChat, while the detail screen handles only "URL",
     * through EventUtil.openUrl.
     */
    private void checkTabScheme2(final Context context, final WebEventListener webEventListener, final WebView webView, final String queryScheme) {
        String type = null;
        String param = null;
        String callback = null;
        JSONObject jsonObject = null;
        // A WebView is required even by the detail-screen path, which never uses it.
        if (webView == null) {
            Logger.warn(logTag, "checkTabScheme() view is null");
            return;
        }

        if (context instanceof SubActivity || context instanceof SubNewActivity) {
            try {
                jsonObject = new JSONObject(queryScheme);
                type = jsonObject.getString("type");
                param = jsonObject.getString("param");
                callback = jsonObject.getString("callback");

                if (type.equals("URL")) {
                    webView.loadUrl(param);
                } else if (type.equals("CHAT")) {//CHAT
                    openChat(context, param, callback);
                }
            } catch (JSONException e) {
                Logger.error(logTag, e.getMessage());
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        } else if (context instanceof GoodDetailActivity) {
            try {
                jsonObject = new JSONObject(queryScheme);
                type = jsonObject.getString("type");
                param = jsonObject.getString("param");
                callback = jsonObject.getString("callback");
                if (type.equals("URL")) {
                    com.fenretec.common.util.EventUtil.openUrl(context, param);
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }
    }

    private void openChat(final Context context, final String param, final String callback) {
        // chat requests are accepted but not handled
    }

    /**
     * Shown only while the context is active. It cannot be cancelled by back or an outside tap, so
     * the user must pick Install, which opens the download page in a browser, or Cancel, which
     * shows a payment-cancelled toast.
     */
    private void showInstallDialog(final Context context) {
        if (!com.fenretec.common.util.EventUtil.isActive(context)) {
            return;
        }
        final AlertDialog.Builder _builder = new AlertDialog.Builder(context).setMessage(appresources.AppResources.StringIds.mobile_isp_install);
        _builder.setPositiveButton("설치", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp"));
                    context.startActivity(launchIntent);
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            }
        });
        _builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (com.fenretec.common.util.EventUtil.isActive(context)) {
                    Toast.makeText(context, "결제를 취소 하셨습니다.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        _builder.setCancelable(false);
        _builder.show();
    }

    /**
     * Sends message code 100007 with the raw data string as obj, so the receiving Handler must
     * switch on the same code. A null handler makes obtainMessage throw; the exception is caught
     * and only logged.
     */
    private void sendBiometricMessage(final String message) {
        try {
            Message msg = handler.obtainMessage();
            msg.what = 100007;
            msg.obj = message;
            handler.sendMessage(msg);
        } catch (Exception e) {
            Logger.info(logTag, e.toString());
        }
    }

    /**
     * Gson reads the whole decoded query as JSON, so "…selveDexAddCart?{"orderID":"1","list":[…]}"
     * yields a bean. A URL without a query gives null, and malformed JSON throws out to the
     * caller's catch.
     */
    private SelvedexBean parseSelvedexBean(final String url) {
        return new Gson().fromJson(Uri.parse(url).getQuery(), SelvedexBean.class);
    }

    /**
     * Same as above, but reads a single product item, used for the product-view and wish-list
     * events.
     */
    private SelvedexBean.ProuductItem parseSelvedexProductItem(final String url) {
        return new Gson().fromJson(Uri.parse(url).getQuery(), SelvedexBean.ProuductItem.class);
    }

    /**
     * Routes by substring in the order shown. "selveDexCancelCommerce" does not contain
     * "selveDexCommerce", so cancellations are not caught by the first test. A null bean or a
     * failed conversion leaves the product or list null, and that event is skipped.
     */
    private void handleSelvedexEvent(final Context context, final String url) {
        if (url.contains("selveDexCommerce")) {
            final SelvedexBean bean = parseSelvedexBean(url);
            final String orderID = bean.orderID;
            ArrayList<m_2> productlist = buildSelvedexProducts(bean);
            if (productlist != null) {
                com.igaworks.v2.core.f_2.q_2.c_2 ap = null;
                // Only the first list item's firstpurchase decides. Exactly "1" builds ap from
                // AppConfig.FIRST_PURCHASE with 1 and adds a second call carrying
                // AppConfig.ORDER_ID. "", "0" or non-digit text take the plain b_2.purchase call,
                // with two zero amounts in both cases.
                if (!TextUtils.isEmpty(bean.list.get(0).firstpurchase) && TextUtils.isDigitsOnly(bean.list.get(0).firstpurchase) && "1".equals(bean.list.get(0).firstpurchase)) {
                    com.igaworks.v2.core.f_2.f_3 actionAttr = new com.igaworks.v2.core.f_2.f_3().setAttrs(AppConfig.FIRST_PURCHASE, 1);
                    ap = new com.igaworks.v2.core.f_2.q_2.c_2().setAttrModel(actionAttr);
                }
                if (ap == null) {
                    b_2.purchase(orderID, productlist, 0, 0, l_2.CreditCard);
                } else {
                    b_2.purchase(orderID, productlist, 0, 0, l_2.CreditCard, ap);
                    com.igaworks.v2.core.f_2.f_3 actionAttr = new com.igaworks.v2.core.f_2.f_3().setAttrs(AppConfig.ORDER_ID, orderID);
                    com.igaworks.v2.core.f_2.event(AppConfig.FIRST_PURCHASE, actionAttr);
                }
            }
        } else if (url.contains("selveDexCancelCommerce")) {
            final SelvedexBean bean = parseSelvedexBean(url);
            final String orderID = bean.orderID;
            ArrayList<m_2> productlist = buildSelvedexProducts(bean);
            if (productlist != null) {
                try {
                    // A failing refund call is only logged, and the URL stays consumed.
                    a_2.refund(orderID, productlist, 0);
                } catch (final Exception e) {
                    Logger.info(logTag, e.toString());
                }
            }
        } else if (url.contains("selveDexViewProduct")) {
            final SelvedexBean.ProuductItem item = parseSelvedexProductItem(url);
            final m_2 product = buildSelvedexProduct(item);
            if (product != null) {
                a_2.productView(product);
            }
        } else if (url.contains("selveDexAddWish")) {
            final SelvedexBean.ProuductItem item = parseSelvedexProductItem(url);
            final m_2 product = buildSelvedexProduct(item);
            if (product != null) {
                a_2.addToWishList(product);
            }
        } else if (url.contains("selveDexAddCart")) {
            final SelvedexBean bean = parseSelvedexBean(url);
            ArrayList<m_2> productlist = buildSelvedexProducts(bean);
            if (productlist != null) {
                try {
                    a_2.addToCart(productlist);
                } catch (final Exception e) {
                    Logger.info(logTag, e.toString());
                }
            }
        }
    }

    /**
     * Returns null for a null bean or when any item fails to convert, so one bad item drops the
     * whole list. Per item, category and name are URL-decoded, and empty numeric fields become 0:
     * price "12000", quantity "2" and discount "" give 12000.0, 2 and 0.0. A price such as
     * "12,000" throws NumberFormatException, and the result is null. The currency is always
     * s_2.KR_KRW.
     */
    private ArrayList<m_2> buildSelvedexProducts(final SelvedexBean bean) {
        if (bean == null) {
            return null;
        }
        ArrayList<m_2> productlist = new ArrayList<m_2>();

        try {
            for (int i = 0; i < bean.list.size(); i++) {
                k_2 p = new k_2().setCategory(!TextUtils.isEmpty(bean.list.get(i).category) ? URLDecoder.decode(bean.list.get(i).category) : "");
                productlist.add(new m_2().setProductID(bean.list.get(i).productID)
                        .setProductName(!TextUtils.isEmpty(bean.list.get(i).productName) ? URLDecoder.decode(bean.list.get(i).productName) : "")
                        .setPrice(!TextUtils.isEmpty(bean.list.get(i).price) ? Double.parseDouble(bean.list.get(i).price) : 0.0)
                        .setQuantity(!TextUtils.isEmpty(bean.list.get(i).quantity) ? Integer.parseInt(bean.list.get(i).quantity) : 0)
                        .setDiscount(!TextUtils.isEmpty(bean.list.get(i).discount) ? Double.parseDouble(bean.list.get(i).discount) : 0.0)
                        .setCurrency(s_2.KR_KRW)
                        .setCategory(p));
            }
        } catch (final Exception e) {
            Logger.error(logTag, e.getMessage());
            return null;
        }
        return productlist;
    }

    /**
     * Single-item form with the same decoding, zero defaults and currency. A null item or any
     * conversion error gives null, and callers then skip their event.
     */
    private m_2 buildSelvedexProduct(final SelvedexBean.ProuductItem item) {
        if (item == null) {
            return null;
        }
        m_2 product = null;
        try {
            k_2 p = new k_2().setCategory(!TextUtils.isEmpty(item.category) ? URLDecoder.decode(item.category) : "");
            product = new m_2().setProductID(item.productID)
                    .setProductName(!TextUtils.isEmpty(item.productName) ? URLDecoder.decode(item.productName) : "")
                    .setPrice(!TextUtils.isEmpty(item.price) ? Double.parseDouble(item.price) : 0.0)
                    .setQuantity(!TextUtils.isEmpty(item.quantity) ? Integer.parseInt(item.quantity) : 0)
                    .setDiscount(!TextUtils.isEmpty(item.discount) ? Double.parseDouble(item.discount) : 0.0)
                    .setCurrency(s_2.KR_KRW)
                    .setCategory(p);
        } catch (final Exception e) {
            Logger.error(logTag, e.getMessage());
            return null;
        }
        return product;
    }

    /**
     * Returns "" instead of null for a null object, a missing key or an explicit JSON null, so
     * callers can pass results straight on. getString turns numbers into text, so 5 becomes "5".
     */
    private String getJsonString(final JSONObject jsonObject, final String name) {
        String value = "";
        try {
            if (jsonObject != null && !jsonObject.isNull(name)) value = jsonObject.getString(name);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
        return value;
    }

    /**
     * Tries a plain ACTION_VIEW of the given URL, and URLs carrying the fixed id query are not
     * launched. When no app is found, known keywords map to fixed store pages, and kakaolink and
     * unknown keywords open nothing. Exceptions other than ActivityNotFoundException from the
     * first launch reach the caller.
     */
    private void startActivityWithFallback(String intentUrl, Context context) {
        Intent intent = null;
        try {
            Uri uri = Uri.parse(intentUrl);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
            return;
        }

        // A failure to build the intent has already returned above, so intent is non-null from
        // here on.
        try {
            if (!intentUrl.contains("?id=com.kakao.talk")) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Uri uri = null;
            if (intentUrl.contains("cloudpay")) {
                uri = Uri.parse("market://details?id=com.hanaskcard.paycla");
            } else if (intentUrl.contains("nhappcardansimclick")) {
                uri = Uri.parse("market://details?id=com.nonghyupcard");
            } else if (intentUrl.contains("mvaccine")) {
                uri = Uri.parse("market://details?id=com.TouchEn.mVaccine.webs");
            } else if (intentUrl.contains("com.shcard.smartpay")) {
                uri = Uri.parse("market://details?id=com.shcard.smartpay");
            } else if (intentUrl.contains("lpayapp")) {
                uri = Uri.parse("market://details?id=com.lotte.lpay");
            } else if (intentUrl.contains("kakaolink://")) {
                // no market fallback for kakao links
            } else if (intentUrl.contains("com.ahnlab.v3mobileplus")) {
                uri = Uri.parse("market://details?id=com.ahnlab.v3mobileplus");
            }

            if (uri != null) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                context.startActivity(marketIntent);
            }
        }
    }
}
