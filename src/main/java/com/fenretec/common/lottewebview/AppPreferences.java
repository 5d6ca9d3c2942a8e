/*
 * Keeps the app's settings and cached server data in Android shared preferences behind one lazily
 * created AppPreferences instance that callers get from getInstance. Most methods are thin getters
 * and setters that map a key constant to a typed read or write inherited from PreferenceStore; a
 * few open the platform SharedPreferences directly. Server responses are cached as JSON text
 * through Gson and org.json. setResponseObject also derives a URL list, a time-to-length value and
 * refresh phrases from the main contents object, and the event and logo helpers later read that
 * cached object back to choose labels, URLs and display periods. Date helpers compare yyyyMMdd
 * strings or long timestamps against stored markers.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.selviza.framework.manager.GPNetworkManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.intro.IntroBean;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PreferenceStore's typed accessors (the ...Registry and ...Pref methods) do the actual storage.
 * The constructor is protected, so callers obtain the shared object through getInstance.
 */
public class AppPreferences extends PreferenceStore {
	
    /**
     * Handed to PreferenceStore and also opened directly by loadIntroImgVersion, loadIntroURL and
     * the save helpers, so their raw keys sit in the file with this name.
     */
    private static final String PREF_NAME = "LOTTEHOMESHOPPING";
    private static final String KEY_VERSION = "version";
    public static final String PREF_VIDEO_NETWORK_CHECK = "network_check";
    public static final String PREF_CHECK_VERSION = "checkVersion";
    public static final String PREF_BADGE_COUNT = "BADGE_COUNT";
    public static final String PREF_CHECK_TUTORIAL_VERSION = "checkTuVersion";
    public static final String PREF_VOLUME_CONTROL = "volume_control";
    public static final String PREF_VOLUME_ONOFF = "volume_on_off";
    public static final String PREF_MC_VOLUME = "volume_mc";
    public static final String PREF_HOME = "home_menu";
    public static final String PREF_ONE_TV = "one_tv_menu";
    public static final String PREF_LIVE_TV = "live_tv_menu";
    public static final String PREF_MC_LIVETV = "mc_live_tv";
    public static final String PREF_MC_LIVECOACHTIP = "mc_live_coachtip";
    public static final String PREF_TV_SHOP = "tv_shop_menu";
    public static final String PREF_MC_COACHMARK = "mc_coachmark";
    public static final String PREF_MC_MOBILETV = "mc_mobile_tv";
    public static final String PREF_MC_MOBILECOACHTIP_VOD = "mc_mobile_coachtip_vod";
    public static final String PREF_MC_MOBILECOACHTIP_STREAM = "mc_mobile_coachtip_stream";

    public static final String PREF_GNB_ANI_AVAILABLE = "PREF_GNB_ANI_AVAILABLE";
    public static final String PREF_GNB_ANI_AVAILABLE_DATE = "PREF_GNB_ANI_AVAILABLE_DATE";
    public static final String PREF_GNB_ANI_JSON_NAME = "PREF_GNB_ANI_JSON_NAME";
    public static final String PREF_GNB_ANI_JSON = "PREF_GNB_ANI_JSON";
    public static final String PREF_GNB_ANI_DATE = "PREF_GNB_ANI_DATE";
    public static final String PREF_GNB_TEST = "PREF_GNB_TEST";

    public static final String PREF_LOGO_ANI_DATE = "PREF_LOGO_ANI_DATE";
    private static final String KEY_OS_YN = "OsYn";

    private static final String KEY_PUSH_YN = "push_yn";
    private static final String KEY_SET_OVERLAY = "set_overlay" ;
    private static final String KEY_INFO_PUSH_YN = "info_push_yn";

    private static final String KEY_PUSH_POPUP = "push_popup";
    private static final String KEY_PUSH_VIBRATE="push_vibrate";
    private static final String KEY_PUSH_SOUND = "push_sound";
    private static final String KEY_PUSH_POPUP_INIT = "push_popup_init";
    private static final String KEY_PUSH_LINK_ID = "push_link_id";

    private static final String KEY_RANDOM_TOOLTIP_INDEX = "PREF_RANDOM_TOOLTIP_INDEX";
    private static final String KEY_HOME_URL = "home_url";
    /**
     * Taken from MyC2dmReceiver so that getC2DMRegKey and setC2DMRegKey use the same separate
     * preferences file and key as that class.
     */
    private static final String C2DM_PREF_NAME = MyC2dmReceiver.KEY;
    private static final String C2DM_REGISTRATION_KEY = MyC2dmReceiver.REGISTRATION_KEY;


    /**
     * Auto-play modes stored under KEY_VIDEO_AUTO. checkNetWorkState maps AUTO_WIFI to "W",
     * AUTO_ALWAYS to "A" and any other value, AUTO_DISUSE included, to "N".
     */
    public static final int AUTO_WIFI = 10001;
    public static final int AUTO_ALWAYS = 10000;
    public static final int AUTO_DISUSE = 10002;

    public static final String PREF_AUTO_RUN= "autoRun_Prevent";
    protected static final String SHAKE_DELAY = "shake_delay";			// 쉐이크 모션 값

    protected static final String SHAKE_THRESHOLD = "shake_THRESHOLD";		// 쉐이크 모션 값

    protected static final String SHAKE_ABLE = "shake_able";
    private static final String KEY_VIDEO_AUTO = "VIDEO_AUTO";								// 자동재생
    
    private static final String VISENZE_APP_KEY = "YOUR_VISENZE_APP_KEY";			// Visenze
    private static final String VISENZE_APP_KEY_ALT = "YOUR_VISENZE_APP_KEY_ALT";			// Visenze

    /**
     * get_control_Server() picks between these pairs: a selection of 3 or more returns the _ALT
     * API and secret keys, while the app key has no alternative.
     */
    private static final String VISENZE_API_KEY = "YOUR_VISENZE_API_KEY";			// Visenze
    private static final String VISENZE_SECRET_KEY = "YOUR_VISENZE_SECRET_KEY";			// Visenze
    private static final String VISENZE_API_KEY_ALT = "YOUR_VISENZE_API_KEY_ALT";			// Visenze id
    private static final String VISENZE_SECRET_KEY_ALT = "YOUR_VISENZE_SECRET_KEY_ALT";			// Visenze secret

    public static final String MBRNO_LIST = "MBRNO_LIST";

    public static final String PREF_IRIS_FAIL = "iris_fail";

    /**
     * Several getters and setters spell some of these keys as literals ("is_first",
     * "is_first_install", "save_appversion", "app_update_user"), so renaming one of these strings
     * means changing those literals too.
     */
    private final String firstRunKey = "is_first";
    private final String firstInstallKey = "is_first_install";
    private final String appVersionKey = "save_appversion";
    private final String appUpdateUserKey = "app_update_user";
    private final String checkPushDialogKey = "check_pushdialog";
    private final String testAddressKey = "test_address";		// 테스트 주소 표시
    private final String selectServerKey = "select_server";
    private final String searchSaveKey = "search_save";
    private final String matSdkInitKey = "matsdk_init";
    private final String matSdkResumeKey = "matsdk_resume";
    private final String installReferrerKey = "install_referrer_str";
    private final String renewalKey = "renewal";
    private final String popupKey = "popup";
    private final String introTestKey = "intro_test";

    private final String returnInfoKey = "return_info";
    private final String modifyAppVersionKey = "PREF_MODIFY_APPVERSION";
    private final String delayedTimeKey = "PREF_DELAYED_TIME";

    /**
     * Holds the main contents' deep-link list joined with commas. setResponseObject writes it
     * through setPrefWhiteUrlList.
     */
    private static final String KEY_WHITE_URL_LIST = "PREF_WHITE_URL_LIST";					// Intercept URL List
    /**
     * setResponseObject writes this only when the server's timetolength is all digits; otherwise
     * getTTL uses its 600000 fallback.
     */
    private static final String KEY_TIME_TO_LENGTH = "PREF_TIME_TO_LENGTH";

    /**
     * Comma-joined refresh phrases. getPrefRefreshTxt splits them and picks one.
     */
    private static final String KEY_REFRESH_INFO_TXT = "PREF_REFRESH_INFO_TXT";

    private static final String KEY_REFRESH_READY_TXT = "PREF_REFRESH_READY_TXT";

    private final String tutorialOpenKey = "tutorial_open_yn";
    private final String loginCheckKey = "login_check";
    private final String isBindKey = "isBind";
    private final String permissionGuideKey = "permission_guide_unity"; // 권한팝업

    private final String tutorialGuideOpenKey = "tutorial_guide_open_unity";
    private final String tutorialImgKey = "tutorial_img_yn_unity";
    private final String alarmCheckKey = "alarmCheck";
    private final String webServerPlainKey = "webserer_plain"; // http
    private final String webServerSecureKey = "webserer_secure"; // https

    public static final String PREF_VOICE_INPUT_URL = "voiceUrl";
    public static final String PREF_BIOMETRIC_FINGERPRINT_FLAG = "fingerprint";

    public static final String PREF_BIOMETRIC_GUIDE_CLOSE = "biometric_guide_close";

    public static final String PREF_MC_POPUP = "mc_popup";

    /**
     * These keys are instance fields, not static, so outside code must reach them through an
     * AppPreferences object.
     */
    public final String PREF_GOODSDETAIL_AR = "goodsdetail_ar";
    public final String PREF_GOODSDETAIL_AR_FITTING = "goodsdetail_ar_fitting";
    public final String PREF_GOODSDETAIL_AR_HAND = "goodsdetail_ar_hand";
    public final String PREF_GOODSDETAIL_STYLE = "goodsdetail_style";

    // 상품 개선 테스트
    public static final String PREF_GOODS_DETAIL_TEST = "PREF_GOODS_DETAIL_TEST";

    public static final String PREF_MEDIAPAN_DEFAULT = "mediapan_setting";
    public static final String PREF_MEDIAPAN_CHK = "mediapanChk";
    public static final String PREF_MEDIAPAN_CHK_ONCE = "mediapanChkOnce";
    public static final String PREF_MEDIAPAN_FORCED_SETTING = "PREF_MEDIAPAN_FORCED_SETTING";
    public static final String PREF_TO_MEDIAPAN_COACH = "toMediapanCoachShow";

    public static final String PREF_MEDIAPAN_ANIMATION = "mediapanAnimation";
    public static final String PREF_ANIMATION_DURATION = "PREF_ANIMATION_DURATION";

    public static final String PREF_AUTO_PREVENT = "PREF_AUTO_PREVENT";

    public final String PREF_RECOBELL = "recobell_list";

    /**
     * Cache key of the main contents response. compareDate, isEventDate and the event label and
     * URL getters all parse it back as MainContsInfoBean.
     */
    public final String PREF_MAIN_CONTS = "main_conts";

    public static final String PREF_REFRESH_CNT = "PREF_REFRESH_CNT";
    public static final String PREF_REFRESH_CYCLE = "PREF_REFRESH_CYCLE";
    public static final String PREF_REFRESH_YN = "PREF_REFRESH_YN";

    public final String PREF_MAIN_CONTS_DATE = "main_conts_date";
    public final String PREF_GNB = "gnbmenu";
    public final String PREF_GNB_MENU_DATE = "gnb_menu_date";
    public final String PREF_LOCAL_SERVER = "local_server";
    public final String PREF_IMG_QUALITY = "IMG_QUALITY";

    /**
     * Holds a JSON object with a splashList array, written by setIntroJson and read by
     * getIntroJson.
     */
    public static final String PREF_INTRO = "intro_list";
    public static final String PREF_INTRO_USER = "PREF_INTRO_USER";
    public static final String PREF_LOGINID = "loginid";
    public static final String PREF_MBRNO = "mbrno";
    public static final String PREF_SEARCH_KEYWORD = "searchKeyword_new";

    public static final String PREF_PRIRIRA_AGREEMENT = "PREF_PRIRIRA_AGREEMENT";

    public static final String PREF_ABLE_VOICE = "PREF_ABLE_VOICE";

    public static final String PREF_GENDER_SORT_INFO_SHOW_TIME = "PREF_GENDER_SORT_INFO_SHOW_TIME";
    public static final String PREF_GENDER_SORT_SELECT_TIME = "PREF_GENDER_SORT_SELECT_TIME";
    public static final String PREF_GENDER_SORT_CD = "PREF_GENDER_SORT_CD";

    public static final String PREF_PUSH_INFO = "PREF_PUSH_INFO";
    public static final String PREF_PUSH_INFO_7DAY = "PREF_PUSH_INFO_7DAY";

    public static final String PREF_GENDER_SORT_CD_LOGIN = "PREF_GENDER_SORT_CD_LOGIN";

    public static final String PREF_UUID_MODE = "PREF_UUID_MODE";
    public static final String PREF_UUID_DEBUG = "PREF_UUID_DEBUG";

    /**
     * Filled by the first getInstance call. Being volatile, a stored reference is visible to other
     * threads.
     */
    private static volatile AppPreferences instance = null;
    /**
     * getClass() gives the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Index of the phrase last returned by getPrefRefreshTxt, kept only in memory. The starting -1
     * matches no index, so the first pick never counts as a repeat.
     */
    private int lastRefreshTxtIndex = -1;
    /**
     * Protected so that instances come from getInstance. It passes PREF_NAME to PreferenceStore.
     */
    protected AppPreferences(Context context) {
        super(context, PREF_NAME);
    }
    private boolean isWithinPeriod(String strDsplyStart, String strDsplyEnd, long myTime)  {
        long dsplyStart = 0;
        long dsplyEnd = 0;

        // Both bounds must be decimal long strings. An empty or non-numeric end throws
        // NumberFormatException, and each caller catches it and returns false.
        dsplyStart = Long.parseLong(strDsplyStart);
        dsplyEnd = Long.parseLong(strDsplyEnd);


        // Inclusive at both ends: with start 100 and end 200, a time of 200 is inside and 201 is
        // not.
        if(dsplyStart <= myTime && myTime <= dsplyEnd) {
            return true;
        }

        return false;

    }

        /**
         * With flag true, returns "N" when the network check yields 1000 and "Y" for any other
         * result. With flag false, returns the auto-play setting as a one-letter code.
         */
        public String checkNetWorkState(boolean flag) {
        if( flag ) {
            int result = GPNetworkManager.sharedManager(context).checkNetwork();
            if( result == 1000) return "N";
            else return "Y";
        }
        else {
            // return state_4g, Any, none
            int status = getAutoPlay();
            if( status == AppPreferences.AUTO_WIFI ) return "W";
            else if( status == AppPreferences.AUTO_ALWAYS ) return "A";
            else return "N";
        }
    }

    /**
     * Tests whether cDate, parsed as a long, falls inside the event header period of the cached
     * main contents. Returns false when nothing is cached (the null bean throws inside the try),
     * when no start date exists, or when either value fails to parse.
     */
    public boolean compareDate(String cDate) {

        MainContsInfoBean resinfo = (MainContsInfoBean) getResponseObject(PREF_MAIN_CONTS, MainContsInfoBean.class);

        try {
            if(resinfo.body.eventHeaderInfo !=null
                    && !TextUtils.isEmpty(resinfo.body.eventHeaderInfo.strtDt) ) {

                return isWithinPeriod( resinfo.body.eventHeaderInfo.strtDt, resinfo.body.eventHeaderInfo.endDt, Long.parseLong(cDate) );

            }

        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }

        return false;



    }

    public boolean getAlarmCheck() {
        return getBooleanPref(alarmCheckKey, false);
    }

    /**
     * Stored under the raw key "appFinishPopup", which only this getter and
     * setAppFinishPopupActivity use.
     */
    public int getAppFinishPopupActivity() {
        return getIntRegistry("appFinishPopup", 0);
    }

    /**
     * The literal is the same text as appUpdateUserKey. An unset flag passes true as its fallback.
     */
    public boolean getAppUpdateUser() {
        return getBooleanPref("app_update_user", true);
    }


    public String getAppVersion() {
        return getStringRegistry("save_appversion");
    }

    /**
     * The fallback depends on the platform: up to Android 6.0 (API 23, M) it is AUTO_DISUSE, and
     * on newer versions it is AUTO_WIFI.
     */
    public int getAutoPlay() {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            return getIntRegistry(KEY_VIDEO_AUTO, AUTO_DISUSE);
        }else{
            return getIntRegistry(KEY_VIDEO_AUTO, AUTO_WIFI);
        }
    }

    public int getAutoPreventFlag() {
        return getIntRegistry( PREF_AUTO_PREVENT, 0);
    }

    public boolean getBindState() {
        return getBooleanPref(isBindKey, false);
    }

    public String getBiometricFingerPrintFlag() {
        return getStringPref(PREF_BIOMETRIC_FINGERPRINT_FLAG);
    }

    public int getBiometricGuideClose() {
        return getIntOrMinusOne(PREF_BIOMETRIC_GUIDE_CLOSE);
    }

    /**
     * The literal matches PREF_IRIS_FAIL, which setBiometricIrisFail writes.
     */
    public boolean getBiometricIrisFail() {
        return getBooleanPref("iris_fail", true);
    }

    /**
     * Reads from the separate file named by MyC2dmReceiver.KEY, not from PREF_NAME. An absent key
     * gives an empty string.
     */
    public String getC2DMRegKey() {
        return context.getSharedPreferences(C2DM_PREF_NAME, Context .MODE_PRIVATE).getString(C2DM_REGISTRATION_KEY, "");
    }
    
    /**
     * Returns the value that setEventTime writes under PREF_GNB_ANI_AVAILABLE, the same marker
     * that isGnbEventDate checks.
     */
    public String getEventDate() {
        try {
            String tempDate = getStringRegistry(PREF_GNB_ANI_AVAILABLE);
            return tempDate;
        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }

        return null;
    }

    /**
     * The caller chooses the source. PREF_GNB_ANI_DATE returns the header name from the passed
     * gnbEventHeaderInfo; any other key returns the season logo name from the cached main
     * contents. Returns null when the chosen field is empty or nothing is cached. A null
     * samplePrev also gives null, because its NullPointerException is caught.
     */
    public String getEvnetLabel(String samplePrev, MainContsInfoBean.EventHeaderInfoBean gnbEventHeaderInfo) {
        MainContsInfoBean resinfo = (MainContsInfoBean) getResponseObject(PREF_MAIN_CONTS, MainContsInfoBean.class);
        try {
            if( samplePrev.equals(PREF_GNB_ANI_DATE)) {
                if(gnbEventHeaderInfo != null && !TextUtils.isEmpty(gnbEventHeaderInfo.eventHeaderNm)) {
                    return gnbEventHeaderInfo.eventHeaderNm;
                }
            } else {
                if(resinfo.body.seasonLogoInfo !=null
                        && !TextUtils.isEmpty(resinfo.body.seasonLogoInfo.seasonLogoNm) ) {

                    return resinfo.body.seasonLogoInfo.seasonLogoNm;

                }
            }
        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }


        return null;
    }

    /**
     * Only the PREF_GNB_ANI_DATE case yields a link, taken from the cached event header. Every
     * other key returns null.
     */
    public String getEvnetLottieLinkUrl(String samplePrev) {
        MainContsInfoBean resinfo = (MainContsInfoBean) getResponseObject(PREF_MAIN_CONTS, MainContsInfoBean.class);

        try {

            if(samplePrev.equals(PREF_GNB_ANI_DATE)) {
                if(resinfo.body.eventHeaderInfo !=null
                        && !TextUtils.isEmpty(resinfo.body.eventHeaderInfo.eventHeaderLinkUrl) ) {

                    return resinfo.body.eventHeaderInfo.eventHeaderLinkUrl;

                }
            }

        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }


        return null;


    }

    /**
     * Branches the same way as getEvnetLabel but returns JSON URL fields: from the passed header
     * for PREF_GNB_ANI_DATE, otherwise from the cached season logo.
     */
    public String getEvnetLottieUrl(String samplePrev, MainContsInfoBean.EventHeaderInfoBean gnbEventHeaderInfo) {

        MainContsInfoBean resinfo = (MainContsInfoBean) getResponseObject(PREF_MAIN_CONTS, MainContsInfoBean.class);




        try {
            if( samplePrev.equals(PREF_GNB_ANI_DATE)) {
                if(gnbEventHeaderInfo != null && !TextUtils.isEmpty(gnbEventHeaderInfo.eventHeaderJsonUrl)) {
                    return gnbEventHeaderInfo.eventHeaderJsonUrl;
                }
            } else {
                if(resinfo.body.seasonLogoInfo !=null
                        && !TextUtils.isEmpty(resinfo.body.seasonLogoInfo.seasonLogoJsonUrl) ) {

                    return resinfo.body.seasonLogoInfo.seasonLogoJsonUrl;

                }
            }


        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }


        return null;
    }

    public boolean getFirstInstall() {
        return getBooleanPref("is_first_install", true);
    }

    public int getGnbTest() {
        return getIntRegistry(PREF_GNB_TEST, 0);
    }

    // 상품 개선 테스트
    public int getGoodsDetailTest() {
        return getIntRegistry(PREF_GOODS_DETAIL_TEST, 0);
    }

    /**
     * Kept under tutorialOpenKey as text, not as a boolean.
     */
    public String getGuidePref()  {
        return getStringRegistry(tutorialOpenKey);
    }

    public String getHomeUrl() {
        return getStringRegistry(KEY_HOME_URL);
    }

    public boolean getInfoPushEnabled() {
        return getBooleanPref(KEY_INFO_PUSH_YN, false);
    }

    public String getInstallReferrer() {
        return getStringRegistry(installReferrerKey);
    }

    /**
     * Reads back the intro list that setIntroJson saved, converting each entry with Gson and
     * dropping entries without an image path.
     */
    public List<IntroBean.IntroItem> getIntroJson() {
        Gson gson = new Gson();

        JSONArray jsonArray = null;
        try {
            String json = getStringRegistry(PREF_INTRO);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // The stored format is {"splashList":[...]}. A missing array or bad JSON leaves
                // jsonArray null.
                jsonArray = jsonObject.getJSONArray("splashList");
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        if (jsonArray != null) {
            List<IntroBean.IntroItem> intro = new ArrayList<>();
            try {
                for (int index = 0; index < jsonArray.length(); index++) {
                    // Each element passes through its JSON text into Gson. An exception here ends
                    // the loop, but the items parsed before it are kept.
                    IntroBean.IntroItem item = gson.fromJson(jsonArray.getJSONObject(index).toString(), IntroBean.IntroItem.class);
                    if (isEmptyIntroItem(item)) continue;

                    intro.add(item);
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }

            // Never returns an empty list. No stored value, unreadable JSON, or no item with an
            // image path all give null, so callers must check for null.
            if (intro.size() > 0) return intro;
        }

        return null;
    }

    /**
     * An item is empty when it is null or has no IMGPATH. Both getIntroJson and setIntroJson drop
     * such items.
     */
    private boolean isEmptyIntroItem(IntroBean.IntroItem item) {
        if (item == null) {
            Logger.error(tag, "isEmpty() bean is null");

            return true;
        }
        else if (TextUtils.isEmpty(item.IMGPATH)) {
            Logger.error(tag, "isEmpty() IMGPATH is null");

            return true;
        }

        return false;
    }

    public int getIntroTest() {
        return getIntOrOne(introTestKey);
    }


    public String getLocalServer() {

        return getStringRegistry(PREF_LOCAL_SERVER);
    }

    /**
     * The literal matches PREF_LOGINID.
     */
    public String getLoginid() {
        return getStringRegistry("loginid");
    }

    public String getMbrno() {
        return getStringRegistry("mbrno");
    }

    /**
     * An unset or empty value reads as "Y".
     */
    public String getMediapanChk() {
        String str = getStringRegistry("mediapanChk");
        if ( TextUtils.isEmpty(str)) {
            return "Y";
        }

        return str;
    }

    public boolean getMediapanChkOnce(){
        return getBooleanPref("mediapanChkOnce", false);
    }

    public String getModifyAppVersion() {
        return getStringRegistry(modifyAppVersionKey);
    }

    public boolean getNetworkCheck() {
        return getBooleanPref("network_check", false);
    }

    public String getOsYn() {
        return getStringRegistry("OsYn");
    }

    public boolean getOverlayRequest() { return getBooleanPref("set_overlay", false); }

    public boolean getPermissionGuideOpen() {
        return getBooleanPref(permissionGuideKey, true);
    }

    public boolean getPopupPref(String prefName) {
        boolean result = getBooleanPref(prefName, false);

        return result;
    }

    public boolean getPrefImgQuality() {
        return getBooleanPref(PREF_IMG_QUALITY, true);
    }

    public int getPrefRandomTooltipIndex() {
        return getIntRegistry(KEY_RANDOM_TOOLTIP_INDEX, 0);
    }

    /**
     * A failure during the read is logged and an empty string is returned.
     */
    public String getPrefRefreshReadyTxt() {

        String str = "";

        try {
            str = getStringRegistry(KEY_REFRESH_READY_TXT );
        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }

        return str;
    }
    /**
     * Picks one of the stored refresh phrases pseudo-randomly from the clock and tries not to
     * repeat the previous pick.
     */
    public String getPrefRefreshTxt() {
        String sample = "";

        try {

            sample = getStringRegistry(KEY_REFRESH_INFO_TXT );
            // Falls back to a single built-in phrase, so the list below has at least one entry
            // whenever the stored text is empty.
            if( TextUtils.isEmpty(sample) ) sample = "폭넓은 상품과 높은 혜택";

            // Splits on commas, matching the join in setResponseObject. A phrase that itself
            // contains a comma is split in two.
            String[] dataInfo = sample.split("\\,");

            ArrayList<String> strings = new ArrayList();
            for (String string : dataInfo) {
                strings.add(string);
            }

            // The redraw loop runs at most six times (count 1 to 6). With a single phrase, or when
            // the clock has not moved between draws, the previous index can still come back.
            int count = 0;
            int randomValue = 0;

            // 연이어서 같은 문구 나올 가능서이 높아서 처리함
            do {
                // The clock's millisecond value modulo the list size picks the phrase: with 3
                // phrases and a value of 1000, 1000 % 3 = 1 selects the second one.
                randomValue = (int) (System.currentTimeMillis() % strings.size());
                count++;
            } while (randomValue == lastRefreshTxtIndex && count <= 5);

            // Remembered so that the next call can avoid this index.
            lastRefreshTxtIndex = randomValue;

            sample = strings.get(randomValue);
        } catch ( Exception e) {
            Logger.info(tag, e.toString());
            // A stored value of "," splits into no entries, the modulo by zero throws, and the
            // default phrase is returned here.
            sample = "폭넓은 상품과 높은 혜택";
        }

        return sample;

    }

    /**
     * Returns an empty string when the read fails or yields null.
     */
    public String getPrefVoice(Context context) {
        String str = "";

        try {

            str = getStringRegistry(PREF_ABLE_VOICE );

        }catch ( Exception e) {
            Logger.info(tag, e.toString());
        }

        if( str == null ) return "";

        return str;
    }

    /**
     * Returns the comma-joined deep-link list saved by setResponseObject, or an empty string when
     * the read throws.
     */
    public String getPrefWhiteUrlList(Context context) {
        String whiteList = "";
        try {
            whiteList = getStringRegistry(KEY_WHITE_URL_LIST);
        } catch ( Exception e) {
            Logger.info(tag, e.toString());
        }
        return whiteList;
    }

    public boolean getPushEnabled() {
        return getBooleanPref(KEY_PUSH_YN, false);
    }

    public String getPushLinkID() {
        return getStringRegistry(KEY_PUSH_LINK_ID);
    }

    public boolean getPushPopupEnabled() {
        return getBooleanPref(KEY_PUSH_POPUP, false);
    }

    public boolean getPushPopupInit() {
        return getBooleanPref(KEY_PUSH_POPUP_INIT, false);
    }

    public boolean getPushSoundEnabled() {
        return getBooleanPref(KEY_PUSH_SOUND, false);
    }

    public boolean getPushVibrateEnabled() {
        return getBooleanPref(KEY_PUSH_VIBRATE, false);
    }

    public String getRenewalPref() {
        return getStringRegistry(renewalKey);
    }

    /**
     * Counterpart of setResponseList. The stored value is a JSON object whose array sits under the
     * same name as the preference key: key "recobell_list" stores {"recobell_list":[...]}. Each
     * element is converted to classOfT with Gson and null results are skipped. An exception stops
     * the loop but keeps earlier items, and null is returned instead of an empty list.
     */
    public List<Object> getResponseList(String key, Class classOfT) {
        Gson gson = new Gson();

        JSONArray jsonArray = null;
        try {
            String json = getStringRegistry(key);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                jsonArray = jsonObject.getJSONArray(key);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        if (jsonArray != null) {
            List<Object> items = new ArrayList<Object>();
            try {
                for (int index = 0; index < jsonArray.length(); index++) {
                    Object item = gson.fromJson(jsonArray.getJSONObject(index).toString(), classOfT);
                    if (item != null) items.add(item);
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }

            if (items.size() > 0) return items;
        }

        return null;
    }
    

    /**
     * Parses the stored text into a JSONObject first, so only a JSON object, not an array or plain
     * text, reaches Gson. Missing, empty or unparsable data yields null, and callers cast the
     * result themselves.
     */
    public Object getResponseObject(String key, Class classOfT) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        Object item = null;
        try {
            String json = getStringRegistry(key);
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);

            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        if (jsonObject != null) {
            try {
                item = gson.fromJson(jsonObject.toString(), classOfT);
                return item;

            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }

        return null;
    }

    public String getReturnInfo() {
        String str = getStringRegistry(returnInfoKey);
        return str;
    }

    public String getSearchKeyword() {
        String str = getStringRegistry(PREF_SEARCH_KEYWORD);
        return str;
    }

    public long getServiceRetryTime() {
        long val = getLongPref(delayedTimeKey);
        return val;
    }

    /**
     * An exception during the read counts as disabled, even though an unset key passes true as its
     * fallback.
     */
    public boolean getShakeAble() {

        boolean result = false;

        try {
            result = getBooleanPref(SHAKE_ABLE, true);
        }catch ( Exception e) {
            Logger.error(tag, e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Read with getIntOrMinusOne, while the threshold beside it is kept as a string.
     */
    public int getShakeInputText() {
        return getIntOrMinusOne(SHAKE_DELAY);
    }

    public String getShakeThreshText() {
        return getStringRegistry(SHAKE_THRESHOLD);
    }

    /**
     * 600000 is used whenever setResponseObject has never stored a numeric timetolength.
     */
    public long getTTL() {
        return getLongOrDefault(KEY_TIME_TO_LENGTH, 600000L);
    }

    public boolean getTutorialGuideOpen() {
        return getBooleanPref(tutorialGuideOpenKey, true);
    }

    public boolean getTutorialImageShow() {
        return getBooleanPref(tutorialImgKey, true);
    }

    public int getUUIDModeFlag() {
        return getIntRegistry(PREF_UUID_MODE, 0);
    }

    public int getUUIDModeTestFlag() {
        return 0;
    }
    
    public String getVersion() {
        return getStringRegistry(KEY_VERSION);
    }

    /**
     * A server selection of 3 or more switches to the _ALT API key. The secret-key getter below
     * applies the same test, so the pair stays matched.
     */
    public String getVisenzeAPIKEY() {
        if( get_control_Server() >= 3) return VISENZE_API_KEY_ALT;
        else return VISENZE_API_KEY;
    }

    public String getVisenzeAPPKEY() {
        return VISENZE_APP_KEY;

    }

    public String getVisenzeSECRETKEY() {
        if( get_control_Server() >= 3) return VISENZE_SECRET_KEY_ALT;
        else return VISENZE_SECRET_KEY;
    }

    public String getVoiceInputText() {
        return getStringRegistry(PREF_VOICE_INPUT_URL);
    }


    /**
     * Logs the value before returning it, so each call reads the flag twice.
     */
    public boolean getVolume(String key) {

        Logger.debug(tag, "getVolume key " + key + " >> " + getBooleanPref(key, false) );

        return getBooleanPref(key, false);
    }

    public String getWebServerPlain() {
        return getStringRegistry(webServerPlainKey);
    }

    public String getWebServerSecure() {
        return getStringRegistry(webServerSecureKey);
    }

    /**
     * An unset value passes true as its fallback, whereas get_ShowAddress falls back to false.
     */
    public boolean get_SearchSaveFlag() {
        return getBooleanPref(searchSaveKey, true);
    }

    public boolean get_ShowAddress() {
        return getBooleanPref(testAddressKey, false);
    }

    /**
     * Selected server index that the key getters above compare with 3.
     */
    public int get_control_Server() {
        return getIntRegistry(selectServerKey, 0);
    }

    public void init() {}

    /**
     * Resets the three volume flags to false, the same fallback that getVolume passes for an unset
     * key.
     */
    public void initVolume() {
        putBooleanPref(PREF_VOLUME_CONTROL, false);
        putBooleanPref(PREF_VOLUME_ONOFF, false);
        putBooleanPref(PREF_MC_VOLUME, false);
    }

    /**
     * Compares currDate with the login time stored by setLoginDate, both read as long numbers, and
     * returns true once the difference reaches max. An empty stored value or one that fails to
     * parse gives false.
     */
    public boolean isChangeBiometricValue( long currDate ) {
        try {
            String result = getStringRegistry(loginCheckKey);
            if (TextUtils.isEmpty(result))
                return false;

            // 86400000L * 60 = 5,184,000,000, which is beyond the int range, so the L suffix keeps
            // the product in long arithmetic. With a stored 0, a currDate of 5,184,000,000 returns
            // true and one less returns false.
            long max = 86400000L * 60;

            long value = currDate - Long.parseLong(result);

            if (value >= max) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        return false;
    }

    /**
     * Checks the current System.currentTimeMillis() value against a cached period: the event
     * header period for PREF_GNB_ANI_DATE and the season logo period for any other key. No cache,
     * a missing start date or a bad number gives false.
     */
    public boolean isEventDate(String prevSample, String cDate) {

        try {
            long currDate = System.currentTimeMillis();

            MainContsInfoBean resinfo = (MainContsInfoBean) getResponseObject(PREF_MAIN_CONTS, MainContsInfoBean.class);

            if(prevSample.equals(PREF_GNB_ANI_DATE)) {
                if(resinfo.body.eventHeaderInfo !=null
                        && !TextUtils.isEmpty(resinfo.body.eventHeaderInfo.strtDt) ) {

                    return isWithinPeriod( resinfo.body.eventHeaderInfo.strtDt, resinfo.body.eventHeaderInfo.endDt, currDate );

                }
            } else {
                if(resinfo.body.seasonLogoInfo !=null
                        && !TextUtils.isEmpty(resinfo.body.seasonLogoInfo.strtDt) ) {

                    return isWithinPeriod( resinfo.body.seasonLogoInfo.strtDt, resinfo.body.seasonLogoInfo.endDt, currDate );
                }
            }


        }catch (Exception e) {
            Logger.info(tag, e.toString());
        }

        return false;
    }

    public boolean isFirstRunning() {
        return getBooleanPref("is_first", true);
    }

    /**
     * Returns false only when isOneDay rejects the PREF_GNB_ANI_AVAILABLE marker against cDate. An
     * unexpected exception is logged and treated as true.
     */
    public boolean isGnbEventDate(String cDate) {

        try {

            if (!isOneDay(PREF_GNB_ANI_AVAILABLE, cDate)) return false;

        } catch ( Exception e) {
            Logger.info(tag, e.toString());

            return true;
        }

        return true;
    }

    public boolean isMatInitBoolean() {
        return getBooleanPref(matSdkInitKey, false);
    }

    public boolean isMatResumeBoolean() {
        return getBooleanPref(matSdkResumeKey, false);
    }

    /**
     * Reads a yyyyMMdd date from pref, adds interval days, and returns true while now (also
     * yyyyMMdd) is strictly before that day. With interval 3 and a stored day D, now = D+2 gives
     * true and D+3 gives false. Missing values or unparsable dates give false.
     */
    public boolean isNDay(String pref, String now, int interval) {
        String value = getStringRegistry(pref);
        if (TextUtils.isEmpty(value)) return false;

        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = null;

        if (TextUtils.isEmpty(value)) return false;
        
        try {
            date = df.parse(value);

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            int days = interval;
            // Setting DAY_OF_MONTH past the month's end relies on Calendar's lenient default to
            // roll over, so day 30 of a 31-day month plus 5 becomes day 4 of the next month.
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + days);

            Date toDate = c.getTime();

            Date nowdate = df.parse(now);

            if (nowdate.compareTo(toDate) < 0) return true;

        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }

        return false;
    }

    /**
     * Works like isNDay with an interval of 1. Both strings parse to midnight, so the result is
     * true when now is the stored day or earlier, and false from the following day on.
     */
    public boolean isOneDay(String pref, String now) {
        String value = getStringRegistry(pref);

        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = null;

        if (TextUtils.isEmpty(value)) return false;

        try {
            date = df.parse(value);

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            int days = 1;
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + days);

            Date toDate = c.getTime();

            Date nowdate = df.parse(now);

            if (nowdate.compareTo(toDate) < 0) return true;

        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }

        return false;
    }

    /**
     * Exact string match. An empty stored value never matches, not even an empty now.
     */
    public boolean isToday(String pref, String now) {
        String value = getStringRegistry(pref);

        if (TextUtils.isEmpty(value)) return false;

        return value.equals(now);
    }

    /**
     * Reads the PREF_NAME file through the platform SharedPreferences directly, not through
     * PreferenceStore. An absent key gives an empty string.
     */
    public String loadIntroImgVersion() {

        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        String value = "";
        if ( pref != null ) value = pref.getString("introImgVersion", "");

        return value;
    }

    public String loadIntroURL() {

        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        String value = "";
        if ( pref != null ) value = pref.getString("IMG_URL", "");

        return value;
    }

    public void removeInstallReferrer() {
        removePref(installReferrerKey);
    }

    /**
     * commit() writes synchronously and returns only after the write, unlike the apply() in
     * setC2DMRegKey.
     */
    public void saveIntroImgVersion(String value) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString("introImgVersion", value);
        edit.commit();
    }

    public void saveIntroURL(String value) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString("IMG_URL", value);
        edit.commit();
    }

    /**
     * Same direct write as saveIntroURL, under the raw key "tvProductUrl".
     */
    public void saveTvProductUrl(String value) {

        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString("tvProductUrl", value);
        edit.commit();
    }

    public void setAlarmCheck(boolean flag) {
        putBooleanPref(alarmCheckKey, flag);
    }

    public void setAppFinishPopupActivity(int value) {
        setIntRegistry("appFinishPopup", value);
    }

    public void setAppUpdateUser(boolean value) {
        putBooleanPref("app_update_user", value);
    }

    public void setAppVersion(String value) {
        setStringRegistry("save_appversion", value);
    }

    /**
     * Writes PREF_AUTO_PREVENT, which getAutoPreventFlag reads.
     */
    public void setAutoExecutePreventFlag(int value) {
        setIntRegistry( PREF_AUTO_PREVENT, value);
    }

    /**
     * checkNetWorkState and the server code letters expect AUTO_ALWAYS, AUTO_WIFI or AUTO_DISUSE
     * here; any other value maps to "N".
     */
    public void setAutoPlay(int value) {
        setIntRegistry(KEY_VIDEO_AUTO, value);
    }

    public void setBindState(boolean flag) {

        try {
            putBooleanPref(isBindKey, flag);
        } catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void setBiometricFingerPrintFlag( String value) {
        setStringRegistry(PREF_BIOMETRIC_FINGERPRINT_FLAG, value);
    }

    public void setBiometricGuideClose( int value) {
        setIntRegistry(PREF_BIOMETRIC_GUIDE_CLOSE, value);
    }

    public void setBiometricIrisFail(boolean value) {
        putBooleanPref(PREF_IRIS_FAIL, value);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getC2DMRegKey sees the new value immediately.
     */
    public void setC2DMRegKey(String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(C2DM_PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(C2DM_REGISTRATION_KEY, value);
        edit.apply();
    }

    /**
     * Writes PREF_GNB_ANI_AVAILABLE_DATE through the string overload of setPopupPref.
     */
    public void setEventDate(String value) {
        setPopupPref(PREF_GNB_ANI_AVAILABLE_DATE, value);
    }

    /**
     * Writes the PREF_GNB_ANI_AVAILABLE marker that getEventDate returns. isGnbEventDate parses it
     * through isOneDay as a yyyyMMdd string.
     */
    public void setEventTime(String value) {
        setPopupPref(PREF_GNB_ANI_AVAILABLE, value);
    }

    public void setFirstInstall(boolean value) {
        putBooleanPref("is_first_install", value);
    }

    public void setFirstRunning(boolean flag) {
        putBooleanPref("is_first", flag);
    }

    public void setGnbTest(int value) {
        setIntRegistry(PREF_GNB_TEST, value);
    }

    // 상품 개선 테스트
    public void setGoodsDetailTest(int value) {
        setIntRegistry(PREF_GOODS_DETAIL_TEST, value);
    }

    public void setGuidePref(String value)  {
        setStringRegistry(tutorialOpenKey, value);
    }

    public void setHomeUrl(String value) {
        setStringRegistry(KEY_HOME_URL, value);
    }

    public void setInfoPushEnabled(boolean flag) {
        putBooleanPref(KEY_INFO_PUSH_YN, flag);
    }

    public void setInstallReferrer(String value) {
        setStringRegistry(installReferrerKey, value);
    }

    /**
     * Writes the list in the {"splashList":[...]} form that getIntroJson expects. Items without an
     * IMGPATH are dropped, and if none remain the old value stays and only an error is logged.
     * list must not be null, because its iterator is taken outside the try.
     */
    public void setIntroJson(List<IntroBean.IntroItem> list) {
        Logger.debug(tag, "setIntroJson() intro = " + list);

        Iterator<IntroBean.IntroItem> iterator = list.iterator();
        JSONArray jsonArray = new JSONArray();

        Gson gson = new Gson();
        while(iterator.hasNext()) {
            try {
                IntroBean.IntroItem item = iterator.next();

                if (isEmptyIntroItem(item)) continue;

                // The Gson output is parsed again into a JSONObject so that it can be added to the
                // org.json array.
                String json = gson.toJson(item);
                JSONObject jsonObject = new JSONObject(json);

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }

        try {
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("splashList", jsonArray);

                setStringRegistry(PREF_INTRO, jsonObject.toString());
            } else {
                Logger.error(tag, "Failed to save pref!!");
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void setIntroTest(int value) {
        setIntRegistry(introTestKey, value);
    }

    public void setLocalServer(String server) {
        setStringRegistry(PREF_LOCAL_SERVER, server);
    }

    /**
     * Stores the login time string that isChangeBiometricValue later parses as a long.
     */
    public void setLoginDate(String value) {
        try {
            setStringRegistry(loginCheckKey, value);
        } catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void setLoginId(String value) {
        setStringRegistry("loginid", value);
    }

    public void setMATInItBoolean(boolean flag) {
        putBooleanPref(matSdkInitKey, flag);
    }

    public void setMATResumeBoolean(boolean flag) {
        putBooleanPref(matSdkResumeKey, flag);
    }

    public void setMbrno(String value) {
        setStringRegistry("mbrno", value);
    }

    public void setMediaPanChkOnce(boolean value) {
        putBooleanPref("mediapanChkOnce", value);
    }

    public void setMediapanChk(String value) {
        setStringRegistry("mediapanChk", value);
    }

    public void setModifyAppVersion(String value) {
        setStringRegistry(modifyAppVersionKey, value);
    }

    public void setNetworkCheck(boolean value) {
        putBooleanPref("network_check", value);
    }

    public void setOsYn(String value) {
        setStringRegistry("OsYn", value);
    }

    public void setOverlayRequest(boolean flag) {
        putBooleanPref("set_overlay", flag);
    }

    public void setPermissionGuideOpen(boolean value) {

        try {
            putBooleanPref(permissionGuideKey, value);
        } catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * This overload stores text through setStringRegistry and the boolean one uses putBooleanPref.
     * getPopupPref reads only the boolean form.
     */
    public void setPopupPref(String prefName, String trueOrFalse)  {
        setStringRegistry(prefName, trueOrFalse);
    }

    public void setPopupPref(String prefName, boolean trueOrFalse) {
        putBooleanPref(prefName, trueOrFalse);
    }

    public void setPrefImgQuality(boolean trueOrFalse) {
        putBooleanPref(PREF_IMG_QUALITY, trueOrFalse);
    }

    public void setPrefRandomTooltipIndex(int index) {
        setIntRegistry(KEY_RANDOM_TOOLTIP_INDEX, index);
    }

    public void setPrefVoice(Context context, String info){
        try {

            setStringRegistry(PREF_ABLE_VOICE, info );

        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }
    }

    /**
     * The string is stored as is. setResponseObject passes the comma-joined deep links here.
     */
    public void setPrefWhiteUrlList(String info) {
        try {
            String str = info;

            setStringRegistry(KEY_WHITE_URL_LIST, str );

        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }
    }

    public void setPushEnabled(boolean flag) {
        putBooleanPref(KEY_PUSH_YN, flag);
    }

    public void setPushLinkID(String value) {
        setStringRegistry(KEY_PUSH_LINK_ID, value);
    }

    public void setPushPopupEnabled(boolean flag) {
        putBooleanPref(KEY_PUSH_POPUP, flag);
    }

    public void setPushPopupInit(boolean value) {
        putBooleanPref(KEY_PUSH_POPUP_INIT, value);
    }

    public void setPushSoundEnabled(boolean flag) {
        putBooleanPref(KEY_PUSH_SOUND, flag);
    }

    public void setPushVibrateEnabled(boolean flag) {
        putBooleanPref(KEY_PUSH_VIBRATE, flag);
    }

    public void setRefreshReadyTxt(String data) {

        try {
            setStringRegistry(KEY_REFRESH_READY_TXT, data );
        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }
    }

    /**
     * Takes the comma-separated phrase list that getPrefRefreshTxt later splits.
     */
    public void setRefreshTxt(String data) {
        try {

            setStringRegistry( KEY_REFRESH_INFO_TXT, data );

        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }
    }

    public void setRenewalPref(String value) {
        setStringRegistry(renewalKey, value);
    }

    /**
     * Mirror of getResponseList. It wraps the non-null items in an array under key and saves it
     * under that same key, so key k becomes {"k":[...]}. An empty or all-null list saves nothing
     * and keeps the old value.
     */
    public void setResponseList(List<Object> items, String key) {
        Logger.debug(tag, "setErrorResponseList() items = " + items);

        Iterator<Object> iterator = items.iterator();
        JSONArray jsonArray = new JSONArray();

        Gson gson = new Gson();
        while(iterator.hasNext()) {
            try {
                Object item = iterator.next();

                if (item == null) continue;

                String json = gson.toJson(item);
                JSONObject jsonObject = new JSONObject(json);

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }

        try {
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, jsonArray);

                setStringRegistry(key, jsonObject.toString());
            } else {
                Logger.error(tag, "Failed to save pref!!");
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Caches any object as Gson JSON under key. For a MainContsInfoBean it first derives values
     * that other code reads: the white URL list, the time-to-length value, the refresh phrases and
     * DataManager's short ping URL. A failure during that step is logged and does not stop the
     * object from being cached below.
     */
    public void setResponseObject(Object item, String key) {
        Gson gson = new Gson();

        if(item != null) {
            try {
                if(item instanceof MainContsInfoBean) {
                    MainContsInfoBean resinfo = (MainContsInfoBean) item;
                    JsonArray deepLinkList = resinfo.body.stateCodeConts.deepLinkList;

                    StringBuilder whiteUrlList = new StringBuilder();

                    // Joins the deep links with commas and no trailing comma, so ["a","b","c"]
                    // becomes "a,b,c".
                    for (int i = 0 ; i < deepLinkList.size(); i++) {
                        JsonElement jsonElement = deepLinkList.get(i);

                        whiteUrlList.append(jsonElement.getAsString());

                        if ( i != (deepLinkList.size() - 1)) {
                            whiteUrlList.append(',');
                        }

                    }
                    String strUseLimit = ((MainContsInfoBean) item).body.timetolength;
                    // isDigitsOnly rejects signs and decimals, so "-1" or "1.5" leave the old
                    // value. A digit string too long for a long still throws in parseLong and
                    // lands in the catch below.
                    if (!TextUtils.isEmpty(strUseLimit) && TextUtils.isDigitsOnly(strUseLimit)) {
                        AppPreferences.getInstance(context).putLongPref(KEY_TIME_TO_LENGTH, Long.parseLong(strUseLimit));
                    }
                    // Saved before the refresh data is read, so a missing refreshContsInfo still
                    // leaves the URL list and the time-to-length value updated.
                    AppPreferences.getInstance(context).setPrefWhiteUrlList(whiteUrlList.toString());

                    StringBuilder refreshInfoTxtString = new StringBuilder();
                    MainContsInfoBean.RefreshTxtInfo refreshContsInfo = resinfo.body.refreshContsInfo;
                    JsonArray refreshInfoTxtList = refreshContsInfo.refreshInfoTxtList;
                    String refreshReadyTxt = refreshContsInfo.refreshReadyTxt;
                    for (int i = 0 ; i < refreshInfoTxtList.size(); i++) {
                        JsonElement jsonElement = refreshInfoTxtList.get(i);
                        refreshInfoTxtString.append(jsonElement.getAsString());

                        if ( i != (refreshInfoTxtList.size() - 1)) {
                            refreshInfoTxtString.append(',');
                        }

                    }

                    // Sets a field on the shared DataManager in memory only; nothing here persists
                    // it.
                    DataManager.sharedManager().mShortPingURL = resinfo.body.shortpingNewUrl;
                    AppPreferences.getInstance(context).setRefreshTxt(refreshInfoTxtString.toString());
                    AppPreferences.getInstance(context).setRefreshReadyTxt(refreshReadyTxt);
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }

            try {

                // Runs even when the step above failed, so the raw response is cached whenever
                // Gson can serialize it.
                JSONObject jsonObject = new JSONObject(gson.toJson(item));

                setStringRegistry(key, jsonObject.toString());

            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }
    }

    public void setReturnInfo(String info) {
        setStringRegistry(returnInfoKey, info);
    }

    public void setSearchKeyword(String info) {
        setStringRegistry(PREF_SEARCH_KEYWORD, info);
    }

    /**
     * Stored with putLongPref and read back by getServiceRetryTime through getLongPref.
     */
    public void setServiceRetryTime(long value) {
        putLongPref(delayedTimeKey, value);
    }

    public void setShakeAble(boolean value) {
        try {
            putBooleanPref(SHAKE_ABLE, value);
        }catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void setTutorialGuideOpen(boolean value) {
        try {
            putBooleanPref(tutorialGuideOpenKey, value);

        } catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void setTutorialImageShow(boolean value) {
        try {
            putBooleanPref(tutorialImgKey, value);
        } catch ( Exception e ) {
            Logger.error(tag, e.getMessage());
        }

    }

    public void setUUIDModeFlag(int value) {
        setIntRegistry(PREF_UUID_MODE, value);
    }

    public void setUUIDTestFlag(int value) {
        setIntRegistry(PREF_UUID_DEBUG, value);
    }

    public void setVersion(String value) {
        setStringRegistry(KEY_VERSION, value);
    }

    /**
     * Logs the value read back right after the write.
     */
    public void setVolume(String key, boolean value) {

        putBooleanPref(key, value);

        Logger.debug(tag, "setVolume key " + key + " " +  value +" >> " + getBooleanPref(key, false) );
    }

    public void setWebServerPlain(String value) {
        setStringRegistry(webServerPlainKey, value);
    }

    public void setWebServerSecure(String value) {
        setStringRegistry(webServerSecureKey, value);
    }

    public void set_SearchSaveFlag(boolean flag) {
        putBooleanPref(searchSaveKey, flag);
    }

    public void set_ShowAddress(boolean flag) {
        putBooleanPref(testAddressKey, flag);
    }

    /**
     * Values of 3 or more switch the key getters above to the _ALT keys.
     */
    public void set_control_Server(int flag) {
        setIntRegistry(selectServerKey, flag);
    }


    public boolean hasC2DMRegKey() {
        return getC2DMRegKey() != null;
    }

    /**
     * Creates the instance on the first call, handing that call's context to PreferenceStore.
     * Later calls return the same object and leave their context argument unused.
     */
    static public AppPreferences getInstance(Context context) {
        if( instance == null ) {
            instance = new AppPreferences(context);
        }

        return instance;
    }
}
