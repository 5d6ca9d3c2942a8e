package com.fenretec.common.lottewebview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.selviza.framework.manager.GPDebugManager;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricFragment;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.fcm.PririRaServiceAgreement;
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

import res.R;

public class SubNewActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    /**
     * Log tag taken from the runtime class, so every log line from this screen is grouped under
     * its simple class name.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Set to this activity in onCreate; launchReview and onOrientationChanged cast it back to
     * Activity, so it must hold the activity itself and not an application context.
     */
    private Context context;
    /**
     * startUrl is the "url" extra read in onCreate and consulted again on page start, page end and
     * URL override (SSO gate header, first-load spacer, the goods-link close rule); initFunc is
     * the "func" extra, run by onWebPageEnded after the first finished page and then set to null
     * so it runs once.
     */
    private String startUrl, initFunc;
    /**
     * Default WebView user agent, captured in initWebView3 before any client is attached and
     * passed on to BiometricManager.
     */
    private String userAgent;
    /**
     * vodUrl, vodState and vodTime come from the launching intent and are applied to the player
     * that playVideo builds, so playback can continue from the caller's state; vodUrl is null when
     * the extra is absent, and playVideo then reports a different video to checkNetwork.
     */
    private String vodUrl = "";
    private String vodState = "";
    private double vodTime;
    /**
     * Cleared at each page start and URL override; set by the authCallback scheme or by an accept
     * string containing "video", then handed to showPopupChooser2 to decide whether videos may be
     * picked.
     */
    private boolean acceptVideo;

    private final int requestCodeBase = 100;
    /**
     * Request code for the contact picker launched once READ_CONTACTS is granted; onActivityResult
     * matches it, together with RESULT_OK, to read the picked entry.
     */
    private final int contactPickRequestCode = 86;
    /**
     * Page function that receives the picked contact; set by checkContactPermission and used by
     * sendContactToWeb as callbackName({...}). Empty until a contact request has been made.
     */
    private String callbackName = "";
    /**
     * Scroll offset seen by the previous onWebScrollChange; comparing it with the current offset
     * tells whether the detail page is being scrolled further down.
     */
    private int lastScrollY = 0;

    /**
     * Preferences instance loaded in onCreate; onNewIntent reads the stored push link id from it
     * and setBiometricGuide writes the guide close state into it.
     */
    private AppPreferences userInfo;
    /**
     * Handles social login URLs sent through the app scheme; created in initWebView3 with the
     * WebView and released in onDestroy.
     */
    private GoodsUtil snsLoginHelper;
    /**
     * At most one SMS OTP retriever is kept: startSmsOTP destroys any earlier one before creating
     * a new one, and both retriever callbacks destroy it once they fire.
     */
    private SmsOtpRetriever otpReceiver;
    /**
     * Receives upload results and the simple-order message from PopupChooser and the WebView
     * client; ActivityHandler holds this activity only weakly, so a queued message does not keep a
     * closed screen alive.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    private ViewGroup mainContainer;
    private CustomWebView webView;
    /**
     * Loading overlay shown at page start when the WebView already has a non-blank URL, and hidden
     * at page end, on error, or once progress passes the threshold.
     */
    private RelativeLayout addressLoadingLayout;
    private ProgressImage progressImage;
    private LinearLayout settingGuideLayout;
    private LinearLayout spassJoinLayout;
    private LinearLayout samsungPassGuideLayout;
    private TextView guideSpassText;
    private Button biometricGuideCloseButton;
    private Button fingerSettingButton;
    /**
     * Created once in init, swapped into R.id.fragment by bioOpenPopup and removed again by
     * bioClosePopup.
     */
    private BiometricFragment biometricFragment;
    /**
     * While true, onBackPressed ignores the back key entirely, so the biometric popup can only be
     * closed through bioClosePopup.
     */
    private boolean isBioPopupOpen;
    private ImageButton guideCloseButton;

    /**
     * Header mode last chosen by pageName or forced by setHeader2 callers; starts at NONE.
     * setCartNum, the onChangedScroll threshold and onWebScrollChange all read it, and only DETAIL
     * drives the scroll-based header fade.
     */
    private WebUrlHelper.ActionBarMode headerType = WebUrlHelper.ActionBarMode.NONE;
    /**
     * Title from the page's last pageName call, reused whenever setTitleVisible(true) rebuilds the
     * header.
     */
    private String pageTitle;
    private boolean pageNamed;
    /**
     * Cleared at each page start and set when the page calls showActionBar; if it is still false
     * once progress reaches the threshold, onWebProgressChanged hides the bottom menu by default.
     */
    private boolean actionBarSet;
    /**
     * Gate for the cart badge: setCartNum makes the badge visible only while this is true.
     * pageName sets it to whether a header was chosen, showHideTitle to the requested state.
     */
    private boolean titleVisible;

    private RelativeLayout headerLayout;
    private RelativeLayout normalHeader;
    private RelativeLayout closeHeader;
    private RelativeLayout overlayHeader;
    /**
     * Two stacked layers of the detail header: onWebScrollChange fades the transparent one out and
     * the white one in as the page scrolls down.
     */
    private RelativeLayout transOverlayHeader;
    private RelativeLayout whiteOverlayHeader;
    /**
     * headerBottomLine belongs to the plain headers; headerBottomLineOverlay is shown in the
     * detail header only once the white layer is fully opaque.
     */
    private LinearLayout headerBottomLine;
    private LinearLayout headerBottomLineOverlay;
    private TextView closeTitle;
    /**
     * Placeholder made visible by openCategoryDrawer and hidden again when the drawer returns with
     * request code 301, whatever its result.
     */
    private View dummyView;
    private TextView cartCountText;
    private ImageButton topButton;
    private ImageButton backButton;
    /**
     * Spacer above the WebView whose height toggleHeaderMargin animates between 0 and the header
     * height; onCreate presets it to 48 dp for the login start URL.
     */
    private View marginView;

    /**
     * Created lazily by the first upload-related callback or scheme; onActivityResult offers every
     * result to it first, and each page start closes its popup.
     */
    private PopupChooser uploadChooser;
    private RelativeLayout videoWrap;
    private ParentVideoPlayer videoPlayer;
    private RelativeLayout goodsBackView;
    /**
     * Player and backdrop geometry, converted from page units to pixels in playVideo. They are
     * fields, so a later JSON that leaves a value out reuses the one from the previous video.
     */
    private int videoHeaderHeight = 0;
    private int videoTop = 0;
    private int videoLeft = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int backTop, backLeft, backWidth, backHeight;

    /**
     * Pending WebView file-chooser callbacks, single and multiple. A new chooser request first
     * answers the old callback with null, since WebView expects each chooser callback to be
     * answered before another chooser can be handled.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private ValueCallback<Uri[]> fileUploadCallbacks;

    private FrameLayout menuContainer;
    /**
     * Slide animations for the bottom menu, created in setAnimation; their listeners keep
     * slidingUp and slidingDown in step with what is running.
     */
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private ViewGroup homeButtonGroup;
    private ViewGroup categoryButtonGroup;
    private ViewGroup myPageButtonGroup;
    private ViewGroup recentButtonGroup;
    private ImageView recentProductImage;
    private TextView recentOutlineText;
    private ImageView recentBoundImage;
    private ImageView recentLatestImage;

    /**
     * True from page start to page end; onChangedScroll ignores all scroll events in between, so
     * scrolling during a load neither shows nor hides the menu.
     */
    private boolean pageLoading;
    /**
     * Set by a scroll event of type 0 and consumed by the next type 1 event, which then leaves the
     * menu alone; while set, a type 2 event does not hide the menu either.
     */
    private boolean scrollAtTop;
    /**
     * Whether the page last asked for the action bar; showContainer refuses to show the menu
     * unless this is true, and the keyboard-hidden handler checks it before bringing the menu
     * back.
     */
    private boolean isActionBarShow;
    /**
     * Running state of the menu slide animations, set by their listeners; showContainer and
     * hideContainer use them to skip a duplicate animation or cancel the opposite one.
     */
    private boolean slidingUp, slidingDown;
    private InputMethodManager inputMethodManager;
    /**
     * Set by the keyboard detector; while true showContainer does nothing, so the menu stays
     * hidden while the keyboard is up.
     */
    private boolean isKeyboardShow;

    private RelativeLayout addressContainer;
    /**
     * Address bar fields revealed from the debug menu built in debugSetting; the search icon loads
     * whatever text was typed.
     */
    private EditText addressInput;
    private ImageView addressSearchIcon;
    /**
     * Shown by onWebReceivedError and hidden again when the retry button reloads the page.
     */
    private RelativeLayout networkErrorLayout;
    private TextView retryButton;
    private TextView webButton;
    private CustomToastView toastView;

    /**
     * Page function named by the tvshopping scheme; onEvent runs it once when the alarm-success
     * event arrives and then clears it.
     */
    private String tvshoppingCallback;
    /**
     * Set by the showLayer scheme; while layerVisible is true and a callback is stored, back runs
     * that callback once instead of navigating. layerVisible is cleared at each page start.
     */
    private String layerCallback;
    private boolean layerVisible;
    private SubReceiver subReceiver;
    /**
     * Whether the sideways slide transition is used; read from the transitionAnimBlock extra,
     * default true, and used by finish() to choose the matching exit.
     */
    private boolean animateEnter;
    private boolean loggedIn = false;
    // 호출한 화면에서 전달한 요청 코드, 뒤로가기로 닫을 때는 -11
    private int resultCode = Activity.RESULT_OK;
    /**
     * Set from the isBottomUpAni extra; when true both onCreate and finish() use the vertical
     * transitions instead of the sideways ones.
     */
    private boolean bottomUpAnimation = false;
    /**
     * Kept so onWebOverrideUrl can hand videoOrientation URLs to it.
     */
    private CustomWebChromeClient chromeClient;
    /**
     * Obtained in onCreate and enabled at once; its callbacks arrive in onOrientationChanged.
     */
    private OrientationTracker orientationListener;
    /**
     * Orientation from the previous callback, used to spot a landscape-to-portrait turn when no
     * video is playing.
     */
    private int lastOrientation = 0;
    private ValueAnimator animator;
    /**
     * Current header spacer animator; the listeners created in toggleHeaderMargin read their value
     * through this field.
     */
    private ValueAnimator marginAnimator;
    /**
     * Stays true only when the screen starts on the login page: onWebPageEnded then keeps the 48
     * dp spacer preset in onCreate for that first page and clears the flag.
     */
    private boolean firstLoad = true;
    /**
     * Whether the spacer is currently open; toggleHeaderMargin animates only when the wanted state
     * differs from this.
     */
    private boolean marginExpanded = false;
    /**
     * Limits the in-app review request to one per screen instance, however many inAppReview URLs
     * the page sends.
     */
    private boolean reviewed = false;

    /**
     * Payment page path to toast code, filled by initEpayCodes. onWebPageStarted looks up the
     * exact path and showEpayToast shows the toast only for a non-zero code.
     */
    private final HashMap<String, Integer> epayRedirectCodes = new HashMap<>();

    /**
     * URL fragments that make isExternalUrl return true even on an otherwise internal host, so
     * these member and login pages also get the header spacer.
     */
    private final List<String> allowedUrlPatterns = Arrays.asList(
            "member/snsLoginAuthorize.lotte", "member/snsLinkGoLoginProcTo.lotte", "member/snsLinkGoJoinProcTo.lotte",
            "member/joinMemberProc.lotte", "member/naverLinkGoLoginProc.lotte",
            "member/kakaoLinkGoLoginProc.lotte", "member/common/forward.SirenCert.lotte",
            "member/login/forward.LCLoginMem.lotte", "member/link/forward.LCLoginSnsProc.lotte",
            "member/find/forward.memberSimpleIdFind.lotte", "member/find/forward.memberSimplePwFind.lotte",
            "member/regist/forward.MemberJoin.lotte", "member/regist/forward.LCSSOGate.lotte",
            "kauth.kakao.com", "member/regist/memberSnsJoinStep02.jsp",
            "member/regist/memberSimpleJoinStep02.jsp", "member/checkCellAuthCertInfo.lotte",
            "member/link/forward.AuthResult.lotte", "member/snsJoinMemberProc.lotte",
            "member/joinMemberRegistComplete.lotte", "member/regist/memberSimpleJoinSuccess.jsp",
            "member/checkMemberCertInfo.lotte", "member/getIdOrIdFindIsms.lotte",
            "member/login/forward.LCLoginMemOneClick.lotte", "member/regist/forward.CustomerRegistExist.lotte"
    );

    /**
     * Photo picker launchers, registered in onCreate as the activity result API requires before
     * the activity starts, and handed to every PopupChooser created here; results go to
     * onMediaPicked and onPhotoPicked.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> mediaPickLauncher = null;

    private ActivityResultLauncher<PickVisualMediaRequest> photoPickLauncher = null;

    /**
     * Receives page requests relayed by the WebView clients: title icon, header style, action bar
     * and file choosers. onWebPageEnded also calls showHideTitle and showActionBar on it directly
     * for some hosts.
     */
    private final EmptyWebHostCallback webCallback = new EmptyWebHostCallback() {
        @Override
        public void addTitleIcon(String type, final String scr) {
            super.addTitleIcon(type, scr);
            Logger.debug(tag, "addTitleIcon() type = " + type + ", scr = " + scr);

            // Only the "info" type maps to an icon; any other non-empty type leaves resId at 0,
            // which clears the icon below.
            if (TextUtils.isEmpty(type)) return;

            int resId = 0;
            if (type.equals("info")) resId = R.drawable.ico_info;

            // The icon is applied only in the close header; in other modes the request changes
            // nothing.
            if (headerType == WebUrlHelper.ActionBarMode.CLOSE && closeTitle != null) {
                if (resId > 0) {
                    closeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                    // A click handler is added only when a script is given; with an empty script a
                    // handler from an earlier call stays until pageName clears it.
                    if (!TextUtils.isEmpty(scr)) {
                        closeTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callJavascriptFunction(scr);
                            }
                        });
                    }
                } else {
                    closeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }

        @Override
        public void hideNativeArea(boolean flag) {
            // true asks for the bottom menu and shows the header layout; false hides both.
            // showContainer still applies its own conditions, so the menu may stay hidden even
            // with true.
            if (flag) {
                showContainer();
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                hideContainer();
                headerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void openCategory() {
            Logger.debug(tag, "openCategory()");
            // Same path as the category button in onMenuClicked, logged as a footer click instead.
            openCategoryDrawer();
            WiseLog.send(WiseLog.footer_whole_service);
        }

        @Override
        public void openWebFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openWebFileChooser(uploadMsg);

            // Only one single-file callback can be pending: the earlier one is answered with null,
            // errors only logged, before the new one is stored.
            if (fileUploadCallback != null) {
                try {
                    fileUploadCallback.onReceiveValue(null);
                } catch (Exception e) {
                    Logger.info(tag, e.toString());
                }
                fileUploadCallback = null;
            }
            fileUploadCallback = uploadMsg;

            Logger.debug(tag, "openWebFileChooser() uploadMsg = " + uploadMsg);

            // The chooser is built once with the WebView, the handler and both launchers, then
            // reused by every upload path on this screen.
            if (uploadChooser == null) uploadChooser = new PopupChooser(SubNewActivity.this, webView, handler, mediaPickLauncher, photoPickLauncher);
            // Request code 1001 later comes back through uploadChooser.onActivityResult, called
            // first in this activity's onActivityResult.
            uploadChooser.showPopupChooser(1001, uploadMsg);
        }

        @Override
        public void openWebFileChoosers(ValueCallback<Uri[]> uploadMsgs, String acceptImage) {
            super.openWebFileChoosers(uploadMsgs, acceptImage);

            Logger.debug(tag, "openWebFileChoosers() uploadMsgs = " + uploadMsgs + " / " + acceptVideo);

            // Same replacement rule as the single-file chooser, applied to the multi-file
            // callback.
            if (fileUploadCallbacks != null) {
                try {
                    fileUploadCallbacks.onReceiveValue(null);
                } catch (Exception e) {
                    Logger.info(tag, e.toString());
                }
                fileUploadCallbacks = null;
            }
            fileUploadCallbacks = uploadMsgs;

            if (!TextUtils.isEmpty(acceptImage)) {
                acceptVideo = acceptImage.contains("video");
            }

            if (uploadChooser == null) uploadChooser = new PopupChooser(SubNewActivity.this, webView, handler, mediaPickLauncher, photoPickLauncher);
            uploadChooser.showPopupChooser2(1002, uploadMsgs, acceptVideo);
        }

        @Override
        public void pageName(String title, String headerStyle) {
            super.pageName(title, headerStyle);

            // The page can send the literal text "null"; it is treated as no title.
            if ("null".equals(title)) title = "";

            Logger.debug(tag, "pageName() title = " + title + ", headerType = " + headerStyle);

            pageTitle = title;

            // newHeader ends false for "no_header", an unknown style or none at all, and each of
            // those forces NONE. e.g. pageName("Cart", "close") gives CLOSE with titleVisible
            // true; pageName("Cart", "") gives NONE with titleVisible false.
            boolean newHeader = true;
            pageNamed = true;

            // Clears the icon and click handler left by addTitleIcon so they do not carry over to
            // the new page's title.
            if (closeTitle != null) {
                closeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                closeTitle.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(headerStyle)) {
                if (headerStyle.equals("default")) {
                    headerType = WebUrlHelper.ActionBarMode.DEFAULT;
                } else if (headerStyle.equals("close")) {
                    headerType = WebUrlHelper.ActionBarMode.CLOSE;
                } else if (headerStyle.equals("detail")) {
                    headerType = WebUrlHelper.ActionBarMode.DETAIL;
                } else if (headerStyle.equals("no_header")) {
                    headerType = WebUrlHelper.ActionBarMode.NONE;
                    newHeader = false;
                } else {
                    newHeader = false;
                    Logger.error(tag, "no case headerType!! " + headerStyle);
                }
            } else {
                newHeader = false;
            }

            if (!newHeader) {
                headerType = WebUrlHelper.ActionBarMode.NONE;
            }

            // Stored before setHeader2 so the cart badge rule in setCartNum already sees the new
            // title state.
            titleVisible = newHeader;
            setHeader2(headerType, pageTitle);
        }

        @Override
        public void showActionBar(boolean show) {
            super.showActionBar(show);
            Logger.debug(tag, "showActionBar() show = " + show);

            // actionBarSet tells onWebProgressChanged that the page has decided, so its default
            // hide is skipped for this page.
            isActionBarShow = show;
            actionBarSet = true;

            if (show) {
                showContainer();
            } else {
                hideContainer();
            }
        }

        @Override
        public void showHideTitle(final boolean show) {
            super.showHideTitle(show);
            Logger.debug(tag, "showHideTitle() show = " + show);

            // true rebuilds the header through setHeader2, false hides its pieces. titleVisible is
            // updated only afterwards, so the setCartNum call that follows is the one that sees
            // the new value.
            setTitleVisible(show);
            titleVisible = show;

            setCartNum(headerType, show);

            if (!show) {
                // A hide is applied once more 100 ms later, undoing any header shown by calls that
                // arrive in that gap, such as a rebuild from a following pageName.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTitleVisible(show);
                    }
                }, 100);
            }

            pageNamed = true;
        }
    };

    private final UploadResultListener uploadListener = new UploadResultListener() {
        @Override
        public void onUploadFailed(String jsonResult) {
            Logger.debug(tag, "onUploadFailed() msg = " + jsonResult);
        }

        // Receives the result of the openPhoto upload; a non-empty returned path is appended to
        // the web server base URL and loaded, an empty one is only logged.
        @Override
        public void onUploadSuccess(final String returnUrl) {
            Logger.debug(tag, "onUploadSuccess() returnUrl = " + returnUrl);

            if (TextUtils.isEmpty(returnUrl)) {
                Logger.error(tag, "returnUrl is empty!!");
                return;
            }

            // The load is posted to the UI thread, where WebView calls must run, and skipped if
            // the WebView is gone or the activity is no longer active.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && EventUtil.isActive(SubNewActivity.this)) {
                        String mCurUrl = WebUrlHelper.getWebServerUrl();
                        webView.loadUrl(mCurUrl + returnUrl);
                    }
                }
            });
        }
    };

    /**
     * Asks the review library for a ReviewInfo; launchReview starts the flow only when that
     * request succeeded, and onReviewFailed ignores failures, so a failed request leaves the
     * screen unchanged.
     */
    private void requestInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> launchReview(request, manager, task));
        request.addOnFailureListener(e -> onReviewFailed(e));
    }

    /**
     * Code 0 means no toast. Any other code shows the toast layout with a two-second fade in and
     * out and hides it when the animation ends. With the codes in initEpayCodes only
     * "/epay/cardRegistForm.do" (code 1) shows it.
     */
    private void showEpayToast(int redirectCode) {
        if (redirectCode == 0) {
            return;
        }
        RelativeLayout toastLayout = findViewById(R.id.sub_epay_toast_layout);
        Animation inOutFade = AnimationUtils.loadAnimation(this, R.anim.fade_in_out_2000);
        toastLayout.setAnimation(inOutFade);
        toastLayout.setVisibility(View.VISIBLE);

        inOutFade.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) {
                toastLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 카테고리 드로워 열기
     */
    private void openCategoryDrawer() {
        // The placeholder stays visible until onActivityResult gets request 301 back from the
        // drawer, cancelled or not.
        dummyView.setVisibility(View.VISIBLE);

        Intent intent = new Intent(this, DrawerActivity.class);
        startActivityForResult(intent, 301);
    }

    /**
     * 웹뷰 정지
     */
    private void stopWebView() {
        // Stops the current load and detaches the chrome client so progress and chooser callbacks
        // no longer reach this screen while it closes; failures are only logged so callers can
        // still go on to finish().
        try {
            webView.stopLoading();
            webView.setWebChromeClient(null);
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Persists the cookie store; onWebPageEnded calls it after each page so cookies the page set,
     * such as the CARTQTY count read by setCartNum, are written out and not only held in memory.
     */
    private void flushCookies() {
        CookieManager.getInstance().flush();
    }

    /**
     * Requests READ_CONTACTS through PermissionManager under id 2000407 and, when the callback
     * reports 0 or 100, opens the phone-number picker; the picked entry arrives in
     * onActivityResult and goes to the page function fnName.
     */
    private void checkContactPermission(String fnName) {
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {

            @Override
            public void onResult(int requestCode, int resultCode) {
                Logger.info(tag, String.format("checkPermission() resultCode %d , beGrantedPermission is %d", requestCode, resultCode));

                // Only results 0 and 100 open the picker; -1 and every other value end the request
                // silently.
                if (resultCode != -1 && (resultCode == 0 || resultCode == 100)) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, contactPickRequestCode);
                }
            }

            @Override
            public void cancelled() {
                Logger.debug(tag, "checkPermission() -> cancelled()");
            }

            @Override
            public void exceptionOccured(Exception e) {
                Logger.warn(tag, "checkPermission() -> exceptionOccured() : " + e.getMessage());
            }
        };

        // PermissionManager is bound to this activity and, only on its first run, syncs its stored
        // permission state once before the request.
        PermissionManager.getInstance().init(this);
        if (PermissionManager.getInstance().isFirstExecute()) {
            PermissionManager.getInstance().syncPermissions();
            PermissionManager.getInstance().setSavedExecuted();
        }

        PermissionManager.getInstance().setListener(2000407, callBack)
                .requestPermission(this, "android.permission.READ_CONTACTS", 2000407);

        // Stored after the request is made; the picker result comes later through
        // onActivityResult, where sendContactToWeb reads it.
        this.callbackName = fnName;
    }

    /**
     * Callback for the authSetting scheme, registered under 1000000. -1 is ignored; 2000410 opens
     * the agreement screen, whose result 3003 leads to initFccLauncher in onActivityResult; any
     * result other than 0 and 100 for request 1000000 reports permission state to the page through
     * APP_FUNCTION and resyncs.
     */
    private PermissionsControl.PermissionCallBack createPermissionCallback() {
        return new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int requestCode, int resultCode) {
                if (resultCode == -1)
                    return;

                if (resultCode == 2000410) {
                    startActivityForResult(new Intent(SubNewActivity.this, PririRaServiceAgreement.class), 3003);
                } else if (resultCode != 0 && resultCode != 100 && requestCode == 1000000) {
                    PermissionManager.getInstance();
                    PermissionManager.getInstance()
                            .requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
                    PermissionManager.getInstance().syncPermissions();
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
     * 업로드 메시지 처리
     */
    private void handleUploadMessage(Message msg) {
        // Messages posted to ActivityHandler: what 0 and 1 are upload success and error for
        // uploadChooser, dropped when no chooser exists; 100007 hands msg.obj and the WebView to
        // the simple-order biometric check; other values are ignored.
        Logger.debug(tag, "handleMessage() what = " + msg.what);

        switch (msg.what) {
            case 0:
                Logger.info(tag, "MSG_UPLOAD_SUCCESS");
                if (uploadChooser != null) uploadChooser.uploadSuccess(msg);
                break;
            case 1:
                Logger.info(tag, "MSG_UPLOAD_ERROR");
                // Error key and text come from the message's Bundle and are shown in the chooser's
                // error dialog.
                String errorKey = msg.getData().getString("errorkey");
                String errorString = msg.getData().getString("error");

                if (uploadChooser != null) uploadChooser.createErrorDialog(errorKey, errorString);
                break;
            case 100007:
                BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView);
                break;
            default:
                break;
        }
    }

    /**
     * go back if possible,
     * otherwise just finish()
     */
    private void goBackOrFinish() {
        // WebView history is used first; only when there is none does the screen close. Exceptions
        // are logged and leave the screen open.
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.stopLoading();
                stopWebView();

                // A caller request code of 306 becomes -11 here, which finish() turns into
                // RESULT_CANCELED; every other code keeps its usual mapping in finish().
                if (resultCode == 306) resultCode = -11;

                finish();
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Wires the WebView: chrome and view clients that report back through webCallback and this
     * activity, two JavaScript interfaces, touch and scroll listeners, plus the social login
     * helper. Must run after initView, which finds the WebView.
     */
    private void initWebView3() {
        try {
            Logger.debug(tag, "initWebView()");

            chromeClient = new CustomWebChromeClient(context, this, webCallback, webView, this);
            // Read before any client is attached and passed to BiometricManager at the end of this
            // method.
            userAgent = webView.getSettings().getUserAgentString();

            final CustomWebViewClient webViewClient = new CustomWebViewClient(SubNewActivity.this, webCallback, handler);

            webView.setWebViewClient(webViewClient);
            webView.setDownloadListener(this);
            webView.setWebChromeClient(chromeClient);
            // Pages reach JavaScriptBridge as window.android and AnalyticsJsInterface as
            // window.AnalyticsWebInterface.
            webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
            webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
            // Touch, changed-scroll and raw scroll events all come back to this activity through
            // onTouch, onChangedScroll and onWebScrollChange.
            webView.setOnTouchListener(this);
            webView.setOnChangedScrollListener(this);
            webView.setWebScrollListener(this);

            snsLoginHelper = new GoodsUtil(this, context, webView);

            BiometricManager.sharedManager(this).setUserAgent(userAgent);

        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * With no WebView chooser callback pending, the pick belongs to a native upload started by
     * openPhoto (code 10011); otherwise it is delivered as request 1002. The -1 passed as result
     * code equals RESULT_OK.
     */
    private void onMediaPicked(Uri selectedMediaUri) {
        if (selectedMediaUri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + selectedMediaUri);
            if (fileUploadCallbacks == null && fileUploadCallback == null) {
                uploadChooser.onActivityResult(10011, -1, new Intent().setData(selectedMediaUri));
            } else {
                uploadChooser.onActivityResult(1002, -1, new Intent().setData(selectedMediaUri));
            }
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    /**
     * Non-null picks from this launcher are delivered as request 1002 with RESULT_OK; a null URI
     * means nothing was picked and is only logged.
     */
    private void onPhotoPicked(Uri photoUri) {
        if (photoUri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + photoUri);
            uploadChooser.onActivityResult(1002, -1, new Intent().setData(photoUri));
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    /**
     * Starts the review flow with the ReviewInfo of a successful request task; an unsuccessful
     * task ends here without any message.
     */
    private void launchReview(Task e, ReviewManager manager, Task reviewTask) {
        if (e.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) e.getResult();
            manager.launchReviewFlow((Activity) context, reviewInfo);
        }
    }

    /**
     * Sets up the loading views, the biometric fragment and the BR_SUB receiver; a registration
     * failure is only logged and leaves the screen without broadcast handling.
     */
    private void init() {
        addressLoadingLayout = findViewById(R.id.pbAddress);
        progressImage = findViewById(R.id.progressImg);
        biometricFragment = new BiometricFragment();

        try {
            subReceiver = new SubReceiver(SubNewActivity.this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BR_SUB");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a runtime receiver must declare whether it is exported;
                // NOT_EXPORTED limits BR_SUB to broadcasts from this app.
                registerReceiver(subReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(subReceiver, intentFilter);
            }
            // The same receiver is also registered locally, so BR_SUB arrives whether sent as a
            // global or a local broadcast; onDestroy unregisters both.
            LocalBroadcastManager.getInstance(this).registerReceiver(subReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Finds every view this screen uses and wires the guide close, top, back, retry, web and
     * address-search buttons to onClick.
     */
    private void initView() {
        mainContainer = findViewById(R.id.mainContainer);
        menuContainer = (FrameLayout) findViewById(R.id.menuContainer);
        headerLayout = findViewById(R.id.layout_header);

        cartCountText = findViewById(R.id.header_cart_count);
        cartCountText.setBackground(getDrawable(R.drawable.header_cart_count_bg_white_round));

        // Bottom menu buttons are looked up inside menuContainer, so only that subtree is searched
        // for their ids.
        categoryButtonGroup = menuContainer.findViewById(R.id.btn_category);
        homeButtonGroup = menuContainer.findViewById(R.id.btn_home);
        myPageButtonGroup = menuContainer.findViewById(R.id.btn_mypage);
        recentButtonGroup = menuContainer.findViewById(R.id.btn_recent);

        recentProductImage = menuContainer.findViewById(R.id.recent_product1);
        recentOutlineText = menuContainer.findViewById(R.id.recent_outline);
        recentBoundImage = menuContainer.findViewById(R.id.recent_bound);
        recentLatestImage = menuContainer.findViewById(R.id.recent_latest);

        normalHeader = findViewById(R.id.sub_header_normal);
        closeHeader = findViewById(R.id.sub_header_close);
        overlayHeader = findViewById(R.id.layout_header_overlay);  // 상세 header
        transOverlayHeader = findViewById(R.id.layout_header_overlay_trans);
        whiteOverlayHeader = findViewById(R.id.layout_header_overlay_white);
        headerBottomLine = findViewById(R.id.header_bottom_line);
        headerBottomLineOverlay = findViewById(R.id.header_bottom_line_overlay);
        closeTitle = closeHeader.findViewById(R.id.sub_title_close);
        dummyView = findViewById(R.id.dummy);
        marginView = findViewById(R.id.marginView);

        webView = findViewById(R.id.webView);
        videoWrap = findViewById(R.id.video_wrap);
        goodsBackView = findViewById(R.id.goods_backs);
        settingGuideLayout = findViewById(R.id.setting_guide);
        guideSpassText = findViewById(R.id.guide_spass_btn);
        biometricGuideCloseButton = findViewById(R.id.btn_biometric_guide_close);
        spassJoinLayout = findViewById(R.id.btn_spass_join);
        fingerSettingButton = findViewById(R.id.btn_finger_setting);
        samsungPassGuideLayout = findViewById(R.id.samsungpass_guide_layout);

        guideCloseButton = findViewById(R.id.btn_guide_close);
        guideCloseButton.setOnClickListener(this);

        topButton = findViewById(R.id.btn_top);
        backButton = findViewById(R.id.btn_back);
        addressContainer = findViewById(R.id.address_container);
        addressSearchIcon = findViewById(R.id.address_search);
        addressInput = findViewById(R.id.address_input);
        networkErrorLayout = findViewById(R.id.network_error_container);
        retryButton = findViewById(R.id.btn_retry);
        webButton = findViewById(R.id.btn_web);

        retryButton.setOnClickListener(this);
        webButton.setOnClickListener(this);

        topButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addressSearchIcon.setOnClickListener(this);

        toastView = findViewById(R.id.toast);
    }

    /**
     * Empty: a failed review request needs no reaction here.
     */
    private static void onReviewFailed(Exception e) {
    }

    private void callJavascriptFunction(String func) {
        Logger.debug(tag, "loadFunc() func = " + func);

        // Null or empty input, as with initFunc after its first run, does nothing; without a
        // WebView the call is dropped.
        if (TextUtils.isEmpty(func)) return;
        if (webView == null) return;

        // evaluateJavascript 는 "javascript:" 접두어를 붙여 호출한다.
        String script;
        // e.g. "common.header.onClose()" becomes "javascript:common.header.onClose()"; text
        // already starting with "javascript" is used unchanged.
        if (!func.startsWith("javascript")) {
            script = "javascript:" + func;
        } else {
            script = func;
        }

        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.debug(tag, "javascript result = " + s);
            }
        });
    }

    /**
     * Decides whether a page gets the header spacer in toggleHeaderMargin: true when the host
     * contains none of the three listed domain fragments, or when any allowedUrlPatterns entry
     * occurs anywhere in the URL. Empty input gives false.
     */
    private boolean isExternalUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;

        Uri parsed = Uri.parse(url);

        // e.g. a host matching one of the three fragments gives false here, but a URL on it
        // containing "member/joinMemberProc.lotte" is turned true by the loop below.
        boolean isWhiteListNiceEpay = parsed.getHost().contains("niceepay");
        boolean isExternal = isWhiteListNiceEpay == false && !parsed.getHost().contains("fenretec") && !parsed.getHost().contains("player.sauceflex.com");

        // 회원 관련 경로는 외부 URL과 같이 처리
        for (int i = 0; i < allowedUrlPatterns.size(); i++) {
            // The first matching pattern is enough; later ones are not checked.
            if (url.contains(allowedUrlPatterns.get(i))) {
                isExternal = true;
                break;
            }
        }

        return isExternal;
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Blanks the stored login id and member number; the biometric flag is reset to "N" only when
     * one is stored, so an empty flag stays empty.
     */
    private void clearBiometricLogin() {
        try {
            AppPreferences.getInstance(context).setLoginId("");
            AppPreferences.getInstance(context).setMbrno("");

            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getBiometricFingerPrintFlag())) {
                AppPreferences.getInstance(context).setBiometricFingerPrintFlag("N");
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Sends a picked contact to the page function saved by checkContactPermission. A JSON error is
     * only logged and the call still goes out with whatever keys were set.
     */
    private void sendContactToWeb(String name, String number) {
        JSONObject result = new JSONObject();

        try {
            result.put("name", name);
            result.put("number", number);
        } catch (JSONException e) {
            Logger.info(tag, e.toString());
        }

        // e.g. callbackName "setContact" with name "A" and number "0100" gives
        // setContact({"name":"A","number":"0100"}).
        final String javaScript = new StringBuilder().append(callbackName).append('(').append(result).append(')').toString();

        webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.debug(tag, "javascript result = " + s);
            }
        });
    }

    /**
     * Keeps the bottom menu highlight in step with the page: first clears selections that no
     * longer match the URL, then selects the one that does. Empty URLs and lookup failures change
     * nothing.
     */
    private void updateMenuSelection(String url) {
        if (TextUtils.isEmpty(url)) return;

        try {
            // The two old-state flags are read before any change, so the second step decides from
            // the state this call started with.
            boolean isMypageSelected = myPageButtonGroup.isSelected();
            boolean isRecentLatestSelected = recentLatestImage.isSelected();

            if (!url.contains(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getValue()) && isMypageSelected) {
                myPageButtonGroup.setSelected(false);
            }

            if (!url.contains(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getValue()) && !url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue()) && isRecentLatestSelected) {
                recentLatestImage.setSelected(false);
            }

            // url 에 따라 메뉴 선택 상태 처리
            if (url.contains(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getValue()) && !isMypageSelected) {
                myPageButtonGroup.setSelected(true);
            } else if (url.contains(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getValue()) || (url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue()) && !isRecentLatestSelected)) {
                if (recentLatestImage.getVisibility() == View.VISIBLE) {
                    recentLatestImage.setSelected(true);
                    recentBoundImage.setSelected(false);
                } else if (recentOutlineText.getVisibility() == View.VISIBLE) {
                    recentLatestImage.setSelected(false);
                    recentBoundImage.setSelected(true);
                }
            }
        } catch (NullPointerException e) {
            Logger.error(tag, e.getMessage());
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Starts from a hidden header and shows only the parts of the chosen mode. The cart badge may
     * show only in DEFAULT and DETAIL; headerLayout is hidden for NONE and IMAGE_SEARCH.
     * setTitleVisible(false) does not call back into this method, so the two cannot loop.
     */
    private void setHeader2(WebUrlHelper.ActionBarMode headerMode, String headerTitle) {
        Logger.debug(tag, "setHeader() header = " + headerMode + ", title = " + headerTitle);

        // Hides every variant first, so switching e.g. from CLOSE to DEFAULT does not leave the
        // close header showing.
        setTitleVisible(false);

        if (headerMode == WebUrlHelper.ActionBarMode.NONE) {
            setCartNum(headerMode, false);

            headerLayout.setVisibility(View.GONE);
            headerBottomLine.setVisibility(View.GONE);
            headerBottomLineOverlay.setVisibility(View.GONE);
        } else if (headerMode == WebUrlHelper.ActionBarMode.DEFAULT) {
            setCartNum(headerMode, true);

            headerLayout.setVisibility(View.VISIBLE);
            normalHeader.setVisibility(View.VISIBLE);
            headerBottomLine.setVisibility(View.VISIBLE);

            TextView titleText = normalHeader.findViewById(R.id.sub_title);

            if (headerTitle != null && titleText != null) {
                titleText.setText(headerTitle);
            }

        } else if (headerMode == WebUrlHelper.ActionBarMode.CLOSE) {
            setCartNum(headerMode, false);

            headerLayout.setVisibility(View.VISIBLE);
            closeHeader.setVisibility(View.VISIBLE);
            headerBottomLine.setVisibility(View.VISIBLE);

            if (headerTitle != null && closeTitle != null)
                closeTitle.setText(headerTitle);
        } else if (headerMode == WebUrlHelper.ActionBarMode.DETAIL) {  // 상세 헤더
            setCartNum(headerMode, true);

            headerLayout.setVisibility(View.VISIBLE);

            // The detail header starts with the transparent layer opaque and the white one clear;
            // if a page is loaded, onWebScrollChange then sets both for the current scroll.
            overlayHeader.setVisibility(View.VISIBLE);
            transOverlayHeader.setAlpha(1);
            whiteOverlayHeader.setAlpha(0);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(tag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(tag, "header alpha not applied!!");
            }

            headerBottomLine.setVisibility(View.GONE);
        } else if (headerMode == WebUrlHelper.ActionBarMode.IMAGE_SEARCH) {
            setCartNum(headerMode, false);

            headerLayout.setVisibility(View.GONE);
            headerBottomLine.setVisibility(View.GONE);
            headerBottomLineOverlay.setVerticalGravity(View.GONE);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(tag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(tag, "header alpha not applied!!");
            }
        }
    }

    /**
     * Adds a full-size detector view over the content. Keyboard shown hides the menu; keyboard
     * hidden brings it back only if the page asked for an action bar.
     */
    private void initSoftKeyboardDetector() {
        SoftKeyboardDectectorView softKeyboardDecector = new SoftKeyboardDectectorView(this);
        addContentView(softKeyboardDecector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        softKeyboardDecector.setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {
            @Override
            public void onShowSoftKeyboard() {
                isKeyboardShow = true;
                hideContainer();
            }
        });

        softKeyboardDecector.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {
            @Override
            public void onHiddenSoftKeyboard() {
                isKeyboardShow = false;

                if (webView != null && isActionBarShow) {
                    showContainer();
                }
            }
        });
    }

    /**
     * Animates marginView over 500 ms: from 0 to the header height when isExternalUrl is true,
     * from its current height to 0 otherwise. marginExpanded stops a repeat in the same direction.
     * e.g. header 144 px, internal then external page: 0 to 144; a second external page: no
     * animation.
     */
    private void toggleHeaderMargin(String url) {
        if (TextUtils.isEmpty(url)) return;

        if (isExternalUrl(url)) {
            final ViewGroup.LayoutParams params = marginView.getLayoutParams();
            int oldHeight = headerLayout.getHeight();
            // The target height is written first; once the animator runs, the update listener
            // overwrites it on every frame.
            params.height = oldHeight;

            if (!marginExpanded) {
                marginAnimator = ValueAnimator.ofInt(0, oldHeight)
                        .setDuration(500);

                marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Reads the value from the marginAnimator field rather than from the
                        // listener argument, so that field must keep pointing at this animator
                        // while it runs.
                        params.height = (int) marginAnimator.getAnimatedValue();
                        marginView.setLayoutParams(params);
                    }
                });

                marginAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The end value is applied once more when the animation finishes.
                        params.height = (int) marginAnimator.getAnimatedValue();
                        marginView.setLayoutParams(params);
                    }
                });

                AnimatorSet set = new AnimatorSet();
                set.play(marginAnimator);
                set.start();
            }
            marginExpanded = true;
        } else {
            final ViewGroup.LayoutParams params = marginView.getLayoutParams();
            params.height = 0;

            if (marginExpanded) {
                marginAnimator = ValueAnimator.ofInt(marginView.getHeight(), 0)
                        .setDuration(500);

                marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        params.height = (int) marginAnimator.getAnimatedValue();
                        marginView.setLayoutParams(params);
                    }
                });

                marginAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        params.height = (int) marginAnimator.getAnimatedValue();
                        marginView.setLayoutParams(params);
                    }
                });

                AnimatorSet set = new AnimatorSet();
                set.play(marginAnimator);
                set.start();
            }
            marginExpanded = false;
        }
    }

    /**
     * Loads the menu slide animations; must run before showContainer or hideContainer, which start
     * and cancel them.
     */
    private void setAnimation() {
        // 메뉴레이어 오픈, 닫힘 관련 애니메이션 설정
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Starting one direction clears the other flag, so the pair reflects only the
                // animation that started last.
                slidingUp = true;
                slidingDown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slidingUp = false;
            }
        });

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slidingDown = true;
                slidingUp = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slidingDown = false;
            }
        });
    }

    // 쿠키의 장바구니 수량을 헤더에 표시
    private void setCartNum(WebUrlHelper.ActionBarMode headerType, boolean isLoadDone) {
        // Worked cases for the CARTQTY cookie: empty hides the badge; "0" hides it; "150" shows
        // "99+"; a non-digit value such as "1a" is shown as is. The badge turns visible only in
        // DETAIL or DEFAULT with isLoadDone and titleVisible both true; in those modes with
        // titleVisible false its visibility is left unchanged.
        try {
            if (cartCountText == null) return;

            Logger.debug(tag, "setCartNum() header = " + headerType + ", visible = " + isLoadDone);
            String cartCount = CookieUtil.getCookie("CARTQTY");

            if (!TextUtils.isEmpty(cartCount)) {
                String countNum = cartCount;

                if (TextUtils.isDigitsOnly(countNum)) {
                    // A digit string beyond int range makes parseInt throw; the outer catch only
                    // logs, leaving the badge as it was.
                    int countValue = Integer.parseInt(countNum);
                    if (countValue == 0) {
                        cartCountText.setVisibility(View.GONE);
                        return;
                    }
                }

                if (TextUtils.isDigitsOnly(countNum) && Integer.parseInt(countNum) > 99) {
                    countNum = "99+";
                }

                cartCountText.setText(countNum);

                if (headerType != null) {
                    if ((headerType == WebUrlHelper.ActionBarMode.DETAIL || headerType == WebUrlHelper.ActionBarMode.DEFAULT) && isLoadDone) {
                        if (titleVisible) cartCountText.setVisibility(View.VISIBLE);
                    } else {
                        cartCountText.setVisibility(View.GONE);
                    }
                } else {
                    cartCountText.setVisibility(View.GONE);
                }
            } else {
                cartCountText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    private void setDrawable(ImageView imageView, int resourceId) {
        imageView.setImageDrawable(getResources().getDrawable(resourceId));
    }

    /**
     * Reads the title and func query parameters. With a video playing, a dialog asks for
     * confirmation and on OK stops the video, hides the backdrop and runs func(); without a
     * playing video func() runs at once.
     */
    private void showVodAlert(Uri uri) {
        try {
            String title = "";
            String func = "";

            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                title = uri.getQueryParameter("title");
            }

            if (!TextUtils.isEmpty(uri.getQueryParameter("func"))) {
                func = uri.getQueryParameter("func");
            }

            // e.g. func "closeVod" gives "javascript:closeVod();".
            final String script = "javascript:" + func + "();";

            try {
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    // On an inactive activity no dialog appears and the script does not run.
                    if (!EventUtil.isActive(this)) return;

                    new AlertDialog.Builder(this).setTitle(getString(R.string.popup_title)).setMessage(title).setPositiveButton(getString(R.string.popup_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                if (videoPlayer != null) videoPlayer.stopVod();
                                if (goodsBackView != null) goodsBackView.setVisibility(View.GONE);

                                WebScriptUtil.callScript(webView, script);
                            } catch (Exception e) {
                                Logger.error(tag, e.getMessage());
                            }
                        }
                    }).setNegativeButton(getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    WebScriptUtil.callScript(webView, script);
                }
            } catch (Exception e2) {
                Logger.error(tag, e2.getMessage());
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Builds an inline player from the page's JSON: geometry from rect and backRect, metadata into
     * VideoInfo, mute from autoPlay and the stored volume preferences. A player that is still
     * playing is stopped, and the new one is placed in videoWrap and registered with the WebView.
     */
    private void playVideo(String xsonObject) {
        try {
            // Empty input does nothing; invalid JSON is caught at the end and only logged.
            if (TextUtils.isEmpty(xsonObject)) return;

            Logger.debug(tag, "json : " + xsonObject);

            JSONObject obj = new JSONObject(xsonObject);

            VideoInfo vi = new VideoInfo();

            String url = "";
            String autoPlay = "";

            if (obj.has("url")) {
                url = obj.getString("url");

                vi.playUrl = url;

                // An explicitly empty url stops here; the check only runs when the key is present.
                if (TextUtils.isEmpty(url)) return;
            }

            if (obj.has("type")) vi.playType = obj.getString("type");
            // Page units are multiplied by screen density: e.g. a width of 360 at density 3.0
            // gives 1080 px. The int cast drops any fraction.
            if (obj.has("headerHeight")) videoHeaderHeight = (int) (obj.getInt("headerHeight") * ScreenUtil.getDensity());

            vi.fullThumbTitle = obj.has("title") ? obj.getString("title") : "";
            vi.snsShareTitle = obj.has("snsTitle") ? obj.getString("snsTitle") : "";
            vi.imgUrl = obj.has("imgUrl") ? obj.getString("imgUrl") : "";
            vi.url = obj.has("linkUrl") ? obj.getString("linkUrl") : "";
            vi.onairEndTime = obj.has("end_datetime") ? obj.getString("end_datetime") : "";
            vi.buyWebCallback = obj.has("buyWebCallback") ? obj.getString("buyWebCallback") : "";

            if (obj.has("autoPlay")) autoPlay = obj.getString("autoPlay");

            if (obj.has("rect")) {
                JSONObject rect = obj.getJSONObject("rect");

                if (rect.has("top")) videoTop = (int) (rect.getInt("top") * ScreenUtil.getDensity());
                if (rect.has("left")) videoLeft = (int) (rect.getInt("left") * ScreenUtil.getDensity());
                if (rect.has("width")) videoWidth = (int) (rect.getInt("width") * ScreenUtil.getDensity());
                if (rect.has("height")) videoHeight = (int) (rect.getInt("height") * ScreenUtil.getDensity());
            }

            // Built from the rect values just read, so the rect block must stay before this line.
            RelativeLayout.LayoutParams wrapLayoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);

            if (obj.has("backRect")) {
                JSONObject rect = obj.getJSONObject("backRect");

                if (rect.has("top")) backTop = (int) (rect.getInt("top") * ScreenUtil.getDensity());
                if (rect.has("left")) backLeft = (int) (rect.getInt("left") * ScreenUtil.getDensity());
                if (rect.has("width")) backWidth = (int) (rect.getInt("width") * ScreenUtil.getDensity());
                if (rect.has("height")) backHeight = (int) (rect.getInt("height") * ScreenUtil.getDensity());

                RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(backWidth, backHeight);

                backLayoutParams.topMargin = backTop;
                backLayoutParams.leftMargin = backLeft;

                goodsBackView.setLayoutParams(backLayoutParams);
                goodsBackView.setVisibility(View.VISIBLE);

                // The left margin is applied only when backRect is present; without it the player
                // sits at the wrapper's left edge.
                wrapLayoutParams.leftMargin = videoLeft;
            }

            // The wrapper is emptied before the new player is added, so it holds at most one
            // player view.
            videoWrap.removeAllViews();
            videoWrap.setVisibility(View.VISIBLE);

            try {
                // 기존 player 제거
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.stopVod();
                    videoPlayer = null;
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }

            videoPlayer = new ExoVideoPlayerView(context);
            videoPlayer.setLayoutParams(wrapLayoutParams);
            videoPlayer.setParams(videoWidth, videoHeight);
            videoPlayer.setGoodsBack(goodsBackView);
            videoPlayer.setWebView(webView);
            videoPlayer.setData(vi);

            // Muted unless autoPlay is "y" in any case; when the stored volume_control is true,
            // the stored volume_on_off replaces that. e.g. autoPlay "Y" with volume_control false
            // gives unmuted; volume_control true and volume_on_off true gives muted.
            boolean isMute = TextUtils.isEmpty(autoPlay) || !autoPlay.equalsIgnoreCase("y");
            boolean defaultVolumeControl = AppPreferences.getInstance(context).getVolume("volume_control");
            boolean defaultVolumeOnOff = AppPreferences.getInstance(context).getVolume("volume_on_off");
            isMute = defaultVolumeControl ? defaultVolumeOnOff : isMute;

            videoPlayer.setVolumeUI(isMute);

            // The vertical position is applied as translationY on the wrapper, and the same
            // videoTop is passed to the WebView together with backTop.
            videoWrap.setTranslationY(videoTop);

            videoWrap.addView(videoPlayer);
            webView.setPlayer(videoWrap, videoPlayer, goodsBackView, videoTop, backTop);
            webView.setHeaderView(headerLayout, videoHeaderHeight);

            // Restores state passed from the launching intent; checkNetwork is told whether the
            // new url equals vodUrl, and false when vodUrl is null.
            videoPlayer.setPalyerState(this.vodState);
            videoPlayer.setSeekTo(this.vodTime);

            if (!TextUtils.isEmpty(url)) {
                if (this.vodUrl != null) {
                    videoPlayer.checkNetwork(this.vodUrl.equals(url));
                } else {
                    videoPlayer.checkNetwork(false);
                }
            }

        } catch (JSONException e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Paths are compared exactly with Uri.getPath() in onWebPageStarted; only the card
     * registration form maps to 1, so only that page shows the toast.
     */
    private void initEpayCodes() {
        epayRedirectCodes.put("/epay/cardReg.do", 0);
        epayRedirectCodes.put("/epay/pinRegistForm.do", 0);
        epayRedirectCodes.put("/epay/cardRegistForm.do", 1);
        epayRedirectCodes.put("/epay//pinChange.do", 0);
        epayRedirectCodes.put("/epay/reqSMSForm.do", 0);
    }

    private void toggleKeyboard(boolean show, View view) {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }

            // viewClicked tells the input method the view was tapped before show or hide is
            // requested; SHOW_FORCED keeps the keyboard up until it is hidden explicitly. A null
            // view, such as no focus in onPause, ends in the catch when hiding.
            inputMethodManager.viewClicked(view);

            if (show) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    private void showContainer() {
        // Shows the bottom menu only if a page is loaded, the page asked for the action bar, the
        // menu is not already shown, no slide-up is running and the keyboard is hidden.
        if (webView != null && webView.getUrl() != null && isActionBarShow && !menuContainer.isShown() && !slidingUp && !isKeyboardShow) {
            // A running slide-down is cancelled first so the slide-up starts from a clean state.
            if (slidingDown) {
                menuContainer.clearAnimation();
                slideUpAnimation.cancel();
            }

            menuContainer.startAnimation(slideUpAnimation);
            menuContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setTitleVisible(final boolean visible) {
        // true rebuilds the whole header through setHeader2 for the current headerType and
        // pageTitle; false hides each header variant, clears the close title and hides the cart
        // badge, but leaves headerLayout itself as it is.
        if (visible) {
            setHeader2(headerType, pageTitle);
        } else {
            closeHeader.setVisibility(View.GONE);
            headerBottomLine.setVisibility(View.GONE);
            headerBottomLineOverlay.setVerticalGravity(View.GONE);
            overlayHeader.setVisibility(View.GONE);
            normalHeader.setVisibility(View.GONE);

            if (closeTitle != null) closeTitle.setText("");
            setCartNum(headerType, false);
        }
    }

    /**
     * Removes the biometric fragment and answers the page: with biometrics through
     * BiometricManager with code 10001, otherwise with permission state through APP_FUNCTION.
     * commitAllowingStateLoss lets this run even after the activity state has been saved.
     */
    public void bioClosePopup(boolean isBio) {
        try {
            isBioPopupOpen = false;
            getFragmentManager().beginTransaction().remove(biometricFragment).commitAllowingStateLoss();

            if (isBio) {
                BiometricManager.sharedManager(context).requestBiometricToWeb(webView, 10001);
            } else {
                PermissionManager.getInstance();
                PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
            }

        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Marks the popup open, which blocks back, fills the fragment with type, result and current
     * URL and puts it into R.id.fragment. A failure to read the URL is logged and the popup still
     * shows.
     */
    @Override
    public void bioOpenPopup(String type, BiometricResult result) {
        isBioPopupOpen = true;
        biometricFragment.setType(type);
        biometricFragment.setData(result);
        try {
            biometricFragment.setUrl(BiometricManager.sharedManager(context).getUrl());
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        getFragmentManager().beginTransaction().replace(R.id.fragment, biometricFragment).commitAllowingStateLoss();
    }

    /**
     * Adds three buttons to the debug manager: show the address bar with the current URL, hide it,
     * and edit CommonApplication.mProgressSpeed, the progress percentage at which
     * onWebProgressChanged treats a page as loaded.
     */
    public void debugSetting() {
        GPDebugManager.sharedManager(context).initialize();

        GPDebugManager.sharedManager(context).addButton("주소창", new GPDebugManager.GPDebugListener() {
            @Override public void onClick() {
                addressContainer.setVisibility(View.VISIBLE);

                addressInput.setText(webView.getUrl());
            }
        });

        GPDebugManager.sharedManager(context).addButton("주소창 숨기기", new GPDebugManager.GPDebugListener() {
            @Override public void onClick() {
                addressContainer.setVisibility(View.GONE);
            }
        });

        GPDebugManager.sharedManager(context).addButton("로딩바 시간", new GPDebugManager.GPDebugListener() {
            @Override public void onClick() {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SubNewActivity.this);

                TextView titleView = new TextView(SubNewActivity.this);
                titleView.setText("로딩바 시간 조정 (현재 시간 :" + CommonApplication.mProgressSpeed + "%)");
                titleView.setBackgroundColor(Color.WHITE);
                titleView.setPadding(10, 10, 10, 10);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(20);

                builder.setCustomTitle(titleView);

                final EditText edit = new EditText(SubNewActivity.this);
                builder.setView(edit);

                edit.setText("" + CommonApplication.mProgressSpeed);
                edit.setHint("시간을 입력 해 주세요(%)");

                builder.setPositiveButton("실행", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A non-number keeps the old value; only the parse error is logged,
                            // and the dialog closes either way.
                            CommonApplication.mProgressSpeed = Integer.parseInt(edit.getText().toString());
                        } catch (Exception e) {
                            Logger.error(tag, e.getMessage());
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

    /**
     * Maps resultCode to the activity result: -11 gives RESULT_CANCELED, any code other than
     * RESULT_OK gives RESULT_OK, and RESULT_OK sets nothing, so a result set earlier, such as the
     * goToSearch one, is kept. e.g. started with put_extra_reqcode 200 and closed from the home
     * button: RESULT_OK.
     */
    @Override
    public void finish() {
        Logger.debug(tag, "finish()");

        Intent intent = new Intent();
        if (resultCode == -11) {
            setResult(Activity.RESULT_CANCELED, intent);
        } else if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent);
        }

        // The exit transition is chosen right after super.finish(), mirroring the entry choice in
        // onCreate: vertical, sideways or none.
        super.finish();

        if (bottomUpAnimation) {
            overridePendingTransition(R.anim.activity_move_down_in, R.anim.activity_move_down_out);
        } else if (animateEnter) {
            overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    public void hideContainer() {
        // Does nothing when the menu is not shown or already sliding down; a running slide-up is
        // cancelled first. The menu becomes INVISIBLE rather than GONE, so it still takes its
        // space in layout.
        if (menuContainer.isShown()) {
            if (!slidingDown) {
                if (slidingUp) {
                    menuContainer.clearAnimation();
                    slideUpAnimation.cancel();
                }
                menuContainer.startAnimation(slideDownAnimation);
                menuContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reached through SubReceiver for BR_SUB broadcasts. The three extras act independently:
     * reload (skipped on a blank page), load the logout URL, or stop and close. Each needs a
     * loaded page.
     */
    protected void onBroadcastMessage(Intent intent) {
        Logger.debug(tag, "onHandleBroadcastMessage() intent = " + intent);

        if (intent != null) {
            String action2 = intent.getExtras().getString("BR_LOAD_SUB_RELOAD");
            String action3 = intent.getExtras().getString("BR_LOAD_SUB_LOGOUT");
            String action4 = intent.getExtras().getString("BR_CLOSE_SUB");

            if (!TextUtils.isEmpty(action2)) {
                Logger.debug(tag, "br_load_sub_reload = " + action2);

                if (webView != null && webView.getUrl() != null && !webView.getTitle().equals("about:blank")) {
                    webView.reload();
                }
            }

            if (!TextUtils.isEmpty(action3)) {
                Logger.debug(tag, "br_load_sub_logout = " + action3);

                if (webView != null && webView.getUrl() != null) {
                    webView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getUrl());
                }
            }

            if (!TextUtils.isEmpty(action4)) {
                Logger.debug(tag, "br_close_sub = " + action4);

                if (webView != null && webView.getUrl() != null) {
                    stopWebView();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debug(tag, "onActivityResult() requestCode = " + requestCode);

        try {
            // Every result goes to the upload chooser first; when it returns true the result is
            // consumed and no branch below runs.
            if (uploadChooser != null) {
                if (uploadChooser.onActivityResult(requestCode, resultCode, intent) == true) return;
            }

            // 3003 is the agreement screen opened by createPermissionCallback; its result code is
            // not checked.
            if (requestCode == 3003) {
                CommonApplication.getGlobalApplicationContext().initFccLauncher();
            } else if (requestCode == contactPickRequestCode && resultCode == Activity.RESULT_OK) {
                try {
                    // Reads the first row of the picked entry, display name and number, and passes
                    // them to the page callback; any failure, such as an empty cursor, is logged
                    // and nothing is sent.
                    Uri contactData = intent.getData();
                    Cursor cursor = getContentResolver().query(contactData,
                            new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                            null);
                    cursor.moveToFirst();
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);

                    cursor.close();

                    sendContactToWeb(name, number);
                } catch (Exception e) {
                    Logger.error(tag, e.getMessage());
                }
            } else if (requestCode == 1010) {
                // On RESULT_OK for 1010 the WebView goes back one step, or reloads when it has no
                // history.
                if (resultCode == Activity.RESULT_OK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        webView.reload();
                    }
                }
            } else if (requestCode == 300) {
                // For 300, showsettings "Y" only hides the menu; otherwise a returned url is
                // loaded.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String showSettings = intent.getStringExtra("showsettings");

                    if ("Y".equals(showSettings)) {
                        menuContainer.setVisibility(View.INVISIBLE);
                        return;
                    }

                    String url = intent.getStringExtra("url");

                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
                }
            } else if (requestCode == 301) {
                // Hides the placeholder shown by openCategoryDrawer whatever the result code, then
                // loads a URL the drawer returned.
                dummyView.setVisibility(View.GONE);

                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String url = intent.getStringExtra("url");

                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Handles back in priority order: ignored while the biometric popup or setting guide shows;
     * landscape video returns to portrait; an open page layer runs its callback once; WebView
     * history goes back unless the upload popup is open, which is dismissed instead; otherwise the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (!isBioPopupOpen && settingGuideLayout.getVisibility() != View.VISIBLE) {
            ParentVideoPlayer player = videoPlayer;
            if (player != null && player.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE) {
                videoPlayer.setActivityPortrait();
            } else if (layerVisible && !TextUtils.isEmpty(layerCallback)) {
                WebScriptUtil.callScript(webView, layerCallback);
                // Cleared after use, so a second back no longer runs the layer callback.
                layerCallback = "";
            } else if (webView != null && webView.canGoBack()) {
                if (uploadChooser != null && uploadChooser.isShowing()) {
                    uploadChooser.dismissPopupChooser(true);
                } else {
                    webView.goBack();
                }
            } else {
                stopWebView();
                super.onBackPressed();

                // Any caller code other than RESULT_OK becomes -11, so finish() reports
                // RESULT_CANCELED after a back close.
                if (resultCode != Activity.RESULT_OK) {
                    resultCode = -11;
                }
                finish();
            }
        }
    }

    /**
     * Moves the menu with scroll direction. Type 2 hides it once scrolled past the threshold; type
     * 1 shows it, unless the previous event was type 0, which marks the top and makes the next
     * type 1 only clear that mark. Ignored while a page loads.
     */
    @Override
    public void onChangedScroll(int scrollType, CustomWebView view) {
        if (pageLoading) return;

        // 85 dp with a header, 10 dp without one; e.g. at density 3.0 that is 255 px or 30 px.
        int point = ScreenUtil.getDipToPixel(85);

        if (headerType == WebUrlHelper.ActionBarMode.NONE) {
            point = ScreenUtil.getDipToPixel(10);
        }

        switch (scrollType) {
            case 2:
                if (!scrollAtTop && webView.getScrollY() >= point) {
                    hideContainer();
                }
                break;
            case 1:
                if (scrollAtTop) {
                    scrollAtTop = false;
                } else if (isActionBarShow) {
                    showContainer();
                }
                break;
            case 0:
                scrollAtTop = true;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Logger.debug(tag, "onClick() v = " + v);

        if (v.getId() == R.id.btn_top) {
            // A zero-velocity fling replaces any running fling before the jump to the top.
            webView.flingScroll(0, 0);
            webView.scrollTo(0, 0);
        } else if (v.getId() == R.id.btn_back) {
            // Uses the page's own history API rather than WebView.goBack().
            webView.loadUrl("javascript:window.history.back()");
        } else if (v.getId() == R.id.btn_finger_setting) {
            // 지문 설정 화면 이동
            BiometricManager.sharedManager(context).setFingerSetting();
        } else if (v.getId() == R.id.btn_guide_close) {
            settingGuideLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_biometric_guide_close) {
            BiometricManager.sharedManager(context).loginAfterSetting();
            settingGuideLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.address_search) {
            String input = addressInput.getText().toString();
            // Loads the debug address bar text exactly as typed.
            webView.loadUrl(input);
        } else if (v.getId() == R.id.btn_retry) {
            if (webView != null) {
                webView.reload();
                networkErrorLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.btn_web) {
            try {
                if (webView != null) {
                    // Opens the current URL in an app that handles ACTION_VIEW; failures such as
                    // no matching app are logged.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }
    }

    /**
     * Closes at once unless the main screen is active, then reads the extras, registers the
     * pickers, runs the setup steps in order, loads the start URL, subscribes to EventBus and
     * starts orientation tracking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        changeStatusColor(false);

        try {
            boolean isActive = CommonApplication.getGlobalApplicationContext().isActiveMain();
            Logger.debug(tag, "SubNewActivity OnCreate main active = " + isActive);

            // This screen is kept only while the main screen is active; otherwise it finishes
            // before any setup.
            if (!isActive) {
                finish();
                return;
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        Intent intent = getIntent();
        animateEnter = true;

        try {
            if (intent != null) {
                // transitionAnimBlock defaults to true, so a missing extra gives the sideways
                // slide-in.
                animateEnter = intent.getBooleanExtra("transitionAnimBlock", true);

                if (intent.hasExtra("isBottomUpAni")) {
                    bottomUpAnimation = intent.getBooleanExtra("isBottomUpAni", false);
                    Logger.debug(tag, "onCreate() isBottomUpAni = " + bottomUpAnimation);
                }
            }

            mediaPickLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> onMediaPicked(uri));

            photoPickLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uri -> onPhotoPicked(uri));
        } catch (Exception e) {
            Logger.error(tag, e.toString());
            animateEnter = true;
        }

        // The entry transition chosen here is mirrored in finish().
        if (bottomUpAnimation) {
            overridePendingTransition(R.anim.activity_move_up_in, R.anim.activity_move_up_out);
        } else if (animateEnter) {
            overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);
        } else {
            overridePendingTransition(0, 0);
        }

        context = this;
        userInfo = AppPreferences.getInstance(this);

        startUrl = getIntent().getStringExtra("url");
        initFunc = getIntent().getStringExtra("func");
        // put_extra_reqcode defaults to RESULT_OK (-1), for which finish() sets no result.
        this.resultCode = getIntent().getIntExtra("put_extra_reqcode", Activity.RESULT_OK);

        vodUrl = getIntent().getStringExtra("vodUrl");
        vodState = getIntent().getStringExtra("vodState");
        vodTime = getIntent().getDoubleExtra("vodTime", 0);

        // initView must run before initWebView3, which uses the WebView it finds, and setAnimation
        // must run before the menu is first shown or hidden.
        init();
        initView();
        initWebView3();
        initSoftKeyboardDetector();
        setAnimation();
        initEpayCodes();

        // With a link extra the start URL is not loaded here.
        if (!getIntent().hasExtra("link")) {
            if (!TextUtils.isEmpty(startUrl)) {
                // The SSO gate page starts with no header.
                if (startUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                    setHeader2(WebUrlHelper.ActionBarMode.NONE, "");
                }
                webView.loadUrl(startUrl);
            }
        }

        // Guarded, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Login state at creation; onResume compares it with the global state to notice a login
        // made elsewhere.
        loggedIn = CommonApplication.getGlobalApplicationContext().gLogin;
        this.orientationListener = OrientationTracker.getInstance(this);
        orientationListener.setOrientationChangedListener(this);
        orientationListener.enable();

        // For the login start URL the spacer is preset to 48 dp and firstLoad stays true, so
        // onWebPageEnded leaves it for that first page; any other start clears firstLoad at once.
        if (!TextUtils.isEmpty(this.startUrl) && this.startUrl.contains("login/forward.LCLoginMem.lotte")) {
            if (firstLoad) {
                ViewGroup.LayoutParams params = marginView.getLayoutParams();
                params.height = ScreenUtil.getDipToPixel(48);
                marginView.setLayoutParams(params);
            }
        } else {
            firstLoad = false;
        }

        setQuickPassBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.debug(tag, "onDestory()");

        // The SMS retriever, both receiver registrations, the WebView, the player and the EventBus
        // subscription are released here; each step runs only when its object exists.
        snsLoginHelper = null;

        if (otpReceiver != null) {
            try {
                otpReceiver.onDestroy();
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            }
        }

        try {
            if (subReceiver != null) {
                unregisterReceiver(subReceiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(subReceiver);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        if (webView != null) {
            // Loading about:blank before dropping the reference stops the page's scripts and
            // media; the software layer type is set on the way out.
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        super.onEvent(event);
        // Alarm success shows the toast and runs the page callback saved by the tvshopping scheme
        // once, then clears it.
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {

            showToast(event.bdAlarmBean);
            if (!TextUtils.isEmpty(tvshoppingCallback)) {
                WebScriptUtil.callScript(webView, tvshoppingCallback);
                tvshoppingCallback = "";
            }

        } else if (event.type == DataEvent.Type.TYPE_PIP_OPEN_URL) {
            // A PIP open event opens its link through EventUtil; an empty link is ignored.
            if (!TextUtils.isEmpty(event.linkUrl)) {
                EventUtil.openUrl(context, event.linkUrl);
            }
        }
    }

    /**
     * Handles header and bottom-menu buttons by view id; several of them also send analytics
     * before acting.
     */
    public void onMenuClicked(View v) {
        Logger.debug(tag, "onMenuClicked() v = " + v);

        if (v.getId() == R.id.btn_back_sub) {
            goBackOrFinish();
            WiseLog.send(WiseLog.sub_back);
        } else if (v.getId() == R.id.btn_live_order) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isInMultiWindowMode() && mainContainer != null) {
                    // In multi-window mode a window whose width times 1.2 exceeds its height, e.g.
                    // 1000 by 1100 px (1200 > 1100), is refused with a toast; 900 by 1100 (1080)
                    // is allowed.
                    if (mainContainer.getMeasuredWidth() * 1.2 > mainContainer.getMeasuredHeight()) {
                        Toast.makeText(context, R.string.live_pass_disable_text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            WebManager.sharedManager().addGAEventTracking("공통영역_네비게이션", "바텀바", "숏핑", WiseLog.actionbar_shortping.getType(), WiseLog.actionbar_shortping.getCode());

            EventUtil.openShortPing(this, getShortPingUrl());
        } else if (v.getId() == R.id.search_btn) {
            startActivity(new Intent(this, SearchActivity.class));
            WiseLog.send(WiseLog.sub_search);
        } else if (v.getId() == R.id.header_cart) {
            webView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_SEARCH_CARTLIST.getUrl());
            WiseLog.send(WiseLog.sub_cart);
        } else if (v.getId() == R.id.btn_home || v.getId() == R.id.header_logo) {
            CommonApplication.goMenuFromSub = 1;

            try {
                EventUtil.goHomeRefresh(this);
                if (v.getId() == R.id.header_logo) {
                    WiseLog.send(WiseLog.sub_home);
                } else if (v.getId() == R.id.btn_home) {
                    WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "홈", "vlog", WiseLog.actionbar_home.getCode());
                    WiseLog.send(WiseLog.actionbar_home);
                }
            } catch (Exception e) {
                Logger.error(tag, e.getMessage());
            } finally {
                // Runs in the finally block, so this screen closes even if the home refresh
                // throws.
                stopWebView();
                finish();
            }

        } else if (v.getId() == R.id.sub_close_btn) {
            if (webView != null && webView.getUrl() != null) {
                Logger.debug(tag, "sub_close_btn : mWebView.getUrl() = " + webView.getUrl());

                try {
                    Uri mUri = Uri.parse(webView.getUrl());

                    // On the domain from WebUrlHelper.getDomain() the close is handed to the
                    // page's common.header.onClose(); otherwise, or on a parse error, back
                    // handling runs.
                    if (mUri != null && mUri.getHost() != null && mUri.getHost().contains(WebUrlHelper.getDomain())) {
                        String func = "common.header.onClose()";
                        callJavascriptFunction(func);
                        return;
                    }
                } catch (Exception e) {
                    Logger.error(tag, e.getMessage());
                }
            }

            onBackPressed();
        } else if (v.getId() == R.id.btn_category) {   // 카테고리 버튼 클릭
            openCategoryDrawer();
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "카테고리", "vlog", WiseLog.actionbar_category.getCode());
            WiseLog.send(WiseLog.actionbar_category);
        } else if (v.getId() == R.id.btn_mypage) {  // 마이페이지 버튼 클릭
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "마이", "vlog", WiseLog.actionbar_my.getCode());

            webView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
        } else if (v.getId() == R.id.btn_recent) { // 최근 본 상품 & 찜한 상품
            WebManager.sharedManager().addGAMediaRequest("액션바_클릭", "공통", "액션바_클릭", WiseLog.actionbar_recent.getCode(), "최근 본/찜", "", "");

            webView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getUrl());
        }
    }

    /**
     * Handles a re-delivered intent: ACTION_VIEW loads its data URL; otherwise a push link with an
     * unseen link_id, or else a plain url extra, is loaded. Each path gives the SSO gate page no
     * header.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainUtil.showRecentIcon(this, recentLatestImage, recentProductImage, recentOutlineText, recentBoundImage);

        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri intentURL = intent.getData();

                if (intentURL != null) {
                    // replaceUrl rewrites the incoming data URL before it is loaded; an empty
                    // result loads nothing.
                    String url = WebUrlHelper.replaceUrl(intentURL.toString(), this);
                    Logger.debug(tag, "onNewIntent has Action(), url = " + url);

                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);

                        if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader2(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                    }
                }
            } else {
                String link = intent.getStringExtra("link");
                String linkId = intent.getStringExtra("link_id");
                String url = "";

                if (intent.hasExtra("url")) {
                    url = intent.getStringExtra("url");
                }

                if ((webView != null) && (link != null) && (linkId != null)) {
                    // A link is loaded only when no push link id is stored or its link_id differs
                    // from the stored one, case ignored.
                    if ((userInfo.getPushLinkID() == null) || (!linkId.equalsIgnoreCase(userInfo.getPushLinkID()))) {
                        Logger.debug(tag, "onNewIntent has not Action(), link url = " + link);

                        if (link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader2(WebUrlHelper.ActionBarMode.NONE, "");
                        }

                        webView.loadUrl(link);

                        // The link extra is removed and the intent stored, so later getIntent()
                        // reads do not see it again.
                        intent.removeExtra("link");
                        setIntent(intent);

                        startActivity(new Intent(this, SubNewActivity.class));
                    }
                } else if (webView != null && !TextUtils.isEmpty(url)) {
                    if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                        setHeader2(WebUrlHelper.ActionBarMode.NONE, "");
                    }

                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Acts only when system auto-rotate is on (ACCELEROMETER_ROTATION 1). With a video playing
        // the player follows the device; otherwise a landscape-to-portrait turn locks the activity
        // to portrait.
        int rotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

        if (rotation == 1) {
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                Logger.debug(tag, "onOrientationChanged : isplaying");

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoPlayer.setActivityLandscape();
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayer.setActivityPortrait();
                }
            } else {
                Logger.debug(tag, "onOrientationChanged : else");

                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        // Recorded on every call, whether or not auto-rotate is on.
        lastOrientation = orientation;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard and stops and drops any player, so a later page must send
        // MEDIAPLAYER_PLAY again to show a video.
        toggleKeyboard(false, getCurrentFocus());

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes every permission result on to PermissionManager.
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the cart count cookie and the recent icon on each return to this screen.
        setCartNum(headerType, true);
        MainUtil.showRecentIcon(this, recentLatestImage, recentProductImage, recentOutlineText, recentBoundImage);

        applyNavigationBar();

        // 페이스북 앱 이벤트 활성화
        int fbApId = this.getResources().getIdentifier("facebook_app_id", "string", this.getPackageName());

        // Looks the app id up by name; if it is missing the id is 0 and getString throws, which
        // the catch handles by initialising the SDK and retrying only when the id exists.
        try {
            AppEventsLogger.activateApp(this.getApplicationContext(), getString(fbApId));
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
            FacebookSdk.sdkInitialize(this.getApplicationContext());
            if (fbApId > 0) {
                try {
                    AppEventsLogger.activateApp(this.getApplicationContext(), getString(fbApId));
                } catch (Exception e2) {
                    Logger.error(tag, e2.getMessage());
                }
            }
        }

        // A guide still open on return is rebuilt so its buttons match the current fingerprint
        // state.
        if (settingGuideLayout.getVisibility() == View.VISIBLE) {
            setBiometricGuide();
        }

        try {
            // When DataManager reports the app cannot run, the rest of resume is skipped; an
            // exception from the check does not skip it.
            if (!DataManager.sharedManager().isAvailableExecuteApp(this)) {
                return;
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        // The data URL of the current intent is loaded on each resume while that intent stays
        // current.
        Intent intent = getIntent();

        if (intent != null) {
            Uri uri2 = intent.getData();

            if (uri2 != null) {
                String urlStr = WebUrlHelper.replaceUrl(uri2.toString(), this);

                if (!TextUtils.isEmpty(urlStr)) {
                    webView.loadUrl(urlStr);
                }
            }
        }

        try {
            // On the settings page the current permission state is reported to the page again on
            // resume.
            if (webView != null && webView.getUrl() != null &&
                    webView.getUrl().contains(WebUrlHelper.ApiEndpoint.WEB_SETTING.getValue())) {
                PermissionManager.getInstance()
                        .requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }

        // Notices a login made while this screen was in the background: only a change from logged
        // out to logged in calls nativeLoginCheck, and the new state is stored.
        if (!loggedIn) {
            if (CommonApplication.getGlobalApplicationContext().gLogin != loggedIn) {
                WebScriptUtil.callScript(webView, "javascript:nativeLoginCheck()");
                loggedIn = CommonApplication.getGlobalApplicationContext().gLogin;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the WebView still handles the touch; on release it requests focus for
        // the view if it lacks it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.webview) {
                if (!webView.hasFocus()) {
                    webView.requestFocus();
                }
            }
        }
        return false;
    }

    /**
     * Page-requested back follows the same history-or-close rule as the header back button.
     */
    @Override
    public void onWebHistoryBack() {
        Logger.info(tag, "onWebHistoryBack()");

        goBackOrFinish();
    }

    /**
     * Decides whether this screen handles a navigation (true) or lets the WebView load it (false).
     * Checks run in order: special paths, URLs for other screens, app-scheme commands by host,
     * special decoded forms, and finally other schemes as intents.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.info(tag, "SubNew onWebOverrideUrl() url : " + url);
        // acceptVideo is reset for each navigation; authCallback below may set it again.
        acceptVideo = false;
        // An empty URL is consumed so the WebView does not try to load it.
        if (TextUtils.isEmpty(url) == true) return true;

        if (url.contains("/common/forward.appLoaderGoodsDetailAppPush.lotte") == true
                || url.contains("affilGate.lotte") == true) {
            // These two paths are loaded with loadUrl here rather than by the WebView's own
            // handling.
            loadUrl(url);
            return true;
        }

        // 별도 화면에서 처리하는 URL
        if (url.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_LCATE.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.SUB_BUNDLE_DELIVERY.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.WEB_SOYLIVE.getValue())
                || url.contains(WebUrlHelper.ApiEndpoint.WEB_SOYLIVE_TOKEN.getValue())) {
            // Handing the URL to EventUtil and returning true keeps this WebView on its current
            // page.
            EventUtil.openUrl(this, url);
            return true;
        }

        try {

            final Uri mUri = Uri.parse(url);

            String decodeurl = url;

            // A malformed escape makes decode throw and the raw URL is then used. Later substring
            // checks use the decoded form, host checks the parsed raw URL.
            try {
                decodeurl = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                Logger.info(tag, e.toString());
            }

            Logger.info(tag, "mUri.getHost() " + mUri.getHost());
            Logger.info(tag, "mUri.getScheme() " + mUri.getScheme());

            // App-scheme commands, chosen by host. Most branches return true;
            // resetBioMetricSettings, photoReviewSchemeYn, vodAlert, showLayer, inAppReview and
            // unknown hosts fall through to the checks below.
            if (mUri.getScheme().equals("lotteunityapp") == true && mUri.getHost() != null) {
                if (mUri.getHost().equals("snslogin") == true) {  // SNS 로그인
                    // The path picks which social login the helper runs with the decoded URL;
                    // other paths are consumed with no action.
                    if (mUri.getPath().contains("/kakao")) {
                        snsLoginHelper.loginKakao(decodeurl);
                    } else if (mUri.getPath().contains("/naver")) {
                        snsLoginHelper.loginNaver(decodeurl);
                    }

                    return true;
                } else if (mUri.getHost().equals("biometricauth")) {
                    try {
                        if (decodeurl.contains("login/info")) {
                            // 생체정보 설정 안내 표시
                            setBiometricGuide();
                        } else if (decodeurl.contains("login/callback")) {
                            // 로그인 callback
                            String temp = mUri.toString().replace("lotteunityapp://biometricauth/login/callback?", "");
                            // temp holds what follows the fixed callback prefix, e.g.
                            // "fnGoLoginCallBack"; the setting read here decides between guide and
                            // popup.
                            String pass_status = BiometricManager.sharedManager(context).getSetting();

                            if (temp.equals("fnGoLoginCallBack")) {
                                Logger.debug(tag, "getSetting is " + pass_status);

                                // GUIDE_PAGE shows the native guide; any other setting opens the
                                // popup with that setting as its type.
                                if (pass_status.equals("GUIDE_PAGE")) {
                                    setBiometricGuide();
                                } else {
                                    bioOpenPopup(pass_status, null);
                                }

                            } else if (temp.equals("fnBioMetricAuthCallBack")) {
                                // Reports to the page with code 10002 and, unless the setting is
                                // GUIDE_PAGE, also opens the popup.
                                BiometricManager.sharedManager(context).requestBiometricToWeb(webView, 10002);

                                if (!pass_status.equals("GUIDE_PAGE")) {
                                    bioOpenPopup(pass_status, null);
                                }

                            } else if (temp.equals("fnBiometricAuthReset")) {
                                clearBiometricLogin();
                            }
                        } else if (decodeurl.contains("biometricauth/setting")) {
                            String temp = decodeurl.replace("lotteunityapp://biometricauth/setting?", "");

                            // The text after the setting prefix is passed as is to
                            // BiometricManager along with this screen.
                            BiometricManager.sharedManager(context).receivedFromWebAuth(temp, this);
                        }
                    } catch (Exception e) {
                        Logger.error(tag, e.getMessage());
                    }

                    return true;
                } else if (mUri.getHost().equals("resetBioMetricSettings")) {
                    // Clears the stored biometric login and closes the screen; the URL itself is
                    // not consumed.
                    clearBiometricLogin();
                    finish();
                } else if (mUri.getHost().equals("authSetting")) {

                    String param = mUri.getQuery();

                    // Without a standard query the parameter is cut from the raw URL and single
                    // quotes become double quotes, e.g. "{'camera':'Y'}" becomes "{"camera":"Y"}".
                    if (param == null) {
                        Logger.error(tag, " error queryParameter");
                        param = mUri.toString().replace("lotteunityapp://authSetting/param?", "").replaceAll("'", "\"");
                    }

                    // The callback from createPermissionCallback is registered under 1000000
                    // before the page's request is passed on.
                    PermissionManager.getInstance()
                            .setListener(1000000, createPermissionCallback())
                            .receivedPermissionFromWeb(this, param);

                    return true;
                } else if (mUri.getHost().equals("authCallback")) {
                    acceptVideo = true;
                    // 단말 권한 확인 후 Callback Function 호출
                    PermissionManager.APP_FUNCTION = mUri
                            .toString().replace("lotteunityapp://authCallback/", "");
                    // Everything after the prefix becomes the page function name in the static
                    // APP_FUNCTION, which later permission reports from this screen also use.
                    PermissionManager.getInstance().requestPermissionToWeb(view, PermissionManager.APP_FUNCTION);
                    return true;
                } else if (mUri.getHost().equals("smsAuthCallback")) {
                    // The OTP flow runs only when a start URL exists and WebUrlHelper accepts it;
                    // the URL is consumed either way.
                    if (!TextUtils.isEmpty(startUrl)) {
                        if (WebUrlHelper.isLotteUrl(startUrl, this)) {
                            // The rest of the URL is parsed as a JSON object whose optional
                            // phonefn and smsauthfn name the page functions for the phone number
                            // and the OTP code; a parse error skips the OTP start.
                            String jsonString = mUri.toString().replace("lotteunityapp://smsAuthCallback/", "");

                            if (jsonString != null) {
                                try {

                                    JSONObject jsonArray = new JSONObject(jsonString);

                                    if (!jsonArray.isNull("phonefn")) {
                                        PermissionManager.APP_PHONE_INPUT_FUNCTION = jsonArray.getString("phonefn");
                                    }

                                    if (!jsonArray.isNull("smsauthfn")) {
                                        PermissionManager.APP_SMS_INPUT_FUNCTION = jsonArray.getString("smsauthfn");
                                    }

                                    startSmsOTP();
                                } catch (Exception e) {
                                    Logger.error(tag, e.getMessage());
                                }
                            }
                        }
                    }

                    return true;
                } else if (mUri.getHost().equals("fnSetContactInfo")) {
                    // The fn parameter names the page function that will receive the picked
                    // contact.
                    checkContactPermission(mUri.getQueryParameter("fn"));

                    return true;
                } else if (mUri.getHost().equals("openkeyboard")) {
                    // state=open shows the keyboard for the WebView; any other value hides it.
                    boolean isKeyboardOpen = mUri.getQueryParameter("state").equals("open");

                    toggleKeyboard(isKeyboardOpen, view);

                    return true;
                } else if (mUri.getHost().equals("updateCartCount")) {
                    // Re-reads the cart count cookie when the page reports a change.
                    setCartNum(headerType, true);
                    return true;

                } else if (mUri.getHost().equals("uploadconfirmpopup")) {
                    String param = mUri.getQuery();
                    PopupChooser.uploadExternalPopup(this, webView, param);
                    return true;
                } else if (mUri.getHost().equals("writePhotoReview")) {  // 포토리뷰 업로드
                    try {
                        if (uploadChooser == null)
                            uploadChooser = new PopupChooser(SubNewActivity.this, webView, handler, mediaPickLauncher, photoPickLauncher);

                        // position records where the review upload view goes and nudges the scroll
                        // by one pixel so scroll events fire; formData starts the review upload.
                        if (mUri.getLastPathSegment().equals("position")) {
                            // 포토리뷰 위치 확인
                            uploadChooser.setUploadView(mUri);
                            webView.scrollTo(0, webView.getScrollY() + 1);
                        } else if (mUri.getLastPathSegment().equals("formData")) {
                            // 포토리뷰 작성하기
                            uploadChooser.uploadPhotoReview(mUri);
                        }
                    } catch (Exception e) {
                        Logger.error(tag, e.getMessage());
                    }
                    return true;
                } else if (mUri.getHost().equals("photoReviewSchemeYn")) {
                    if (mUri.getQueryParameter("use") != null) {
                        // use=n in any case hides the upload view, any other value shows it, and a
                        // missing parameter changes nothing.
                        if (mUri.getQueryParameter("use").equalsIgnoreCase("n")) {
                            uploadChooser.setUploadVisibility(View.GONE);
                        } else {
                            uploadChooser.setUploadVisibility(View.VISIBLE);
                        }
                    }

                } else if (mUri.getHost().equals("openPhoto")) {

                    try {
                        if (uploadChooser == null) uploadChooser = new PopupChooser(SubNewActivity.this, webView, handler, mediaPickLauncher, photoPickLauncher);
                        // Without the server bean nothing opens and a null upload base is only
                        // logged; otherwise the base plus a fixed upload path is used and results
                        // reach uploadListener.
                        if (CommonApplication.getGlobalApplicationContext().gServerUrlBean != null) {
                            String tmp = CommonApplication.getGlobalApplicationContext().gServerUrlBean.uccUploadUrl;

                            if (tmp == null) {
                                Logger.error(tag, "image_btn : uccUploadUrl is null. Plz check!!!");
                                return true;
                            }

                            String uploadUrl = tmp + "/common/uploadJson.lotte";
                            uploadChooser.showPopupChooser(10011, uploadListener, uploadUrl);
                        }

                    } catch (Exception e) {
                        Logger.error(tag, e.getMessage());
                    }

                    return true;
                } else if (mUri.getHost().equals("MEDIAPLAYER_PLAY")) {
                    // The JSON in the param query goes to playVideo.
                    playVideo(mUri.getQueryParameter("param"));

                    return true;
                } else if (mUri.getHost().equals("topGnbFix")) {
                    String fixedText = mUri.getQueryParameter("fixed");
                    // Boolean.parseBoolean maps anything but "true" in any case to false; an empty
                    // value changes nothing.
                    if (!TextUtils.isEmpty(fixedText)) webView.setFixed(Boolean.parseBoolean(fixedText));

                    return true;
                } else if (mUri.getHost().equals("showVod")) {
                    // showVod and hideVod act only while a video is playing; a paused player keeps
                    // its visibility.
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        videoWrap.setVisibility(View.VISIBLE);
                        goodsBackView.setVisibility(View.VISIBLE);
                    }

                    return true;
                } else if (mUri.getHost().equals("hideVod")) {
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        videoWrap.setVisibility(View.GONE);
                        goodsBackView.setVisibility(View.GONE);
                    }

                    return true;
                } else if (mUri.getHost().equals("turnOffVod")) {
                    // Stops and drops the player and empties the wrapper; the backdrop visibility
                    // is not touched.
                    if (videoPlayer != null) {
                        videoPlayer.stopVod();
                        videoPlayer = null;
                        videoWrap.removeAllViews();
                    }

                    return true;
                } else if (mUri.getHost().equals("vodAlert")) {
                    // vodAlert is not consumed and falls through to the checks below.
                    showVodAlert(mUri);

                } else if (mUri.getHost().equals("imageSearch")) {
                    // imageSearch is consumed with no action.
                    return true;
                } else if (mUri.getHost().equals("goToSearch")) {
                    // Returns goToSearch=true to the caller; finish() keeps this result only while
                    // resultCode is RESULT_OK.
                    Intent backIntent = new Intent();
                    backIntent.putExtra("goToSearch", true);
                    setResult(RESULT_OK, backIntent);
                    finish();
                    return true;
                } else if (mUri.getHost().equals("tvshopping")) {

                    String tvshopping = mUri.getQueryParameter("url");

                    EventUtil.requestBdAlarm(context, tvshopping, null);
                    // The callFuc parameter is kept until the alarm-success event reaches onEvent.
                    tvshoppingCallback = mUri.getQueryParameter("callFuc");

                    return true;
                } else if (mUri.getHost().equals("hideLoadingBar")) {
                    return true;
                } else if (mUri.getHost().equals("showLayer")) {
                    String showLayer = mUri.getQueryParameter("show");

                    // Only "Y" in any case marks the layer visible; the callback is stored either
                    // way and read by onBackPressed.
                    if (!TextUtils.isEmpty(showLayer) && showLayer.equalsIgnoreCase("Y")) {
                        layerVisible = true;
                    } else {
                        layerVisible = false;
                    }

                    layerCallback = mUri.getQueryParameter("callback");
                } else if (mUri.getHost().equals("inAppReview")) {
                    if (!reviewed) {
                        // reviewed is set before the request, so repeated inAppReview URLs cannot
                        // start a second one.
                        reviewed = true;
                        requestInAppReview();
                    }
                }
            }

            if (decodeurl.contains("mcappgdasphotoupload")) {

                if (uploadChooser == null)
                    uploadChooser = new PopupChooser(SubNewActivity.this, webView, handler, mediaPickLauncher, photoPickLauncher);

                if (decodeurl.contains("index")) {
                    // A non-numeric index throws and reaches the outer catch, which ends with
                    // false.
                    int phoneIndex = Integer.parseInt(decodeurl.replace("mcappgdasphotoupload://Y?index=", ""));
                    uploadChooser.showPopupChooser(1011, phoneIndex);
                } else
                    uploadChooser.showPopupChooser(1003);

                return true;
            } else if (decodeurl.contains("mcappsetpushyn")) {
                // Anything but "y" after the scheme reports push off to the page; the method then
                // returns false.
                String pushFlag = decodeurl.replace("mcappsetpushyn://", "");

                if (!pushFlag.equalsIgnoreCase("y")) {
                    String str = "javascript:fnRtnResultFromApp('P01', 'N')";
                    WebScriptUtil.callScript(webView, str);
                }
            } else if (decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN_DO.getValue())
                    || decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN_DO.getValue())
                    || decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN.getValue())
                    || decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN.getValue())
                    || decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_LOGINYN_S.getValue())) {
                // Device token, push flag and login-check endpoints are not loaded; the WebView
                // goes to the main page instead.
                view.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MAIN.getUrl());
                return true;
            } else if (startUrl.contains("unisize.io") && (decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue()) || decodeurl.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue()))) {
                // When startUrl contains the listed external domain and that page links to a goods
                // page, this screen closes instead of loading it.
                finish();
                return true;
            } else if (decodeurl.contains("videoOrientation")) {
                // The chrome client reads the requested video orientation from the URL; the URL is
                // not consumed.
                chromeClient.setOrientation(decodeurl);
            } else if (!"http".equalsIgnoreCase(mUri.getScheme()) && !"https".equalsIgnoreCase(mUri.getScheme())) {
                try {
                    // Other non-web schemes are tried as intent URIs: component and selector are
                    // cleared and BROWSABLE added, so only activities that accept browsable links
                    // can match. An unresolved intent falls to the final false; a parse error
                    // returns false at once.
                    Intent intent = Intent.parseUri(decodeurl, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);

                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);

                        return true;
                    }
                } catch (URISyntaxException ex) {
                    Logger.info(tag, ex.getMessage());
                    return false;
                } catch (Exception e) {
                    Logger.info(tag, e.getMessage());
                    return false;
                }
            }

        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
        // false lets the WebView load the URL itself.
        return false;
    }

    /**
     * Page-requested close: stops the WebView and finishes without the history check.
     */
    @Override
    public void onWebPageClose() {
        Logger.info(tag, "onWebPageClose()");

        stopWebView();
        finish();
    }

    /**
     * Per-page completion: clears loading state, persists cookies, toggles the header spacer,
     * saves return info, re-checks login after the adult check, refreshes the detail header,
     * adjusts the header for some external hosts, runs initFunc once and updates the menu
     * highlight.
     */
    @Override
    public void onWebPageEnded(WebView view, String url) {
        Logger.info(tag, "onWebPageEnded() Url = " + url);
        pageLoading = false;
        addressLoadingLayout.setVisibility(View.GONE);

        // An empty URL stops here, after the loading state is cleared.
        if (TextUtils.isEmpty(url)) return;

        flushCookies();

        if (webView != null && !"about:blank".equals(webView.getUrl())) {
            // On the first page of a login start the preset 48 dp spacer stays; every later page
            // toggles the spacer by URL.
            if (!firstLoad) {
                toggleHeaderMargin(webView.getUrl());
            } else {
                if (!startUrl.contains("login/forward.LCLoginMem.lotte")) {
                    toggleHeaderMargin(webView.getUrl());
                }
                firstLoad = false;
            }
        }

        // Saves the URL as return info unless it is a redirect page; the key is the activity's
        // simple class name.
        if (ReturnInfoUtil.isDataCorrect(url) && !url.contains("/main/redirect.")) {
            ReturnInfoUtil.saveReturnInfo(view.getContext(), view.getContext().getClass().getSimpleName(), url);
        }

        // After the adult-check page the login state is re-queried from the server chosen in
        // preferences.
        if (url.contains("/member/goodsAdultChkMember.lotte")) {
            int controlServer = AppPreferences.getInstance(this).get_control_Server();
            DataManager.sharedManager().requestLoginYN(controlServer);
        }

        if (headerType != null && headerType == WebUrlHelper.ActionBarMode.DETAIL) {
            if (webView != null && webView.getUrl() != null) {
                Logger.debug(tag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(tag, "header alpha not applied!!");
            }
        }

        // The four listed hosts hide both title and menu; the host checked next shows the title
        // but keeps the menu hidden.
        if (url.contains(WebUrlHelper.UrlDomain.UNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.DEVUNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.NEWUNISIZE.getValue())
                || url.contains(WebUrlHelper.UrlDomain.PAYCO_PAY.getValue())) {
            if (webCallback != null) {
                webCallback.showHideTitle(false);
                webCallback.showActionBar(false);
            }
        }

        if (url.contains("lpoint.com")) {
            if (webCallback != null) {
                webCallback.showHideTitle(true);
                webCallback.showActionBar(false);
            }
        }

        // This member page keeps its header hidden, as at page start.
        if (url.contains("chgMbr/chgMbrJoin_01_001")) {
            setTitleVisible(false);
        }

        // initFunc runs once, on the first page end, and is then cleared.
        callJavascriptFunction(initFunc);
        initFunc = null;

        updateMenuSelection(url);
    }

    /**
     * Resets per-page state before a new page draws, and closes the screen if the main URL is
     * reached.
     */
    @Override
    public void onWebPageStarted(WebView view, String url) {
        Logger.info(tag, "onWebPageStarted() =" + url);
        acceptVideo = false;
        pageLoading = true;

        // The overlay is shown only when it is hidden and the WebView already has a non-blank URL.
        if (addressLoadingLayout != null && addressLoadingLayout.getVisibility() == View.GONE) {
            if (view != null && view.getUrl() != null) {
                if (!view.getUrl().equals("about:blank")) {
                    addressLoadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        try {
            // URLs containing the listed fragment load with caching off; the next other page
            // switches back to default caching. Only these two modes are swapped, so any other
            // cache mode is left alone.
            if (!url.contains("lpoint") && view != null && view.getSettings() != null) {
                if (view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
            } else if (view != null && view.getSettings() != null) {
                if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                    view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        } catch (Exception e) {
            Logger.info(tag, e.toString());
        }

        // BiometricManager keeps the latest URL; bioOpenPopup later reads it for the fragment.
        BiometricManager.sharedManager(context).setUrl(url);

        // clearView blanks the previous page before the wishlist draws; otherwise an SSO gate
        // start URL keeps the header hidden on every page.
        if (url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue())) {
            view.clearView();
        } else if (startUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
            setHeader2(WebUrlHelper.ActionBarMode.NONE, "");
        }

        // Per-page state is reset here: chooser popup closed, video stopped, layer and action-bar
        // flags cleared and the cart badge hidden until the new page reports.
        if (uploadChooser != null) {
            uploadChooser.finishPopupChooser();
        }

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }

        layerVisible = false;
        pageNamed = false;

        cartCountText.setVisibility(View.GONE);

        actionBarSet = false;

        // The main URL belongs to the main screen, so this screen closes when navigated there; the
        // rest of this method still runs.
        if (WebUrlHelper.isMainUrl(url)) {
            this.finish();
        }

        if (url.contains("chgMbr/chgMbrJoin_01_001")) {
            setTitleVisible(false);
        }

        // niceepay.com:7006/epay 주요 경로일 때 안내 toast 표시
        if (!TextUtils.isEmpty(url) && url.contains("niceepay.com:7006/epay") && epayRedirectCodes.get(Uri.parse(url).getPath()) != null) {
            // The path is looked up exactly: ".../epay/cardRegistForm.do" gives 1 and shows the
            // toast, ".../epay/cardReg.do" gives 0 and shows none; unlisted paths are skipped by
            // the null check.
            showEpayToast(epayRedirectCodes.get(Uri.parse(url).getPath()).intValue());
        }
    }

    @Override
    public void onWebProgressChanged(WebView view, int progress) {
        Logger.info(tag, "onWebProgressChanged() progress = " + progress);

        // Once progress reaches CommonApplication.mProgressSpeed percent the page counts as
        // loaded. e.g. with a threshold of 80, progress 80 and 100 both trigger, and each call
        // repeats the same work.
        if (progress >= CommonApplication.mProgressSpeed) {
            // If the page has not called showActionBar by now, the menu is hidden by default.
            if (actionBarSet == false) {
                isActionBarShow = false;
                hideContainer();
            }

            addressLoadingLayout.setVisibility(View.GONE);

            if (webView != null && webView.getUrl() != null) {
                onWebScrollChange(webView, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onWebReceivedError(String failurl) {
        Logger.info(tag, "onWebReceivedError() failingUrl = " + failurl);
        addressLoadingLayout.setVisibility(View.GONE);

        // When the failing URL contains the page's close call, back handling runs in its place;
        // the error layout is shown in every case.
        if (failurl != null && failurl.contains("common.header.onClose")) {
            Logger.warn(tag, "common.header.onClose exception case!!");
            onBackPressed();
        }

        networkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebScrollChange(WebView view, int l, int t, int oldl, int oldt) {
        // Only DETAIL changes alphas; IMAGE_SEARCH just records the offset and other modes do
        // nothing. The parameters are ignored and the WebView's own scrollY is used.
        if (headerType == WebUrlHelper.ActionBarMode.DETAIL) {
            float scrollStand = webView.getScrollY();
            // Both alphas come from scrollY over a third of the screen height. e.g. height 2400
            // gives 800: scrollY 400 gives 0.5 and 0.5; scrollY 1000 clamps to 0 and 1.
            float scrollPer = 1 - (scrollStand / (ScreenUtil.getHeight(this) / 3));
            float scrollWhite = 0;
            float scrollWhitePer = (scrollStand / (ScreenUtil.getHeight(this) / 3)) + scrollWhite;

            if (scrollPer > 1) scrollPer = 1;
            if (scrollPer < 0) scrollPer = 0;

            if (scrollWhitePer > 1) scrollWhitePer = 1;
            if (scrollWhitePer < 0) scrollWhitePer = 0;

            // Alphas update when scrolled past 100 px and not moving up, or while more than 5
            // units of content remain below the header; otherwise they keep their values.
            if (scrollStand > 100 && lastScrollY <= scrollStand) {
                transOverlayHeader.setAlpha(scrollPer);
                whiteOverlayHeader.setAlpha(scrollWhitePer);
            } else if (webView.getContentHeight() - transOverlayHeader.getHeight() - scrollStand > 5) {
                transOverlayHeader.setAlpha(scrollPer);
                whiteOverlayHeader.setAlpha(scrollWhitePer);
            }

            // The overlay bottom line shows only once the white layer is fully opaque.
            if (whiteOverlayHeader.getAlpha() >= 1) {
                headerBottomLineOverlay.setVisibility(View.VISIBLE);
            } else {
                headerBottomLineOverlay.setVisibility(View.GONE);
            }

            lastScrollY = webView.getScrollY();
        } else if (headerType == WebUrlHelper.ActionBarMode.IMAGE_SEARCH) {
            lastScrollY = webView.getScrollY();
        }
    }

    /**
     * Builds and shows the biometric setup guide: the first message part is coloured red, and with
     * passState -1 the stored guide state and the visible button follow whether a fingerprint is
     * registered.
     */
    public void setBiometricGuide() {
        Logger.debug(tag, "setBiometricGuide");
        try {
            TextView tv = (TextView) findViewById(R.id.biometric_guide_msg);
            String msg = getString(R.string.biometric_guide_msg1) + getString(R.string.biometric_guide_msg2);

            SpannableString sp = new SpannableString(msg);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ea493e")), 0, getString(R.string.biometric_guide_msg1).length(), 0);
            tv.setText(sp);

            int passState = BiometricManager.sharedManager(context).getPassState();
            Logger.debug(tag, "setBiometricGuide passState = " + passState);

            if (passState == -1) {
                boolean fingerResult = BiometricManager.sharedManager(context).getBiometric("FINGER").isRegister("FINGER");

                // A registered fingerprint stores 5 and shows the close button; otherwise 6 is
                // stored and the settings button shows.
                userInfo.setBiometricGuideClose(fingerResult ? 5 : 6);

                biometricGuideCloseButton.setVisibility(fingerResult ? View.VISIBLE : View.GONE);
                fingerSettingButton.setVisibility(!fingerResult ? View.VISIBLE : View.GONE);
            }

            settingGuideLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
    }

    public void showToast(Object bdAlarmBean) {
        // Looks the toast view up again if initView did not find it, then shows the alarm data.
        if (toastView == null) {
            toastView = findViewById(R.id.toast);
        }

        toastView.showToast(bdAlarmBean);
    }

    /**
     * Needs READ_PHONE_STATE, plus READ_PHONE_NUMBERS from Android 11; without them it returns
     * before any OTP listener starts. The device number goes to APP_PHONE_INPUT_FUNCTION, then a
     * new SMS retriever waits for the code.
     */
    public void startSmsOTP() {
        Logger.debug(tag, "startSmsOTP()");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String numberPhone = "";

        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED)
                return;
        }

        if (telephonyManager != null) {
            numberPhone = telephonyManager.getLine1Number();
        }

        // Normalises to domestic form: "+821012345678" becomes "01012345678" and "1012345678"
        // becomes "01012345678"; other forms pass unchanged.
        if (numberPhone != null && numberPhone.startsWith("+82")) {
            numberPhone = numberPhone.replace("+82", "0");
        } else if (numberPhone != null && numberPhone.startsWith("10")) {
            numberPhone = numberPhone.replaceFirst("10", "010");
        }

        if (!TextUtils.isEmpty(numberPhone)) {
            String result = "javascript:" + PermissionManager.APP_PHONE_INPUT_FUNCTION + "('" + numberPhone + "')";
            WebScriptUtil.callScript(webView, result);
        }

        if (otpReceiver != null) {
            otpReceiver.onDestroy();
            otpReceiver = null;
        }

        // A fresh retriever replaces any earlier one; either callback releases it, and a non-empty
        // code is sent to APP_SMS_INPUT_FUNCTION.
        otpReceiver = new SmsOtpRetriever(this, new OtpListener() {
            @Override
            public void OnOTPReceived(String OTPCode) {
                Logger.debug(tag, "OnOTPReceived() OTPCode = " + OTPCode);

                if (TextUtils.isEmpty(OTPCode) == false) {
                    String result = "javascript:" + PermissionManager.APP_SMS_INPUT_FUNCTION + "('" + OTPCode + "')";
                    WebScriptUtil.callScript(webView, result);
                } else {
                    Logger.error(tag, "OTPCode is invalid");
                }

                if (otpReceiver != null) {
                    otpReceiver.onDestroy();
                    otpReceiver = null;
                }
            }

            @Override
            public void OnOTPReceiveFailed(Status statusCode) {
                Logger.debug(tag, "OnOTPReceiveFailed() statusCode = " + statusCode);

                if (otpReceiver != null) {
                    otpReceiver.onDestroy();
                    otpReceiver = null;
                }
            }
        });
    }

    @Override
    public void onWebVideoScrollChange(boolean isScroll) {
    }

    /**
     * Holds the activity weakly so a pending message does not keep a destroyed screen in memory;
     * messages arriving after it has been collected are dropped.
     */
    public static class ActivityHandler extends Handler {

        private final WeakReference<SubNewActivity> activityRef;

        ActivityHandler(SubNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SubNewActivity act = activityRef.get();

            if (act != null) {
                act.handleUploadMessage(msg);
            }
        }
    }

    /**
     * Receiver for BR_SUB; holds the activity weakly and forwards to onBroadcastMessage only while
     * the activity still exists.
     */
    private static class SubReceiver extends BroadcastReceiver {

        private final WeakReference<SubNewActivity> subActivity;

        public SubReceiver(SubNewActivity subActivity) {
            this.subActivity = new WeakReference<>(subActivity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("SubNewActivity", "onReceive() intent = " + intent);

            SubNewActivity activity = subActivity.get();

            if (activity != null) {
                activity.onBroadcastMessage(intent);
            }
        }
    }
}
