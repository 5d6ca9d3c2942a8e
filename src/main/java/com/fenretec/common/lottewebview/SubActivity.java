/*
 * Hosts one web page in a CustomWebView and adds the native parts around it: header modes, a
 * sliding bottom menu, an inline video player, file and photo upload, biometric popups, SMS OTP
 * and contact picking. onCreate reads the intent extras (url, func, request code, video
 * hand-over), binds the views, wires the WebView clients and JavaScript bridges, and loads the
 * first URL. Page events come back through the WebEventListener methods and through
 * mWebActionListener. onWebOverrideUrl sends each URL on the app's own scheme to a native feature
 * by its host. Most behaviour hangs on shared fields: mHeader (header mode), mActionBarShow and
 * mUseActionBar (menu), videoPlayer, mUploadManager and mResultCode. finish turns mResultCode into
 * the activity result.
 */
package com.fenretec.common.lottewebview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;

import app.R;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.selviza.framework.manager.GPDebugManager;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricFragment;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.fcm.PririRaServiceAgreement;
import com.fenretec.common.layoutmanager.ui.widget.CarouselView;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.OtpListener;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SoftKeyboardDectectorView;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own touch, click, page-event, scroll, biometric-popup and orientation
 * listener. initWebView2 and onCreate register it with the WebView, its clients and the
 * OrientationTracker, so those calls all land in the methods below.
 */
public class SubActivity extends BaseActivity implements
        View.OnTouchListener,
        View.OnClickListener,
        WebEventListener,
        OnWebScrollListener,
        WebScrollListener,
        BiometricPopupListener,
        OrientationTracker.OrientationChangedListener {


    protected final String TAG = this.getClass().getSimpleName();

    private CustomWebChromeClient mWebChromeClient;
    private InputMethodManager imm;

    /**
     * The URL the activity was opened with, made absolute in onCreate. Later checks (SSO gate
     * header, login margin, own-site SMS check, size-host finish) test this first URL, not the
     * page now shown.
     */
    protected String mCurrentUrl;
    protected String mUserAgent;

    /**
     * Set when the page calls showActionBar and reset at every page start. While it is false,
     * onWebProgressChanged hides the bottom menu once loading passes the progress threshold.
     */
    private boolean mUseActionBar;

    private OrientationTracker mOrientationTracker;
    private ImageButton mScrollTop;
    private ImageButton mGuideClose;
    private CustomToastView mToastView;

    private Button btnFingerSetting;
    private Button btnBiometricGuideClose;
    private LinearLayout spassJoinLayout;

    private FrameLayout mMenuLayout;
    private Animation animUp;
    private Animation animDown;
    private GoodsUtil mSnsLogin;
    /**
     * Each flag is true only while its slide animation runs. showContainer and hideContainer read
     * them so a running slide is not restarted or stacked.
     */
    private boolean mIsSlideUp;
    private boolean mIsSlideDown;
    /**
     * Script from the func extra. onWebPageEnded runs it once after the first page finishes and
     * then sets it to null, so later pages do not repeat it.
     */
    private String mFunc;

    private RelativeLayout mAddressLayout;
    private ImageView mEnterAddress;
    private RelativeLayout mErrorLayout;
    private TextView mRetryView;
    private TextView mSnatchView;
    private EditText etTitle;
    private TextView tvTitleClose;
    /**
     * finish maps this value to the result: -1 sets no result, -11 gives RESULT_CANCELED, and any
     * other value, such as the opener's request code, gives RESULT_OK.
     */
    private int mResultCode = -1;
    private String mPageTitle;
    private boolean mPageTitleHas;
    private boolean mMainTitleVisible;

    private ValueAnimator headerAnimator;
    private ValueAnimator valueAnimator;
    /**
     * Comes from the transitionAnimBlock extra and defaults to true. onCreate and finish both use
     * it to choose a slide transition (true) or no transition (false) when bottomUpAnim is off.
     */
    private boolean transitionAnimationBlock;
    /**
     * True while the soft keyboard is up, as reported by the detector view in
     * setupKeyboardDetector. showContainer will not bring the bottom menu back during that time.
     */
    private boolean keyboardUp;
    private LinearLayout settingGuide;
    private LinearLayout samsungpassGuideLayout;
    private BiometricFragment biometricFragment;
    /**
     * True from bioOpenPopup until bioClosePopup. onBackPressed ignores Back while it is set, so
     * the popup can only be left through its own flow.
     */
    private boolean bioPopupShowing;
    /**
     * Script name taken from the tvshopping scheme. onEvent runs it once when the alarm-success
     * event arrives and then clears it.
     */
    private String callFucName;
    private TextView guideSpassBtn;
    /**
     * Video URL, player state and position handed over in the opener's extras. playVodFromJson
     * restores state and position from these, and tells checkNetwork whether the new URL equals
     * vodUrlHolder. getStringExtra can overwrite the empty default with null, which is why that
     * check guards against null.
     */
    private String vodUrlHolder = "";
    private String vodStateHolder = "";
    private double vodTimeHolder;
    private CarouselView carouselView;
    private ViewGroup mainContainer;
    private Context mActivityContext;
    protected AppPreferences loginPrefs;

    private final int requestCodeDefault = 100;
    private final int contactPickRequestCode = 86;
    private String mCallContactFuc = "";
    /**
     * The last scrollY seen by onWebScrollChange. Comparing it with the current value tells a
     * downward scroll (current at least as large) from an upward one.
     */
    private int scrollValue = 0;

    private SmsOtpRetriever smsOtpRetriever;
    private ImageButton mBack;
    /**
     * The current header mode, NONE until pageName sets it. setHeader takes a parameter of the
     * same name and never writes this field. setCartNum, onChangedScroll and onWebScrollChange all
     * branch on the field.
     */
    private WebUrlHelper.ActionBarMode mHeader = WebUrlHelper.ActionBarMode.NONE;
    /**
     * Created lazily by whichever chooser or photo scheme needs it first, then reused.
     * onActivityResult offers every result to it before its own request codes are checked.
     */
    private PopupChooser mUploadManager;

    /**
     * True from page start to page end. onChangedScroll ignores scroll directions during that
     * time, so the menu does not jump while the page is still loading.
     */
    private boolean mIsLoading;
    /**
     * Set by scroll direction 0 in onChangedScroll. While it is set, direction 2 never hides the
     * menu. The next direction 1 only clears the flag instead of showing the menu.
     */
    private boolean mMarketTabScroll;
    /**
     * Whether the page wants the bottom menu. showContainer does nothing while it is false, even
     * when the keyboard closes or the page scrolls back.
     */
    private boolean mActionBarShow;

    /**
     * The inline player built by playVodFromJson. It is stopped and set to null at page start, on
     * pause, on turnOffVod and on destroy, and is never restored.
     */
    private ParentVideoPlayer videoPlayer;

    private RelativeLayout goodsBacks;
    private RelativeLayout videoWrap;
    /**
     * Header height in pixels, taken from the MEDIAPLAYER_PLAY JSON and handed to the WebView
     * together with the header view.
     */
    private int headerHeight = 0;
    /**
     * Video and backdrop rectangles in pixels, converted from the JSON's dp values. The fields
     * keep their last values when a later JSON leaves a key out, and start at 0.
     */
    private int videoTop = 0, videoLeft = 0, videoWidth = 0, videoHeight = 0;
    private int backRectTop, bcakRectLeft, backRectWidth, backRectHeight;

    protected RelativeLayout mProgressImg;
    protected ProgressImage progessImg;

    private RelativeLayout mHeaderLayout;
    private RelativeLayout mSubHeaderNormal;
    private RelativeLayout mSubHeaderClose;
    private RelativeLayout mHeaderOverlay;
    private RelativeLayout mHeaderOverlayTrans;
    private RelativeLayout mHeaderOverlayWhite;
    private LinearLayout mHeaderBottomLine;
    private LinearLayout mHeaderBottomLineOverlay;
    private TextView subTitle;
    private View dummyView;
    private TextView mCountTV;
    private View mMarginView;

    private ViewGroup mHomeLayout;
    private ViewGroup mCategoryLayout;
    private ViewGroup mMyLayout;
    private ViewGroup mLiveOrderLayout;
    private ViewGroup mRecentLayout;
    protected ImageView mRecentProductImg;
    protected ImageView mRecentLatestIcon;
    protected ImageView mRecentBoundIcon;
    protected TextView mRecentNameText;

    /**
     * Set by the showLayer scheme and cleared at each page start. While it is set and mCallbackFuc
     * is non-empty, Back runs that callback once instead of navigating.
     */
    private boolean mLayerOpen;
    private String mCallbackFuc;
    /**
     * Registered in init for action BR_SUB, both with the system and with LocalBroadcastManager.
     * onDestroy unregisters both.
     */
    protected InternalBroadcastReceiver mInternalReceiver;
    /**
     * Comes from the isBottomUpAni extra. When true it takes precedence over
     * transitionAnimationBlock, giving vertical transitions in both onCreate and finish.
     */
    private boolean bottomUpAnim = false;
    /**
     * The login state last seen. onResume compares it with the global flag so it can ask the page
     * to re-check login after a login that happened elsewhere.
     */
    private boolean mIsLogin = false;
    /**
     * The orientation value from the previous callback. onOrientationChanged uses it to spot a
     * change from 2 to 1.
     */
    private int lastOrientaion = 0;
    /**
     * Stays true only when the activity opened on the login-form URL. It skips the header-offset
     * animation for that first page end and is then cleared.
     */
    private boolean mFirstLogin = true;
    /**
     * True while the top margin is expanded to the header height. animateHeaderOffset uses it so
     * the margin animates only when its state changes.
     */
    private boolean mHeaderState = false;
    /**
     * Set by the first inAppReview scheme, so the review flow is requested at most once per
     * activity instance.
     */
    private boolean mVariableCheck = false;
    /**
     * Maps payment page paths to toast codes; initPopupCodes fills it. Code 0 shows nothing and 1
     * shows the fade toast. Paths not in the map get null and are skipped.
     */
    private final HashMap<String, Integer> epayPopupMap = new HashMap<>();

    /**
     * The pending WebView chooser callbacks for the multi-file path (mUploadMessages) and the
     * single-file path (mUploadMessage). A new request answers the old one with null first.
     * handleUploadPhoto checks both to choose a request code.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * Whether the current multi-file chooser asks for video. It is reset to false at page start
     * and on every URL override, and the authCallback host sets it to true.
     */
    private boolean mIsVideo;
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Photo pickers registered in onCreate and handed to each new PopupChooser. They stay null if
     * onCreate returns early or registration throws.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> multiPhotoPicker = null;
    private ActivityResultLauncher<PickVisualMediaRequest> singlePhotoPicker = null;

    /**
     * A plain holder for an image URL and a title, with a getter and setter for each.
     */
    class ImageTitleItem {
        private String imgUrl;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Back is handled in priority order: ignored while the biometric popup or guide shows, then a
     * landscape video, then an open layer, then WebView history, and finally closing. super is not
     * called, so each branch alone decides whether the activity ends.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if (bioPopupShowing || settingGuide.getVisibility() == View.VISIBLE) {
            return;
        }

        // A landscape video only goes back to portrait. The same press does not also navigate or
        // close.
        if (videoPlayer != null && videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE) {
            videoPlayer.setActivityPortrait();
        } else if (mLayerOpen && !TextUtils.isEmpty(mCallbackFuc)) {
            // Runs the layer's close callback once. Clearing it means the next Back falls through
            // to history or closing.
            WebScriptUtil.callScript(mWebView, mCallbackFuc);
            mCallbackFuc = "";

        } else if (mWebView != null && mWebView.canGoBack()) {

            // An open upload chooser is dismissed first, leaving the page where it is. History
            // goes back only when no chooser is showing.
            if (mUploadManager != null && mUploadManager.isShowing()) {
                mUploadManager.dismissPopupChooser(true);
            } else {
                mWebView.goBack();
            }
        } else {
            // The chrome client is detached before finishing, so no further progress or chooser
            // callbacks reach the closing activity.
            stopWebView();

            // -1: opened without a request code, -11: closed by the user
            if (mResultCode != -1) {
                mResultCode = -11;
            }

            finish();
        }

    }

    /**
     * Sets the result first and then calls super.finish, so the result is in place when the
     * activity ends. The exit transition mirrors the entry chosen in onCreate. Example: opened
     * with put_extra_reqcode 5 and closed by Back with no history, mResultCode becomes -11 and the
     * opener gets RESULT_CANCELED with an empty intent.
     */
    @Override
    public void finish() {
        Logger.debug(TAG, "finish()");

        Intent resultIntent = new Intent();

        if (mResultCode == -11) {
            setResult(Activity.RESULT_CANCELED, resultIntent);
        } else if (mResultCode != -1) {
            setResult(Activity.RESULT_OK, resultIntent);
        }

        super.finish();

        // A bottom-up entry pairs with a move-down exit. Otherwise a blocked transition gets the
        // right-slide exit, and an unblocked one gets none.
        if (bottomUpAnim) {
            overridePendingTransition(
                    R.anim.activity_move_down_in,
                    R.anim.activity_move_down_out);

        } else {
            if (transitionAnimationBlock) {
                overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
            } else {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Clearing the bundle after the superclass has filled it drops everything it saved, such
        // as view hierarchy state. A recreated instance therefore starts from an empty saved
        // state.
        outState.clear();
    }

    @Override
    public void onClick(View v) {

        Logger.debug(TAG, "onClick() v = " + v);

        if (v.getId() == R.id.btn_top) {
            // flingScroll with zero velocity stops any running fling before the jump to the top,
            // so momentum does not carry the page back down.
            mWebView.flingScroll(0, 0);
            mWebView.scrollTo(0, 0);
        } else if (v.getId() == R.id.btn_back) {
            // Goes back inside the page's own script history rather than through WebView.goBack,
            // leaving the page's scripts to decide.
            mWebView.loadUrl("javascript:" + "window.history.back()");
        } else if (v.getId() == R.id.btn_finger_setting) {
            BiometricManager.sharedManager(mActivityContext).setFingerSetting();

        } else if (v.getId() == R.id.btn_guide_close) {
            settingGuide.setVisibility(View.GONE);

        } else if (v.getId() == R.id.btn_biometric_guide_close) {
            // Continues the login flow that the guide interrupted, then hides the guide.
            BiometricManager.sharedManager(mActivityContext).loginAfterSetting();
            settingGuide.setVisibility(View.GONE);

        } else if (v.getId() == R.id.address_search) {
            // The typed address-bar text is loaded exactly as entered, with no scheme or server
            // prefix added.
            String url = etTitle.getText().toString();
            mWebView.loadUrl(url);

        } else if (v.getId() == R.id.btn_retry) {
            if (mWebView != null) {
                // Reloads the failed page and hides the error overlay. If the reload fails again,
                // onWebReceivedError shows the overlay once more.
                mWebView.reload();

                mErrorLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.btn_web) {
            try {
                if (mWebView != null) {
                    // Hands the current page URL to another app through ACTION_VIEW. Failures such
                    // as no handler being installed are only logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * On finger lift over the view with id webview, gives the WebView focus so page inputs can
     * take text. Returning false leaves the touch to the WebView's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.webview) {
                if (!mWebView.hasFocus()) {
                    mWebView.requestFocus();
                }
            }
        }
        return false;
    }

    /**
     * Blanks the stored login id and member number. The fingerprint flag is set to N only if it
     * had a value, so a never-set flag stays empty. Every error is caught and logged.
     */
    private void clearLoginInfo() {
        try {
            AppPreferences.getInstance(mActivityContext).setLoginId("");
            AppPreferences.getInstance(mActivityContext).setMbrno("");
            if(!TextUtils.isEmpty(AppPreferences.getInstance(mActivityContext).getBiometricFingerPrintFlag())){
                AppPreferences.getInstance(mActivityContext).setBiometricFingerPrintFlag("N");
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    protected CustomWebView mWebView;

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive.
     * Messages that arrive after it is collected are dropped.
     */
    public static class MessageHandler extends Handler {

        private final WeakReference<SubActivity> mActivity;

        MessageHandler(SubActivity activity) {
            mActivity = new WeakReference<SubActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SubActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * what 0 and 1 come from uploads; 1 carries errorkey and error strings in its data. 100007
     * passes msg.obj and the WebView to the simple-order check. Other codes are ignored, and
     * nothing happens when mUploadManager is still null.
     */
    private void handleMessage(Message msg) {

        Logger.debug(TAG, "handleMessage() what = " + msg.what);

        switch (msg.what) {
            case 0:

                Logger.info(TAG, "MSG_UPLOAD_SUCCESS");

                if (mUploadManager != null) {
                    mUploadManager.uploadSuccess(msg);
                }
                break;

            case 1:
                Logger.info(TAG, "MSG_UPLOAD_ERROR");

                String key = msg.getData().getString("errorkey");
                String error = msg.getData().getString("error");

                if (mUploadManager != null) {
                    mUploadManager.createErrorDialog(key, error);
                }

                break;
            case 100007: {

                BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, mWebView);
            }
            break;
            default:
                break;
        }
    }

    protected UploadResultListener mUploadCallback = new UploadResultListener() {

        @Override
        public void onUploadFailed(String msg) {
            Logger.debug(TAG, "onUploadFailed() msg = " + msg);
        }

        @Override
        public void onUploadSuccess(String returnURL) {
            Logger.debug(TAG, "onUploadSuccess() returnUrl = " + returnURL);

            if (TextUtils.isEmpty(returnURL)) {
                Logger.error(TAG, "returnUrl is empty!!");
                return;
            }

            // The success callback may arrive off the UI thread, so the WebView is touched only
            // inside runOnUiThread. There the load is skipped if the WebView is gone or the
            // activity is no longer active.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (mWebView == null || !EventUtil.isActive(SubActivity.this)) {
                        return;
                    }

                    String url = WebUrlHelper.getWebServerUrl();
                    // returnURL is a path on the web server. It is appended to the server URL, for
                    // example server URL plus /result.do, and that page is loaded.
                    mWebView.loadUrl(url + returnURL);
                }
            });
        }

    };


    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the thread
     * building the activity, which is the main thread.
     */
    private final MessageHandler mHandler = new MessageHandler(this);


    /**
     * URL fragments that make isExternalUrl return true whatever the host is, so these member,
     * login and join pages get the header-height top margin.
     */
    private final List<String> WHITE_LIST_URLS = Arrays.asList(
            "member/snsLoginAuthorize.lotte",
            "member/snsLinkGoLoginProcTo.lotte",
            "member/snsLinkGoJoinProcTo.lotte",
            "member/joinMemberProc.lotte",
            "member/naverLinkGoLoginProc.lotte",
            "member/kakaoLinkGoLoginProc.lotte",
            "member/common/forward.SirenCert.lotte",
            "member/login/forward.LCLoginMem.lotte",
            "member/link/forward.LCLoginSnsProc.lotte",
            "member/find/forward.memberSimpleIdFind.lotte",
            "member/find/forward.memberSimplePwFind.lotte",
            "member/regist/forward.MemberJoin.lotte",
            "member/regist/forward.LCSSOGate.lotte",
            "kauth.kakao.com",
            "member/regist/memberSnsJoinStep02.jsp",
            "member/regist/memberSimpleJoinStep02.jsp",
            "member/checkCellAuthCertInfo.lotte",
            "member/link/forward.AuthResult.lotte",
            "member/snsJoinMemberProc.lotte",
            "member/joinMemberRegistComplete.lotte",
            "member/regist/memberSimpleJoinSuccess.jsp",
            "member/checkMemberCertInfo.lotte",
            "member/getIdOrIdFindIsms.lotte",
            "member/login/forward.LCLoginMemOneClick.lotte",
            "member/regist/forward.CustomerRegistExist.lotte"
    );

    /**
     * Page-to-native callbacks, passed to both the chrome client and the WebView client in
     * initWebView2. Each override calls super first and then changes the header, the menu or the
     * file chooser.
     */
    private final EmptyWebHostCallback mWebActionListener = new EmptyWebHostCallback() {

        @Override
        public void openCategory() {

            Logger.debug(TAG, "openCategory()");

            openDrawer();
            WiseLog.send(WiseLog.footer_whole_service);
        }

        @Override
        public void hideNativeArea(boolean b) {
            // true shows the bottom menu and the header, false hides both.
            if (b) {
                showContainer();
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                hideContainer();
                mHeaderLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public void pageName(String pageName, String headerType) {
            super.pageName(pageName, headerType);

            // A page that sends the literal text null is treated as having no title.
            if ("null".equals(pageName)) {
                pageName = "";
            }

            boolean headerTitleVisible = false;

            Logger.debug(TAG, "pageName() title = " + pageName + ", headerType = " + headerType);

            mPageTitle = pageName;
            mPageTitleHas = true;
            // Any icon and click handler left on the close-header title by addTitleIcon are
            // removed before the new header is built.
            if (tvTitleClose != null) {
                tvTitleClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvTitleClose.setOnClickListener(null);
            }
            if (!TextUtils.isEmpty(headerType)) {
                if (headerType.equals("default")) {
                    mHeader = WebUrlHelper.ActionBarMode.DEFAULT;
                    headerTitleVisible = true;

                } else if (headerType.equals("close")) {
                    mHeader = WebUrlHelper.ActionBarMode.CLOSE;
                    headerTitleVisible = true;

                } else if (headerType.equals("detail")) {
                    mHeader = WebUrlHelper.ActionBarMode.DETAIL;
                    headerTitleVisible = true;

                } else if (headerType.equals("no_header")) {
                    mHeader = WebUrlHelper.ActionBarMode.NONE;
                    headerTitleVisible = false;

                } else {
                    // An unknown type only logs. headerTitleVisible stays false, so the mode
                    // becomes NONE below and the header is hidden.
                    Logger.error(TAG, "no case headerType!! " + headerType);
                }

            } else {
                headerTitleVisible = false;
            }


            // Example: headerType detail gives DETAIL with the title shown. An empty or unknown
            // type gives NONE, which hides the header and the cart badge.
            if (!headerTitleVisible) {
                mHeader = WebUrlHelper.ActionBarMode.NONE;
            }

            mMainTitleVisible = headerTitleVisible;

            setHeader(mHeader, mPageTitle);
        }

        @Override
        public void showActionBar(boolean show) {
            super.showActionBar(show);

            Logger.debug(TAG, "showActionBar() show = " + show);

            // Marks that the page controls the menu, so onWebProgressChanged stops auto-hiding it
            // for the rest of this page.
            mActionBarShow = show;
            mUseActionBar = true;

            if (show) {
                showContainer();
            } else {
                hideContainer();
            }
        }

        @Override
        public void showHideTitle(boolean show) {
            super.showHideTitle(show);

            Logger.debug(TAG, "showHideTitle() show = " + show);

            setHeaderTitleVisible(show);
            mMainTitleVisible = show;

            // The cart badge follows the title: it is shown only for DEFAULT or DETAIL headers
            // while the title is visible.
            setCartNum(mHeader, show);

            // Hiding is applied again 100 ms later. The posted runnable reuses the show value
            // captured at call time, which is false on this path.
            if (!show) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setHeaderTitleVisible(show);
                    }
                }, 100);
            }

            mPageTitleHas = true;
        }

        @Override
        public void openWebFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openWebFileChooser(uploadMsg);

            // A chooser that is already waiting is completed with null first, so the page's
            // earlier request ends with no file instead of staying open.
            if (mUploadMessage != null) {
                try {
                    mUploadMessage.onReceiveValue(null);
                } catch (Exception e) {
                    Logger.info(TAG, e.toString());
                }
                mUploadMessage = null;
            }

            mUploadMessage = uploadMsg;

            Logger.debug(TAG, "openWebFileChooser() uploadMsg = " + uploadMsg);

            if (mUploadManager == null) {
                mUploadManager = new PopupChooser(mActivityContext, mWebView, mHandler, multiPhotoPicker, singlePhotoPicker);
            }

            // 1001 is the request code for the single-file path. onActivityResult gives results to
            // PopupChooser before anything else.
            mUploadManager.showPopupChooser(1001, uploadMsg);
        }

        @Override
        public void openWebFileChoosers(ValueCallback<Uri[]> uploadMsgs, String fileTypes) {
            super.openWebFileChoosers(uploadMsgs, fileTypes);

            Logger.debug(TAG, "openWebFileChoosers() uploadMsgs = " + uploadMsgs + " / " + mIsVideo);

            if (mUploadMessages != null) {
                try {
                    mUploadMessages.onReceiveValue(null);
                } catch (Exception e) {
                    Logger.info(TAG, e.toString());
                }
                mUploadMessages = null;
            }

            mUploadMessages = uploadMsgs;

            // mIsVideo changes only when fileTypes is non-empty. An empty list keeps the value
            // from earlier on the same page, and page start resets it to false.
            if (!TextUtils.isEmpty(fileTypes)) {
                mIsVideo = fileTypes.contains("video") ? true : false;
            }

            if (mUploadManager == null) {
                mUploadManager = new PopupChooser(mActivityContext, mWebView, mHandler, multiPhotoPicker, singlePhotoPicker);
            }

            // 1002 is the request code for the multi-file path. Both photo-picker handlers also
            // deliver their picks under 1002 while a WebView chooser is waiting.
            mUploadManager.showPopupChooser2(1002, uploadMsgs, mIsVideo);
        }

        @Override
        public void addTitleIcon(String kind, String scr) {
            super.addTitleIcon(kind, scr);

            Logger.debug(TAG, "addTitleIcon() type = " + kind + ", scr = " + scr);

            // Only kind info maps to a drawable. Other kinds leave drawableId at 0 and clear the
            // icon. The icon applies only under the CLOSE header, and when scr is given, tapping
            // the title runs it through callJsFunction.
            if (TextUtils.isEmpty(kind)) {
                return;
            }

            int drawableId = 0;

            if (kind.equals("info")) {
                drawableId = R.drawable.ico_info;
            }

            if (mHeader == WebUrlHelper.ActionBarMode.CLOSE) {
                if (tvTitleClose != null) {
                    if (drawableId > 0) {
                        tvTitleClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
                        if (!TextUtils.isEmpty(scr)) {
                            tvTitleClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callJsFunction(scr);
                                }
                            });
                        }
                    } else {
                        tvTitleClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            }
        }
    };


    /**
     * Shows dummyView while DrawerActivity is open. The result for request 301 hides it again and
     * may load a URL chosen in the drawer.
     */
    private void openDrawer() {
        dummyView.setVisibility(View.VISIBLE);
        startActivityForResult(new Intent(this, DrawerActivity.class), 301);
    }

    /**
     * Asks for contact read permission under request 2000407. Result code 0 or 100 is the only
     * outcome that opens the phone-contact picker, under request 86. onActivityResult then reads
     * the pick, and sendContactToWeb passes it to the script name stored in mCallContactFuc.
     */
    private void checkContactPermission(String callFuc) {
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void cancelled() {
                Logger.debug(TAG, "checkPermission() -> cancelled()");
            }

            @Override
            public void exceptionOccured(Exception e) {
                Logger.warn(TAG, "checkPermission() -> exceptionOccured() : " + e.getMessage());
            }

            @Override
            public void onResult(int requestCode, int resultCode) {
                Logger.info(TAG, String.format("checkPermission() resultCode %d , beGrantedPermission is %d",
                        Integer.valueOf(requestCode), Integer.valueOf(resultCode)));
                if (resultCode != -1 && (resultCode == 0 || resultCode == 100)) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, contactPickRequestCode);
                }
            }
        };

        PermissionManager.getInstance().init(this);
        // Permission state is synced with the manager only on the first run. Every later call just
        // registers the listener and requests.
        if (PermissionManager.getInstance().isFirstExecute()) {
            PermissionManager.getInstance().syncPermissions();
            PermissionManager.getInstance().setSavedExecuted();
        }
        PermissionManager.getInstance().setListener(2000407, callBack)
                .requestPermission(this, "android.permission.READ_CONTACTS", 2000407);
        mCallContactFuc = callFuc;
    }

    /**
     * Used with request 1000000 by the authSetting scheme. Result 2000410 opens the agreement
     * screen under 3003, and onActivityResult starts the launcher when it returns. Any other
     * result besides 0 and 100 reports the current permission state back to the page for
     * APP_FUNCTION and syncs.
     */
    private PermissionsControl.PermissionCallBack createAuthSettingCallback() {
        return new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int requestCode, int resultCode) {
                if (resultCode != -1) {
                    if (resultCode == 2000410) {
                        startActivityForResult(new Intent(SubActivity.this, PririRaServiceAgreement.class), 3003);
                    } else if (resultCode != 0 && resultCode != 100 && requestCode == 1000000) {
                        PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION);
                        PermissionManager.getInstance().syncPermissions();
                    }
                }
            }

            @Override
            public void cancelled() {
            }

            @Override
            public void exceptionOccured(Exception e) {
            }
        };
    }

    /**
     * Goes back in the WebView, or closes when there is no history. Only request code 306 is
     * turned into the cancelled marker here; other request codes still report RESULT_OK from
     * finish.
     */
    private void historyBack() {
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.stopLoading();
                stopWebView();
                if (mResultCode == 306) {
                    mResultCode = -11;
                }
                finish();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * The captured task and the completed task are the same object. On success the review dialog
     * is launched; on failure onReviewFlowFailed does nothing.
     */
    private void onReviewFlowComplete(Task<ReviewInfo> task, ReviewManager manager, Task<ReviewInfo> completedTask) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow((Activity) mActivityContext, reviewInfo);
        }
    }

    private static void onReviewFlowFailed(Exception e) {
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Removes the shared biometric fragment and tells the page the outcome: after a login, the
     * biometric result with code 10001; otherwise the permission state for APP_FUNCTION.
     * commitAllowingStateLoss lets this run even after state has been saved.
     */
    public void bioClosePopup(boolean isFromLogin) {

        try {
            bioPopupShowing = false;
            getFragmentManager().beginTransaction()
                    .remove(biometricFragment)
                    .commitAllowingStateLoss();
            if (isFromLogin) {
                BiometricManager.sharedManager(mActivityContext).requestBiometricToWeb(mWebView, 10001);
            } else {

                PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Reuses the single BiometricFragment made in init. Type, data and URL are set before it
     * replaces the contents of R.id.fragment. A failure reading the URL is logged, and the popup
     * still opens.
     */
    @Override
    public void bioOpenPopup(String authenticatorName, BiometricResult result) {
        bioPopupShowing = true;
        biometricFragment.setType(authenticatorName);
        biometricFragment.setData(result);
        try {
            biometricFragment.setUrl(BiometricManager.sharedManager(mActivityContext).getUrl());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, biometricFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the cart cookie, since another screen may have changed the cart while this one
        // was paused.
        setCartNum(mHeader, true);

        if (this instanceof ShortPingActivity) {
            getWindow().setNavigationBarColor(Color.parseColor("#FF000000"));
        } else {
            applyNavigationBar();
        }

        MainUtil.showRecentIcon(this, mRecentLatestIcon, mRecentProductImg, mRecentNameText, mRecentBoundIcon);
        BiometricForSimpleOrder.sharedManager().init(this, this);

        // getIdentifier returns 0 when the string resource is absent, and getString(0) then
        // throws. The catch initialises the SDK and retries only for a real id above 0.
        int facebookAppId = getResources().getIdentifier("facebook_app_id", "string", getPackageName());


        try {
            AppEventsLogger.activateApp(getApplicationContext(), getString(facebookAppId));
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());

            FacebookSdk.sdkInitialize(getApplicationContext());

            if (facebookAppId > 0) {
                try {
                    AppEventsLogger.activateApp(getApplicationContext(), getString(facebookAppId));
                } catch (Exception ex) {
                    Logger.error(TAG, ex.getMessage());
                }
            }
        }


        // A guide that was visible when the activity left the screen is rebuilt with its coloured
        // message.
        if (settingGuide.getVisibility() == View.VISIBLE) {
            setBiometricGuide();
        }

        try {
            // When the app may not run, the rest of onResume is skipped, including reloading the
            // intent's data URL and the login check. A failure of the check itself is logged and
            // does not stop the rest.
            if (!DataManager.sharedManager().isAvailableExecuteApp(this)) {
                return;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }


        // The intent's data URL is loaded again on every resume, not only the first. onNewIntent
        // replaces the intent only through setIntent on the push path.
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();

            if (uri != null) {
                String url = WebUrlHelper.replaceUrl(uri.toString(), this);
                if (!TextUtils.isEmpty(url)) {
                    mWebView.loadUrl(url);
                }
            }
        }

        try {
            if (mWebView != null && mWebView.getUrl() != null
                    && mWebView.getUrl().contains(WebUrlHelper.ApiEndpoint.WEB_SETTING.getValue())) {
                PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // Only a change from logged out to logged in is caught here. After the page is asked to
        // re-check, mIsLogin takes the global value, and a later logout never sets it back to
        // false in this method.
        if (!mIsLogin && CommonApplication.getGlobalApplicationContext().gLogin != mIsLogin) {
            WebScriptUtil.callScript(mWebView, "javascript:" + "nativeLoginCheck()");
            mIsLogin = CommonApplication.getGlobalApplicationContext().gLogin;
        }
    }


    @Override
    public void onEvent(DataEvent eventType) {
        super.onEvent(eventType);

        // The alarm toast is shown first, then the callback saved by the tvshopping scheme runs
        // once.
        if (eventType.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            showToast(eventType.bdAlarmBean);
            if (!TextUtils.isEmpty(callFucName)) {
                WebScriptUtil.callScript(mWebView, callFucName);
                callFucName = "";
            }

        } else if (eventType.type == DataEvent.Type.TYPE_PIP_OPEN_URL) {
            if (!TextUtils.isEmpty(eventType.linkUrl)) {

                String url = eventType.linkUrl;
                EventUtil.openUrl(mActivityContext, url);

            }
        }
    }

    /**
     * Looks the toast view up again if it is still null, then hands the event object to it.
     */
    public void showToast(Object object) {
        if (mToastView == null) {
            mToastView = (CustomToastView) findViewById(R.id.toast);
        }
        mToastView.showToast(object);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus may be null. toggleKeyboard catches the resulting exception and only
        // logs it.
        toggleKeyboard(false, this.getCurrentFocus());
        // The player is stopped and dropped, not paused. Playback comes back only when the page
        // sends MEDIAPLAYER_PLAY again.
        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        MainUtil.showRecentIcon(this, mRecentLatestIcon, mRecentProductImg, mRecentNameText, mRecentBoundIcon);

        if (intent != null) {

            // A VIEW intent loads its data URL after replaceUrl rewrites it. An SSO gate URL also
            // hides the header.
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                Uri uri = intent.getData();

                if (uri != null) {
                    String url = WebUrlHelper.replaceUrl(uri.toString(), this);
                    Logger.debug(TAG, "onNewIntent has Action(), url = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);

                        if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                    }

                }


            } else {
                // Otherwise the intent is read as a push or deep link with link and link_id
                // extras, or as a plain url extra.
                String link = intent.getStringExtra("link");
                String linkId = intent.getStringExtra("link_id");

                String url = "";
                if (intent.hasExtra("url")) {
                    url = intent.getStringExtra("url");
                }

                if (mWebView != null && link != null && linkId != null) {
                    // The link loads unless link_id equals the stored push link id. When no id is
                    // stored, any link_id passes.
                    if (loginPrefs.getPushLinkID() == null || !linkId.equalsIgnoreCase(loginPrefs.getPushLinkID())) {
                        Logger.debug(TAG, "onNewIntent has not Action(), link url = " + link);

                        if (link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader(WebUrlHelper.ActionBarMode.NONE, "");
                        }

                        mWebView.loadUrl(link);

                        // The link extra is removed and the intent stored, so later getIntent
                        // calls see the intent without it.
                        intent.removeExtra("link");

                        setIntent(intent);


                        Intent intent1 = new Intent(SubActivity.this, SubActivity.class);

                        startActivity(intent1);
                    }

                } else {
                    // Without a link pair, a non-empty url extra loads in place. An SSO gate URL
                    // hides the header first.
                    if (mWebView != null && !TextUtils.isEmpty(url)) {
                        if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader(WebUrlHelper.ActionBarMode.NONE, "");
                        }

                        mWebView.loadUrl(url);

                    }
                }
            }
        }
    }


    /**
     * Acts only when the system auto-rotate setting is 1. While a video plays, 2 moves the player
     * to landscape and 1 returns it to portrait. With no video playing, a move from 2 to 1 locks
     * the activity to portrait. Example: lastOrientaion 2, new value 1, no video, so the portrait
     * lock is set. lastOrientaion is updated in every case.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        int nRot = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

        if (nRot == 1) {
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                Logger.debug(TAG, "onOrientationChanged : isplaying");

                if (orientation == 2) {
                    videoPlayer.setActivityLandscape();

                } else if (orientation == 1) {
                    videoPlayer.setActivityPortrait();
                }

            } else {
                Logger.debug(TAG, "onOrientationChanged : else");

                if (lastOrientaion == 2 && orientation == 1) {
                    ((Activity) mActivityContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        lastOrientaion = orientation;
    }


    /**
     * Registers three debug buttons: show the address bar filled with the current URL, hide it,
     * and edit CommonApplication.mProgressSpeed, the progress percentage at which
     * onWebProgressChanged hides the loading image. Input that is not an integer is logged, and
     * the old value stays.
     */
    public void debugSetting() {
        GPDebugManager.sharedManager(mActivityContext).initialize();
        GPDebugManager.sharedManager(mActivityContext).addButton("주소창", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {

                mAddressLayout.setVisibility(View.VISIBLE);
                etTitle.setText(mWebView.getUrl());

            }
        });
        GPDebugManager.sharedManager(mActivityContext).addButton("주소창 숨기기", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                mAddressLayout.setVisibility(View.GONE);
            }
        });
        GPDebugManager.sharedManager(mActivityContext).addButton("로딩바 시간", new GPDebugManager.GPDebugListener() {

            @Override
            public void onClick() {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SubActivity.this);
                TextView myMsg = new TextView(SubActivity.this);
                myMsg.setText("로딩바 시간 조정 " + "(현재 시간 :" + CommonApplication.mProgressSpeed + "%)");
                myMsg.setBackgroundColor(Color.WHITE);
                myMsg.setPadding(10, 10, 10, 10);
                myMsg.setGravity(Gravity.CENTER);
                myMsg.setTextColor(Color.BLACK);
                myMsg.setTextSize(20);
                builder.setCustomTitle(myMsg);

                final EditText et = new EditText(SubActivity.this);
                builder.setView(et);

                et.setText("" + CommonApplication.mProgressSpeed);
                et.setHint("시간을 입력 해 주세요(%)");
                builder.setPositiveButton("실행", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String speed = et.getText().toString();
                            CommonApplication.mProgressSpeed = Integer.parseInt(speed);
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        // The status bar gets its default colour first; a URL containing the listed talk-page path
        // switches it to black below.
        changeStatusColor(false);

        try {
            boolean isActive = CommonApplication.getGlobalApplicationContext().isActiveMain();

            Logger.debug(TAG, "SubActivity OnCreate main active = " + isActive);

            // When the main activity is not active, this instance closes at once. finish then sees
            // the default flags and uses no transition, and the photo pickers stay unregistered.
            if (!isActive) {
                finish();
                return;
            }

            // registerForActivityResult has to run before the activity is started, which is why
            // both pickers are registered here rather than when a chooser opens.
            multiPhotoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handleUploadPhoto(uri));
            singlePhotoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handleSingleUploadPhoto(uri));
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        Intent intent_ani = getIntent();
        // Defaults to slide transitions. The extra can turn them off, and any error while reading
        // extras restores the default.
        transitionAnimationBlock = true;
        if (intent_ani != null) {
            try {
                transitionAnimationBlock = intent_ani.getBooleanExtra("transitionAnimBlock", true);
                if (intent_ani.hasExtra("isBottomUpAni")) {
                    bottomUpAnim = intent_ani.getBooleanExtra("isBottomUpAni", false);
                    Logger.debug(TAG, "onCreate() isBottomUpAni = " + bottomUpAnim);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
                transitionAnimationBlock = true;
            }
        }
        if (bottomUpAnim) {
            overridePendingTransition(
                    R.anim.activity_move_up_in,
                    R.anim.activity_move_up_out);
        } else {
            if (transitionAnimationBlock) {
                overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);
            } else {
                overridePendingTransition(0, 0);
            }
        }

        mActivityContext = this;
        loginPrefs = AppPreferences.getInstance(this);

        // A URL not starting with http is treated as a path on the web server. For example,
        // /goods/view.do becomes the server URL followed by /goods/view.do.
        mCurrentUrl = getIntent().getStringExtra("url");
        if (!mCurrentUrl.startsWith("http")) {
            mCurrentUrl = WebUrlHelper.getWebServerUrl() + mCurrentUrl;
        }
        if(mCurrentUrl.contains("/tvtalk/tvTalk.lotte")){
            changeStatusColorBlack();
        }

        mFunc = getIntent().getStringExtra("func");
        // put_extra_reqcode defaults to -1, meaning no result is set at finish.
        mResultCode = getIntent().getIntExtra("put_extra_reqcode", -1);
        vodUrlHolder = getIntent().getStringExtra("vodUrl");
        vodStateHolder = getIntent().getStringExtra("vodState");
        vodTimeHolder = getIntent().getDoubleExtra("vodTime", 0);

        // init and initView must run before initWebView2, which uses the mWebView found by
        // initView. setHeader and the listeners below rely on those views too.
        init();
        initView();

        initWebView2();
        setupKeyboardDetector();

        setAnimation();

        initPopupCodes();

        // With a link extra the URL is not loaded here. That link is only handled when the intent
        // reaches onNewIntent.
        if (!getIntent().hasExtra("link") && !TextUtils.isEmpty(mCurrentUrl)) {
            if (mCurrentUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                setHeader(WebUrlHelper.ActionBarMode.NONE, "");
            }
            mWebView.loadUrl(mCurrentUrl);
        }

        try {

            FirebaseCrashlytics.getInstance().setCustomKey("SubView URL", mCurrentUrl);
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }


        // The guard keeps EventBus from registering the same instance twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIsLogin = CommonApplication.getGlobalApplicationContext().gLogin;

        mOrientationTracker = OrientationTracker.getInstance(this);
        mOrientationTracker.setOrientationChangedListener(this);
        mOrientationTracker.enable();

        // Opening on the login-form URL gives the margin view a fixed 48 dp height. mFirstLogin
        // stays true, so onWebPageEnded skips the animated offset for this first page.
        if (!TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains("login/forward.LCLoginMem.lotte")) {
            if (mFirstLogin) {
                ViewGroup.LayoutParams layoutParams = mMarginView.getLayoutParams();
                layoutParams.height = DisplayUtil.getDipToPixel(48);
                mMarginView.setLayoutParams(layoutParams);
            }
        } else {
            mFirstLogin = false;
        }

        setQuickPassBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.debug(TAG, "onDestory()");

        mSnsLogin = null;

        if (smsOtpRetriever != null) {
            try {
                smsOtpRetriever.onDestroy();
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }

        try {
            if (mInternalReceiver != null) {
                // Both registrations made in init are undone. An exception from the first skips
                // the second and is only logged.
                unregisterReceiver(mInternalReceiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mInternalReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        if (mWebView != null) {
            // Loading about:blank replaces the current page, stopping its scripts and media before
            // the reference is dropped. The software layer releases the hardware layer.
            mWebView.loadUrl("about:blank");
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView = null;
        }

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Binds views by id. Click listeners are set here only for the top, back, address, retry,
     * open-in-browser and guide-close buttons. The counter badge gets its rounded white
     * background.
     */
    private void initView() {
        mainContainer = (ViewGroup) findViewById(R.id.mainContainer);

        mMenuLayout = (FrameLayout) findViewById(R.id.menuContainer);
        mHeaderLayout = (RelativeLayout) findViewById(R.id.layout_header);

        mCountTV = (TextView) findViewById(R.id.header_cart_count);
        mCountTV.setBackground(getDrawable(R.drawable.header_cart_count_bg_white_round));
        mCategoryLayout = (ViewGroup) mMenuLayout.findViewById(R.id.btn_category);
        mHomeLayout = (ViewGroup) mMenuLayout.findViewById(R.id.btn_home);
        mMyLayout = (ViewGroup) mMenuLayout.findViewById(R.id.btn_mypage);
        mRecentLayout = (ViewGroup) mMenuLayout.findViewById(R.id.btn_recent);

        mRecentProductImg = (ImageView) mMenuLayout.findViewById(R.id.recent_product1);
        mRecentNameText = (TextView) mMenuLayout.findViewById(R.id.recent_outline);
        mRecentBoundIcon = (ImageView) mMenuLayout.findViewById(R.id.recent_bound);
        mRecentLatestIcon = (ImageView) mMenuLayout.findViewById(R.id.recent_latest);

        mSubHeaderNormal = (RelativeLayout) findViewById(R.id.sub_header_normal);
        mSubHeaderClose = (RelativeLayout) findViewById(R.id.sub_header_close);

        mHeaderOverlay = (RelativeLayout) findViewById(R.id.layout_header_overlay);
        mHeaderOverlayTrans = (RelativeLayout) findViewById(R.id.layout_header_overlay_trans);
        mHeaderOverlayWhite = (RelativeLayout) findViewById(R.id.layout_header_overlay_white);
        mHeaderBottomLine = (LinearLayout) findViewById(R.id.header_bottom_line);
        mHeaderBottomLineOverlay = (LinearLayout) findViewById(R.id.header_bottom_line_overlay);

        tvTitleClose = (TextView) mSubHeaderClose.findViewById(R.id.sub_title_close);
        subTitle = (TextView) mSubHeaderNormal.findViewById(R.id.sub_title);
        dummyView = findViewById(R.id.dummy);

        mMarginView = findViewById(R.id.marginView);
        mWebView = (CustomWebView) findViewById(R.id.webView);
        videoWrap = (RelativeLayout) findViewById(R.id.video_wrap);
        goodsBacks = (RelativeLayout) findViewById(R.id.goods_backs);

        settingGuide = (LinearLayout) findViewById(R.id.setting_guide);
        guideSpassBtn = (TextView) findViewById(R.id.guide_spass_btn);
        btnBiometricGuideClose = (Button) findViewById(R.id.btn_biometric_guide_close);
        spassJoinLayout = (LinearLayout) findViewById(R.id.btn_spass_join);
        btnFingerSetting = (Button) findViewById(R.id.btn_finger_setting);
        samsungpassGuideLayout = (LinearLayout) findViewById(R.id.samsungpass_guide_layout);


        mGuideClose = (ImageButton) findViewById(R.id.btn_guide_close);
        mGuideClose.setOnClickListener(this);

        mScrollTop = (ImageButton) findViewById(R.id.btn_top);
        mBack = (ImageButton) findViewById(R.id.btn_back);
        mAddressLayout = (RelativeLayout) findViewById(R.id.address_container);
        mEnterAddress = (ImageView) findViewById(R.id.address_search);
        etTitle = (EditText) findViewById(R.id.address_input);
        mErrorLayout = (RelativeLayout) findViewById(R.id.network_error_container);
        mRetryView = (TextView) findViewById(R.id.btn_retry);
        mSnatchView = (TextView) findViewById(R.id.btn_web);

        mRetryView.setOnClickListener(this);
        mSnatchView.setOnClickListener(this);
        mScrollTop.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mEnterAddress.setOnClickListener(this);

        mToastView = (CustomToastView) findViewById(R.id.toast);
    }


    /**
     * Parses the MEDIAPLAYER_PLAY JSON, builds a VideoInfo and puts a fresh ExoVideoPlayerView
     * into videoWrap. Positions arrive in dp and are scaled by density; for example, top 50 at
     * density 3.0 gives 150 px. Malformed JSON is only logged.
     */
    @OptIn(markerClass = UnstableApi.class)
    private void playVodFromJson(String info) {
        VideoInfo vodInfo = null;

        try {
            if (TextUtils.isEmpty(info)) return;

            Logger.debug(TAG, "json : " + info);

            JSONObject webContents = new JSONObject(info);

            vodInfo = new VideoInfo();

            String playUrl = "";
            String autoPlay = "";

            if (webContents.has("url")) {
                playUrl = webContents.getString("url");
                vodInfo.playUrl = playUrl;
                // A url key with an empty value returns before any view changes. Without the key,
                // the player is still built with an empty URL and checkNetwork is skipped.
                if (TextUtils.isEmpty(playUrl))
                    return;
            }

            if (webContents.has("type")) {
                String playType = webContents.getString("type");
                vodInfo.playType = playType;
            }

            if (webContents.has("headerHeight")) {
                headerHeight = (int) (webContents.getInt("headerHeight") * DisplayUtil.getDensity());
            }


            if (webContents.has("title")) {
                vodInfo.fullThumbTitle = webContents.getString("title");
            } else {
                vodInfo.fullThumbTitle = "";
            }

            if (webContents.has("snsTitle")) {
                vodInfo.snsShareTitle = webContents.getString("snsTitle");
            } else {
                vodInfo.snsShareTitle = "";
            }

            if (webContents.has("imgUrl")) {
                vodInfo.imgUrl = webContents.getString("imgUrl");
            } else {
                vodInfo.imgUrl = "";
            }

            if (webContents.has("linkUrl")) {
                vodInfo.url = webContents.getString("linkUrl");
            } else {
                vodInfo.url = "";
            }

            if (webContents.has("end_datetime")) {
                vodInfo.onairEndTime = webContents.getString("end_datetime");
            } else {
                vodInfo.onairEndTime = "";
            }

            if (webContents.has("buyWebCallback")) {
                vodInfo.buyWebCallback = webContents.getString("buyWebCallback");

            } else {
                vodInfo.buyWebCallback = "";
            }

            if (webContents.has("autoPlay")) {
                autoPlay = webContents.getString("autoPlay");
            }


            // Each rect key is optional. A missing key keeps the value from an earlier call, or 0.
            if (webContents.has("rect")) {

                JSONObject usageObject = webContents.getJSONObject("rect");
                if (usageObject.has("top")) {
                    videoTop = (int) (usageObject.getInt("top") * DisplayUtil.getDensity());
                }

                if (usageObject.has("left")) {
                    videoLeft = (int) (usageObject.getInt("left") * DisplayUtil.getDensity());
                }


                if (usageObject.has("width")) {
                    videoWidth = (int) (usageObject.getInt("width") * DisplayUtil.getDensity());
                }

                if (usageObject.has("height")) {
                    videoHeight = (int) (usageObject.getInt("height") * DisplayUtil.getDensity());
                }
            }

            // The size is fixed from rect here. backRect can only add a left margin to these
            // parameters.
            RelativeLayout.LayoutParams videoWrapParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);

            // With backRect the backdrop is placed, shown and given to the player, and the video
            // gets its left margin. Without it, the video keeps no left margin and the backdrop
            // keeps its previous layout.
            if (webContents.has("backRect")) {

                JSONObject usageObject = webContents.getJSONObject("backRect");
                if (usageObject.has("top")) {
                    backRectTop = (int) (usageObject.getInt("top") * DisplayUtil.getDensity());
                }

                if (usageObject.has("left")) {
                    bcakRectLeft = (int) (usageObject.getInt("left") * DisplayUtil.getDensity());
                }

                if (usageObject.has("width")) {
                    backRectWidth = (int) (usageObject.getInt("width") * DisplayUtil.getDensity());
                }

                if (usageObject.has("height")) {
                    backRectHeight = (int) (usageObject.getInt("height") * DisplayUtil.getDensity());
                }

                RelativeLayout.LayoutParams goodsBackParams = new RelativeLayout.LayoutParams(backRectWidth, backRectHeight);
                goodsBackParams.topMargin = backRectTop;
                goodsBackParams.leftMargin = bcakRectLeft;

                goodsBacks.setLayoutParams(goodsBackParams);
                goodsBacks.setVisibility(View.VISIBLE);
                videoWrapParams.leftMargin = this.videoLeft;
            }

            videoWrap.removeAllViews();
            videoWrap.setVisibility(View.VISIBLE);

            try {
                // An earlier player is stopped only while it is playing. An idle one is simply
                // replaced by the new instance.
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.stopVod();
                    videoPlayer = null;
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }

            videoPlayer = new ExoVideoPlayerView(mActivityContext);
            videoPlayer.setLayoutParams(videoWrapParams);
            videoPlayer.setParams(videoWidth, videoHeight);
            videoPlayer.setGoodsBack(goodsBacks);
            videoPlayer.setWebView(mWebView);
            videoPlayer.setData(vodInfo);

            // Mute flag from autoPlay: Y in any case means not muted; empty or any other value
            // means muted.
            boolean dataMuteYN = TextUtils.isEmpty(autoPlay) ? true : autoPlay.equalsIgnoreCase("y") ? false : true;
            boolean newUI = AppPreferences.getInstance(mActivityContext).getVolume("volume_control");
            boolean userVolume = AppPreferences.getInstance(mActivityContext).getVolume("volume_on_off");

            // the user's volume setting wins over the page's autoplay flag when the new volume UI is on
            videoPlayer.setVolumeUI(newUI ? userVolume : dataMuteYN);
            // The vertical position is set by translation, not by a margin. The WebView receives
            // the same offset next and uses it with the wrap.
            videoWrap.setTranslationY(this.videoTop);
            videoWrap.addView(videoPlayer);

            mWebView.setPlayer(videoWrap, videoPlayer, goodsBacks, this.videoTop, backRectTop);
            mWebView.setHeaderView(mHeaderLayout, headerHeight);
            // Restores the state and position the opener handed over. checkNetwork gets true only
            // when the new URL equals vodUrlHolder, and false when no holder URL was passed.
            videoPlayer.setPalyerState(vodStateHolder);
            videoPlayer.setSeekTo(vodTimeHolder);
            if (!TextUtils.isEmpty(playUrl)) {
                if (vodUrlHolder != null) {
                    videoPlayer.checkNetwork(vodUrlHolder.equals(playUrl));
                } else {
                    videoPlayer.checkNetwork(false);
                }
            }
        } catch (JSONException ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }

    private void initWebView2() {
        try {
            Logger.debug(TAG, "initWebView()");

            // Both clients share mWebActionListener. The WebView client also gets mHandler, which
            // receives upload and simple-order messages.
            mWebChromeClient = new CustomWebChromeClient(mActivityContext, this, mWebActionListener, mWebView, this);

            mUserAgent = mWebView.getSettings().getUserAgentString();

            CustomWebViewClient webViewClient = new CustomWebViewClient(this, mWebActionListener, mHandler);


            mWebView.setWebViewClient(webViewClient);
            mWebView.setDownloadListener(this);
            mWebView.setWebChromeClient(mWebChromeClient);
            // The same JavaScriptBridge type is exposed twice, as android and, with this class's
            // name, as NativeApp. Analytics gets its own interface. An exception anywhere here
            // skips the rest of the setup and is only logged.
            mWebView.addJavascriptInterface(new JavaScriptBridge(this), "android");
            mWebView.addJavascriptInterface(new JavaScriptBridge(this, getClass().getSimpleName()), "NativeApp");
            mWebView.addJavascriptInterface(new AnalyticsJsInterface(SubActivity.this), "AnalyticsWebInterface");
            mWebView.setOnTouchListener(this);
            mWebView.setOnChangedScrollListener(this);
            mWebView.setWebScrollListener(this);


            mSnsLogin = new GoodsUtil(this, mActivityContext, mWebView);
            // The WebView's default user agent is passed to the biometric manager before any page
            // loads.
            BiometricManager.sharedManager(this).setUserAgent(mUserAgent);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onWebVideoScrollChange(boolean isScroll) {
    }

    /**
     * Finds the progress views and creates the single BiometricFragment that bioOpenPopup reuses.
     * The receiver is registered both globally and with LocalBroadcastManager, so either kind of
     * BR_SUB broadcast reaches it.
     */
    protected void init() {

        mProgressImg = (RelativeLayout) findViewById(R.id.pbAddress);
        progessImg = (ProgressImage) findViewById(R.id.progressImg);


        biometricFragment = new BiometricFragment();

        try {
            mInternalReceiver = new InternalBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BR_SUB");
            registerReceiver(mInternalReceiver, intentFilter);
            LocalBroadcastManager.getInstance(this).registerReceiver(mInternalReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }


    }

    /**
     * Holds the activity weakly, so the registration does not keep a destroyed activity alive.
     * Broadcasts that arrive after it is collected are ignored.
     */
    protected static class InternalBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<SubActivity> mActivity;

        public InternalBroadcastReceiver(SubActivity activity) {
            mActivity = new WeakReference<SubActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("SubActivity", "onReceive() intent = " + intent);

            SubActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleBroadcastIntent(intent);
            }
        }
    }

    /**
     * Three extras act independently, in the order reload, logout, close, and each needs a loaded
     * URL. Example: an intent with both BR_LOAD_SUB_LOGOUT and BR_CLOSE_SUB loads the logout URL
     * and then closes the activity.
     */
    protected void handleBroadcastIntent(Intent intent) {
        Logger.debug(TAG, "onHandleBroadcastMessage() intent = " + intent);

        if (intent != null) {
            String reload = intent.getExtras().getString("BR_LOAD_SUB_RELOAD");
            String logout = intent.getExtras().getString("BR_LOAD_SUB_LOGOUT");
            String close = intent.getExtras().getString("BR_CLOSE_SUB");

            if (!TextUtils.isEmpty(reload)) {
                Logger.debug(TAG, "br_load_sub_reload = " + reload);
                // Reload is skipped while the page title is about:blank, for example after
                // onDestroy has blanked the page.
                if (mWebView != null && mWebView.getUrl() != null && !mWebView.getTitle().equals("about:blank")) {
                    mWebView.reload();
                }
            }

            if (!TextUtils.isEmpty(logout)) {
                Logger.debug(TAG, "br_load_sub_logout = " + logout);

                if (mWebView != null && mWebView.getUrl() != null) {
                    String url = WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getUrl();
                    mWebView.loadUrl(url);
                }
            }

            if (!TextUtils.isEmpty(close)) {
                Logger.debug(TAG, "br_close_sub = " + close);

                if (mWebView != null && mWebView.getUrl() != null) {
                    stopWebView();
                    finish();
                }
            }
        }
    }

    /**
     * Resets every sub-header, then shows the one for the given mode with its title and cart
     * badge. The parameter shadows the field, so the mode passed in does not change mHeader.
     * DETAIL starts the overlay fully transparent and replays onWebScrollChange with zeros to set
     * the alphas from the current scroll. IMAGE_SEARCH hides the header.
     */
    protected void setHeader(final WebUrlHelper.ActionBarMode mHeader, String title) {

        Logger.debug(TAG, "setHeader() header = " + mHeader + ", title = " + title);

        // This cannot loop back here: setHeaderTitleVisible calls setHeader only when passed true.
        setHeaderTitleVisible(false);

        if (mHeader == WebUrlHelper.ActionBarMode.NONE) {
            setCartNum(mHeader, false);
            mHeaderLayout.setVisibility(View.GONE);
            mHeaderBottomLine.setVisibility(View.GONE);
            mHeaderBottomLineOverlay.setVisibility(View.GONE);
        } else {
            if (mHeader == WebUrlHelper.ActionBarMode.DEFAULT) {
                setCartNum(mHeader, true);
                mHeaderLayout.setVisibility(View.VISIBLE);
                mSubHeaderNormal.setVisibility(View.VISIBLE);
                mHeaderBottomLine.setVisibility(View.VISIBLE);
                TextView titleView = (TextView) mSubHeaderNormal.findViewById(R.id.sub_title);
                if (title != null && titleView != null) {
                    titleView.setText(title);
                }

            } else if (mHeader == WebUrlHelper.ActionBarMode.CLOSE) {
                setCartNum(mHeader, false);
                mHeaderLayout.setVisibility(View.VISIBLE);
                mSubHeaderClose.setVisibility(View.VISIBLE);
                mHeaderBottomLine.setVisibility(View.VISIBLE);
                if (title != null && tvTitleClose != null) {
                    tvTitleClose.setText(title);
                }

            } else if (mHeader == WebUrlHelper.ActionBarMode.DETAIL) {

                setCartNum(mHeader, true);
                mHeaderLayout.setVisibility(View.VISIBLE);
                mHeaderOverlay.setVisibility(View.VISIBLE);
                mHeaderOverlayTrans.setAlpha(1);
                mHeaderOverlayWhite.setAlpha(0);

                if (mWebView != null && mWebView.getUrl() != null) {
                    Logger.debug(TAG, "header alpha applied!!");
                    onWebScrollChange(mWebView, 0, 0, 0, 0);

                } else {
                    Logger.error(TAG, "header alpha not applied!!");
                }

                if (title != null && subTitle != null) {
                    subTitle.setText(title);
                }

                mHeaderBottomLine.setVisibility(View.GONE);

            } else if (mHeader == WebUrlHelper.ActionBarMode.IMAGE_SEARCH) {
                setCartNum(mHeader, false);
                mHeaderLayout.setVisibility(View.GONE);
                mHeaderBottomLine.setVisibility(View.GONE);
                mHeaderBottomLineOverlay.setVerticalGravity(View.GONE);

                if (mWebView != null && mWebView.getUrl() != null) {
                    Logger.debug(TAG, "header alpha applied!!");
                    onWebScrollChange(mWebView, 0, 0, 0, 0);

                } else {
                    Logger.error(TAG, "header alpha not applied!!");
                }
            }
        }
    }

    /**
     * true redraws the current mode's header with mPageTitle. false hides every sub-header, the
     * bottom line, the overlay and the cart badge, and empties the close-header title.
     */
    private void setHeaderTitleVisible(boolean show) {
        if (show) {
            setHeader(mHeader, mPageTitle);
        } else {
            mSubHeaderClose.setVisibility(View.GONE);
            mHeaderBottomLine.setVisibility(View.GONE);
            mHeaderBottomLineOverlay.setVerticalGravity(View.GONE);
            mHeaderOverlay.setVisibility(View.GONE);
            mSubHeaderNormal.setVisibility(View.GONE);
            if (tvTitleClose != null) {
                tvTitleClose.setText("");
            }
            setCartNum(mHeader, false);
        }
    }


    /**
     * Loads the slide animations once. The listeners keep mIsSlideUp and mIsSlideDown true exactly
     * while each animation runs; starting one clears the other's flag.
     */
    private void setAnimation() {
        animUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        animUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mIsSlideUp = true;
                mIsSlideDown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsSlideUp = false;
            }
        });

        animDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mIsSlideDown = true;
                mIsSlideUp = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsSlideDown = false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(TAG, "onActivityResult() requestCode = " + requestCode);

        try {
            // PopupChooser gets the first look at each result. A true return means the result was
            // its own, and nothing below runs.
            if (mUploadManager != null && mUploadManager.onActivityResult(requestCode, resultCode, data)) {
                return;
            }

            if (requestCode == 3003) {
                // The agreement screen opened by createAuthSettingCallback has returned. The
                // launcher is started whatever the result code.
                CommonApplication.getGlobalApplicationContext().initFccLauncher();

            } else if (requestCode == contactPickRequestCode && resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // Cursor columns follow the projection order: 0 is the name, 1 the number. An
                    // empty cursor makes getString throw, and the pick is dropped with a log.
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                    cursor.moveToFirst();
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    cursor.close();

                    sendContactToWeb(name, number);

                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }

            } else if (requestCode == 1010) {
                // On success, 1010 goes back one page, or reloads when there is no history.
                if (resultCode == RESULT_OK) {

                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mWebView.reload();
                    }
                }

            } else if (requestCode == 300) {

                if (resultCode == RESULT_OK && data != null) {

                    // For 300, showsettings Y hides the bottom menu and stops. Otherwise a url
                    // extra is loaded in this WebView.
                    String showSettings = data.getStringExtra("showsettings");

                    if ("Y".equals(showSettings)) {
                        mMenuLayout.setVisibility(View.INVISIBLE);
                        return;
                    }

                    String url = data.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    }
                }

            } else if (requestCode == 301) {
                // The drawer's overlay is removed whatever the result. A returned url is loaded
                // only on RESULT_OK.
                dummyView.setVisibility(View.GONE);
                if (resultCode == RESULT_OK && data != null) {
                    String url = data.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    }
                }

            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Stops loading and detaches the chrome client, so progress and chooser callbacks stop
     * reaching an activity that is closing. Errors are logged.
     */
    private void stopWebView() {
        try {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onWebPageStarted(WebView view, String url) {
        mIsVideo = false;
        mIsLoading = true;
        // The loading image is shown only if it is hidden and the view's current URL is not empty
        // or about:blank.
        if (mProgressImg != null) {
            if (mProgressImg.getVisibility() == View.GONE) {
                if (view != null && view.getUrl() != null && !view.getUrl().equals("about:blank")) {
                    mProgressImg.setVisibility(View.VISIBLE);
                }
            }
        }

        try {
            // URLs containing the listed fragment switch the WebView to LOAD_NO_CACHE; any other
            // URL switches it back to LOAD_DEFAULT. Each switch happens only from the other of
            // these two modes, so any other mode is left alone.
            if (!url.contains("lpoint") && view != null && view.getSettings() != null) {
                if (view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
            } else {
                if (view != null && view.getSettings() != null) {
                    if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }

        BiometricManager.sharedManager(mActivityContext).setUrl(url);


        // The wish-list page clears the view first. Otherwise, an activity opened on an SSO gate
        // URL hides the header again on every navigation.
        if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue())) {
            view.clearView();
        } else if (mCurrentUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
            setHeader(WebUrlHelper.ActionBarMode.NONE, "");
        }


        // Per-page state resets here: the chooser popup closes, the video stops, and the layer,
        // title and action-bar flags clear.
        if (mUploadManager != null) {
            mUploadManager.finishPopupChooser();
        }


        if ((videoPlayer != null)) {
            videoPlayer.stopVod();
            videoPlayer = null;

        }

        mLayerOpen = false;
        mPageTitleHas = false;
        mCountTV.setVisibility(View.GONE);

        mUseActionBar = false;

        // A URL that WebUrlHelper.isMainUrl accepts closes this activity instead of showing that
        // page here.
        if (WebUrlHelper.isMainUrl(url)) {

            finish();

        }

        if (url.contains("chgMbr/chgMbrJoin_01_001")) {
            setHeaderTitleVisible(false);
        }


        // Example: a URL containing the checked host fragment with path /epay/cardRegistForm.do
        // maps to 1 and shows the toast. The other listed paths map to 0 and show nothing, and
        // unlisted paths get null and are skipped.
        if (!TextUtils.isEmpty(url) && url.contains("niceepay.com:7006/epay")
                && epayPopupMap.get(Uri.parse(url).getPath()) != null) {
            showEpayToast(epayPopupMap.get(Uri.parse(url).getPath()).intValue());
        }
    }


    @Override
    public void onWebPageClose() {
        Logger.info(TAG, "onWebPageClose()");

        // Stops loading and detaches the chrome client before closing, as onBackPressed does when
        // it closes.
        stopWebView();

        finish();
    }

    @Override
    public void onWebHistoryBack() {
        Logger.info(TAG, "onWebHistoryBack()");

        historyBack();
    }

    @Override
    public void onWebReceivedError(final String url) {

        Logger.info(TAG, "onWebReceivedError() failingUrl = " + url);

        mProgressImg.setVisibility(View.GONE);
        // A failing URL containing the page's close-handler name is treated as a Back press. The
        // error overlay is still shown after it.
        if (url != null && url.contains("common.header.onClose")) {
            Logger.warn(TAG, "common.header.onClose exception case!!");
            onBackPressed();
        }

        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        Logger.info(TAG, "onWebProgressChanged() progress = " + newProgress);
        // Example: with mProgressSpeed 70, the loading image goes away at 70 percent, and unless
        // the page asked for the menu, the menu hides too. The DETAIL header alpha is recomputed
        // from the current scroll.
        if (newProgress >= CommonApplication.mProgressSpeed) {
            if (!mUseActionBar) {
                mActionBarShow = false;
                hideContainer();
            }

            mProgressImg.setVisibility(View.GONE);


            if (mWebView != null && mWebView.getUrl() != null) {
                onWebScrollChange(mWebView, 0, 0, 0, 0);
            }

        }
    }

    /**
     * When no WebView chooser is waiting, the pick came from the openPhoto flow and is delivered
     * under 10011; otherwise under 1002. Either way it relies on mUploadManager already existing.
     * A null uri means the user picked nothing.
     */
    private void handleUploadPhoto(Uri uri) {
        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);

            if (mUploadMessages == null && mUploadMessage == null) {
                mUploadManager.onActivityResult(10011, RESULT_OK, (new Intent()).setData(uri));

            } else {
                mUploadManager.onActivityResult(1002, RESULT_OK, (new Intent()).setData(uri));

            }

        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }

    }

    /**
     * The single picker always delivers under 1002, the request code of the WebView multi-file
     * path.
     */
    private void handleSingleUploadPhoto(Uri uri) {
        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);

            mUploadManager.onActivityResult(1002, RESULT_OK, (new Intent()).setData(uri));

        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }


    @Override
    public void onWebPageEnded(WebView view, String url) {
        mIsLoading = false;
        mProgressImg.setVisibility(View.GONE);


        // The status bar is reset per page. The talk-page fragment gets black, and every other
        // page gets the default colour.
        if(!url.contains("/tvtalk/tvTalk.lotte")){
            changeStatusColor(false);
        }else {
            changeStatusColorBlack();
        }

        // An empty URL stops here, after the progress image and the status colour have been
        // updated.
        if (TextUtils.isEmpty(url)) return;

        // Cookies are flushed on entry and again at the end, so cookies written by any scripts run
        // in between are saved as well.
        flushCookies();

        if (mWebView != null && !"about:blank".equals(mWebView.getUrl())) {

            // Only the first page of an activity opened on the login form skips the offset
            // animation. mFirstLogin is then cleared, so later pages always run it.
            if (!mFirstLogin) {

                animateHeaderOffset(mWebView.getUrl());

            } else {
                if (!mCurrentUrl.contains("login/forward.LCLoginMem.lotte")) {
                    animateHeaderOffset(mWebView.getUrl());
                }
                mFirstLogin = false;
            }
        }


        // Return information is saved for URLs that ReturnInfoUtil.isDataCorrect accepts, except
        // redirect pages, keyed by the view context's class name.
        if (ReturnInfoUtil.isDataCorrect(url) && !url.contains("/main/redirect.")) {
            ReturnInfoUtil.saveReturnInfo(view.getContext(), view.getContext().getClass().getSimpleName(), url);
        }
        if (url.contains("/member/goodsAdultChkMember.lotte")) {
            // The adult-check page makes DataManager request the login state from the configured
            // server.
            int server = AppPreferences.getInstance(this).get_control_Server();
            DataManager.sharedManager().requestLoginYN(server);
        }

        // In DETAIL mode, the overlay alphas are recomputed for the finished page so the header
        // matches where the page is scrolled.
        if (mHeader != null && mHeader == WebUrlHelper.ActionBarMode.DETAIL) {
            if (mWebView != null && mWebView.getUrl() != null) {
                Logger.debug(TAG, "header alpha applied!!");
                onWebScrollChange(mWebView, 0, 0, 0, 0);

            } else {
                Logger.error(TAG, "header alpha not applied!!");
            }
        }

        // The listed UrlDomain hosts hide both the title and the bottom menu. The next check shows
        // the title but not the menu for URLs containing its fragment.
        if (url.contains(WebUrlHelper.UrlDomain.UNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.DEVUNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.NEWUNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.PAYCO_PAY.getValue())) {
            if (mWebActionListener != null) {
                mWebActionListener.showHideTitle(false);
                mWebActionListener.showActionBar(false);

            }
        }

        if (url.contains("lpoint.com")) {
            if (mWebActionListener != null) {
                mWebActionListener.showHideTitle(true);
                mWebActionListener.showActionBar(false);

            }
        }

        if (url.contains("chgMbr/chgMbrJoin_01_001")) {
            setHeaderTitleVisible(false);
        }

        // The func extra runs once, after the first page finishes, and then it is cleared.
        callJsFunction(mFunc);
        mFunc = null;

        updateMenuSelection(url);

        flushCookies();
    }

    /**
     * CookieManager.flush writes the WebView's cookies to persistent storage, so they outlast the
     * process.
     */
    private void flushCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.flush();
    }


    /**
     * Matches the bottom menu's selected states to the URL. Leaving the mypage or recent pages
     * unselects their buttons, and arriving selects them. For the recent button, the latest icon
     * is selected if it is visible; otherwise the bound icon is selected when the name text shows.
     */
    private void updateMenuSelection(String url) {
        if (TextUtils.isEmpty(url)) return;

        try {
            boolean isMypage = mMyLayout.isSelected();
            boolean isRecent = mRecentLatestIcon.isSelected();

            if (!url.contains(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getValue()) && isMypage) {
                mMyLayout.setSelected(false);
            }


            if (!url.contains(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getValue())
                    && !url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue()) && isRecent) {
                mRecentLatestIcon.setSelected(false);
            }

            if (url.contains(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getValue()) && !isMypage) {
                mMyLayout.setSelected(true);


            } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getValue()) ||
                    url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue()) && !isRecent) {

                if (mRecentLatestIcon.getVisibility() == View.VISIBLE) {
                    mRecentLatestIcon.setSelected(true);
                    mRecentBoundIcon.setSelected(false);

                } else if (mRecentNameText.getVisibility() == View.VISIBLE) {
                    mRecentLatestIcon.setSelected(false);
                    mRecentBoundIcon.setSelected(true);
                }
            }

        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * A match-parent detector view is added over the content. Keyboard show hides the bottom menu,
     * and keyboard hide brings it back only if the page wants it.
     */
    private void setupKeyboardDetector() {
        SoftKeyboardDectectorView softKeyboardDecector = new SoftKeyboardDectectorView(this);

        addContentView(softKeyboardDecector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        softKeyboardDecector.setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {

            @Override
            public void onShowSoftKeyboard() {
                keyboardUp = true;
                hideContainer();
            }
        });
        softKeyboardDecector.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {

            @Override
            public void onHiddenSoftKeyboard() {
                keyboardUp = false;
                if (mWebView != null) {
                    if (mActionBarShow) {
                        showContainer();
                    }
                }
            }
        });
    }

    // external pages get a top margin the height of the header, animated in and out
    private void animateHeaderOffset(final String url) {
        if (TextUtils.isEmpty(url)) return;

        // params is the margin view's own layout object, so setting its height to the header
        // height also fixes the end size when no animation runs.
        if (isExternalUrl(url)) {
            final ViewGroup.LayoutParams params = mMarginView.getLayoutParams();
            int headerHeight = mHeaderLayout.getHeight();

            params.height = headerHeight;

            // Animates from 0 to the header height over 500 ms only when the margin was collapsed.
            // For example, a 144 px header grows the margin from 0 to 144. A margin that is
            // already expanded keeps its height.
            if (!mHeaderState) {
                valueAnimator = ValueAnimator.ofInt(0, headerHeight).setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        params.height = value;
                        mMarginView.setLayoutParams(params);
                    }
                });

                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // The end listener writes the final animated value again, so the margin
                        // ends exactly at the target even if the last update frame was skipped.
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        params.height = value;

                        mMarginView.setLayoutParams(params);
                    }
                });

                AnimatorSet s = new AnimatorSet();
                s.play(valueAnimator);
                s.start();

            }

            mHeaderState = true;

        } else {
            // A non-external page collapses the margin from its measured height to 0 over 500 ms,
            // but only when it was expanded.
            final ViewGroup.LayoutParams params = mMarginView.getLayoutParams();
            params.height = 0;
            if (mHeaderState) {
                valueAnimator = ValueAnimator.ofInt(mMarginView.getHeight(), 0).setDuration(500);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        params.height = value;
                        mMarginView.setLayoutParams(params);
                    }
                });

                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        int value = (Integer) valueAnimator.getAnimatedValue();
                        params.height = value;
                        mMarginView.setLayoutParams(params);
                    }
                });

                AnimatorSet s = new AnimatorSet();
                s.play(valueAnimator);
                s.start();
            }
            mHeaderState = false;
        }
    }

    /**
     * True when the host contains none of three listed fragments, or when the URL contains any
     * whitelist entry. A whitelist match wins even on one of the listed hosts. An empty URL gives
     * false.
     */
    private boolean isExternalUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;

        Uri uri = Uri.parse(url);
        // The ?: operator binds last, so it negates the whole || chain: a host matching any of the
        // three fragments gives false.
        boolean isExternalUrl = uri.getHost().contains("niceepay") || uri.getHost().contains("fenretec") ||
                (uri.getHost().contains("player.sauceflex.com")) ? false : true;

        for (String list : WHITE_LIST_URLS) {
            if (url.contains(list)) {
                return true;
            }
        }

        return isExternalUrl;
    }


    /**
     * Returning true means the URL was handled natively and the WebView must not load it; false
     * lets the WebView load it. The app scheme is dispatched by host, then generic rules run for
     * push-setting URLs, device-token URLs, video orientation and non-http intent URIs.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String strUrl) {
        String decodedUrl = strUrl;
        mIsVideo = false;

        // An empty URL is swallowed: true blocks loading and nothing else happens.
        if (TextUtils.isEmpty(strUrl)) return true;

        Uri uri = null;

        try {
            uri = Uri.parse(strUrl);
        } catch (Exception e) {
        }

        // The SUB_SEARCH_RESULT, SUB_LCATE, SUB_MCATE, SUB_BUNDLE_DELIVERY and two WEB_SOYLIVE
        // endpoints, and any path containing the APP_SHORTPING value, open through
        // EventUtil.openUrl. The app scheme is excluded from the endpoint test but not from the
        // path test.
        if (strUrl.startsWith("lotteunityapp") == false
                && (strUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT.getValue())
                || strUrl.contains(WebUrlHelper.ApiEndpoint.SUB_LCATE.getValue())
                || strUrl.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE.getValue())
                || strUrl.contains(WebUrlHelper.ApiEndpoint.SUB_BUNDLE_DELIVERY.getValue())
                || strUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SOYLIVE.getValue())
                || strUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SOYLIVE_TOKEN.getValue()))

                || uri != null && uri.getPath() != null && uri.getPath().contains(WebUrlHelper.ApiEndpoint.APP_SHORTPING.getValue())

        ) {

            EventUtil.openUrl(this, strUrl);
            return true;
        }

        try {
            uri = Uri.parse(strUrl);

            try {
                // decodedUrl is used for most of the matching below. If decoding fails, it stays
                // the raw URL.
                decodedUrl = URLDecoder.decode(strUrl, "utf-8");

            } catch (Exception e) {
                Logger.info(TAG, e.toString());
            }


            Logger.info(TAG, "mUri.getHost() " + uri.getHost());
            Logger.info(TAG, "mUri.getScheme() " + uri.getScheme());

            // App-scheme hosts are dispatched one by one. Hosts that do not return here fall
            // through to the generic checks further down.
            if (uri.getScheme().equals("lotteunityapp") && uri.getHost() != null) {
                if (uri.getHost().equals("snslogin")) {
                    // A path containing /kakao or /naver starts that SNS login with the decoded
                    // URL. Any other path under this host is swallowed.
                    if (uri.getPath() != null && uri.getPath().contains("/kakao")) {

                        mSnsLogin.loginKakao(decodedUrl);

                    } else if (uri.getPath() != null && uri.getPath().contains("/naver")) {
                        mSnsLogin.loginNaver(decodedUrl);
                    }
                    return true;

                }

                if (uri.getHost().equals("biometricauth")){
                    try
                    {
                        String path = decodedUrl;

                        if(path.contains("login/info")){
                            setBiometricGuide();

                        }else if(path.contains("login/callback")){
                            String uriStrTemp = uri.toString();
                            // After the fixed prefix is stripped, the remainder must match a
                            // callback name exactly. For example, a query of fnGoLoginCallBack
                            // alone selects the first branch.
                            path = uriStrTemp.replace("lotteunityapp://biometricauth/login/callback?", "");
                            String setting = BiometricManager.sharedManager(mActivityContext).getSetting();

                            if(path.equals("fnGoLoginCallBack")){
                                Logger.debug(TAG, "getSetting is " + setting);

                                // The GUIDE_PAGE setting shows the coloured guide; any other
                                // setting opens the biometric popup with that setting as its type.
                                if(setting.equals("GUIDE_PAGE")){

                                    setBiometricGuide();
                                }else{
                                    bioOpenPopup(setting, null);
                                }

                            }else if(path.equals("fnBioMetricAuthCallBack")){
                                // Sends the biometric result with code 10002. The popup is added
                                // unless the setting is GUIDE_PAGE.
                                BiometricManager.sharedManager(mActivityContext).requestBiometricToWeb(mWebView, 10002);

                                if(!setting.equals("GUIDE_PAGE")){
                                    bioOpenPopup(setting, null);
                                }

                            }else if(path.equals("fnBiometricAuthReset")){
                                clearLoginInfo();

                            }

                        }else if(path.contains("biometricauth/setting")){

                            // The setting text after the prefix goes to the biometric manager
                            // along with this activity.
                            String uriStrSetting = path.replace("lotteunityapp://biometricauth/setting?", "");
                            BiometricManager.sharedManager(mActivityContext).receivedFromWebAuth(uriStrSetting, this);
                        }
                    }catch(Exception e){
                        Logger.error(TAG, e.getMessage());
                    }

                    return true;
                }

                // Clears the login data and closes, but does not return. The generic checks below
                // still run for this URL.
                if (uri.getHost().equals("resetBioMetricSettings")) {
                    clearLoginInfo();
                    finish();

                } else {

                    if (uri.getHost().equals("authSetting")) {
                        // The permission request normally comes from the query. Without one, the
                        // prefix is stripped by hand and single quotes become double quotes, so
                        // {'a':'b'} becomes {"a":"b"}.
                        String setRegistPermission = uri.getQuery();

                        if (setRegistPermission == null) {
                            Logger.error(TAG, " error queryParameter");
                            setRegistPermission = uri.toString().replace("lotteunityapp://authSetting/param?", "");
                            setRegistPermission = setRegistPermission.replaceAll("'", "\"");
                        }

                        // Request 1000000 is the one that createAuthSettingCallback checks before
                        // reporting back to the page.
                        PermissionManager.getInstance()
                                .setListener(1000000, createAuthSettingCallback())
                                .receivedPermissionFromWeb(SubActivity.this, setRegistPermission);

                        return true;
                    }

                    if (uri.getHost().equals("authCallback")) {

                        mIsVideo = true;

                        String uriStr = uri.toString();
                        // APP_FUNCTION becomes the text after the host prefix, and the current
                        // permission state is sent back to the page under that name.
                        PermissionManager.APP_FUNCTION = uriStr.replace("lotteunityapp://authCallback/", "");

                        PermissionManager.getInstance().requestPermissionToWeb(view, PermissionManager.APP_FUNCTION);

                        return true;
                    }

                    if (uri.getHost().equals("smsAuthCallback")) {

                        // Runs only when the activity was opened on a URL that
                        // WebUrlHelper.isLotteUrl accepts. Otherwise the URL is still swallowed.
                        if (!TextUtils.isEmpty(mCurrentUrl) && WebUrlHelper.isLotteUrl(mCurrentUrl, this)) {
                            String phoneInputJs = uri.toString();
                            phoneInputJs = phoneInputJs.replace("lotteunityapp://smsAuthCallback/", "");

                            if (phoneInputJs != null) {
                                try {
                                    // The JSON keys phonefn and smsauthfn name the page functions
                                    // that receive the phone number and the OTP. A missing key
                                    // keeps the name from earlier.
                                    JSONObject json = new JSONObject(phoneInputJs);

                                    if (!json.isNull("phonefn")) {
                                        PermissionManager.APP_PHONE_INPUT_FUNCTION = json.getString("phonefn");
                                    }

                                    if (!json.isNull("smsauthfn")) {
                                        PermissionManager.APP_SMS_INPUT_FUNCTION = json.getString("smsauthfn");
                                    }

                                    startSmsOTP();

                                } catch (Exception ex) {
                                    Logger.error(TAG, ex.getMessage());
                                }

                            }

                        }

                        return true;
                    }


                    if (uri.getHost().equals("fnSetContactInfo")) {
                        // The fn query names the page function that receives the picked contact,
                        // and checkContactPermission stores it.
                        String callFuc = uri.getQueryParameter("fn");

                        checkContactPermission(callFuc);

                        return true;
                    }
                    if (uri.getHost().equals("openkeyboard")) {

                        // state open shows the keyboard, and any other value hides it. A missing
                        // state throws, and the outer catch logs it.
                        String isOpen = uri.getQueryParameter("state");

                        toggleKeyboard(isOpen.equals("open"), view);

                        return true;
                    }

                    if (uri.getHost().equals("updateCartCount")) {

                        setCartNum(mHeader, true);

                        return true;
                    }

                    // The raw query text is passed on unchanged as the popup's JSON.
                    if (uri.getHost().equals("uploadconfirmpopup")) {

                        String json = uri.getQuery();
                        PopupChooser.uploadExternalPopup(this, mWebView, json);

                        return true;
                    }

                    if (uri.getHost().equals("writePhotoReview")) {
                        try {
                            if (mUploadManager == null) {
                                mUploadManager = new PopupChooser(this, mWebView, mHandler, multiPhotoPicker, singlePhotoPicker);
                            }

                            // position sets where the upload view goes, then a one-pixel scroll
                            // makes the WebView report a scroll change. formData starts the review
                            // upload with the URI's data.
                            if (uri.getLastPathSegment().equals("position")) {
                                mUploadManager.setUploadView(uri);
                                mWebView.scrollTo(0, mWebView.getScrollY() + 1);

                            } else if (uri.getLastPathSegment().equals("formData")) {
                                mUploadManager.uploadPhotoReview(uri);
                            }
                        } catch (Exception ex) {
                            Logger.error(TAG, ex.getMessage());
                        }

                        return true;
                    }

                    // use=n hides the upload view and any other value shows it. This host does not
                    // return, so the generic checks below still run.
                    if (uri.getHost().equals("photoReviewSchemeYn")) {
                        if (uri.getQueryParameter("use") != null) {
                            if (uri.getQueryParameter("use").equalsIgnoreCase("n")) {
                                mUploadManager.setUploadVisibility(View.GONE);
                            } else {
                                mUploadManager.setUploadVisibility(View.VISIBLE);
                            }
                        }

                    } else {

                        if (uri.getHost().equals("openPhoto")) {
                            try {
                                if (mUploadManager == null) {
                                    mUploadManager = new PopupChooser(this, mWebView, mHandler, multiPhotoPicker, singlePhotoPicker);
                                }

                                // Without server URL information nothing opens. A null upload URL
                                // stops with true and logs.
                                if (CommonApplication.getGlobalApplicationContext().gServerUrlBean != null) {
                                    String uccUrl = CommonApplication.getGlobalApplicationContext().gServerUrlBean.uccUploadUrl;
                                    if (uccUrl == null) {
                                        Logger.error(TAG, "image_btn : uccUploadUrl is null. Plz check!!!");
                                        return true;
                                    }

                                    uccUrl += "/common/uploadJson.lotte";
                                    // Request 10011 with mUploadCallback. When the upload
                                    // succeeds, the returned path is appended to the server URL
                                    // and loaded.
                                    mUploadManager.showPopupChooser(10011, mUploadCallback, uccUrl);
                                }
                            } catch (Exception ex) {
                                Logger.error(TAG, ex.getMessage());
                            }

                            return true;
                        }

                        if (uri.getHost().equals("MEDIAPLAYER_PLAY")) {

                            playVodFromJson(uri.getQueryParameter("param"));
                            return true;

                        }
                        if (uri.getHost().equals("topGnbFix")) {
                            String fixed = uri.getQueryParameter("fixed");

                            // The fixed value goes through Boolean.parseBoolean, so only true (in
                            // any case) pins the header, and other text unpins it. An empty value
                            // changes nothing.
                            if (!TextUtils.isEmpty(fixed))
                                mWebView.setFixed(Boolean.parseBoolean(fixed));
                            return true;
                        }

                        if (uri.getHost().equals("showVod")) {
                            // Showing or hiding affects only a player that is playing. Requests
                            // for an idle or missing player are swallowed.
                            if (videoPlayer != null && videoPlayer.isPlaying()) {
                                videoWrap.setVisibility(View.VISIBLE);
                                goodsBacks.setVisibility(View.VISIBLE);
                            }
                            return true;

                        }

                        if (uri.getHost().equals("hideVod")) {
                            if (videoPlayer != null && videoPlayer.isPlaying()) {
                                videoWrap.setVisibility(View.GONE);
                                goodsBacks.setVisibility(View.GONE);
                            }
                            return true;

                        }

                        if (uri.getHost().equals("turnOffVod")) {
                            // Stops and drops the player and empties the wrap. The backdrop's
                            // visibility is left as it is.
                            if (videoPlayer != null) {
                                videoPlayer.stopVod();
                                videoPlayer = null;
                                videoWrap.removeAllViews();
                            }
                            return true;

                        }

                        if (uri.getHost().equals("vodAlert")) {

                            // vodAlert, showLayer and inAppReview do not return, so they also fall
                            // through to the generic checks below.
                            handleVodAlert(uri);

                        } else if (uri.getHost().equals("imageSearch")) {

                            return true;
                        } else if (uri.getHost().equals("goToSearch")) {
                            Intent i = new Intent();
                            i.putExtra("goToSearch", true);

                            setResult(RESULT_OK, i);
                            finish();
                            return true;
                        } else if (uri.getHost().equals("hideLoadingBar")) {

                            return true;
                        } else if (uri.getHost().equals("tvshopping")) {
                            String linkUrl = uri.getQueryParameter("url");

                            // Asks EventUtil for an alarm on the given link and stores callFuc.
                            // onEvent runs it when the alarm-success event arrives.
                            EventUtil.requestBdAlarm(mActivityContext, linkUrl, null);
                            callFucName = uri.getQueryParameter("callFuc");
                            return true;
                        } else if (uri.getHost().equals("showLayer")) {
                            String show = uri.getQueryParameter("show");
                            // show=Y in any case opens the layer. Anything else, or no value,
                            // closes it. The callback is stored for onBackPressed either way.
                            mLayerOpen = !TextUtils.isEmpty(show) && show.equalsIgnoreCase("Y") ? true : false;
                            mCallbackFuc = uri.getQueryParameter("callback");
                        } else if (uri.getHost().equals("inAppReview") && !mVariableCheck) {
                            mVariableCheck = true;
                            setInAppReviewFlow();
                        }
                    }
                }
            }

            if (decodedUrl.contains("mcappgdasphotoupload")) {
                if (mUploadManager == null) {
                    mUploadManager = new PopupChooser(this, mWebView, mHandler, multiPhotoPicker, singlePhotoPicker);
                }

                if (decodedUrl.contains("index")) {
                    int selectedIndex = Integer.parseInt(decodedUrl.replace("mcappgdasphotoupload://Y?index=", ""));

                    mUploadManager.showPopupChooser(1011, selectedIndex);
                } else {
                    mUploadManager.showPopupChooser(1003);
                }
                return true;

            }

            if (decodedUrl.contains("mcappsetpushyn")) {
                // Any value after the prefix other than y (in any case) reports N for P01 back to
                // the page. y itself reports nothing.
                if (!decodedUrl.replace("mcappsetpushyn://", "").equalsIgnoreCase("y")) {
                    WebScriptUtil.callScript(mWebView, "javascript:fnRtnResultFromApp('P01', 'N')");
                }
            } else {
                // Device-token, push-receive and login-check endpoints are not shown here: the
                // WebView loads the main page instead.
                if (decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN_DO.getValue()) ||
                        decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN_DO.getValue()) ||
                        decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN.getValue()) ||
                        decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN.getValue()) ||
                        decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_LOGINYN_S.getValue())
                ) {
                    view.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MAIN.getUrl());
                    return true;
                }

                // When the activity was opened on the listed host fragment, a quick-buy or
                // goods-detail link closes it instead of loading.
                if (mCurrentUrl.contains("unisize.io")
                        && (decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())
                        || decodedUrl.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue()))) {
                    finish();
                    return true;
                }

                if (decodedUrl.contains("videoOrientation")) {
                    mWebChromeClient.setOrientation(decodedUrl);
                } else if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        Intent intent = Intent.parseUri(decodedUrl, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);

                        // An intent that resolves to nothing falls through to the final return. A
                        // malformed intent URI returns false at once.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            return true;
                        }

                    } catch (URISyntaxException ex) {
                        Logger.info(TAG, ex.getMessage());
                        return false;

                    } catch (Exception e) {
                        Logger.info(TAG, e.getMessage());
                        return false;
                    }
                }
            }


        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // The ShortPingActivity subclass sends every URL not on the app scheme out through
        // EventUtil.openUrl, even ones the checks above let through.
        if ((this instanceof ShortPingActivity) && !decodedUrl.startsWith("lotteunityapp")) {
            EventUtil.openUrl(this, decodedUrl);
            return true;
        }

        return false;
    }

    /**
     * Builds a call such as fnContact({"name":"A","number":"0101234"}) from mCallContactFuc and
     * the picked contact. If JSON building fails, an empty object is passed.
     */
    private void sendContactToWeb(String name, String number) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", name);
            result.put("number", number);

        } catch (JSONException e) {
            Logger.info(TAG, e.toString());
        }

        StringBuilder sb = new StringBuilder();
        sb.append(mCallContactFuc);
        sb.append("(");
        sb.append(result);
        sb.append(")");

        mWebView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.debug(TAG, "javascript result = " + value);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant results go to PermissionManager as well as the superclass, so the permission
        // requests made through the manager get their outcome.
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }


    /**
     * Ignored while a page loads. Direction 0 marks a tab scroll. Direction 1 clears that mark, or
     * shows the menu if the page wants it. Direction 2 hides the menu once scrollY reaches the
     * threshold: 85 dp, or 10 dp without a header. Example: at density 3.0 the threshold is 255
     * px, or 30 px with no header.
     */
    @Override
    public void onChangedScroll(int dir, CustomWebView webView) {
        if (mIsLoading) return;

        int height = DisplayUtil.getDipToPixel(85);

        if (mHeader == WebUrlHelper.ActionBarMode.NONE) {
            height = DisplayUtil.getDipToPixel(10);
        }

        switch (dir) {
            case 0: {
                mMarketTabScroll = true;
            }
            break;

            case 1: {
                if (mMarketTabScroll) {
                    mMarketTabScroll = false;
                } else {
                    if (mActionBarShow) {
                        showContainer();
                    }
                }
            }
            break;

            case 2: {

                if (!mMarketTabScroll && mWebView.getScrollY() >= height) {
                    hideContainer();
                }
            }
            break;

            default:
                break;
        }

    }

    @Override
    public void onWebScrollChange(WebView view, int l, int t, int oldl, int oldt) {
        if (mHeader == WebUrlHelper.ActionBarMode.DETAIL) {
            // Example: screen height 1800 gives a third of 600. scrollY 300 gives trans 0.5 and
            // white 0.5. scrollY 900 clamps to trans 0 and white 1, which shows the bottom line.
            float scrollY = mWebView.getScrollY();
            // fade the transparent header out and the white one in over the first third of the screen
            float transAlpha = 1.0f - scrollY / (DisplayUtil.getHeight(this) / 3);
            float whiteAlpha = scrollY / (DisplayUtil.getHeight(this) / 3);
            float clampedWhiteAlpha = 0.0f;

            if (transAlpha > 1.0f) {
                transAlpha = 1.0f;
            }
            if (transAlpha < 0.0f) {
                transAlpha = 0.0f;
            }
            if (whiteAlpha > 1.0f) {
                whiteAlpha = 1.0f;
            }
            if (!(whiteAlpha < 0.0f)) {
                clampedWhiteAlpha = whiteAlpha;
            }

            // While scrolled past 100 px and not moving up, the alphas always update. Otherwise
            // they update unless the content height minus the header height minus scrollY is 5 or
            // less, which leaves them as they were near the page bottom.
            if (scrollY > 100.0f && scrollValue <= scrollY) {
                mHeaderOverlayTrans.setAlpha(transAlpha);
                mHeaderOverlayWhite.setAlpha(clampedWhiteAlpha);
            } else if (!(mWebView.getContentHeight() - mHeaderOverlayTrans.getHeight() - scrollY <= 5.0f)) {
                mHeaderOverlayTrans.setAlpha(transAlpha);
                mHeaderOverlayWhite.setAlpha(clampedWhiteAlpha);
            }

            if (mHeaderOverlayWhite.getAlpha() >= 1.0f) {
                mHeaderBottomLineOverlay.setVisibility(View.VISIBLE);
            } else {
                mHeaderBottomLineOverlay.setVisibility(View.GONE);
            }

            // Stores the position for the next call's direction check. IMAGE_SEARCH only records
            // it, and other modes do nothing.
            scrollValue = mWebView.getScrollY();
        } else if (mHeader == WebUrlHelper.ActionBarMode.IMAGE_SEARCH) {
            scrollValue = mWebView.getScrollY();
        }
    }

    private void setImageFromResource(ImageView view, int id) {
        view.setImageDrawable(getResources().getDrawable(id));
    }


    /**
     * Builds javascript:func(); from the func query. While a video plays, an OK/cancel dialog
     * appears first; OK stops the video, hides the backdrop and runs the function. With no video
     * playing, the function runs at once. An empty func gives javascript:();.
     */
    private void handleVodAlert(final Uri uri) {

        try {
            String title, callBack;

            title = !TextUtils.isEmpty(uri.getQueryParameter("title")) ? uri.getQueryParameter("title") : "";
            callBack = !TextUtils.isEmpty(uri.getQueryParameter("func")) ? uri.getQueryParameter("func") : "";

            final String finalFuna = "javascript:" + callBack + "();";

            try {
                if (videoPlayer != null && videoPlayer.isPlaying()) {

                    // No dialog is shown when EventUtil.isActive says the activity is no longer
                    // active.
                    if (!EventUtil.isActive(this)) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle(getString(R.string.popup_title))
                            .setMessage(title)
                            .setPositiveButton(getString(R.string.popup_ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        if (videoPlayer != null) {
                                            videoPlayer.stopVod();
                                        }

                                        if (goodsBacks != null) {
                                            goodsBacks.setVisibility(View.GONE);
                                        }

                                        WebScriptUtil.callScript(mWebView, finalFuna);

                                    } catch (Exception e) {
                                        Logger.error(TAG, e.getMessage());
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    WebScriptUtil.callScript(mWebView, finalFuna);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }


    /**
     * Adds the javascript: prefix when it is missing, so fnDone() becomes javascript:fnDone().
     * Empty input does nothing, and the result is only logged.
     */
    private void callJsFunction(String func) {

        Logger.debug(TAG, "loadFunc() func = " + func);

        if (TextUtils.isEmpty(func)) return;

        if (mWebView != null) {
            String callMethod = !func.startsWith("javascript") ? "javascript:" : "";

            String url = callMethod + func;

            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.debug(TAG, "javascript result = " + value);
                }
            });

        }
    }

    /**
     * Reads the CARTQTY cookie. Empty or 0 hides the badge, and more than 99 shows 99+. Otherwise
     * the badge is shown only for DEFAULT or DETAIL headers with cartVisible and a visible main
     * title. When the title is hidden, the visibility is left unchanged. Text that is not all
     * digits is shown as it is.
     */
    private void setCartNum(WebUrlHelper.ActionBarMode mHeader, boolean cartVisible) {
        try {
            if (mCountTV == null) {
                return;
            }

            Logger.debug(TAG, "setCartNum() header = " + mHeader + ", visible = " + cartVisible);

            String cartQty = CookieUtil.getCookie("CARTQTY");

            if (TextUtils.isEmpty(cartQty) || (TextUtils.isDigitsOnly(cartQty) && Integer.parseInt(cartQty) == 0)) {
                mCountTV.setVisibility(View.GONE);

            } else {

                if (TextUtils.isDigitsOnly(cartQty) && Integer.parseInt(cartQty) > 99) {
                    cartQty = "99+";
                }

                mCountTV.setText(cartQty);

                if (mHeader != null &&
                        (mHeader == WebUrlHelper.ActionBarMode.DETAIL ||
                                mHeader == WebUrlHelper.ActionBarMode.DEFAULT) && cartVisible) {

                    if (mMainTitleVisible) {
                        mCountTV.setVisibility(View.VISIBLE);
                    }

                } else {
                    mCountTV.setVisibility(View.GONE);
                }
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }

    /**
     * Requests review info asynchronously. The complete listener launches the flow only on
     * success, and the failure listener ignores errors.
     */
    private void setInAppReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create(mActivityContext);
        Task<ReviewInfo> task = manager.requestReviewFlow();
        task.addOnCompleteListener(completedTask -> onReviewFlowComplete(task, manager, completedTask));
        task.addOnFailureListener(e -> onReviewFlowFailed(e));
    }

    /**
     * Dispatches header and bottom-menu taps by view id, sending the matching log event with most
     * of them.
     */
    public void onMenuClicked(View v) {
        Logger.debug(TAG, "onMenuClicked() v = " + v);

        if (v.getId() == R.id.btn_back_sub) {
            historyBack();
            WiseLog.send(WiseLog.sub_back);

        } else if (v.getId() == R.id.search_btn) {
            startActivity(new Intent(this, SearchActivity.class));
            WiseLog.send(WiseLog.sub_search);

        } else if (v.getId() == R.id.header_cart) {
            mWebView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_SEARCH_CARTLIST.getUrl());
            WiseLog.send(WiseLog.sub_cart);

        } else if (v.getId() == R.id.btn_home || v.getId() == R.id.header_logo) {
            // The home button marks goMenuFromSub and asks EventUtil to refresh home. The finally
            // block closes this activity even if refreshing or logging throws.
            CommonApplication.goMenuFromSub = 1;
            try {
                EventUtil.goHomeRefresh(this);
                if (v.getId() == R.id.header_logo) {
                    WiseLog.send(WiseLog.sub_home);
                } else if (v.getId() == R.id.btn_home) {
                    LogEntry homeLog = WiseLog.actionbar_home;
                    WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "홈", "vlog", homeLog.getCode());
                    WiseLog.send(homeLog);
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            } finally {
                stopWebView();
                finish();
            }

        } else if (v.getId() == R.id.sub_close_btn) {
            if (mWebView != null && mWebView.getUrl() != null) {
                Logger.debug(TAG, "sub_close_btn : mWebView.getUrl() = " + mWebView.getUrl());
                try {
                    Uri uri = Uri.parse(mWebView.getUrl());
                    // On the site's own domain, the page's close handler decides what happens.
                    // Anywhere else, or if parsing fails, the tap acts as Back.
                    if (uri != null && uri.getHost() != null && uri.getHost().contains(WebUrlHelper.getDomain())) {
                        callJsFunction("common.header.onClose()");
                        return;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
            onBackPressed();

        } else if (v.getId() == R.id.btn_category) {
            openDrawer();
            LogEntry categoryLog = WiseLog.actionbar_category;
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "카테고리", "vlog", categoryLog.getCode());
            WiseLog.send(categoryLog);

        } else if (v.getId() == R.id.btn_mypage) {
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "마이", "vlog",
                    WiseLog.actionbar_my.getCode());
            mWebView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());

        } else if (v.getId() == R.id.btn_recent) {
            WebManager.sharedManager().addGAMediaRequest("액션바_클릭", "공통", "액션바_클릭",
                    WiseLog.actionbar_recent.getCode(), "최근 본/찜", "", "");
            mWebView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getUrl());

        } else if (v.getId() == R.id.btn_live_order) {
            if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode()) {
                // in a wide multi-window layout the live order screen is not offered
                if (mainContainer != null && mainContainer.getMeasuredWidth() * 1.2 > mainContainer.getMeasuredHeight()) {
                    Toast.makeText(mActivityContext, R.string.live_pass_disable_text, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            LogEntry shortPingLog = WiseLog.actionbar_shortping;
            WebManager.sharedManager().addGAEventTracking("공통영역_네비게이션", "바텀바", "숏핑",
                    shortPingLog.getType(), shortPingLog.getCode());
            EventUtil.openShortPing(this, getShortPingUrl());
        }
    }

    /**
     * The first message part is coloured over exactly its own length, so for a 10-character first
     * string only characters 0 to 9 turn red. Then the guide is shown. Errors are logged.
     */
    public void setBiometricGuide() {
        Logger.debug(TAG, "setBiometricGuide");
        try {
            TextView guideMsg = (TextView) findViewById(R.id.biometric_guide_msg);
            int firstMsgId = R.string.biometric_guide_msg1;
            String message = getString(firstMsgId) + getString(R.string.biometric_guide_msg2);
            SpannableString spannable = new SpannableString(message);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ea493e")), 0,
                    getString(firstMsgId).length(), 0);
            guideMsg.setText(spannable);
            settingGuide.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public void startSmsOTP() {
        Logger.debug(TAG, "startSmsOTP()");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // 0 is PERMISSION_GRANTED. Without phone-state permission, or on API 30 and above without
        // phone-numbers permission, nothing happens and no OTP listener starts.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != 0) {
            return;
        }

        String line1Number;
        if (telephonyManager != null) {
            line1Number = telephonyManager.getLine1Number();
        } else {
            line1Number = "";
        }

        // convert to the domestic number format
        if (line1Number != null && line1Number.startsWith("+82")) {
            // Example: +821012345678 becomes 01012345678, and 1012345678 becomes 01012345678. A
            // null or empty number is not sent to the page.
            line1Number = line1Number.replace("+82", "0");
        } else if (line1Number != null && line1Number.startsWith("10")) {
            line1Number = line1Number.replaceFirst("10", "010");
        }

        if (!TextUtils.isEmpty(line1Number)) {
            String script = "javascript:" + PermissionManager.APP_PHONE_INPUT_FUNCTION + "('" + line1Number + "')";
            WebScriptUtil.callScript(mWebView, script);
        }

        // Any earlier retriever is destroyed before a new one starts, so only one listener waits
        // for an SMS.
        if (smsOtpRetriever != null) {
            smsOtpRetriever.onDestroy();
            smsOtpRetriever = null;
        }

        // The listener destroys the retriever after its first result, success or failure. Each
        // start handles at most one OTP, and a valid code goes to the page function set by
        // smsAuthCallback.
        smsOtpRetriever = new SmsOtpRetriever(this, new OtpListener() {
            @Override
            public void OnOTPReceiveFailed(Status status) {
                Logger.debug(TAG, "OnOTPReceiveFailed() statusCode = " + status);
                if (smsOtpRetriever != null) {
                    smsOtpRetriever.onDestroy();
                    smsOtpRetriever = null;
                }
            }

            @Override
            public void OnOTPReceived(String otpCode) {
                Logger.debug(TAG, "OnOTPReceived() OTPCode = " + otpCode);
                if (!TextUtils.isEmpty(otpCode)) {
                    String script = "javascript:" + PermissionManager.APP_SMS_INPUT_FUNCTION + "('" + otpCode + "')";
                    WebScriptUtil.callScript(mWebView, script);
                } else {
                    Logger.error(TAG, "OTPCode is invalid");
                }
                if (smsOtpRetriever != null) {
                    smsOtpRetriever.onDestroy();
                    smsOtpRetriever = null;
                }
            }
        });
    }

    /**
     * Only the card registration form maps to 1 and shows the toast. The other paths map to 0,
     * which showEpayToast ignores.
     */
    private void initPopupCodes() {
        epayPopupMap.put("/epay/cardReg.do", 0);
        epayPopupMap.put("/epay/pinRegistForm.do", 0);
        epayPopupMap.put("/epay/cardRegistForm.do", 1);
        epayPopupMap.put("/epay//pinChange.do", 0);
        epayPopupMap.put("/epay/reqSMSForm.do", 0);

    }

    /**
     * Code 0 returns. Any other code shows the toast layout for one fade-in-out animation and
     * hides it again when the animation ends.
     */
    private void showEpayToast(int toastCode) {

        if (toastCode == 0) {

            return;

        }


        final RelativeLayout toastLayout = (RelativeLayout) findViewById(R.id.sub_epay_toast_layout);
        Animation toastAlert;

        toastAlert = AnimationUtils.loadAnimation(SubActivity.this, R.anim.fade_in_out_2000);

        toastLayout.setAnimation(toastAlert);
        toastLayout.setVisibility(View.VISIBLE);

        toastAlert.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                toastLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * The input method manager is fetched once and cached. Showing forces the keyboard for the
     * target view, and hiding uses that view's window token. A null view throws inside the try and
     * is only logged.
     */
    private void toggleKeyboard(boolean isShow, View targetPopupWindow) {
        try {
            if (imm == null) {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }
            imm.viewClicked(targetPopupWindow);
            if (isShow) {
                imm.showSoftInput(targetPopupWindow, InputMethodManager.SHOW_FORCED);

            } else {
                imm.hideSoftInputFromWindow(targetPopupWindow.getWindowToken(), 0);

            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Shows the menu only when a page URL exists, the page wants the menu, the menu is not already
     * shown, no slide-up runs and the keyboard is down. A running slide-down is cleared before the
     * slide-up starts.
     */
    private void showContainer() {
        if (mWebView != null && mWebView.getUrl() != null && mActionBarShow && !mMenuLayout.isShown()
                && !mIsSlideUp && !keyboardUp) {
            if (mIsSlideDown) {
                mMenuLayout.clearAnimation();
                animUp.cancel();
            }
            mMenuLayout.startAnimation(animUp);
            mMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only while the menu is shown and not already sliding down. INVISIBLE keeps the menu's
     * layout space, so the page does not reflow when it hides.
     */
    public void hideContainer() {
        if (mMenuLayout.isShown() && !mIsSlideDown) {
            if (mIsSlideUp) {
                mMenuLayout.clearAnimation();
                animUp.cancel();
            }
            mMenuLayout.startAnimation(animDown);
            mMenuLayout.setVisibility(View.INVISIBLE);
        }
    }
}
