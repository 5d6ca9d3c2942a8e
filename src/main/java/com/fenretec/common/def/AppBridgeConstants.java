/*
 * Holds only string constants: URI scheme prefixes, command and callback names, JavaScript call
 * text, result and status words, key names and Android package names, with no methods or instance
 * state. Each field is public static final and set from a literal, so Java treats it as a
 * compile-time constant: code that reads it gets the text copied in at compile time and must be
 * recompiled when a value here changes. Matching against these values is by exact text, so the
 * spelling and letter case of each literal matter, not the field name.
 */
package com.fenretec.common.def;

public class AppBridgeConstants {
    /**
     * Both result words are all lowercase; String.equals is case-sensitive, so incoming text such
     * as "SUCCESS" would match neither unless the comparison uses equalsIgnoreCase.
     */
    public static final String SCAN_OK = "success";
    public static final String SCAN_FAIL = "fail";
    /**
     * These three values share the "selveDex" prefix, as do ADDBRIX_BUY and ADDBRIX_CANCEL further
     * down, so a startsWith check on that prefix matches all five.
     */
    public static final String SelveDexViewProduct = "selveDexViewProduct";
    public static final String SelveDexAddCart = "selveDexAddCart";
    public static final String SelveDexAddWish = "selveDexAddWish";


    public static final String browser = "browser://";
    public static final String line = "line://";
    public static final String mcappkakaostory = "mcappkakaostory://";
    public static final String lottemembers = "lottemembers://";
    /**
     * The tel:, mailto: and sms: prefixes use the standard URI scheme form with only a colon, so
     * the target follows at once, as in "tel:123", and a "://" test would miss them.
     */
    public static final String tel = "tel:";
    public static final String mail = "mailto:";
    public static final String sms = "sms:";
    /**
     * The value is the all-lowercase form of the field name, so text sent as "mcAppSetPushYN" does
     * not equal it under a case-sensitive comparison.
     */
    public static final String mcAppSetPushYN = "mcappsetpushyn";
    public static final String closePopup = "closePopup";
    public static final String fn = "fn";
    public static final String snsShare = "snsShare";
    /**
     * The field name and its value differ in wording; comparisons see only the value
     * "snsShareFriend", so renaming the field changes nothing at run time while editing the
     * literal does.
     */
    public static final String snsShareForFirend = "snsShareFriend";
    public static final String snsLogin = "snslogin";
    public static final String formData = "formData";
    public static final String intent = "intent";
    public static final String openPopup = "openPopup";
    public static final String newPage = "newPage";
    /**
     * Unlike the bare command names around them, js_headerOnClose and js_order hold complete call
     * expressions ending in "()", so text taken from them already includes the parentheses and
     * needs no further assembly.
     */
    public static final String js_headerOnClose = "common.header.onClose()";
    public static final String js_order = "buyWebCallback()";
    public static final String historyBack = "historyBack";
    public static final String appinfopush = "appinfopush";
    public static final String mcappinfopush = "mcappinfopush";
    public static final String setSsoTkn = "setSsoTkn";
    public static final String apppmsinfo = "apppmsinfo";
    public static final String showCartPop = "showCartPop";
    public static final String uploadConfirmPopup = "uploadconfirmpopup";
    public static final String updateCartCount = "updateCartCount";
    public static final String fnSetContactInfo = "fnSetContactInfo";
    public static final String openKeyboard = "openkeyboard";
    public static final String openPhoto = "openPhoto";
    public static final String shortCutUri = "shortcutUri";
    public static final String showToast = "showToast";
    public static final String position = "position";
    public static final String addTitleIcon = "addTitleIcon";
    public static final String showVod = "showVod";
    public static final String hideVod = "hideVod";
    public static final String allclose = "allclose";
    public static final String tvshopping = "tvshopping";
    public static final String cloudpay = "cloudpay";
    public static final String goTvschedule = "goTvschedule";
    public static final String nhappcardansimclick = "nhappcardansimclick";
    public static final String nhallonepay = "nhallonepayansimclick";
    public static final String hanaAnsim = "hanaansim";
    public static final String mobileTv = "mobileTv";
    public static final String launchOneTvApp = "launchOneTvApp";
    public static final String showActionBar = "showActionBar";
    public static final String vodAlert = "vodAlert";
    public static final String goodsDetailVodAlert = "goodsDetailVodAlert";
    public static final String mvaccine = "mvaccine";
    public static final String ispmobile = "ispmobile";
    public static final String showHeader = "showHeader";
    public static final String pageName = "pageName";
    public static final String hideNativeArea = "hideNativeArea";
    public static final String hideLoadingBar = "hideLoadingBar";
    public static final String molive = "molive";
    public static final String imageSearch = "imageSearch";
    public static final String searchoptionevent = "searchoptionevent";
    public static final String openCategory = "openCategory";
    public static final String startAR = "startAR";
    public static final String startARFitting = "startARFitting";
    public static final String startARBodyFitting = "startARBodyFitting";
    public static final String topGnbFix = "topGnbFix";
    public static final String writePhotoReview = "writePhotoReview";
    /**
     * This value keeps camel case while biometricAuth below is all lowercase, so each must be
     * matched exactly as written.
     */
    public static final String GETBIO = "getBio";
    public static final String authSetting = "authSetting";
    public static final String biometricAuth = "biometricauth";
    public static final String goMainTab = "goMainTab";
    public static final String resetBioMetricSettings = "resetBioMetricSettings";
    public static final String mcappbarotvapp = "mcappbarotvapp";

    public static final String photoUpload = "mcappgdasphotoupload";

    public static final String photoReviewSchemeYn = "photoReviewSchemeYn";
    /**
     * These two start with a slash and carry no scheme, so they read as path segments; appended to
     * a base "x" they give "x/naver" and "x/kakao".
     */
    public static final String naver = "/naver";
    public static final String kakao = "/kakao";

    public static final String POPUP = "popup";
    public static final String webPageClose = "webPageClose";
    public static final String surveySuccess = "surveySuccess";
    public static final String showSearchLayer = "showSearchLayer";

    public static final String baroOrder = "baroOrder";

    public static final String inAppReview = "inAppReview";
    /* 부모창으로 전달 시작*/
    public static final String smsAuthCallback = "smsAuthCallback";
    public static final String authCallback = "authCallback";

    public static final String petdoc = "petdoc";

    /* 부모창으로 전달 끝*/
    public static final String fenreTec = "mFenreTec";
    /* 챗봇 관련 추가 시작*/
    public static final String goToSearch = "goToSearch";
    /**
     * The chatbot action words are all uppercase, so "chat" or "Chat" would not equal CHATBOT_CHAT
     * under equals.
     */
    public static final String CHATBOT_CHAT = "CHAT";
    public static final String CHATBOT_MIKE = "MIKE";
    public static final String CHATBOT_URL = "URL";
    public static final String CHATBOT_SCHEDULE = "SCHEDULE";
    public static final String CHATBOT_SEARCH = "SEARCH";
    public static final String CHATBOT_ORDER = "ORDER";
    public static final String CHATBOT_MAINTAB = "MAINTAB";
    public static final String CHATBOT_TABINDEX = "TABINDEX";
    //보이스오더
    public static final String CHATBOT_VOICEORDER = "VOICEORDER";

    /* 챗봇 관련 추가 끝*/

    public static final String AUTHENTICATION_FAIL = "authentication_fail";
    /**
     * The five authentication results are lowercase words joined by underscores;
     * AUTHENTICATION_FAIL_NO_REGISTER holds "register_none", whose wording does not follow the
     * field name.
     */
    public static final String AUTHENTICATION_FAIL_NO_REGISTER = "register_none";
    public static final String PASSCODE_SUCCESS = "passcode_success";
    public static final String REFUSE_FAIL = "refuse_fail";
    public static final String LOCK_SCREEN = "lock_screen";

    /* DEBUGGER 추가 시작*/
    public static final String DEBUG = "debug";
    /* DEBUGGER 추가 끝*/

    /* ad-brix 추가 시작*/
    public static final String ADDBRIX_BUY = "selveDexCommerce";
    public static final String ADDBRIX_CANCEL = "selveDexCancelCommerce";
    /* ad-brix 추가 끝*/

    public static final String reqDeviceInfo = "reqDeviceInfo://";

    /* 바이오메트릭 추가*/
    public static final String showLayer = "showLayer";
    public static final String BIOMETRIC = "biometric";
    /**
     * BIOMETRICACTION and VOICE_ORDER_ACTION both hold "action", so comparing a value alone cannot
     * tell which of the two fields it came from.
     */
    public static final String BIOMETRICACTION = "action";
    public static final String GOSETTING = "goSetting";
    public static final String DIMMON = "dimmOn";
    public static final String DIMMOFF = "dimmOff";
    /**
     * The BIO_ values from here down are short lowercase words, some joined by underscores, such
     * as "no_device"; two of them, "type" and "result", are also the text of common key names, so
     * the surrounding context decides which meaning applies.
     */
    public static final String BIO_REGISTER = "register";
    public static final String BIO_SCAN = "scan";
    public static final String BIO_FINGER = "finger";
    public static final String BIO_FACE = "face";
    public static final String BIO_CALLBACK = "callback";
    public static final String BIO_TYPE = "type";
    public static final String BIO_COUNT = "count";
    public static final String BIO_RESULT = "result";
    public static final String BIO_CANCEL = "cancel";
    public static final String BIO_NO_DEVICE = "no_device";
    public static final String BIO_NOT_REGISTER = "not_register";
    public static final String VOICE_ORDER = "voiceOrder";
    public static final String VOICE_ORDER_START_STT = "startSTT";
    public static final String VOICE_ORDER_START_TTS = "startTTS";
    public static final String VOICE_ORDER_CLOSE = "closeStatus";
    public static final String VOICE_ORDER_ACTION = "action";
    public static final String VOICE_ORDER_VOLUME = "volume";
    public static final String VOICE_STOP_LOADING = "hideIndicator";
    public static final String turnOffVod = "turnOffVod";

    /**
     * BASE has no "://" suffix, unlike the prefixes near the top, so a test needing the separator
     * must add it, as in BASE + "://".
     */
    public static final String BASE = "lotteunityapp";
    private static final String schemeKey = "Scheme";

    /**
     * TVSCHEDULE begins with "/" and so is a path to join onto a host, not a full address.
     */
    public static final String TVSCHEDULE = "/main/tvschedule.lotte";

    /* 네트워크 환경에 따른 가이드 팝업 */
    public static final String NETWORKSTATE = "getVodSetting";
    public static final String NETWORKSTATE_PARAM = "script";

    public static final String CLOSEANDGO = "closeandgo";


    /* vod player 시작 */
    public static final String vod_play = "MEDIAPLAYER_PLAY";

    /* vod player 끝 */

    /* 외부 앱 패키지명 */
    public static final String pkBand = "com.nhn.android.band";
    public static final String pkBaroTV = "com.fenretec.tv.android.app";
    public static final String pkHanaSkCard = "com.hanaskcard.paycla";
    public static final String pkKakao = "com.kakao.talk";
    public static final String pkKakaoStory = "com.kakao.story";
    public static final String pkLPoint = "com.lottemembers.android";
    public static final String pkLine = "jp.naver.line.android";
    public static final String pkMVaccine = "com.TouchEn.mVaccine.webs";
    public static final String pkNhAllOnePay = "nh.smart.nhallonepay";
    public static final String pkNhAppCard = "com.nonghyupcard";
    public static final String pkOneTV = "com.fenretec.onetv.android";
    public static final String pkPetDoc = "kr.co.petdoc.petdoc";
    public static final String pkTwitter = "com.twitter.android";
}
