/*
 * Holds shared app-wide keys and codes: intent and bundle parameter names, video and login bridge
 * keys, broadcast actions, and numeric request and event codes. Two static flags are mutable and
 * act as process-wide state for whether the help and session guides are still to be shown.
 */
package com.fenretec.common.def;

public class AppConstants {

    /**
     * Not final, so any class may clear these flags, and the change is seen across the whole
     * process.
     */
    public static boolean mFirstTimeHelpGuide       = true;              // 도움말 가이드 표시 여부
    public static boolean mFirstTimeSessionGuide    = true;   // 세션 가이드 표시 여부

    /**
     * Milliseconds in a day: 24·60·60·1000 = 86,400,000, which fits in an int.
     */
    public static final int ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    public static final String MC_PKG_NAME = "com.tordenix.android.lottewebview";

    /**
     * Names of the function and parameters used when executing a function by request.
     */
    public static final String func = "func";
    // Execute Function Parameter
    public static final String requestType= "requestType";
    public static final String requestParam= "requestParam";
    public static final String url = "url";
    // img filter 호출시 전달 변수
    public static final String goodInfo = "goodInfo";

    // Webview 내 Video Controller 공용 사용 파라미터 ::: VIDEO 재생관련 Parameter Value
    public static final String vodUrl = "vodUrl";                               // VOD주소
    /**
     * Key for the VOD playback time, paired with vodUrl and vodState.
     */
    public static final String vodTime = "vodTime";
    public static final String vodState = "vodState";                           // VOD 상태값
    public static final String productInfo = "productInfo";                     // 상품정보
    public static final String playerData = "playerData";                       // Post로 전달되는 URI 개별 player 정보
    /**
     * Key for product data passed along with the player data.
     */
    public static final String prdData = "prdData";

    public static final String ataIsAutoLgn = "ataIsAutoLgn";                   // 1P ATA 자동로그인 사용 flag
    public static final String ataIsOwnLgn = "ataIsOwnLgn";                     // 1P ATA 자체로그인 사용 flag
    public static final String ataSsoTkn = "ataSsoTkn";                         // Token 값
    /**
     * Key for the URL to open after ATA login.
     */
    public static final String ataTargetUrl = "ataTargetUrl";

    public static final String vodVolumeState = "vodVolumeState";               // 1P Video 재생 상태값

    // 1p Freetalk NetFunnel 적용 관련 변수사용
    public static final String netFunnelUrl = "netFunnelUrl";

    /**
     * Preference key under which player information is stored.
     */
    public static final String playerInfo = "playerInfo";                       // Preference Key value

    //          alert 관련 parameter
    public static final String popupType = "type";
    public static final String identifier = "identifier";
    public static final String realPosition = "realPosition";
    public static final String relation = "relation";
    /**
     * Request code used for the QR scan; 100 is the result code reported when it fails.
     */
    public static final int QR_REQUEST_CODE = 10;
    public static final int QR_RESULT_FAILED = 100;

    public static final String PARAM_QRCODE = "qrcode_url";
    /**
     * Intent extra keys that describe where a screen was opened from and what it carries.
     */
    public static final String intentFrom = "intentFrom";
    public static final String intentTitle = "intentTitle";
    public static final String link = "link";
    public static final String imageSearch = "imageSearch";
    public static final String imageSearch_rect = "imageSearch_rect";
    public static final String intentData = "intentData";
    public static final String intentHeader = "intentHeader";
    public static final String intentAction = "intentAction";
    public static final String link_id = "link_id";

    /**
     * Keys for product data and its display name.
     */
    public static final String productData    = "productData";
    public static final String dispNm = "dispNm";

    /**
     * Keys for the menu list, its request URL, the selected item and the shortcut link name.
     */
    public static final String menuList       = "menuList";
    public static final String menuReqUrl     = "menuReqUrl";
    public static final String menuSelected   = "menuSelected";
    public static final String menuShcutLnkNm = "menuShcutLnkNm";

    /**
     * 사용만족도 조사 팝업 파라미터
     */
    public static final String satisfiedUrl = "satisfiedUrl";
    public static final String satisfiedPopupUrl = "satisfiedPopupUrl";

    /**
     * broadcast 추가
     */
    public static final String BR_SEARCH                = "BR_SEARCH";
    public static final String BR_MAIN                  = "BR_MAIN";
    public static final String BR_SUB                   = "BR_SUB";
    public static final String BR_GO_MAIN_TAB           = "BR_GO_MAIN_TAB";
    public static final String BR_GO_MAIN_TAB_INDEX     = "BR_GO_MAIN_TAB_INDEX";
    public static final String BR_GO_CHAT_MAIN_TAB      = "BR_GO_CHAT_MAIN_TAB";
    public static final String BR_GO_CHATBOT            = "BR_GO_CHATBOT";
    public static final String BR_CLOSE_SUB             = "BR_CLOSE_SUB";
    public static final String BR_LOAD_SUB_RELOAD       = "BR_LOAD_SUB_RELOAD";
    public static final String BR_LOAD_SUB_LOGOUT       = "BR_LOAD_SUB_LOGOUT";
    public static final String BR_LOAD_MAIN_HOME        = "BR_LOAD_MAIN_HOME";
    public static final String BR_SEARCH_ADD_RECENT     = "BR_SEARCH_ADD_RECENT";
    public static final String BR_LIVE_TOAST            = "BR_LIVE_TOAST";
    public static final String BR_STOP_MC_VIDEO         = "BR_STOP_MC_VIDEO";

    /**
     * Request codes are offsets from 50000: RESULT_FAILED is 49999 and REQUEST_LOGOUT is 50001.
     */
    public static final int REQUEST_BASE = 50000;
    public static final int RESULT_FAILED = REQUEST_BASE - 1;
    public static final int REQUEST_LOGOUT = REQUEST_BASE + 1;

    /**
     * Main-screen events count up from 100000: logout is 100001 and scroll-to-bottom is 100004.
     */
    public static final int MAIN_EVT_BASE              = 100000;
    public static final int MAIN_EVT_LOGOUT            = MAIN_EVT_BASE + 1;
    public static final int MAIN_EVT_FLOATBTN          = MAIN_EVT_BASE + 2;
    public static final int MAIN_EVT_RELOAD            = MAIN_EVT_BASE + 3;
    public static final int MAIN_EVT_TO_BOTTOM_SMOOTH  = MAIN_EVT_BASE + 4;

    // 그루비 SDK 운영 키
    public static final String ZALVITRA_SDK_SERVICE_KEY = "YOUR_ZALVITRA_SDK_SERVICE_KEY";
    // 그루비 SDK 테스트 키
    public static final String ZALVITRA_SDK_TEST_SERVICE_KEY = "YOUR_ZALVITRA_SDK_TEST_SERVICE_KEY";

}
