/*
 * Builds and checks the web addresses the app loads or calls. The plain and secure server base
 * URLs are read from AppPreferences and cached in two static fields. getWebServerUrl fills a cache
 * lazily when it is empty, setWebServerUrl reloads both at once, and initWebServerUrl clears both
 * so the next lookup rereads preferences. ApiEndpoint constants pair a path with a protocol, a
 * source and an optional log entry. getUrl() joins WEB-source paths to the cached base plus
 * WiseLog parameters, while getUrl(int) joins a path to an environment base chosen by index from
 * HttpServerEnv or HttpsServerEnv. The remaining helpers test paths or origins, or strip the app
 * scheme from incoming URLs.
 */
package com.fenretec.common.def;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;
import com.fenretec.common.wiselog.WiseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class WebUrlHelper {

    /**
     * Base URL for Protocol.HTTP; null or empty means "not loaded yet", and getWebServerUrl then
     * reads it from preferences.
     */
    private static String cachedPlainUrl;

    /**
     * Base URL for Protocol.HTTPS, with the same empty-means-reload rule as cachedPlainUrl.
     */
    private static String cachedSecureUrl;

    private static final String logTag = "URL";

    /**
     * Returns, from the given cookie string, the part after the first "=" of the first
     * ";"-separated segment containing cookieName anywhere, in name or value. A null or
     * one-character cookie string, or no matching segment, gives "". A matching segment with no
     * "=" is returned whole, leading space included.
     */
    public static String getCookie(String cookie, String cookieName) {
        String cookieString = cookie;
        if (cookieString == null || cookieString.length() <= 1) return "";
        // Splitting on ";" leaves any space after the separator in the next segment. For "a=1;
        // sid=xyz" and "sid", segment " sid=xyz" has "=" at 4, so substring(5) yields "xyz".
        String[] temp = Pattern.compile(";").split(cookieString);
        for (int ii = 0; ii < temp.length; ii++) {
            if (temp[ii].contains(cookieName)) {
                int index = temp[ii].indexOf("=");
                return temp[ii].substring(index + 1);
            }
        }
        return "";
    }

    /**
     * @param eUrl
     * @return Protocol 규칙에 맞는 웹 서버 Url 생성
     */
    public static String getWebServerUrl(Protocol eUrl) {
        // Stays "" if eUrl matches neither branch, which leads to the error log and the "" return
        // below.
        String serverUrl = "";
        if (eUrl == Protocol.HTTP) {
            // The preference is read only while the cache is empty, so a later preference change
            // is not seen until initWebServerUrl or setWebServerUrl runs.
            if (TextUtils.isEmpty(cachedPlainUrl)) {
                // Reads through the global application's context, so this works without a
                // caller-supplied Context.
                AppPreferences appPref = AppPreferences.getInstance(CommonApplication.getGlobalApplicationContext().getApplicationContext());
                cachedPlainUrl = appPref.getWebServerPlain();
            }
            serverUrl = cachedPlainUrl;

        } else if (eUrl == Protocol.HTTPS) {
            if (TextUtils.isEmpty(cachedSecureUrl)) {
                AppPreferences appPref = AppPreferences.getInstance(CommonApplication.getGlobalApplicationContext().getApplicationContext());
                cachedSecureUrl = appPref.getWebServerSecure();
            }
            serverUrl = cachedSecureUrl;
        } else {
            AppLog.error(logTag, "No case sec!! eUrl = " + eUrl.ordinal());
        }

        if (TextUtils.isEmpty(serverUrl)) {
            AppLog.error(logTag, "getWebServerUrl() serverUrl is null!!");
        }
        // Returns "" rather than null, so callers that concatenate a path get a relative result
        // such as "/main/viewMain.lotte" instead of "null/main/...".
        return !TextUtils.isEmpty(serverUrl) ? serverUrl : "";
    }

    /**
     * 설정된 WebServer Scheme를 초기화 한다.
     */
    public static void initWebServerUrl() {
        // Empty is enough to force a reload, because getWebServerUrl tests with TextUtils.isEmpty,
        // which treats "" and null alike.
        cachedPlainUrl = "";
        cachedSecureUrl = "";
    }


    /**
     * @param url
     * @return URL이 main 인지 아닌지 판별하는 함수
     */
    public static boolean isMainUrl(String url) {
        try {
            // A null url, or a URI whose getPath() is null (an opaque form like "mailto:x"),
            // throws inside this try and ends in false.
            Uri mUrl = Uri.parse(url);
            String path = mUrl.getPath();

            // Only the path is tested, and by substring, so host and query are ignored: any URL
            // whose path contains "/main/viewMain.lotte" counts, with or without "?dpml_no=1".
            if (path.contains(ApiEndpoint.WEB_IS_MAIN.getValue())) {
                return true;
            }
        } catch (Exception e) {
            AppLog.error(logTag, e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * @param url
     * @return URL이 hidden 인지 아닌지 판별하는 함수
     */
    public static boolean isHiddenUrl(String url) {
        try {
            Uri mUrl = Uri.parse(url);
            String path = mUrl.getPath();

            // Same path-substring rule as isMainUrl, against the hidden-view path.
            if (path.contains(ApiEndpoint.WEB_IS_HIDDEN.getValue())) {
                return true;
            }
        } catch (Exception e) {
            AppLog.error(logTag, e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * @param url     Extra로 전달됐을 때 어플리케이션 스키마 붙어 들어오는 경우 제거하기 위한 처리
     * @param context
     * @return String type Schame 문자열이 삭제된 url
     */
    public static String replaceUrl(String url, Context context) {
        // Returns null here, unlike getWebServerUrl, which returns "" for a missing value.
        if (TextUtils.isEmpty(url) || context == null) {
            return null;
        }
        // Both scheme names come from string resources looked up by name in the caller's package,
        // so "app_scheme" and "app_scheme_ali" must exist in that app's resources.
        int stringId = context.getResources().getIdentifier("app_scheme", "string", context.getPackageName());
        String scheme = context.getString(stringId);
        stringId = context.getResources().getIdentifier("app_scheme_ali", "string", context.getPackageName());
        String schemeAli = context.getString(stringId);

        scheme += "://";
        schemeAli += "://";
        if (url.contains(scheme) || url.contains(schemeAli)) {
            //url에 scheme이 붙어서 넘어오는 경우가 있기 때문에 해당 scheme 삭제
            if (url.contains(scheme)) {
                url = url.replace(scheme, "");
            } else {
                url = url.replace(schemeAli, "");
            }

            try {
                url = url.trim();
            } catch (Exception e) {
                AppLog.error(logTag, e.getMessage());
            }

            if (!TextUtils.isEmpty(url)) {
                //콜론이 빠진 http//, https// 를 복원
                if (url.contains("http//")) {
                    url = url.replace("http//", "http://");
                } else if (url.contains("https//")) {
                    url = url.replace("https//", "https://");
                }
            }
        }
        // A URL that carried neither app scheme comes back unchanged, without trimming.
        return url;
    }

    /**
     * Web serverUrl을 가져와 캐시한다.
     */
    public static void setWebServerUrl() {
        // Overwrites both caches even with empty values. An empty result just makes
        // getWebServerUrl read preferences again on its next call.
        try {
            AppPreferences appPref = AppPreferences.getInstance(CommonApplication.getGlobalApplicationContext().getApplicationContext());
            cachedPlainUrl = appPref.getWebServerPlain();
            // If the secure read throws after the plain read succeeded, the plain cache keeps its
            // new value and the secure cache keeps its old one.
            cachedSecureUrl = appPref.getWebServerSecure();
        } catch (Exception e) {
            AppLog.error(logTag, e.getMessage());
        }
    }

    /**
     * set server url
     */
    public enum HttpServerEnv {
        /**
         * getValue(int) maps indexes to constants by an explicit switch, not by ordinal(). Here
         * the switch order happens to equal declaration order: REAL is 0 and LOCAL is 19.
         */
        REAL("https://m.store.example"),
        QA("https://m.store.example"),
        STG("https://mstg.store.example"),
        STGGBNTest("https://mstg.store.example"),
        TST("https://mtst1.store.example"),
        STG1("https://mstg1.store.example"),
        TST2("https://mtst2.store.example"),
        STG2("https://mstg2.store.example"),
        TST3("https://mtst3.store.example"),
        STG3("https://mstg3.store.example"),
        TST4("https://mtst4.store.example"),
        STG4("https://mstg4.store.example"),
        TST5("https://mtst5.store.example"),
        STG5("https://mstg5.store.example"),
        TST6("https://mtst6.store.example"),
        STG6("https://mstg6.store.example"),
        TST7("https://mtest.store.example"),
        TST8("https://mr.store.example"),
        TST9("https://mtest2.store.example"),
        /**
         * LOCAL starts empty, so index 19 yields only the path until setValue fills it.
         */
        LOCAL("");

        private String url;

        HttpServerEnv(String url) {
            this.url = url;
        }

        public String getValue() {
            return url;
        }

        /**
         * Writes LOCAL's url whichever constant it is called on, so REAL.setValue(x) changes
         * LOCAL, not REAL. Enum constants live for the whole process, so the value persists.
         */
        public void setValue(String v) {
            LOCAL.url = v;
        }

        public static String getValue(int ii) {
            switch (ii) {
                case 0:
                    return REAL.getValue();
                case 1:
                    return QA.getValue();
                case 2:
                    return STG.getValue();
                case 3:
                    return STGGBNTest.getValue();
                case 4:
                    return TST.getValue();
                case 5:
                    return STG1.getValue();
                case 6:
                    return TST2.getValue();
                case 7:
                    return STG2.getValue();
                case 8:
                    return TST3.getValue();
                case 9:
                    return STG3.getValue();
                case 10:
                    return TST4.getValue();
                case 11:
                    return STG4.getValue();
                case 12:
                    return TST5.getValue();
                case 13:
                    return STG5.getValue();
                case 14:
                    return TST6.getValue();
                case 15:
                    return STG6.getValue();
                case 16:
                    return TST7.getValue();
                case 17:
                    return TST8.getValue();
                case 18:
                    return TST9.getValue();
                case 19:
                    return LOCAL.getValue();

            }
            // Any index outside 0 to 19 falls back to REAL.
            return REAL.getValue();
        }
    }

    /**
     * set server url
     */
    public enum HttpsServerEnv {
        /**
         * Declared in a different order from HttpServerEnv, but getValue(int) maps each index to
         * the same-named constant in both enums. Index 4, for example, is TST in each.
         */
        REAL("https://m.store.example"),
        QA("https://m.store.example"),
        TST("https://mtst1.store.example"),
        TST2("https://mtst2.store.example"),
        TST3("https://mtst3.store.example"),
        TST4("https://mtst4.store.example"),
        TST5("https://mtst5.store.example"),
        TST6("https://mtst6.store.example"),
        TST7("https://mtest.store.example"),
        TST8("https://mr.store.example"),
        TST9("https://mtest2.store.example"),
        LOCAL(""),
        STG("https://mstg.store.example"),
        STGGBNTest("https://mstg.store.example"),
        STG1("https://mstg1.store.example"),
        STG2("https://mstg2.store.example"),
        STG3("https://mstg3.store.example"),
        STG4("https://mstg4.store.example"),
        STG5("https://mstg5.store.example"),
        STG6("https://mstg6.store.example");

        private String url;

        HttpsServerEnv(String url) {
            this.url = url;
        }

        /**
         * Package-private accessor used by getValue(int). Unlike HttpServerEnv, this enum has no
         * public instance getter.
         */
        String getUrl2() {
            return url;
        }

        /**
         * Changes only this enum's LOCAL. HttpServerEnv.LOCAL is separate, so HTTP and HTTPS
         * endpoints at index 19 can resolve to different bases.
         */
        public void setValue(String v) {
            LOCAL.url = v;
        }

        public static String getValue(int ii) {
            switch (ii) {
                case 0:
                    return REAL.getUrl2();
                case 1:
                    return QA.getUrl2();
                case 2:
                    return STG.getUrl2();
                case 3:
                    return STGGBNTest.getUrl2();
                case 4:
                    return TST.getUrl2();
                case 5:
                    return STG1.getUrl2();
                case 6:
                    return TST2.getUrl2();
                case 7:
                    return STG2.getUrl2();
                case 8:
                    return TST3.getUrl2();
                case 9:
                    return STG3.getUrl2();
                case 10:
                    return TST4.getUrl2();
                case 11:
                    return STG4.getUrl2();
                case 12:
                    return TST5.getUrl2();
                case 13:
                    return STG5.getUrl2();
                case 14:
                    return TST6.getUrl2();
                case 15:
                    return STG6.getUrl2();
                case 16:
                    return TST7.getUrl2();
                case 17:
                    return TST8.getUrl2();
                case 18:
                    return TST9.getUrl2();
                case 19:
                    return LOCAL.getUrl2();
            }
            return REAL.getUrl2();
        }
    }

    /**
     * 프로토콜 매핑 ENUM
     */
    public enum Protocol {
        HTTP,
        HTTPS
    }

    /**
     * 도메인 매핑 ENUM
     */
    public enum UrlDomain {
        /**
         * Values are not uniform: one carries a scheme, one a path, and the others are host
         * fragments, so they are not all bare host names.
         */
        UNISIZE("unisize.io"),
        DEVUNISIZE("https://dev-unisize-tob"),
        NEWUNISIZE("unisize.io/enq/brand"),
        NAVER_PAY("naver.com"),
        KAKAO_PAY("pg-web.kakao.com"),
        PAYCO_PAY("bill.payco.com");

        private final String value;

        UrlDomain(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 상단바 상태값 지정
     */
    public enum ActionBarMode {
        NONE,       //상단바꺼짐
        DEFAULT,    //상단바안전결제보임
        CLOSE,      //상단바닫기버튼보임
        DETAIL,      // 상품상세
        IMAGE_SEARCH // 이미지 검색
    }

    /**
     * URL 소스 분구 ENUM
     */
    private enum UrlSource {
        /**
         * Selects which ApiEndpoint getUrl variant builds a URL. getUrl() builds one only for WEB,
         * and getUrl(int) logs an error for WEB but still builds one.
         */
        NATIVE,
        WEB,;
    }

    /**
     * URL 매핑 ENUM
     */
    public enum ApiEndpoint {

        /**
         * Several constants share a path and differ only in protocol, source or log entry, for
         * example NET_MENU and NET_STON_MENU.
         */
        NET_MENU("/main/ston_getGnbMenuInfo.lotte", UrlSource.NATIVE),
        NET_MAIN_CONTS_INFO("/main/ston_getMainContsInfo.lotte", UrlSource.NATIVE),
        NET_STON_MENU("/main/ston_getGnbMenuInfo.lotte", UrlSource.NATIVE),
        NET_STON_MULTI_MENU("/main/ston_getGnbMultiMenuInfo.lotte", UrlSource.NATIVE),

        NET_GNB_WEBPOPUP("/main/getDeviceMrkInfoRcvYn.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_CATEGORY("/main/ston_getDrawerMenuInfo.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_STON_CATEGORY("/main/ston_getDrawerMenuInfo.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_CATEGORY_PSN("/main/getDrawerPsnInfo.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        NET_MY_WISH("/main/getMyWishList.lotte", UrlSource.NATIVE),

        NET_LOGINYN("/app/getLoginYn.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        /**
         * These paths end in an open query parameter, so the returned URL is complete only after
         * the caller appends a value.
         */
        NET_SET_DEVTOKEN("/app/setDeviceToken.lotte?appNm=", UrlSource.NATIVE, Protocol.HTTPS),
        NET_SET_SAFE_ON_DEVTOKEN("/app/setDeviceInfwInfo.lotte?appNm=", UrlSource.NATIVE, Protocol.HTTPS),

        /**
         * The path keeps its "%s" through getUrl(int); filling it in is left to the caller.
         */
        NET_SET_DEVINFO("/app/%s.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_GET_VERSION("/app/getMobileVerToJson.lotte", UrlSource.NATIVE),
        NET_GET_INTROIMG("/app/getMobileIntroImgToJson.lotte", UrlSource.NATIVE),
        NET_GET_INTRO_MBRNM("/app/getMbrName.lotte", UrlSource.NATIVE),

        NET_LOGIN_EXPIRE_CHK("/app/loginInfoChk.lotte", UrlSource.NATIVE),
        NET_GET_MBRNO("/member/getMbrNoByApp.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_GET_SSO_LOGIN_INFO("/app/getSsoUserInfo.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        NET_GET_BIO_DEVICE("/member/chkUseTerminalBioVal.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        //검색부분
        NET_SEARCH_RECOMMENDED_LIST("/search/recommendKeywordResult.lotte?keyword=", UrlSource.NATIVE, Protocol.HTTP),
        NET_SEARCH_POPULAR_LIST("/search/arkTransPopularity.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_SEARCH_REALTIME_POPULAR_LIST("/search/searchRealTimePopularity.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_SEARCH_AUTO_LIST("/search/arkTrans.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_SEARCH_KEY_DIRECT("/search/searchKeyDirectResult.lotte", UrlSource.NATIVE, Protocol.HTTP),
        NET_SEARCH_ADVERTISE_LIST("/search/getAdProductsInfoApp.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_WISH("/app/wishListReq.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        NET_ENCORE("/app/crdfundEcrReq.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_COCOYA_CHAT_COUNT("https://app.chat.cocoya.com/api/v1/inapp/unread"),
        NET_COCOYA_HEALTH_CHECK("https://app.chat.cocoya.com/health-check"),

        NET_LOGOUT("/app/setLogout.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        //WISELOG 호출
        NET_WISE_LOG("/common/webLogDummy.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        NET_SET_AUTOLOGIN_HIST("/member/setAutoLoginHistInsert.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        //Wish List
        NET_WISH_LIST("/main/getMyWishList.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        NET_VOICEORDER("/voice/voiceOrderIntro.lotte"),
        NET_CHK_GOODS_POSSIBLE("/app/chkGoodsPossibleYn.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        //TV쇼핑 알라오프 삭제 api
        NET_BDALARM_OFF("/tvshop/deleteBdAlarmServiceList.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        PET_REPLACE_GOODS("/main/getRecommnedOftenSubGoodsAjaxApp.lotte"),

        NET_POPUP_INFO("/main/getMainAppPopupInfo.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        NET_GOODSDETAIL("/goods/viewGoodsDetailApp.lotte", UrlSource.NATIVE),
        NET_GOODSDETAIL_BADGE("/goods/viewGoodsBadgeApp.lotte", UrlSource.NATIVE),  //상품상세 쿠폰배지 네이티브

        NET_TVSHOPLIVEAPP("/tvshop/liveLinkedGoodsInfoApp.lotte", UrlSource.NATIVE),  //TV쇼핑 연결정보

        NET_TVLIVEMEDIAPAN("/mediapan/ston_tvLiveMediaPan.lotte", UrlSource.NATIVE),
        NET_MOBILETVMEDIAPAN("/mediapan/ston_mobileTvMediaPan.lotte", UrlSource.NATIVE),
        NET_SAUCELIVE_MEM("/display/getSauceLiveMemEncoder.lotte", UrlSource.NATIVE),

        //redirect
        NET_REDIRECT("/main/getRedirectUrlInfo.lotte", UrlSource.NATIVE),

        //게이트웨이
        APP_MC_LIVETV_LINKED("/liveLinkedGoodsInfo.lotte"),
        APP_MC_ONETV_LINKED("/onetvLinkedGoodsInfo.lotte"),

        // 마케팅 광고 수신동의(hybrid) 여부 조회 API
        CUST_ADTN_INFO_VALUE("/member/CustAdtnInfoValue.lotte?adtnval=1"),

        WEB_MAIN("/main/viewMain.lotte?dpml_no=1"),
        WEB_IS_MAIN("/main/viewMain.lotte"),
        WEB_IS_HIDDEN("/hidden/hiddenview.lotte"),
        WEB_REDIRECT("/main/redirect"),

        WEB_IS_LINKED("/liveLinkedGoodsInfo.lotte"),
        WEB_MAIN_TAB("/main/getMainTab.lotte"),

        WEB_CATEGORY("/category/newMcMallCateList.lotte?dpml_no=1&deviceType=app"),

        WEB_GOODS_DETAIL("/goods/viewGoodsDetail.lotte"),

        WEB_DETAIL("/tvshop/searchNowTvPgmDetail.lotte"),
        WEB_TV("/tvshop/viewAppStreaming.lotte"),
        WEB_TV_TALK("/main/tvTalk.lotte"),
        //LiveTalk 스키마
        WEB_TV_LIVETALK("/liveTalk.lotte"),
        WEB_TV_LIVETALK2("/live/live_talk"),
        WEB_LOGINYN_S("/app/getLoginYn"),
        WEB_SEARCH_ORDERLIST_CLOG("/mypage/searchOrderListFrame.lotte?clog=14215_2"),
        WEB_SEARCH_WISHLIST("/mypage/searchWishListList.lotte"),
        WEB_SEARCH_WISHLIST_CLOG("/mypage/searchWishListList.lotte?clog=14215_1"),
        WEB_MYPAGE_RECEIPT("/mypage/getGdasWriteFormFrame.lotte"),
        WEB_REVIEW("/goods/getReivewCount.lotte"),
        WEB_SAUN_EVTLIST("/event/viewSaunEventList.lotte"),
        WEB_SEARCH_INPUTMAIN("/search/searchInputMain.lotte"),
        WEB_SNS_LINKGOLOGIN("/member/snsLinkGoLoginByAppProc.lotte"),
        /**
         * Without a leading slash, getValue returns this text as written until any getUrl call
         * runs. That call rewrites the stored path to "/app/setDeviceToken.lotte" from then on.
         */
        WEB_SET_DEVTOKEN("app/setDeviceToken.lotte"),

        WEB_SET_DEVTOKEN_DO("app/setDeviceToken.do"),
        WEB_SET_PUSHRECVYN("app/setPushRecvYn.lotte"),
        WEB_SET_PUSHRECVYN_DO("app/setPushRecvYn.do"),
        /**
         * These hold host fragments rather than paths. getValue returns them as written, while
         * getUrl would place them under the server base as if they were a path.
         */
        WEB_SET_UNISIZE("cl.unisize.io"),
        WEB_SET_NAVER_PAY("naver.com"),
        WEB_TVSHOPLIVE("/tvshop/liveLinkedGoodsInfo.lotte"),
        WEB_TVSHOPONETV("/tvshop/liveLinkedGoodsInfo.lotte"),

        WEB_SAUSCELIVE("player.sauceflex.com"),

        WEB_SAUSCELIVE_SHORT("sflex.us"),
        WEB_SOYLIVE("soylive.net"),
        WEB_SOYLIVE_TOKEN("/mediapan/sauceLiveGate.lotte"),

        //장바구니
        WEB_SEARCH_CARTLIST("/cart/searchCartList.lotte"),

        WEB_SETTING("/push/getPushSettings.lotte"),

        /*----------------------------Drawer Views Default setting--------------------------------*/

        WEB_GOLOGOUT("/member/goLogout.lotte", Protocol.HTTPS),
        WEB_LOGIN("/member/login/forward.LCLoginMem.lotte", Protocol.HTTPS),
        WEB_GOLOGOUT_FOOTER("/member/goLogout.lotte", Protocol.HTTPS, WiseLog.footer_login),
        WEB_LOGIN_FOOTER("/member/login/forward.LCLoginMem.lotte", Protocol.HTTPS, WiseLog.footer_login),

        WEB_SEARCH_RESULT("/search/searchMain.lotte?headerQuery="),

        WEB_SEARCH_RESULT_DIRECT("/search/searchMain.lotte?headerQuery="),
        WEB_SEARCH_THKDEAL("/main/searchThkdealMain.lotte?searchYn=Y&sortType=best&searchNm="),
        WEB_SEARCH_CATEGORY("/category/searchLcate.lotte?disp_no="),
        WEB_SEARCH_CATEGORY_TITLE("/category/getdispNm.lotte"),
        WEB_GOODS_IMG_LIST("/display/goodsImgListAjax.lotte?goods_no="),
        WEB_SEARCH_ORDERLIST("/mypage/searchOrderListFrame.lotte", Protocol.HTTPS, WiseLog.actionbar_order),
        WEB_MYPAGE_MAIN("/mypage/searchMyLotteMain.lotte", Protocol.HTTPS, WiseLog.actionbar_my),
        WEB_MYPAGE_MAIN_CATE("/mypage/searchMyLotteMain.lotte", Protocol.HTTPS, WiseLog.category_mypage),
        WEB_RECENT_LIST("/goods/recentlyViewedGoods.lotte", WiseLog.actionbar_recent),
        WEB_BAROBUY_GOODS("/goods/getGoodsBuyActionBarAppAjax.lotte"),
        WEB_CUSTOMER_CENTER("/custcenter/searchCustCenterMain.lotte", WiseLog.footer_customer_center),
        WEB_SSO_GATE("/sso/ssoGate.lotte", Protocol.HTTPS),
        WEB_SSOTOKEN("/sso/getSsoTkn.lotte", Protocol.HTTPS),

        //Drawer Url
        DRAWER_LOGIN("/member/login/forward.LCLoginMem.lotte", Protocol.HTTPS, WiseLog.category_grade),
        DRAWER_GRADE("/event/viewTotalMbrGradeMain.lotte", WiseLog.category_grade),
        DRAWER_COUPON("/mypage/searchCouponList.lotte", WiseLog.category_coupone),
        DRAWER_SAVEAMT("/mypage/searchSaveAmtList.lotte", WiseLog.category_save),
        DRAWER_ORDER("/mypage/searchOrderListFrame.lotte", Protocol.HTTPS, WiseLog.category_order),
        DRAWER_CUSTCENTER("/custcenter/searchCustCenterMain.lotte", WiseLog.category_customer),
        DRAWER_INQUIRE("/custcenter/getInquireForm.lotte", WiseLog.category_inquery),
        DRAWER_WISH_BRAND("/mypage/searchWishListList.lotte?wishListTabNum=1", WiseLog.category_like_brand),
        DRAWER_RECENTLY_GOODS("/goods/recentlyViewedGoods.lotte", WiseLog.category_recent),
        DRAWER_SEARCH_WISHLIST("/mypage/searchWishListList.lotte", WiseLog.category_like_prod),
        DRAWER_ALARM_REQUEST("/app/getAppPushList.lotte", WiseLog.category_alarm),
        DRAWER_GOLOGOUT("/member/goLogout.lotte", Protocol.HTTPS, WiseLog.category_logout),
        DRAWER_SETTING("/push/getPushSettings.lotte", WiseLog.category_setting),

        /*----------------------------Voic e Order--------------------------------*/
        VOICE_ORDER_API("/app/getVoiceOrderAvailCheckInfo.lotte", Protocol.HTTPS),
        VOICE_LOGIN("/member/login/forward.LCLoginMem.lotte", Protocol.HTTPS),

        /*----------------------------Groob ee url api--------------------------------*/
        ZALVITRA_API("/display/getZalvitraPopupResult.lotte?type=&goods_no=&keyword=", Protocol.HTTP),
        LOGIN_PRIVATE_CHECK_RET("/member/memberAuthProc.lotte?cert_req_type=integrate&hidAuthFlag=E&voiceOrderYn=Y", Protocol.HTTPS),

        //원터치로그인 체크용 adult check
        LOGIN_ADULT_CHECK_RET("/member/regist/forward.MemberAdultRegist.lotte", Protocol.HTTPS),


        // Sub Request
        SUB_SEARCH_RESULT("/search/searchMain.lotte"),
        SUB_LCATE("/category/searchLcate.lotte"),
        SUB_MCATE("/category/searchMcate.lotte"),
        SUB_SEARCH_RESULT_GOODS("/search/searchResultGoodsAjax.lotte"),
        SUB_SEARCH_RESULT_TAB("/search/searchResultTabAjax.lotte"),
        SUB_SEARCH_DETAIL_RESULT("/search/searchResultDetailAjax.lotte"),
        SUB_MCATE_PATH("/category/searchCategoryPathAjax.lotte"),
        SUB_BUNDLE_DELIVERY("/search/searchBundleDelivery.lotte"),


        /* LETIT BNR 추가 ETC 관련*/
        ETC_LETIT_BNR_SEARCH("/letit/searchTaste.lotte"),
        ETC_LETIT_BNR_TEST("/letit/survMainView.lotte"),

        /* MBSH ETC 관련 */
        ETC_MBSH_LOGIN("/member/login/forward.LCLoginMem.lotte", Protocol.HTTPS),
        ETC_MBSH_GRADE("/event/viewTotalMbrGradeMain.lotte"),
        ETC_MBSH_LPOINTAMT("/mypage/searchLpointSaveList.lotte?lpoint_chk=Y", Protocol.HTTPS),
        ETC_MBSH_SAVEAMT("/mypage/searchSaveAmtList.lotte", Protocol.HTTPS),
        ETC_MBSH_CPNCNT("/mypage/searchCouponList.lotte", Protocol.HTTPS),
        ETC_MBSH_EVENTLIST("/event/searchMyEventList.lotte", Protocol.HTTPS),
        ETC_MBSH_PRIZEWINNER("/event/prizeWinner.lotte", Protocol.HTTPS),
        ETC_MBSH_VIEWSAUN("/event/viewsaunEventList.lotte", Protocol.HTTPS),


        /* Main 추천, 마이알라, 방송스케쥴 */
        MAIN_RECOMMEND_GOODS_LIST("/main/getRecommendGoodsList.lotte"),      //추천리스트
        MAIN_RECOMMEND_TITLE("/main/getRecommendUserInfo.lotte", Protocol.HTTPS),
        MAIN_MY_ALARM("/main/myalarm.lotte", Protocol.HTTPS),                 //마이알라
        MAIN_TODAY_ONAIR("/main/todayOnairGoods.lotte"),            //방송스케쥴
        MAIN_LIVETV_REALTIME("/main/getRealTimeLiveTvInfo.lotte"),    //라이브TV
        MAIN_SIMMANI("/main/home_simmani.lotte"),                  //심마니
        MAIN_SHOWROOM("/main/home_showroom.lotte"), //쇼룸

        HK_INFO("/app/getAppHkInfo.lotte", Protocol.HTTPS),

        /**
         * Empty paths can be filled through setValue. Until then getUrl treats them as "/".
         */
        MAIN_THKDEAL_CTG(""),
        MAIN_COMMON_CTG(""),

        MEDIAPAN_NEXT_MOBILE_INFO("/mediapan/getNextBdctInfoList.lotte", UrlSource.NATIVE, Protocol.HTTPS),
        MEDIAPAN_NEXT_INFO("/mediapan/getNextBdctInfoList.lotte", Protocol.HTTPS),
        TOGETHER_BDCT_GOODS_INFO("/mediapan/togetherBdctGoodsInfo.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        LIVEORDER_GNB("/quickpass/quickpassMenuInfo.lotte", UrlSource.NATIVE, Protocol.HTTPS),

        //webServerUrl용 메인
        MAIN_VIEWSUBMAIN("/main/viewSubMain.lotte", UrlSource.WEB, Protocol.HTTP),

        /* OfferWall */
        OFFERWALL_CONTSINFO("/mevent/getOfferWallAgreePopContsInfo.lotte"),
        OFFERWALL_AGREEINFO("/mevent/getOfferWallCustAgreeInfo.lotte"),
        OFFERWALL_AGREEUPDATE("/mevent/getOfferWallCustAgreeUpdate.lotte", Protocol.HTTPS),

        /* App 푸시 */
        APP_PUSH_POPUP("/main/getAppPushPopContsInfo.lotte", Protocol.HTTPS),
        APP_PUSH_UPDATE("/push/updatesetPushInfoRcvAgreeYn.lotte?mrk_info_rcv_yn=", Protocol.HTTPS),
        APP_PUSH_RESET("/push/resetMrkInfoRcvForTest.lotte", Protocol.HTTPS),
        APP_SHORTPING("ShortForm", Protocol.HTTPS),


        ;

        public static String NSHC_INFO = "https://shield-log.store.example/log/log";

        private String path;
        /**
         * Defaults apply to whatever a constructor does not set: source WEB, protocol HTTP and no
         * log entry.
         */
        private UrlSource urlSource = UrlSource.WEB; // Default Url
        /**
         * Public and non-final, so any code can change a constant's protocol at runtime. Every
         * later URL built for that constant follows the change.
         */
        public Protocol mSec = Protocol.HTTP;
        private LogEntry logEntry = null;

        /**
         * Path-only constructor: the endpoint keeps the WEB source, HTTP and no log entry.
         */
        ApiEndpoint(String path) {
           this.path = path;
        }

        /**
         * default HTTP 환경 setting
         * @param path  API 패벗
         * @param urlSource   WEB / NATIVE 소스
         */
        ApiEndpoint(String path, UrlSource urlSource) {
           this.path = path;
           this.urlSource = urlSource;
        }

        /**
         * @param path       API 패벗
         * @param logEntry   wiselog 파라미터 정보
         */
        ApiEndpoint(String path, LogEntry logEntry) {
           this.path = path;
           this.logEntry = logEntry;
        }

        /**
         *  ApiEndpoint 생성생
         * @param path      API 패벗
         * @param mSec      Protocol
         */
        ApiEndpoint(String path, Protocol mSec) {

           this.path = path;
           this.mSec = mSec;

        }

        /**
         *  ApiEndpoint 생성생
         * @param path      API 패벗
         * @param mSec      Protocol
         * @param logEntry   wiselog 파라미터 정보
         */
        ApiEndpoint(String path, Protocol mSec, LogEntry logEntry) {
           this.path = path;
           this.mSec = mSec;
           this.logEntry = logEntry;
        }


        /**
         *  ApiEndpoint 생성생
         * @param path      API 패벗
         * @param urlSource   WEB / NATIVE 소스
         * @param mSec   Protocol
         */
        ApiEndpoint(String path, UrlSource urlSource, Protocol mSec) {
           this.path = path;
           this.urlSource = urlSource;
           this.mSec = mSec;
        }

        /**
         * Protocol 규칙에 맞는 웹 서버 Url 생성
         * @param idx
         * @return  Uncompleted Url
         *
         */
        public String getUrl(int idx) {
           // Prefixing the slash rewrites the constant's stored path itself, so getValue returns
           // the slashed form afterwards.
           if(!path.startsWith("/")){
              path = "/" + path;
           }

           // WEB-source endpoints are only logged here. Execution continues and still returns a
           // URL.
           if (this.urlSource == UrlSource.WEB) {
              AppLog.error(logTag, "No case. Only Native Accepted!!");
           }

           // For example, NET_LOGINYN (HTTPS) with idx 4 yields HttpsServerEnv TST's base followed
           // by "/app/getLoginYn.lotte".
           if (this.mSec == Protocol.HTTP) {
              return HttpServerEnv.getValue(idx) + path;
           } else if (this.mSec == Protocol.HTTPS) {
              return HttpsServerEnv.getValue(idx) + path;
           } else {
              AppLog.error(logTag, "eURL -> getUrl() : No case!!");
           }
           // Reached only when mSec is null, since Protocol has just HTTP and HTTPS.
           return null;
        }

        public String getValue() {
           return this.path;
        }

        public void setValue(String path) {
           this.path = path;
        }

        /**
         * Url.path 의 Prefix " / " 붙여서, logEntry 가 있을 경우에 bridge에 전달할때사용함
         * @return Url.path가 참고된 Completed Url String
         */
        public String getUrl() {

           // Same stored-path rewrite as in getUrl(int).
           if(!path.startsWith("/")){
              path = "/" + path;
           }

           String url = null;

           // NATIVE endpoints fall to the else branch and get null.
           if (this.urlSource == UrlSource.WEB) {
              // The base comes from the cached server URL for this endpoint's protocol. If that
              // cache is empty, the result is a bare path.
              url = WebUrlHelper.getWebServerUrl(mSec) + path;
              String params = null;
              if(logEntry != null) {
                 // The path and the log entry's type, code and sell code go to
                 // WiseUtil.addWiseParams. Its result is appended directly after the path, so it
                 // must carry its own separator.
                 params = WiseUtil.addWiseParams(path,logEntry.getType(), logEntry.getCode(), logEntry.getSellCode());
                 if(!TextUtils.isEmpty(params)) {
                    url += params;
                 }
              }
           } else {
              AppLog.error(logTag, "No case. only eWeb.WEB accepted!!");
           }
           return url;
        }

        public static void MAIN_THKDEAL_CTG(String value) {
        }

    }

    /**
     * @return 서비스 도메인 문자열
     */
    public static String getDomain() {
        // Fixed value with a leading dot. It does not read the cached server URLs or preferences.
        return ".store.example";
    }

    public static final String AppVer = "appVer=";   // 앱버전 체크.

    /**
     * Shorthand that always asks for the plain (HTTP) base URL.
     */
    public static String getWebServerUrl() {
        return getWebServerUrl(WebUrlHelper.Protocol.HTTP);
    }

    /**
     * Tests the url's start against a comma-separated allow list from preferences. A built-in list
     * is used when that preference is empty, and one secure-host entry is always added.
     */
    public static boolean isLotteUrl(String url, Context context) {
        try {
            AppPreferences appPref = AppPreferences.getInstance(context);
            String whiteUrl = appPref.getPrefWhiteUrlList(context);
            if(TextUtils.isEmpty(whiteUrl)) {
                whiteUrl =  "https://m.store.example,http://m.store.example,https://mjejudo.store.example,https://mjejudo.store.example";
            }

            // Entries are not trimmed, so a space after a comma stays in the entry and that entry
            // can only match a url with the same space.
            String[] arrayUrls = whiteUrl.split("\\,");
            List<String> whiteLists = new ArrayList<>();
            Collections.addAll(whiteLists, arrayUrls);
            whiteLists.add("https://secure.store.example");
            AppLog.info(logTag,"whiteLists " + url );
            for(int ii=0; ii < whiteLists.size(); ii++){


               // The first matching entry returns true. A null url throws in startsWithOrigin and
               // the catch below turns that into false.
               if(startsWithOrigin(url, whiteLists.get(ii))) {

                   return true;
               }
            }
        } catch (Exception e) {
            AppLog.error(logTag, e.getMessage());
            return false;
        }

        return false;
    }

    /**
     * Accepts url only when prefix is its literal start and the match ends at a host boundary, so
     * one host name cannot pass as the start of a longer one.
     */
    private static boolean startsWithOrigin(String url, String prefix) {
        if (TextUtils.isEmpty(prefix) || !url.startsWith(prefix)) {
            return false;
        }
        // Finds where the host begins. With no "://", the slash search below starts at 0.
        int hostStart = prefix.indexOf("://");
        if (prefix.indexOf('/', hostStart < 0 ? 0 : hostStart + 3) >= 0 || url.length() == prefix.length()) {
            return true;
        }
        String rest = url.substring(prefix.length());
        return rest.matches("(:\\d+)?([/?#].*)?");
    }


}
