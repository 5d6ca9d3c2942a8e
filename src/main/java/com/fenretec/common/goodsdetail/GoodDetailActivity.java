package com.fenretec.common.goodsdetail;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricManager;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.def.WebUrlHelper.ActionBarMode;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.goodsdetail.ResourceIds.IdGroup;
import com.fenretec.common.goodsdetail.ResourceIds.IdGroup.DetailIds;
import com.fenretec.common.goodsdetail.ResourceIds;
import com.fenretec.common.goodsdetail.dialog.WebviewDialog;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.ReturnInfoUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.player.VodPlayerListener;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.ActivityUtil;
import com.fenretec.common.util.CommonUtil;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.sms.OtpListener;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.CommonDialog2;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selviza.framework.manager.GPDebugManager;
import de.greenrobot.event.EventBus;
import io.zalvitra.message.ZalvitraMessageClient;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;
import res.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model.Goods;

/**
 * Product detail screen: a web view with a native header, bottom menu and video player laid out
 * around it. The page reports its header type, visibility and file requests back through
 * callbacks.
 * <p>
 * 상품상세화면 엑티비티
 * <p>
 * Goods detail screen. It implements touch, click, web-event, web-scroll, biometric-popup and
 * orientation listener interfaces, and holds the header, floating, bottom and video views that the
 * inner BundleViewHolder drives.
 * <p>
 * Goods detail screen. It hosts the detail web view, the top product area, the floating video and
 * the AR banner, and receives web, scroll, biometric and orientation callbacks.
 * <p>
 * Product detail screen hosting the goods web page, its headers and menu, a network error layer
 * and a floating mini video player.
 * <p>
 * Detail screen activity. It receives touch, click, web event, web scroll, biometric popup and
 * orientation callbacks through the interfaces listed here.
 */
//상품상세 액티비티
public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    /**
     * Holds the activity through a weak reference so a registered receiver does not keep it alive.
     * Broadcasts arriving after it is collected are dropped.
     */
    private static class ActivityBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityBroadcastReceiver(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("GoodDetailActivity", "onReceive() intent = " + intent);
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleBroadcastMessage(intent);
            }
        }
    }

    public boolean isSetHideNative = false;

    /**
     * Same weak reference pattern as the receiver: upload messages arriving after the activity is
     * collected are ignored.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }

    private String currentUrl;
    private String lastTitle;

    public boolean bdRelation = false;
    public BdAlarmBean relation_alarmBean;

    public ImageView relation_ivBtn2_white;
    public TextView relation_tvBtn2_white;

    public long startTime;

    private Context context;      	    //문자인증
    private GoodsUtil dataHelper;
    private boolean isWebReady = false;
    private boolean isFirstLoad = true;
    // 웹뷰와 네이티브 간 OTP 연동을 위한 SMS 리트리버
    private SmsOtpRetriever smsHelper;

    private View headerDivider;
    private boolean isKeyboardShown;
    private long loadStartTime;
    private TextView titleText;
    private boolean isVideoPlaying;
    private long pageLoadTime;
    private InputMethodManager inputMethodManager;
    private long renderTime;

    //photopicker 모듈
    private PopupChooser uploadManager;
    private boolean isSearchMode;
    private long totalLoadTime;


    //Wishlist 알림 받기 설정
    private BdAlarmBean alarmBean;
    private LinearLayout headerButtonLayout;
    private ImageView backButton;
    private RelativeLayout searchLayout;
    private ImageView homeButton;
    private EditText searchEditText;
    private GoodDetailScrollView scrollView;
    private TextView cartCountText;
    private ImageView searchClearButton;
    private LottieAnimationView lottieView;
    private RelativeLayout videoContainer;
    private RelativeLayout searchBarLayout;
    /**
     * 동영상 플레이어
     */
    private ParentVideoPlayer videoPlayer;
    private TextView searchCancelText;
    private RelativeLayout videoLayout;
    private TextView searchHintText;
    private double scrollRatio;
    private String searchKeyword;
    /**
     * This is package-visible and is reassigned by each benefit binder on every call.
     */
    LinearLayout detailTopView;
    private int screenWidth;
    product_info_bean productInfo;
    private int screenHeight;
    VideoInfo videoInfo;
    private int topViewHeight;
    private int bottomViewHeight;
    private boolean isAlarmSet;
    RelativeLayout floatingContainer;
    private RelativeLayout bottomLayoutA;
    private LinearLayout extraInfoLayout;
    private CustomToastView toastView;
    private VideoInfo currentVideoInfo;
    private LinearLayout videoInfoLayout;
    private LinearLayout shareLayout;
    private LinearLayout videoControlLayout;
    private FrameLayout fullScreenContainer;
    private ImageView videoThumbnail;
    private Animation slideUpAnimation;
    private boolean authCallbackPending;
    private ProgressBar videoProgressBar;
    private Animation slideDownAnimation;
    private AppPreferences preferences;
    private TextView videoTitleText;
    private boolean isSlideShown;
    private TextView videoTimeText;
    private boolean isBackPressed;
    private ImageView videoPlayButton;
    private boolean isClosing;
    private ImageView videoMuteButton;
    private LinearLayout bottomMenuLayout;
    private ViewGroup rootLayout;
    private ImageView videoCloseButton;
    private View bottomShadow;

    //메인 캔버스
    private CustomWebView webView;
    private RelativeLayout topButtonLayout;
    private RelativeLayout webViewLayout;
    private RelativeLayout floatingButtonLayout;
    private ProgressImage progressImage;
    private TextView alarmText;
    private TextView shareText;
    private TextView wishText;
    private boolean isPageReady;
    private FrameLayout popupContainer;
    private RelativeLayout headerLayout;
    private Animation fadeInAnimation;
    private OrientationTracker orientationTracker;
    private RelativeLayout headerDefaultLayout;
    private Animation fadeOutAnimation;
    private RelativeLayout headerCloseLayout;
    private ImageView topButton;
    private RelativeLayout headerDetailLayout;
    private ImageView wishButton;
    private RelativeLayout headerSearchLayout;
    private ImageView shareButton;
    private RelativeLayout headerNoneLayout;
    private TextView badgeText;
    private String referrer;
    private LinearLayout cartLayout;
    private boolean isWishChecked;
    private LinearLayout searchButtonLayout;
    private boolean isScrolling;
    private long createTime;
    private TextView cartText;
    private boolean autoHideEnabled;
    private long resumeTime;
    private final boolean debugMode = false;
    private int lastScrollY = 0;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * DETAIL until the page reports a header type through pageName.
     */
    private WebUrlHelper.ActionBarMode headerType = WebUrlHelper.ActionBarMode.DETAIL;
    private boolean isCartLoaded = false;
    private boolean isAlarmRequested = false;
    private int scrollPosition = 0;
    private int prevScrollPosition = 0;
    private int scrollOffset = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private boolean isLandscape = false;
    private boolean needTopLayoutUpdate = true;
    private String goodsNo = "";
    private String itemCode = "";
    private final int headerStateNone = 0;
    private final int headerStateShow = 1;
    private final int headerStateHide = 2;
    private String searchUrl = "";
    boolean isVideoReady = false;
    private int marginTop = 0;
    private boolean skipMarginUpdate = false;
    private int pageIndex = 1;
    private boolean isLoginChecked = false;
    private boolean isBodyLoaded = false;
    private final int minScrollDistance = 0;
    private boolean hasFocus = false;
    private boolean isOptionOpened = false;
    private boolean isLiveShown = false;
    private boolean isReloadNeeded = false;
    private String returnUrl = "";
    private boolean isCouponShown = false;
    private boolean isPopupShown = false;
    // Photo picker launchers
    private ActivityResultLauncher<PickVisualMediaRequest> imageLauncher = null;        //사진리뷰 팝업 매니저
    private ActivityResultLauncher<PickVisualMediaRequest> cameraLauncher = null;
    // number of consecutive layout passes with unchanged bounds
    private int sameLayoutCount = 0;
    private boolean isRestored = false;

    private final View.OnLayoutChangeListener topViewLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            View topViewSub = detailTopView.findViewById(ResourceIds.IdGroup.ViewIds.detailTopviewsub);
            // Uses 52 dp in pixels when the detail header is null or not yet laid out, so the
            // first passes still produce a usable offset.
            int headerHeight = headerDetailLayout != null && headerDetailLayout.getHeight() > 0
                    ? headerDetailLayout.getHeight() : ScreenUtil.getDipToPixel(52.0f);
            if (needTopLayoutUpdate) {
                refreshTopLayout(false);
            }
            // top area height in dp, passed to the web page as its top padding
            int marginTopDp = (int) ((topViewSub.getHeight() + headerHeight)
                    / (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
            // The offset goes to the page only when it changed and updates are not suppressed.
            // After the body is loaded it goes through a script call; before that the page is
            // reloaded with it as a marginTop parameter.
            if (marginTop != marginTopDp && !skipMarginUpdate) {
                if (isBodyLoaded) {
                    String script = " goods.main.setBodyPaddingTopH(" + marginTopDp + ")";
                    WebScriptUtil.callScript(webView, script);
                } else {
                    loadUrl(currentUrl + "&marginTop=" + marginTopDp);
                }
                // Recording the sent value stops later layout passes with the same height from
                // calling the page again.
                marginTop = marginTopDp;
            }
            // Resizing applies only in portrait screen mode and only once the player has a surface
            // texture.
            if (videoPlayer != null
                    && videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_PORTRAIT
                    && videoPlayer.getSurfaceTexture() != null) {
                try {
                    Rect newRect = new Rect(left, top, right, bottom);
                    Rect oldRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                    boolean needResize = true;
                    // Bounds are compared through their string form. The count is checked before
                    // it is incremented, so four identical passes in a row still resize, and
                    // further ones are skipped until the bounds change.
                    if (newRect.toString().equals(oldRect.toString())) {
                        needResize = sameLayoutCount <= 3;
                        sameLayoutCount++;
                    } else {
                        sameLayoutCount = 0;
                    }
                    if (needResize) {
                        if (mainPlayer != null && mainPlayer.isPortraitVod()) {
                            // A portrait VOD is as tall as the top view is wide, at a 2:3 width. A
                            // 1080 px top view gives 720 x 1080.
                            videoHeight = detailTopView.getWidth();
                            videoWidth = videoHeight * 2 / 3;
                        } else {
                            // Other videos take the shorter screen side, raised to at least the
                            // top view width, at 16:9 with integer division. 1080 gives 1080 x
                            // 607.
                            videoWidth = ScreenUtil.getWidth(GoodDetailActivity.this) >= ScreenUtil.getHeight(GoodDetailActivity.this)
                                    ? ScreenUtil.getHeight(GoodDetailActivity.this)
                                    : ScreenUtil.getWidth(GoodDetailActivity.this);
                            if (videoWidth <= detailTopView.getWidth()) {
                                videoWidth = detailTopView.getWidth();
                            }
                            videoHeight = videoWidth * 9 / 16;
                        }
                        videoPlayer.setParams(videoWidth, videoHeight);
                        videoPlayer.setPortraitResize();
                        // The container is always a square of the top view width, whatever the
                        // video size.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                        layoutParams.height = detailTopView.getWidth();
                        layoutParams.width = detailTopView.getWidth();
                        videoContainer.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Callbacks through which the web page drives the native header, bottom area and file
     * choosers.
     */
    private final EmptyWebHostCallback actionBarController = new EmptyWebHostCallback() {  //네이티브 액션바
        @Override
        public void addTitleIcon(final String type, final String script) {
            super.addTitleIcon(type, script);
            Logger.d(logTag, "addTitleIcon() type = " + type + ", scr = " + script);

            if (TextUtils.isEmpty(type)) {
                return;
            }


            int btnIconId = 0;

            // Only "info" maps to an icon.
            if (type.equals("info")) {
                btnIconId = ResourceIds.IdGroup.DrawableIds.ico_info;
            }
            // Title icons are shown only in CLOSE mode. An unrecognised type leaves the id at 0,
            // which clears the icon instead of setting one.
            if (headerType == WebUrlHelper.ActionBarMode.CLOSE && cartText != null) {
                if (btnIconId > 0) {
                    cartText.setCompoundDrawablesWithIntrinsicBounds(0, 0, btnIconId, 0);
                    // A click handler is attached only when a script is given; otherwise the
                    // listener set earlier stays until the next page name clears it.
                    if (!TextUtils.isEmpty(script)) {
                        cartText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodDetailActivity.this.evaluateScript(script);
                            }
                        });
                    }
                } else {
                    cartText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }

        @Override
        public void pageName(String pageName, String headerType) {
            super.pageName(pageName, headerType);
            Logger.d(logTag, "pageName() title = " + pageName + ", headerType = " + headerType);
            detailTopView.setVisibility(View.VISIBLE);

            GoodDetailActivity.this.lastTitle = pageName;

            // Each new page name clears any title icon and click handler left by the previous page
            // before the header is rebuilt.
            if (cartText != null) {
                cartText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cartText.setOnClickListener(null);
            }


            boolean isSetHeaderType = false;
            if (!TextUtils.isEmpty(headerType)) {
                if (headerType.equals("default")) {
                    GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.DEFAULT;
                    isSetHeaderType = true;
                } else if (headerType.equals("close")) {
                    GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.CLOSE;
                    isSetHeaderType = true;
                } else if (headerType.equals("detail")) {
                    GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.DETAIL;


                    // Spaces are stripped from the title before matching, so a detail page whose
                    // title contains the image search name switches to IMAGE_SEARCH whatever its
                    // spacing.
                    if (pageName != null && pageName.replaceAll(" ", "").contains(getResources().getString(ResourceIds.IdGroup.StringIds.image_search_name))) {
                        GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.IMAGE_SEARCH;
                    }
                    isSetHeaderType = true;
                } else if (headerType.equals("no_header")) {
                    GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.NONE;
                } else {
                    Logger.e(logTag, "no case headerType!! " + headerType);
                }
            }

            // Any header type other than default, close or detail ends up as NONE, including null,
            // empty, "no_header" and unknown values.
            if (!isSetHeaderType) {
                GoodDetailActivity.this.headerType = WebUrlHelper.ActionBarMode.NONE;
            }
            setHeaderType(GoodDetailActivity.this.headerType, GoodDetailActivity.this.lastTitle);
        }

        @Override
        public void showHideTitle(final boolean show) { // 웹에서 받은 값을 기반으로 동작하는 부분
            super.showHideTitle(show);
            Logger.d(logTag, "showHideTitle() show = " + show);
            setHeaderVisible(show);
            setCartNum(headerType, show);
            // Hiding is applied twice, immediately and again 100 ms later on the calling thread's
            // looper. Showing is applied once.
            if (!show) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setHeaderVisible(show);
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                }, 100L);
            }
        }

        @Override
        public void openCategory() {      //하단바에서 카테고리 띄울 때
            Logger.d(logTag, "openCategory()");
            openDrawer();
            WiseLog.send(WiseLog.footer_whole_service);
        }

        @Override
        public void showActionBar(boolean show) {
            super.showActionBar(show);
            Logger.d(logTag, "showActionBar() show = " + show);
            // Any call, either way, marks the page ready and sets auto hide to the requested
            // state.
            autoHideEnabled = show;
            isPageReady = true;
            if (show) {
                showMenu();
            } else {
                hideContainer();
            }
        }

        @Override
        public void hideNativeArea(boolean hide) {
            Logger.d(logTag, "hideNativeArea  >>> " + hide);
            // The argument reads inversely: true makes the four native areas visible and false
            // hides them. The field stores the opposite of the argument.
            isSetHideNative = !hide;
            if (hide) {
                bottomLayoutA.setVisibility(View.VISIBLE);
                floatingContainer.setVisibility(View.VISIBLE);
                extraInfoLayout.setVisibility(View.VISIBLE);
                headerDetailLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayoutA.setVisibility(View.GONE);
                floatingContainer.setVisibility(View.GONE);
                extraInfoLayout.setVisibility(View.GONE);
                headerDetailLayout.setVisibility(View.GONE);
            }
            setCartNum(headerType, hide);
        }

        @Override
        public void openWebFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openWebFileChooser(uploadMsg);
            Logger.d(logTag, "openWebFileChooser() uploadMsg = " + uploadMsg);
            // The chooser is created on the first file request and reused for later ones. It
            // shares this activity's handler and launchers.
            if (uploadManager == null) {
                uploadManager = new PopupChooser(GoodDetailActivity.this, webView, handler, imageLauncher, cameraLauncher);
            }
            // Single selection uses request code 1001 and multiple selection 1002. Each kind keeps
            // its own pending callback.
            filePathCallback = uploadMsg;
            uploadManager.showPopupChooser(1001, uploadMsg);
        }

        @Override
        public void openWebFileChoosers(ValueCallback<Uri[]> uploadMsgs, String fileChooserParams) {
            super.openWebFileChoosers(uploadMsgs, fileChooserParams);
            Logger.d(logTag, "openWebFileChoosers() uploadMsgs = " + uploadMsgs + " / " + authCallbackPending);
            if (uploadManager == null) {
                uploadManager = new PopupChooser(GoodDetailActivity.this, webView, handler, imageLauncher, cameraLauncher);
            }
            filePathCallback2 = uploadMsgs;
            uploadManager.showPopupChooser2(1002, uploadMsgs, authCallbackPending);

        }
    };

    private final UploadResultListener uploadListener = new UploadResultListener() {

        @Override
        public void onUploadSuccess(final String returnUrl) {
            Logger.d(logTag, "onUploadSuccess() returnUrl = " + returnUrl);
            // An empty path is ignored. Otherwise it is appended to the web server base URL and
            // loaded on the UI thread, and only while the web view exists and the activity is
            // active.
            if (TextUtils.isEmpty(returnUrl)) {
                Logger.e(logTag, "returnUrl is empty!!");
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && EventUtil.isActive(GoodDetailActivity.this)) {
                        String webUrl = WebUrlHelper.getWebServerUrl();
                        webView.loadUrl(webUrl + returnUrl);
                    }
                }
            });
        }

        @Override
        public void onUploadFailed(String msg) {
            Logger.d(logTag, "onUploadFailed() msg = " + msg);
        }
    };

    /**
     * Marks the top area as laid out; true asks for another refresh on the next layout pass.
     */
    private void refreshTopLayout(boolean needUpdate) {
        needTopLayoutUpdate = needUpdate;
    }

    /**
     * Writes in-memory cookies to persistent storage.
     */
    private void flushCookies() {
        CookieManager.getInstance().flush();
    }

    private PermissionsControl.PermissionCallBack permissionCallback() {
        return new PermissionsControl.PermissionCallBack() {
            @Override
            public void cancelled() {
            }

            @Override
            public void exceptionOccured(Exception ex) {

            }

            @Override
            public void onResult(int requestCode, int resultCode) {
                // 권한 체크
                if (resultCode == -1 || resultCode == 0 || resultCode == 100)
                    return;

                if (requestCode == 1000000)   // 앱 권한 설정후 callback
                {
                    PermissionManager.getInstance();
                    // After returning from app settings, the current permission state is pushed to
                    // the web page and then synced.
                    PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
                    PermissionManager.getInstance().syncPermissions();
                    return;
                }
            }
        };
    }

    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallback2;

    /**
     * Message 0 is an upload success and message 1 an error carrying "errorkey" and "error" in its
     * data. Null or other messages do nothing, and nothing happens while the chooser has not been
     * created.
     */
    private void handleUploadMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                Logger.i(logTag, "MSG_UPLOAD_SUCCESS");
                if (uploadManager != null) {
                    uploadManager.uploadSuccess(msg);
                }
                break;
            case 1:
                Logger.i(logTag, "MSG_UPLOAD_ERROR");
                String key = msg.getData().getString("errorkey");
                String error = msg.getData().getString("error");

                if (uploadManager != null) {
                    uploadManager.createErrorDialog(key, error);
                }
                break;
        }
    }

    /**
     * The handler is assigned after the callback fields above. This works because those callbacks
     * read it only when invoked, after construction.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    private boolean alarmRegistered;
    private LinearLayout alarmButtonLayout;
    private boolean floatingBlocked;
    private RelativeLayout backsLayout; //상단 알림설정
    private ImageView alarmIconOff;
    private ImageView alarmIconOn;
    private TextView alarmLabel;
    private int savedWidth;               //상세
    private int currentIndex;
    private ActivityBroadcastReceiver activityReceiver;

    /*==============================================================
     *  인스턴스 필드
     *==============================================================*/
    private LinearLayout contentLayout;
    private long lastClickTime2;
    private boolean isLoggedIn;
    private boolean isSearchOpen;
    private boolean autoRotateBlocked;
    private int containerOffset;
    private RelativeLayout headerLayout2;
    private LinearLayout bottomBar;
    private LinearLayout buyBar;
    private VideoInfo mainPlayer;
    private String goodsUrl;

    private void restoreVideoLayout() {
        autoRotateBlocked = false;
        WebScriptUtil.callScript(webView, "goods.main.setMiniPlayH(" + 0 + ")");
        contentLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        if (videoPlayer != null) {
            videoParams.height = detailTopView.getWidth();
            videoParams.width = detailTopView.getWidth();
            if (isSearchOpen) {
                if (mainPlayer.isPortraitVod()) {
                    RelativeLayout.LayoutParams thumbnailLayoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                    thumbnailLayoutParams.height = currentIndex;
                    thumbnailLayoutParams.width = playerHeight;
                    videoPlayer.setParams(currentIndex, playerHeight);
                    videoPlayer.setLayoutParams(thumbnailLayoutParams);
                    videoContainer.setBackgroundColor(Color.TRANSPARENT);
                }
                videoPlayer.setActivityPortrait();
                videoContainer.setTranslationY(containerOffset + scrollOffset - webView.getScrollY());
                isSearchOpen = false;
            }
        } else {
            videoParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            videoParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        videoParams.removeRule(RelativeLayout.BELOW);
        videoContainer.setClickable(true);
        videoContainer.setLayoutParams(videoParams);
        videoContainer.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setIsTouch(true);
        }
    }

    private void stopLoadingAndFinish() {
        try {
            webView.stopLoading();
            stopWebView();
            finish();
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    /**
     * 웹화면인 WebView의 환경값을 설정한다.
     */
    private void setupWebView() {
        try {
            webView.setWebViewClient(new CustomWebViewClient(this, actionBarController, handler));
            webView.setWebChromeClient(new CustomWebChromeClient(this, actionBarController, this) );
            webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
            webView.addJavascriptInterface(new AnalyticsJsInterface(GoodDetailActivity.this), "AnalyticsWebInterface");
            webView.setOnTouchListener(this);
            webView.setOnChangedScrollListener(this);
            webView.setWebScrollListener(this);
            dataHelper = new GoodsUtil(this, context, webView);
            BiometricManager.sharedManager(this).setUserAgent(webView.getSettings().getUserAgentString());
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }

    }

    private void handlePhotoPickerResult(Uri uri) {

        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);

            if (filePathCallback2 == null && filePathCallback == null) {
                uploadManager.onActivityResult(10011, RESULT_OK, new Intent().setData(uri));
            } else {
                uploadManager.onActivityResult(1002, RESULT_OK, new Intent().setData(uri));
            }
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    private void handleSinglePhotoResult(Uri uri) {
        if (uri != null) {
            Logger.debug("PhotoPicker", "Selected URI: " + uri);
            uploadManager.onActivityResult(1002, RESULT_OK, new Intent().setData(uri));
        } else {
            Logger.debug("PhotoPicker", "No media selected");
        }
    }

    private void onReviewInfoReady(Task task, ReviewManager manager, Task completedTask) {
        if (task.isSuccessful()) {
            // 검토 작업이 완료되었습니다. 다음 코드를 진행합니다.
            Object reviewInfo = task.getResult();
            manager.launchReviewFlow((Activity) context, (ReviewInfo) reviewInfo);
        }
    }


    final void evaluateScript(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }

        if (webView != null) {
            if (!script.startsWith("javascript")) {
                script = "javascript:" + script;
            }

            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.debug(logTag, "javascript result = " + value);
                }
            });
        }
    }

    private void clearBiometricLoginInfo() {
        try {
            AppPreferences.getInstance(context).setLoginId("");
            AppPreferences.getInstance(context).setMbrno("");

            if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getBiometricFingerPrintFlag())) {
                AppPreferences.getInstance(context).setBiometricFingerPrintFlag("N");
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    private void updateAlarmState(String pdNo, boolean bdRelation) {
        wish_list_bean mDataHelper = ViewObserverHub.getInstance().getData();

        boolean find_result = false;
        if (mDataHelper != null) {
            if (mDataHelper.body != null) {
                if (mDataHelper.body.searchBdAlarmList != null) {
                    for (int i = 0; i < mDataHelper.body.searchBdAlarmList.size(); i++) {
                        if (mDataHelper.body.searchBdAlarmList.get(i).classNm.equals(pdNo)) {
                            if (bdRelation) {
                                this.bdRelation = true;
                                relation_alarmBean = mDataHelper.body.searchBdAlarmList.get(i);
                            } else {
                                this.alarmRegistered = true;
                                alarmBean = mDataHelper.body.searchBdAlarmList.get(i);
                            }
                            find_result = true;
                            updateAlarmIcon(true, bdRelation);
                            break;
                        }
                    }
                }
            }
        }

        if (!find_result) {
            updateAlarmIcon(false, bdRelation);
        }
    }

    private void updateAlarmIcon(boolean registered, boolean bdRelation) {
        if (bdRelation) {
            if (registered) {
                relation_ivBtn2_white.setBackgroundResource(ResourceIds.DrawableIds.detail_alarm_icon_on_sub);
                relation_tvBtn2_white.setTextColor(Color.parseColor("#ff383b"));
            } else {
                relation_ivBtn2_white.setBackgroundResource(ResourceIds.DrawableIds.detail_alarm_off_sub);
                relation_tvBtn2_white.setTextColor(Color.parseColor("#111111"));
            }

        } else {
            if (registered) {
                alarmButtonLayout.setBackgroundResource(ResourceIds.DrawableIds.detail_round_rw_bg);
                alarmIconOff.setVisibility(View.GONE);
                alarmIconOn.setVisibility(View.VISIBLE);
                alarmLabel.setTextColor(Color.parseColor("#ff383b"));
            } else {
                alarmButtonLayout.setBackgroundResource(ResourceIds.DrawableIds.detail_round_gwww_bg);
                alarmIconOff.setVisibility(View.VISIBLE);
                alarmIconOn.setVisibility(View.GONE);
                alarmLabel.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    private void setHeaderType(ActionBarMode header, String title) {
        Logger.debug(logTag, "setHeader() header = " + header + ", title = " + title);
        setHeaderVisible(false);

        if (header == ActionBarMode.NONE) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            buyBar.setVisibility(View.GONE);
        } else if (header == ActionBarMode.DEFAULT) {
            setCartNum(header, true);
            headerLayout2.setVisibility(View.VISIBLE);
            headerDefaultLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else if (header == ActionBarMode.CLOSE) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            if (title != null && cartText != null) {
                cartText.setText(title);
            }
        } else if (header == ActionBarMode.DETAIL) {
            setCartNum(header, true);
            headerLayout2.setVisibility(View.VISIBLE);
            headerDetailLayout.setVisibility(View.VISIBLE);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(logTag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(logTag, "header alpha not applied!!");
            }
            bottomBar.setVisibility(View.GONE);
        } else if (header == ActionBarMode.IMAGE_SEARCH) {
            setCartNum(header, false);
            headerLayout2.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            buyBar.setVisibility(View.GONE);

            if (webView != null && webView.getUrl() != null) {
                Logger.debug(logTag, "header alpha applied!!");
                onWebScrollChange(webView, 0, 0, 0, 0);
            } else {
                Logger.error(logTag, "header alpha not applied!!");
            }
        }
    }

    private void setupKeyboardListener() {
        SoftKeyboardDectectorView key_view = new SoftKeyboardDectectorView(GoodDetailActivity.this);
        addContentView(key_view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        key_view.setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {
            @Override
            public void onShowSoftKeyboard() {
                floatingBlocked = true;
                hideContainer();
            }
        });

        key_view.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {
            @Override
            public void onHiddenSoftKeyboard() {
                floatingBlocked = false;

                if (webView != null && autoHideEnabled) {
                    showMenu();
                }
            }
        });

    }

    final void setProgressVisible(boolean isVisible) {
        if (progressImage != null) {
            headerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            progressImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void handleScriptUri(Uri uri) {
        try {
            final String title = (!TextUtils.isEmpty(uri.getQueryParameter("title"))) ? uri.getQueryParameter("title") : "";
            final String func = (!TextUtils.isEmpty(uri.getQueryParameter("func"))) ? uri.getQueryParameter("func") : "";
            final String script = "javascript:" + func + "();";

            try {
                if (videoPlayer != null && videoPlayer.isPlaying() == true) {
                    if (EventUtil.isActive(this) == false) {
                        return;
                    }

                    AlertDialog dlg = new AlertDialog.Builder(this).setTitle(getString(ResourceIds.StringIds.popup_title)).setMessage(title).setPositiveButton(getString(ResourceIds.StringIds.popup_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            try {
                                if (videoPlayer != null) {
                                    videoPlayer.stopVod();
                                }

                                if (backsLayout != null) {
                                    backsLayout.setVisibility(View.GONE);
                                }

                                WebScriptUtil.callScript(webView, script);
                            } catch (Exception e) {
                                Logger.error(logTag, e.getMessage());
                            }
                        }
                    }).setNegativeButton(getString(ResourceIds.StringIds.popup_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }).create();

                    dlg.show();
                } else {
                    WebScriptUtil.callScript(webView, script);
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }

        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    private void toggleSoftKeyboard(boolean show, View currentFocus) {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.viewClicked(currentFocus);

            if (show) {
                inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
            } else if (currentFocus != null && currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }


    private void init() {
        headerLayout = findViewById(ResourceIds.DetailIds.pbAddress);
        progressImage = findViewById(ResourceIds.DetailIds.progressImg);

        // 브로드캐스트 등록
        try {
            activityReceiver = new ActivityBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BR_SUB");
            ContextCompat.registerReceiver(this, activityReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            LocalBroadcastManager.getInstance(this).registerReceiver(activityReceiver, intentFilter);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    private ViewGroup container;
    private FrameLayout contentFrame;
    private RelativeLayout bottomContainer, bottomLayout2;
    private TextView recentCountText;
    private ImageView iconE, iconF, arrowView;
    private EditText searchInput; //상단 알림설정 텍스트
    private ImageView addressSearchButton;

    private ImageView closeButton;
    private ProgressBar progressBar;
    private TextView floatingGoodsName;
    private TextView bannerText;
    private ImageView closeImage;
    private ImageView floatingPauseButton;
    private ImageView cartButton;
    private String currentUrl2;
    private TextView floatingStopButton;
    private TextView floatingStartButton;
    private TextView floatingCloseTextButton;

    private TextView backButton2;

    private boolean cartCountVisible;

    private boolean isScrollLocked;

    private boolean containerAnimating;

    private Animation animationA, animationB;
    private View dummyView;

    private String currentVideoUrl;
    private LinearLayout arBannerLayout;
    private FrameLayout animContainer;

    private RelativeLayout addressContainer;

    private LinearLayout bottomBannerLayout2;

    private TextView cartCountView;

    /*
     * 바로주문번들 viewHolder
     * */
    BundleViewHolder baroOrderController;

    //하위 화면 네트워크 연결 실패 뷰
    private RelativeLayout loadingLayout;


    private RelativeLayout floatingNetworkView;
    private RelativeLayout floatingErrorView;
    /**
     * Set by openUrlOnce and cleared when the badge detail response arrives.
     */
    boolean hasPendingRefresh;
    private boolean floatingVodActive;

    private void initView() {

        container = findViewById(R.id.mainContainer);
        contentFrame = findViewById(R.id.menuContainer);

        headerLayout2 = findViewById(R.id.layout_header);

        cartCountView = findViewById(R.id.header_cart_count);
        cartCountView.setBackground(getDrawable(R.drawable.header_cart_count_bg_white_round));


        iconE = contentFrame.findViewById(R.id.recent_product1);
        recentCountText = contentFrame.findViewById(R.id.recent_outline);
        arrowView = contentFrame.findViewById(R.id.recent_bound);
        iconF = contentFrame.findViewById(R.id.recent_latest);


        headerDefaultLayout = findViewById(R.id.sub_header_normal);
        contentLayout = findViewById(R.id.sub_header_close);
        headerDetailLayout = findViewById(R.id.layout_header_overlay);
        bottomContainer = findViewById(R.id.layout_header_overlay_trans);
        bottomLayout2 = findViewById(R.id.layout_header_overlay_white);

        bottomBar = findViewById(R.id.header_bottom_line);
        buyBar = findViewById(R.id.header_bottom_line_overlay);

        cartText = contentLayout.findViewById(R.id.sub_title_close);

        dummyView = findViewById(R.id.dummy);

        webView = findViewById(R.id.webView);
        videoContainer = findViewById(R.id.video_wrap);
        bottomLayoutA = findViewById(R.id.video_floating_layout);
        bottomBannerLayout2 = findViewById(R.id.video_floating_text_ll);

        closeButton = findViewById(R.id.video_floating_iv);
        progressBar = findViewById(R.id.video_floating_pb);
        floatingGoodsName = findViewById(R.id.video_floating_goodsNm_tv);
        bannerText = findViewById(R.id.video_floating_onair_tv);
        closeImage = findViewById(R.id.video_floating_play_iv);
        floatingPauseButton = findViewById(R.id.video_floating_pause_iv);
        cartButton = findViewById(R.id.video_floating_close_iv);

        //네트워크 연결 실패(플로팅)
        floatingNetworkView = findViewById(R.id.video_floating_network);
        //로딩 에러(플로팅)
        floatingErrorView = findViewById(R.id.video_floating_error);

        //플로팅 닫기
        floatingStopButton = findViewById(R.id.video_floating_btn1);
        // The video is stopped rather than paused, so the play button later resumes a stopped
        // stream. The network error overlay is dismissed too.
        floatingStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                }

                //동영상 재개 버튼 보여야함
                closeImage.setVisibility(View.VISIBLE);
                floatingPauseButton.setVisibility(View.GONE);

                floatingNetworkView.setVisibility(View.GONE);
            }
        });

        //다시시도
        floatingStartButton = findViewById(R.id.video_floating_btn2);
        // This restarts playback from currentVideoUrl rather than resuming, since it follows a
        // stop or a network failure.
        floatingStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //일시정지 버튼 보여야함
                closeImage.setVisibility(View.GONE);
                floatingPauseButton.setVisibility(View.VISIBLE);

                //동영상 보여야함
                videoContainer.setVisibility(View.VISIBLE);
                if (videoPlayer != null) {

                    videoPlayer.startVod(currentVideoUrl);
                }
            }
        });

        //플로팅 닫기
        floatingCloseTextButton = findViewById(R.id.video_floating_btn3);
        // Closing the mini player clears floatingVodActive, restores the full layout and then
        // stops playback. The close icon does the same.
        floatingCloseTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingVodActive = false;

                //화면 원복.
                restoreVideoLayout();

                //최소화 영상 제거
                if (videoPlayer != null) {

                    videoPlayer.stopVod();
                }
            }
        });


        // With no player yet, the play button asks the order controller to build one from
        // mainPlayer. Either way the pause button replaces the play button.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer != null) {
                    videoPlayer.resumeVod();

                    closeImage.setVisibility(View.GONE);
                    floatingPauseButton.setVisibility(View.VISIBLE);
                } else {
                    //바로 주문 데이터 호출시 플레이어 표시.
                    baroOrderController.showPlayer(mainPlayer);

                    closeImage.setVisibility(View.GONE);
                    floatingPauseButton.setVisibility(View.VISIBLE);
                }
            }
        });

        floatingPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //동영상 재개 버튼 보여야함
                closeImage.setVisibility(View.VISIBLE);
                floatingPauseButton.setVisibility(View.GONE);

                if (videoPlayer != null) {

                    videoPlayer.pauseVod();
                }
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingVodActive = false;

                //화면 원복.
                restoreVideoLayout();

                //최소화 영상 제거
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                }
            }
        });

        arBannerLayout = findViewById(R.id.fragmentBaro);
        animContainer = findViewById(R.id.fragmentBaroParent);

        addressContainer = findViewById(R.id.address_container);

        addressSearchButton = findViewById(R.id.address_search);
        searchInput = findViewById(R.id.address_input);

        loadingLayout = findViewById(R.id.network_error_container);
        // Returning true consumes every touch, so taps on the error screen never reach the web
        // view beneath it.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return true;
            }
        });

        cartCountText = loadingLayout.findViewById(R.id.btn_retry);
        backButton2 = loadingLayout.findViewById(R.id.btn_back);
        // Retry does nothing without a web view. Otherwise it reloads the page, reconnects the
        // floating player and hides the error screen.
        cartCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    //웹뷰 페이지 리로드
                    webView.reload();

                    //플로팅 다시 연결.
                    baroOrderController.onCreateNative();

                    //에러 페이지 숨김.
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });

        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addressSearchButton.setOnClickListener(this);
    }

    private void showMenu() {

        // The containerAnimating guard stops slide_up from restarting while it is already running.
        // The menu is shown only once a page URL exists and auto-hide is on.
        if (webView != null && webView.getUrl() != null && autoHideEnabled && !contentFrame.isShown() && !containerAnimating) {

            if (floatingBlocked) return;

            // isScrollLocked is true only while slide_down runs, so that animation is cleared and
            // slide_up is reset before it starts again.
            if (isScrollLocked) {
                //이동애니메이션 완료되면 상태변경.
                contentFrame.clearAnimation();
                animationA.cancel();
            }

            contentFrame.startAnimation(animationA);
            contentFrame.setVisibility(View.VISIBLE);
        }

    }

    private void showFloatingVod() {
        Logger.debug(logTag, "showFloatingVod");
        // The mini player never opens while the app-wide PiP or mobile TV PiP is showing, so two
        // video overlays cannot appear at once.
        if (
                CommonApplication.getGlobalApplicationContext().isShowPip ||
                        CommonApplication.getGlobalApplicationContext().isShowMobileTVPip

        ) return;

        autoRotateBlocked = true;

        bottomLayoutA.setVisibility(View.VISIBLE);

        // The floating frame is 124x70 dp and sits below the overlay header line.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        param.addRule(RelativeLayout.BELOW, R.id.header_bottom_line_overlay);
        param.height = DisplayUtil.getDipToPixel(70);
        param.width = DisplayUtil.getDipToPixel(124);
        videoContainer.setLayoutParams(param);


        if (videoPlayer != null) {

            // A portrait video is squeezed to 70x70 dp inside the 124 dp frame. The dark
            // background fills the sides.
            if (mainPlayer.isPortraitVod()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                params.height = DisplayUtil.getDipToPixel(70);
                params.width = DisplayUtil.getDipToPixel(70);

                videoPlayer.setParams(DisplayUtil.getDipToPixel(70), DisplayUtil.getDipToPixel(70));
                videoPlayer.setLayoutParams(params);
                videoContainer.setBackgroundColor(Color.parseColor("#292929"));
            }

            videoPlayer.setActivityGoodDetailMini();

            isSearchOpen = true;
        }

        // isFirstLoad is checked first, so the load-error view wins over the network view. The
        // video is shown only when neither flag is set.
        if (isFirstLoad) {

            //에러표시
            videoContainer.setVisibility(View.GONE);
            floatingNetworkView.setVisibility(View.GONE);
            floatingErrorView.setVisibility(View.VISIBLE);

        } else if (isWebReady) {

            //네트워크 에러화면 띄움
            videoContainer.setVisibility(View.GONE);
            floatingNetworkView.setVisibility(View.VISIBLE);

        } else {

            videoContainer.setVisibility(View.VISIBLE);
            floatingNetworkView.setVisibility(View.GONE);
        }

        // The web page gets the floating bar height in dp, not pixels.
        String script = "goods.main.setMiniPlayH("
                + DisplayUtil.getDipFromPixel(bottomLayoutA.getHeight(), context) + ")";

        WebScriptUtil.callScript(webView, script);

        videoContainer.setTranslationY(0);

        //플로팅 모드에서는 영상 클릭안되게
        videoContainer.setClickable(false);

        if (videoPlayer != null) {
            videoPlayer.setIsTouch(false);
        }


        // "ON" counts as playing and shows the pause button. Any other state shows the play
        // button.
        if (videoPlayer != null && videoPlayer.getPlayerState().equals("ON")) {
            //재생 중: 일시정지 버튼 보여야함
            floatingPauseButton.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
        } else {
            //정지 중: 재생 버튼 보여야함.
            floatingPauseButton.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        }

        // Buy type "01" shows the on-air text. Any other non-empty type shows the progress bar. An
        // empty type leaves both as they were.
        if (!TextUtils.isEmpty(baroOrderController.defaultBuyType)) {
            if (baroOrderController.defaultBuyType.equals("01")) {
                progressBar.setVisibility(View.GONE);
                bannerText.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                bannerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opening re-applies the header for the current mode and URL. Closing hides every header
     * variant, clears the title and hides the cart badge.
     */
    private void setHeaderVisible(boolean open) {
        if (open) {
            setHeaderType(headerType, lastTitle);
        } else {
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            buyBar.setVisibility(View.GONE);

            headerDetailLayout.setVisibility(View.GONE);
            headerDefaultLayout.setVisibility(View.GONE);

            if (cartText != null) {
                cartText.setText("");
            }

            setCartNum(headerType, false);
        }
    }

    private void loadUrl(String url) {
        // Loading is a no-op until the web view exists.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(context);
        // The review flow result goes to onReviewInfoReady together with the request and manager
        // that created it.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // 구글플레이가 없는 폰에서는 기능동작 체크필요.
        request.addOnCompleteListener(task -> onReviewInfoReady(request, manager, task));
    }


    private void openDrawer() {
        // The dummy view stays visible while the drawer activity is open. The result comes back
        // under request code 301.
        dummyView.setVisibility(View.VISIBLE);
        final Intent i = new Intent(this, DrawerActivity.class);
        startActivityForResult(i, 301);
    }

    private void stopWebView() {
        Logger.debug(logTag, "stopWebView");
        try {
            // Any exception is only logged, so closing the screen goes on even if the web view is
            // already torn down.
            webView.stopLoading();
            webView.setWebChromeClient(null);
        } catch (Exception ex) {
            Logger.error(logTag, ex.getMessage());
        }
    }


    private void setAnimation() {
        animationA = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // slide_up marks the container as animating and clears the scroll lock at its start.
        // showMenu refuses to run again until the end callback resets the flag.
        animationA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                containerAnimating = true;
                isScrollLocked = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationB = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        // slide_down holds isScrollLocked for its whole run, which tells showMenu to cancel it
        // before sliding back up.
        animationB.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isScrollLocked = true;
                containerAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isScrollLocked = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void setCartNum(WebUrlHelper.ActionBarMode hdType, boolean visible) {

        try {
            //현재 장바구니 메뉴 소실.
            if (cartCountView == null) {
                cartCountVisible = false;
                return;
            }

            Logger.debug(logTag, "setCartNum() header = " + hdType + ", visible = " + visible);

            //장바구니 ID가 존재할 경우 수량 카운팅.
            String nums = CookieUtil.getCookie("CARTQTY");

            if (TextUtils.isEmpty(nums)) {
                cartCountView.setVisibility(View.GONE);
                cartCountVisible = false;
            } else if (!TextUtils.isDigitsOnly(nums) || Integer.parseInt(nums) != 0) {
                if (TextUtils.isDigitsOnly(nums) && Integer.parseInt(nums) > 99) {
                    nums = "99+";
                }
                cartCountView.setText(nums);

                if (hdType != null && (hdType == WebUrlHelper.ActionBarMode.DETAIL || hdType == WebUrlHelper.ActionBarMode.DEFAULT) && visible) {
                    cartCountView.setVisibility(View.VISIBLE);
                    cartCountVisible = true;
                } else {
                    cartCountView.setVisibility(View.GONE);
                    cartCountVisible = false;
                }
            } else {
                cartCountView.setVisibility(View.GONE);
                cartCountVisible = false;
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    protected void handleBroadcastMessage(final Intent intent) {
        Logger.debug(logTag, "onHandleBroadcastMessage() intent = " + intent);
        if (intent != null) {

            // The three keys are checked independently, so a single intent can reload, log out and
            // close in turn.
            final String br_load_sub_reload = intent.getExtras().getString("BR_LOAD_SUB_RELOAD");
            final String br_load_sub_logout = intent.getExtras().getString("BR_LOAD_SUB_LOGOUT");

            final String br_close_sub = intent.getExtras().getString("BR_CLOSE_SUB");


            if (!TextUtils.isEmpty(br_load_sub_reload)) {
                Logger.debug(logTag, "br_load_sub_reload = " + br_load_sub_reload);

                // The reload is skipped while the page title is "about:blank".
                if (webView != null && webView.getUrl() != null && !webView.getTitle().equals("about:blank")) {
                    webView.reload();
                }
            }


            if (!TextUtils.isEmpty(br_load_sub_logout)) {

                Logger.debug(logTag, "br_load_sub_logout = " + br_load_sub_logout);
                // On logout the logout page is loaded instead of reloading the current page.
                if (webView != null && webView.getUrl() != null) {
                    webView.loadUrl(WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getUrl());
                }

            }


            if (!TextUtils.isEmpty(br_close_sub)) {

                Logger.debug(logTag, "br_close_sub = " + br_close_sub);
                if (webView != null && webView.getUrl() != null) {
                    // Loading is stopped and the chrome client detached before finish, so no
                    // further page callbacks reach this closing screen.
                    stopWebView();
                    finish();
                }

            }

        }
    }

    /**
     * 디버깅 세팅
     */
    public void debugSetting() {
        GPDebugManager.sharedManager(context).initialize();

        //주소창 보이기
        GPDebugManager.sharedManager(context).addButton("주소창", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                try {
                    addressContainer.setVisibility(View.VISIBLE);
                    searchInput.setText(webView.getUrl());
                } catch (Exception e) {
                    Logger.info(logTag, e.toString());
                }
            }
        });

        //주소창 숨기기
        GPDebugManager.sharedManager(context).addButton("주소창 숨기기", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                addressContainer.setVisibility(View.GONE);
            }
        });

        //로딩바 적용
        GPDebugManager.sharedManager(context).addButton("로딩바 시간", new GPDebugManager.GPDebugListener() {
            @Override
            public void onClick() {
                AlertDialog.Builder builder = new AlertDialog.Builder(GoodDetailActivity.this);
                TextView textView = new TextView(GoodDetailActivity.this);
                // The speed is shown and entered as a percentage.
                textView.setText("로딩바 시간 조정 (현재 시간 :" + CommonApplication.mProgressSpeed + "%)");
                textView.setBackgroundColor(Color.WHITE);
                textView.setPadding(10, 10, 10, 10);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(20);
                builder.setCustomTitle(textView);
                final EditText input = new EditText(GoodDetailActivity.this);
                builder.setView(input);
                input.setText(CommonApplication.mProgressSpeed + "");
                input.setHint("시간을 입력 해 주세요(%)");

                builder.setPositiveButton("실행", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Non-numeric input throws here. The error is logged and the previous
                            // progress speed is kept.
                            CommonApplication.mProgressSpeed = Integer.parseInt(input.getText().toString());
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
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
    private String bdctScheduleKey;
    private double priceValue;
    private AppPreferences lottieWebView;

    // 마지막으로 반영된 로그인 상태
    private boolean isDetailLoaded;
    private int lastOrientation;
    private LottieAnimationView giftTooltipView; //상단 방송 정보, 상품명 영역
    private RelativeLayout bottomBannerLayout;
    private boolean arBannerShown;
    private OrientationTracker orientationListener;
    VideoInfo currentPlayer;
    private int playerHeight;
    private boolean initialized;
    private boolean autoRotateBlockedFlag;
    private boolean isBottomVisible;

    public void deleteAlarm(String alarmNo, boolean isRelation) {
        EventUtil.requestDeleteBdAlarm(context, alarmNo, new Callback<BdAlarmBean>() {
            @Override
            public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                Logger.d(logTag,"onFailure : "+t.getMessage());
            }

            @Override
            public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                Logger.d(logTag,"onResponse");
                BdAlarmBean bean = response.body();
                if (bean != null) {
                    if(toastView == null) {
                        toastView = findViewById(R.id.toast);
                    }
                    toastView.showToast(bean);
                    wish_list_bean alarm_bean = ViewObserverHub.getInstance().getData();
                    if(isRelation){
                        try {
                            if(relation_alarmBean != null && alarm_bean != null && alarm_bean.body != null && alarm_bean.body.searchBdAlarmList != null){
                                alarm_bean.body.searchBdAlarmList.remove(relation_alarmBean);
                            }
                        }catch (Exception e){
                            Logger.e(logTag,e.getMessage());
                        }
                        bdRelation = false;
                        relation_alarmBean = null;
                    }else{
                        try {
                            if(alarmBean != null && alarm_bean != null && alarm_bean.body != null && alarm_bean.body.searchBdAlarmList != null){
                                alarm_bean.body.searchBdAlarmList.remove(alarmBean);
                            }
                        }catch (Exception e){
                            Logger.e(logTag,e.getMessage());
                        }
                        alarmRegistered = false;
                        alarmBean = null;
                    }

                    updateAlarmIcon(false,isRelation);
                }
            }
        });
    }

    @Override
    public void finish() {
        Logger.d(logTag, "finish()");
        if (videoPlayer != null  && mainPlayer != null) {
            if(videoPlayer.getPlayerState().equals("ON")) {
                mainPlayer.seekTime = videoPlayer.getSeekTime();
                mainPlayer.isVolume = videoPlayer.getVolume();
                mainPlayer.isPlaying = true;
                Uri tempUri = Uri.parse(goodsUrl);
                mainPlayer.setGoodsNo(tempUri.getQueryParameter("goods_no"));
                ViewObserverHub.getInstance().playerInfo(mainPlayer);
            }
        }
        super.finish();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
    }

    public void hideContainer() {
        if (contentFrame.isShown() && !isScrollLocked) {
            if (containerAnimating) {
                contentFrame.clearAnimation();
                animationA.cancel();
            }

            contentFrame.startAnimation(animationB);
            contentFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d(logTag, "onActivityResult() requestCode = " + requestCode);
        try {
            if (uploadManager != null) {
                boolean result = uploadManager.onActivityResult(requestCode, resultCode, intent);
                if (result) {
                    return;
                }
            }
            if(requestCode == 1010) {
                if(resultCode == RESULT_OK) {
                    if(webView.canGoBack()) {
                        webView.goBack();
                    }else {
                        webView.reload();
                    }
                }
            }else if(requestCode == 300){
                if(resultCode == RESULT_OK) {
                    if(intent != null) {
                        if ("Y".equals(intent.getStringExtra("showsettings"))) {
                            contentFrame.setVisibility(View.INVISIBLE);
                        } else {
                            String url = intent.getStringExtra("url");
                            if (!TextUtils.isEmpty(url)) {
                                webView.loadUrl(url);
                            }
                        }
                    }
                }
            }else if(requestCode == 301){
                dummyView.setVisibility(View.GONE);
                if(resultCode == RESULT_OK) {
                    if(intent != null) {
                        String url = intent.getStringExtra("url");
                        if (!TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(logTag,e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        WiseLog.send(WiseLog.GoodDetail_History_Back);
        if (videoPlayer != null && (videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE || videoPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_FULL_PORTRAIT)) {
            videoPlayer.setActivityPortrait();
        } else if (uploadManager != null && uploadManager.isShowing()) {
            uploadManager.dismissPopupChooser(true);
        } else if (containerAnimating) {
            hideContainer();
        } else if (arBannerShown) {
            if(baroOrderController != null) {
                baroOrderController.hideBaroOrderContainer();
            }
        } else {
            stopWebView();
            finish();
            super.onBackPressed();
        }
    }


    @Override
    public void onChangedScroll(int scrollOffset, CustomWebView webView) {
        if (!initialized) {
            return;
        }
        int threshold = ScreenUtil.getDipToPixel(85);
        if (headerType == WebUrlHelper.ActionBarMode.NONE) {
            threshold = ScreenUtil.getDipToPixel(10);
        }

        switch (scrollOffset) {
            case 0:
                isBottomVisible = true;
                break;
            case 2:
                if (!isBottomVisible && this.webView.getScrollY() >= threshold) {
                    hideContainer();
                }
                break;
            case 1:
                if (isBottomVisible) {
                    isBottomVisible = false;
                } else if (autoHideEnabled) {
                    showMenu();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(logTag, "onClick() v = " + v);
        if (v.getId() == R.id.btn_top) {
            webView.flingScroll(0, 0);
            setWebViewScrollTo(0, 0);
        } else if (v.getId() == R.id.btn_back) {
            webView.loadUrl("javascript:window.history.back()");
        } else if (v.getId() == R.id.btn_finger_setting) {
            // 지문등록
            com.fenretec.common.biometric.BiometricManager.sharedManager(context).setFingerSetting();
        }
        
        else if (v.getId() == R.id.address_search) {
            goodsUrl = searchInput.getText().toString();
            if(baroOrderController != null) {
                baroOrderController.onCreateNative();
            }
        }else if (v.getId() == R.id.btn_retry) {
            if(webView != null) {
                webView.reload();
                baroOrderController.onCreateNative();
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (bottomLayoutA != null) {
                ViewGroup.LayoutParams layoutParams = bottomLayoutA.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomLayoutA.setLayoutParams(layoutParams);
            }
            if (videoPlayer != null) {
                if (mainPlayer != null && mainPlayer.isPortraitVod()) {
                    playerHeight = detailTopView.getWidth();
                    currentIndex = playerHeight * 2 / 3;
                } else {

                    if (ScreenUtil.getWidth(this) >= ScreenUtil.getHeight(this)) {
                        currentIndex = ScreenUtil.getHeight(this);
                    } else {
                        currentIndex = ScreenUtil.getWidth(this);
                    }

                    if (currentIndex <= detailTopView.getWidth()) {
                        currentIndex = detailTopView.getWidth();
                    }
                    playerHeight = currentIndex * 9 / 16;
                }
                videoPlayer.setParams(currentIndex, playerHeight);
                videoPlayer.requestFocus();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baroOrderController = new BundleViewHolder();
        setContentView(R.layout.activity_detail);
        changeStatusColor(false);

        try {
            if(!CommonApplication.getGlobalApplicationContext().isActiveMain()){
                finish();
                return;
            }
            if(this.startTime <= 1){
                this.startTime = System.currentTimeMillis();
            }
        }catch (Exception e){
            Logger.e(logTag,e.getMessage());
        }
        overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);


        context = this;

        lottieWebView = AppPreferences.getInstance(this);

        goodsUrl = getIntent().getStringExtra("url");
        currentUrl = goodsUrl;
        priceValue = getIntent().getDoubleExtra("vodTime",0.0);
        bdctScheduleKey = getIntent().getStringExtra("vodState");
        Bundle bundle = getIntent().getBundleExtra("productData");
        if (bundle != null) {
            productInfo = (product_info_bean) bundle.get("productInfo");
            currentPlayer = productInfo.playerInfo;

            getIntent().removeExtra("productData");
            bundle.remove("productInfo");
        }

        init();

        initView();

        setupWebView();

        setupKeyboardListener();

        setAnimation();

        initialized = true;

        if (!getIntent().hasExtra("link") && !TextUtils.isEmpty(goodsUrl) && goodsUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(baroOrderController != null) {
                    baroOrderController.onCreateNative();
                }
            }
        }, 50);

        isDetailLoaded = CommonApplication.getGlobalApplicationContext().gLogin;

        orientationListener = OrientationTracker.getInstance(GoodDetailActivity.this);
        orientationListener.setOrientationChangedListener(this);
        orientationListener.enable();

        io.zalvitra.message.ZalvitraMessageClient.getInstance().setScreenData(this,"APP_GOODS");

        giftTooltipView = findViewById(R.id.giftTooltipLottie);
        try {
            giftTooltipView.setCacheComposition(false);
            giftTooltipView.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    Logger.e(logTag,"giftTooltipLottie setting error");
                }
            });
            giftTooltipView.setAnimationFromUrl(CommonApplication.getGlobalApplicationContext().giftTootipJsonUrl);
            imageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                this.handlePhotoPickerResult(uri);
            });

            cameraLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                this.handleSinglePhotoResult(uri);
            });
        }catch (Exception e){
            Logger.i(logTag,e.toString());
            giftTooltipView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baroOrderController.removeFragment();
        dataHelper = null;
        if (smsHelper != null) {
            try {
                smsHelper.onDestroy();
            } catch (Exception e) {
                Logger.e(logTag,e.getMessage());
            }
        }
        try {
            if (activityReceiver != null) {
                unregisterReceiver(activityReceiver);
                LocalBroadcastManager.getInstance(this).unregisterReceiver(activityReceiver);
            }
        } catch (Exception e) {
            Logger.e(logTag,e.getMessage());
        }

        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        if (videoPlayer != null) {
            videoPlayer.stopVod();
            videoPlayer = null;
        }
        baroOrderController.onDestroy();
        baroOrderController = null;
    }

    public void onMenuClicked(View v) {
        Logger.d(logTag, "onMenuClicked() v = " + v);

        if (v.getId() == R.id.btn_back_sub) {
            stopLoadingAndFinish();
            WiseLog.send(WiseLog.sub_back);
        } else if (v.getId() == R.id.search_btn) {
            Intent gotoSearchActivity = new Intent(this, SearchActivity.class);
            startActivity(gotoSearchActivity);
            WiseLog.send(WiseLog.sub_search);
        } else if (v.getId() == R.id.btn_live_order) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && isInMultiWindowMode()) {
                if (container != null && container.getMeasuredWidth() * 1.2 > container.getMeasuredHeight()) {
                    Toast.makeText(context, R.string.live_pass_disable_text, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            EventUtil.openShortPing(this, getShortPingUrl());
        } else if (v.getId() == R.id.header_cart) {
            EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_SEARCH_CARTLIST.getUrl());
            WiseLog.send(WiseLog.sub_cart);

        } else if (v.getId() == R.id.header_logo) {
            CommonApplication.goMenuFromSub = 1;
            try {
                EventUtil.goHomeRefresh(this);

                if (v.getId() == R.id.header_logo) {
                    WiseLog.send(WiseLog.sub_home);
                }
            } catch (Exception e) {
                Logger.e(logTag,e.getMessage());
            } finally {
                stopWebView();
                finish();
            }
        } else if (v.getId() == R.id.sub_close_btn) {
            if (webView != null && webView.getUrl() != null) {
                Logger.d(logTag,"sub_close_btn : mWebView.getUrl() = " + webView.getUrl());
                try {
                    Uri uri = Uri.parse(webView.getUrl());
                    if (uri != null && uri.getHost() != null && uri.getHost().contains(WebUrlHelper.getDomain())) {
                        evaluateScript("common.header.onClose()");
                    } else {
                        onBackPressed();
                    }
                }catch (Exception e){
                    Logger.e(logTag,e.getMessage());
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainUtil.showRecentIcon(GoodDetailActivity.this,iconF,iconE,recentCountText, arrowView); //아이콘 새로고침

        if (intent != null) {
            String action = intent.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri url = intent.getData();

                if (url != null) {
                    String goodUrl = url.toString();
                    goodUrl = WebUrlHelper.replaceUrl(goodUrl, this);
                    if (!TextUtils.isEmpty(goodUrl)) {
                        webView.loadUrl(goodUrl);

                        if(goodUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                    }
                }
            } else {
                String link = intent.getStringExtra("link");
                String link_id = intent.getStringExtra("link_id");
                String goodUrl = "";
                if(intent.hasExtra("url")) {
                    goodUrl = intent.getStringExtra("url");
                }
                if (webView != null && link != null && link_id != null) {
                    if(lottieWebView.getPushLinkID() != null) {
                        if (!link_id.equalsIgnoreCase(lottieWebView.getPushLinkID())) {
                            if(link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                                setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                            }
                            webView.loadUrl(link);
                            intent.removeExtra("link");
                            setIntent(intent);
                            Intent activity = new Intent(this, GoodDetailActivity.class);
                            startActivity(activity);
                        }
                    }else{
                        if(link.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                        webView.loadUrl(link);
                        intent.removeExtra("link");
                        setIntent(intent);
                        Intent activity = new Intent(this, GoodDetailActivity.class);
                        startActivity(activity);
                    }
                } else {
                    if (webView != null && !TextUtils.isEmpty(goodUrl)) {
                        if(goodUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                        webView.loadUrl(goodUrl);
                    }
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Logger.d(logTag, "onOrientationChanged : " + orientation);

        if (android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            if (videoPlayer != null && lastOrientation == orientation) {
                videoPlayer.stopVod();
            }
            if (videoPlayer != null && videoPlayer.isPlaying() && !autoRotateBlockedFlag) {
                Logger.d(logTag,"onOrientationChanged : isplaying");
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoPlayer.setActivityLandscape();
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayer.setActivityPortrait();
                }
            } else {
                Logger.d(logTag,"onOrientationChanged : else");
                if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
        lastOrientation = orientation;
    }

    //묶음형
    private boolean isBundleMode;

    private boolean isLoading;
    private boolean isVodReady;
    private boolean isLayoutListenerAdded;
    private boolean isBackEnabled;

    private boolean hasLoaded;

    BaroOrderFragment baroOrderFragment;

    private boolean inAppReviewShown;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLayoutListenerAdded = true;
        toggleSoftKeyboard(false, getCurrentFocus());
        isLoading = false;
        restoreVideoLayout();
        if(videoPlayer != null)
            videoPlayer.stopVod();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLayoutListenerAdded = false;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventUtil.mCallGoodDetailURL = "";
            }
        }, 500);

        hasPendingRefresh = false;
        applyNavigationBar();

        if(ReturnInfoUtil.isDataCorrect(goodsUrl) && !goodsUrl.contains("/main/redirect.")){
            ReturnInfoUtil.saveReturnInfo(context, context.getClass().getSimpleName(), goodsUrl);
        }
        // [S]생체인증 서비스 적용
        BiometricForSimpleOrder.sharedManager().init(GoodDetailActivity.this, this);

        // 장바구니 개수 호출
        setCartNum(headerType, true);
        MainUtil.showRecentIcon(this, iconF, iconE, recentCountText, arrowView);

        // Facebook Event 적용을 위한 초기화 로직 적용
        int facebookAppId = getResources().getIdentifier("facebook_app_id", "string", getPackageName());
        try {
            AppEventsLogger.activateApp(getApplication(), getString(facebookAppId));
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            FacebookSdk.sdkInitialize(getApplicationContext());
            if(facebookAppId > 0){
                try {
                    AppEventsLogger.activateApp(getApplication(), getString(facebookAppId));
                } catch (Exception e1) {
                    Logger.e(logTag, e1.getMessage());
                }
            }
        }

        try {
            if (!DataManager.sharedManager().isAvailableExecuteApp(this)) {
                return;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String _url = WebUrlHelper.replaceUrl(data.toString(), this);
                if(!TextUtils.isEmpty(_url))
                    webView.loadUrl(_url);
            }
        }
        try {
            if(webView != null && webView.getUrl() != null && webView.getUrl().contains(WebUrlHelper.ApiEndpoint.WEB_SETTING.getValue()))
                PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        if(baroOrderFragment != null){
            try{
                baroOrderFragment.refresh();
            }catch (Exception e){
                Logger.e(logTag, e.toString());
            }
        }

        if(!isDetailLoaded){
            boolean isLoggedIn = CommonApplication.getGlobalApplicationContext().gLogin;
            if(isLoggedIn != isDetailLoaded){
                WebScriptUtil.callScript(webView, "javascript:nativeLoginCheck()");
                if(baroOrderController != null && baroOrderController.couponPopup != null)
                    baroOrderController.couponPopup.setScript("javascript:nativeLoginCheck()");
                isDetailLoaded = isLoggedIn;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Logger.d(logTag, "onTouch : " + motionEvent + "view : " + view.getId());
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            if(view.getId() == R.id.webview){
                if(!webView.hasFocus())
                    webView.requestFocus();
            }
        }

        return false;
    }

    @Override
    public void onWebHistoryBack() {
        Logger.i(logTag, "onWebHistoryBack()");
        stopLoadingAndFinish();
    }

    /**
     * [APP 딥링크관련]
     * 딥링크를 처리하지 못할때
     * 앱에서 처리해준다.
     */
    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.i(logTag, "onWebOverrideUrl() url : " + url);
        authCallbackPending = false;

        if(TextUtils.isEmpty(url))
            return true;

        try {
           Uri mUri = Uri.parse(url);
           String originalUrl = url;
            try{
                originalUrl = URLDecoder.decode(url, "utf-8");
            }catch (Exception e){
                Logger.i(logTag, e.toString());
            }

            Logger.i(logTag, "mUri.getHost() " + mUri.getHost());
            Logger.i(logTag, "mUri.getHost() " + mUri.getScheme());
            Logger.i(logTag, "mUri.mUri.getQueryParameter() " + mUri.getQueryParameter("title"));

            if (mUri.getScheme().equals("lotteunityapp") && mUri.getHost() != null) {

                if (mUri.getHost().equals("snslogin")) {
                    if (mUri.getPath() != null && mUri.getPath().contains("/kakao")) {
                        dataHelper.loginKakao(originalUrl);
                    }
                    else if (mUri.getPath() != null && mUri.getPath().contains("/naver")) {
                        dataHelper.loginNaver(originalUrl);
                    }

                    return true;
                }
                // [S]생체인증 서비스 적용
                else if (mUri.getHost().equals("biometricauth")) {
                    try {
                        if(originalUrl != null && originalUrl.contains("login/info")) {

                        }else if(originalUrl != null && originalUrl.contains("login/callback")){
                            String divCd = mUri.toString().replace("lotteunityapp://biometricauth/login/callback?", "");
                            String getSetting = BiometricManager.sharedManager(context).getSetting();

                            if ( divCd.equals("fnGoLoginCallBack") ) {
                                // 로그인 callback
                                Logger.d(logTag,"getSetting is " + getSetting);
                            } else if (divCd.equals("fnBioMetricAuthCallBack")) { // fnBioMetricAuthCallBack == 생체인증 설정 callback
                                BiometricManager.sharedManager(context).requestBiometricToWeb(webView, 10002);
                                // GUIDE_PAGE 일 경우 팝업 제외
                                if (!getSetting.equals("GUIDE_PAGE")) {
                                    bioOpenPopup(getSetting, null);
                                }
                            }else if (divCd.equals("fnBiometricAuthReset")) {
                                clearBiometricLoginInfo();
                            }

                        } else if(originalUrl != null && originalUrl.contains("biometricauth/setting")){
                            String param = originalUrl.replace("lotteunityapp://biometricauth/setting?", "");
                            BiometricManager.sharedManager(context).receivedFromWebAuth(param, this);
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }

                    return true;
                } else if(mUri.getHost().equals("resetBioMetricSettings")){
                    clearBiometricLoginInfo();
                    finish();

                }
                else if (mUri.getHost().equals("authSetting")) {
                    String queryParameter = mUri.getQuery();
                    if(queryParameter == null) {
                        Logger.e(logTag, " error queryParameter");
                        queryParameter = mUri.toString().replace("lotteunityapp://authSetting/param?", "").replaceAll("'", "\"");
                    }

                    PermissionManager.getInstance().setListener(1000000, permissionCallback())
                            .receivedPermissionFromWeb(this, queryParameter);
                    return true;
                } else if(mUri.getHost().equals("authCallback")) {
                    authCallbackPending = true;
                    PermissionManager.APP_FUNCTION = mUri.toString().replace("lotteunityapp://authCallback/", "");
                    PermissionManager.getInstance().requestPermissionToWeb(view, PermissionManager.APP_FUNCTION);
                    return true;
                } else if (mUri.getHost().equals("smsAuthCallback")) {
                    String strCaProfileInfo = mUri.toString().replace("lotteunityapp://smsAuthCallback/", "");
                    if(strCaProfileInfo == null)
                        return true;

                    try {
                        JSONObject jsonParams = new JSONObject(strCaProfileInfo);
                        if(!jsonParams.isNull("phonefn"))
                            PermissionManager.APP_PHONE_INPUT_FUNCTION = jsonParams.getString("phonefn");
                        if(!jsonParams.isNull("smsauthfn"))
                            PermissionManager.APP_SMS_INPUT_FUNCTION = jsonParams.getString("smsauthfn");

                        startSmsOTP();
                        return true;
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                } else if (mUri.getHost().equals("openkeyboard")) {
                    toggleSoftKeyboard(mUri.getQueryParameter("state").equals("open"), view);
                    return true;
                }
                else if (mUri.getHost().equals("updateCartCount")) {
                    //장바구니 개수 업데이트.
                    setCartNum(headerType, true);
                    return true;
                } else if (mUri.getHost().equals("uploadconfirmpopup")) {
                    String strParam = mUri.getQuery();
                    PopupChooser.uploadExternalPopup(this, webView, strParam);
                    return true;
                } else if (mUri.getHost().equals("writePhotoReview")) {
                    try {
                        if(uploadManager == null) //업로드 매니저 추가
                            uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                        if(mUri.getLastPathSegment().equals("position")){
                            uploadManager.setUploadView(mUri);

                            //작성 영역으로 이동
                            setWebViewScrollTo(0, webView.getScrollY() + 1);
                        }else if(mUri.getLastPathSegment().equals("formData")){
                            //사진 리뷰 업로드
                            uploadManager.uploadPhotoReview(mUri);
                        }

                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                    return true;
                } else if (mUri.getHost().equals("photoReviewSchemeYn")) {
                    if(mUri.getQueryParameter("use") != null){
                        if(mUri.getQueryParameter("use").equalsIgnoreCase("n")){
                            uploadManager.setUploadVisibility(View.GONE);
                        }else{
                            uploadManager.setUploadVisibility(View.VISIBLE);
                        }
                    }
                }//S] 퀵사진 스크립트 호출
                else if (mUri.getHost().equals("openPhoto")) {
                    try {
                        if(uploadManager == null) //업로드 매니저 추가
                            uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                        if(CommonApplication.getGlobalApplicationContext().gServerUrlBean != null) {
                            String ucc = CommonApplication.getGlobalApplicationContext().gServerUrlBean.uccUploadUrl;
                            if(ucc == null) {
                                Logger.e(logTag, "image_btn : uccUploadUrl is null. Plz check!!!");
                                return true;
                            }
                            ucc += "/common/uploadJson.lotte";
                            uploadManager.showPopupChooser(10011, uploadListener, ucc);
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, e.getMessage());
                    }
                    return true;
                }
                // [s] Top GNB 고정 여부
                else if (mUri.getHost().equals("topGnbFix")) {
                    String fixed = mUri.getQueryParameter("fixed");
                    if(!TextUtils.isEmpty(fixed)){
                        webView.setFixed(Boolean.parseBoolean(fixed));
                    }
                    return true;
                }
                else if (mUri.getHost().equals("showVod")) {
                    if(videoPlayer != null && videoPlayer.isPlaying()){
                        videoContainer.setVisibility(View.VISIBLE);
                        backsLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                else if (mUri.getHost().equals("hideVod")) {
                    if(videoPlayer != null && videoPlayer.isPlaying()){
                        videoContainer.setVisibility(View.GONE);
                        backsLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                else if (mUri.getHost().equals("turnOffVod")) {
                    if(videoPlayer != null){
                        videoPlayer.stopVod();
                        videoPlayer = null;
                        videoContainer.removeAllViews();
                    }
                    return true;
                }
                else if(mUri.getHost().equals("vodAlert")){
                    handleScriptUri(mUri);
                }
                else if(mUri.getHost().equals("imageSearch")){
                    String photo = mUri.toString();

                    return true;
                }
                else if(mUri.getHost().equals("goToSearch")){
                    Intent intent = new Intent();
                    intent.putExtra("goToSearch", true);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return true;
                } else if(mUri.getHost().equals("hideLoadingBar")) {
                    return true;
                }
                else if(mUri.getHost().equals("inAppReview") && !inAppReviewShown){
                    inAppReviewShown = true;
                    requestReview();
                }
            }

            if(originalUrl.contains("mcappgdasphotoupload")){
                if(uploadManager == null) //업로드 매니저 추가
                    uploadManager = new PopupChooser(this, this.webView, this.handler, this.imageLauncher, this.cameraLauncher);

                if (originalUrl.contains("index")) {
                    int position = Integer.parseInt(originalUrl.replace("mcappgdasphotoupload://Y?index=", ""));
                    uploadManager.showPopupChooser(1011, position);
                } else {
                    uploadManager.showPopupChooser(1003);
                }

                return true;
            }
            else if(originalUrl.contains("mcappsetpushyn")){
                String checkYn = originalUrl.replace("mcappsetpushyn://", "");

                if(!checkYn.equalsIgnoreCase("y")){
                    //푸시설정 해제시에만 웹 호출.
                    WebScriptUtil.callScript(webView,"javascript:fnRtnResultFromApp('P01', 'N')");
                }

            }
            else if(originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN_DO.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN_DO.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_DEVTOKEN.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SET_PUSHRECVYN.getValue())
                            || originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_LOGINYN_S.getValue())){
                /*
                * 상품상세에서는 해당 페이지는 로드하지 않는다.
                * */
                view.loadUrl(WebUrlHelper.ApiEndpoint.WEB_MAIN.getUrl());
                return true;
            }
             else if (originalUrl.contains(WebUrlHelper.ApiEndpoint.WEB_GOLOGOUT.getValue())){
                 return false;
            }

            boolean bOverrideHandled = baroOrderController.onWebOverrideUrl(view, originalUrl, mUri);
            if (bOverrideHandled) {
                return bOverrideHandled;
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
        return false;
    }

    @Override
    public void onWebPageClose() {
        Logger.i(logTag, "onWebPageClose()");

        stopWebView();
        finish();
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        isBackEnabled = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView icShare = findViewById(R.id.imIconTopRight);
                icShare.setVisibility(View.GONE);
            }
        });

        if(TextUtils.isEmpty(url))
            return;

        flushCookies();

        if(ReturnInfoUtil.isDataCorrect(url) && !url.contains("/main/redirect.")){
            ReturnInfoUtil.saveReturnInfo(view.getContext(), view.getContext().getClass().getSimpleName(), url);
        }
            if(headerType != null &&
                    headerType == WebUrlHelper.ActionBarMode.DETAIL) {
                if (webView == null || webView.getUrl() == null) {
                    Logger.e(logTag, "header alpha not applied!!");
                }else {
                    Logger.d(logTag, "header alpha applied!!");
                    onWebScrollChange(webView, 0, 0, 0, 0);
                }

            }

        Uri uri = Uri.parse(url);
        if(!TextUtils.isEmpty(uri.toString()) && !TextUtils.isEmpty(uri.getHost())){
            if(url.contains(WebUrlHelper.UrlDomain.UNISIZE.getValue()) || url.contains(WebUrlHelper.UrlDomain.DEVUNISIZE.getValue())
                    || url.contains(WebUrlHelper.UrlDomain.NEWUNISIZE.getValue()) || url.contains(WebUrlHelper.UrlDomain.NAVER_PAY.getValue())
                    || uri.getHost().contains(WebUrlHelper.UrlDomain.PAYCO_PAY.getValue())) {
                // 결제 페이지에서는 타이틀과 액션바 숨김
                if(actionBarController != null){
                    actionBarController.showHideTitle(false);
                    actionBarController.showActionBar(false);
                }
            }

            if(!url.contains("about:blank"))
                setProgressVisible(false);

        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url) {
        authCallbackPending = false;
        initialized = true;

        hasLoaded = true;

        if(!url.contains("lpoint")){
            if(view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE)
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else{
            if(view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT)
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        BiometricManager.sharedManager(context).setUrl(url);

        //상품찜리스트 접속이라면 백그라운드 클리어 해준다.
        if(url.contains(WebUrlHelper.ApiEndpoint.WEB_SEARCH_WISHLIST.getValue())){
            view.clearView();
        }
        else if(goodsUrl.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())){
            setHeaderType(WebUrlHelper.ActionBarMode.NONE, "");
        }

        if(uploadManager != null){
            uploadManager.finishPopupChooser();
        }
        isPageReady = false;
        if(isBundleMode && !"about:blank".equals(url)) {
            setProgressVisible(false);
        }

        if (WebUrlHelper.isMainUrl(url)) {
            finish();
        }
    }

    @Override
    public void onWebProgressChanged(WebView view, int progress) {
        Logger.i(logTag, "onWebProgressChanged() progress = " + progress);

        if(hasLoaded){      //웹 페이지 최초 로딩시
            if(progress >= CommonApplication.mProgressSpeed){
                hasLoaded = false;

                if(!isBundleMode) {
                    if (progress >= 70){
                        setProgressVisible(false);
                    }
                } else {
                    setProgressVisible(false);
                }

                if(!isPageReady){
                    autoHideEnabled = false;
                    hideContainer();
                }

                if(webView != null && webView.getUrl() != null) {
                    onWebScrollChange(webView, 0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onWebReceivedError(String failingUrl) {
        Logger.i(logTag, "onWebReceivedError() failingUrl = " + failingUrl);
        setProgressVisible(false);
        if(failingUrl != null && failingUrl.contains("common.header.onClose")){
            Logger.w(logTag, "common.header.onClose exception case!!");
             onBackPressed();
        }

        if(floatingContainer == null)
            floatingContainer = findViewById(R.id.floating_container);


        floatingContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebScrollChange(WebView webView, int l, int t, int oldl, int oldt) {
        if (headerType == WebUrlHelper.ActionBarMode.DETAIL) {
            buyBar.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        }else if(headerType == WebUrlHelper.ActionBarMode.IMAGE_SEARCH){

        }
    }

    @Override
    public void onWebVideoScrollChange(boolean visibility) {
        if(isBundleMode){
            if(!visibility){
                isLoading = true;
            }

            if(visibility && isVodReady && isLoading){
                showFloatingVod();
            }else{
                restoreVideoLayout();
            }
        }
    }
    private boolean isBuyButtonEnabled;
    private boolean isUpbitProduct;
    private int qnaImageWidth;
    private int qnaImageHeight;
    private LinearLayout productNewLayout;
    private String productCode;
    private ImageView focusImage;
    private TextView bottomTiming;
    private ImageView detailImage;
    private ImageView reviewImage;
    private LinearLayout pipButtonLayout;
    private ImageView qnaImage;
    private FrameLayout frameContainer;
    private boolean isDerbyReady;
    private boolean directView;
    private int count;
    private int productTitleHeightPx;
    private int additionalInfoHeightPx;
    private int lastProgress; // 아이콘스태프 관련
    private String gaScreenName;

    /**
     * webView can still be null here, and the scroll is then skipped.
     */
    public void setWebViewScrollTo(int i, int i2) {
        View view = this.webView;
        if (view != null) {
            view.scrollTo(i, i2);
        }
    }

    /**
     * 웹뷰와 네이티브 간 OTP 연동을 위한 문자 자동입력을 시작한다.
     */
    public void startSmsOTP(){

        Logger.debug(logTag, "startSmsOTP()");

        // sms 리트리버를 시작하기 전에 전화번호를 웹으로 전달한다.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE this returns before the phone number is sent and before any
        // retriever starts, so no OTP is filled in.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // api 30 이상에서는 READ_PHONE_NUMBERS 권한도 확인한다.
        if(  Build.VERSION.SDK_INT >= 30 ){
            // From API 30, getLine1Number also needs READ_PHONE_NUMBERS. Without it the whole OTP
            // flow is skipped, just as above.
            if( ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED ) return;
        }

        String helperPhoneNumber = null;
        if(telephonyManager != null ) helperPhoneNumber = telephonyManager.getLine1Number();
        // 앞에 +82의 국가번호를 날려준다.
        if( helperPhoneNumber!= null && helperPhoneNumber.startsWith("+82") ) helperPhoneNumber = helperPhoneNumber.replace("+82", "0");
        else if( helperPhoneNumber != null && helperPhoneNumber.startsWith("10") ) helperPhoneNumber = helperPhoneNumber.replaceFirst("10", "010");
        // Worked example of the normalization: "+821012345678" becomes "01012345678", and
        // "1012345678" becomes "01012345678". replace() swaps every "+82" in the string, not only
        // the leading one. A null or empty number skips the web call, but the retriever below
        // still starts.
        if(!TextUtils.isEmpty(helperPhoneNumber)) {
            // The number is passed as a single-quoted string argument, e.g.
            // javascript:fn('01012345678').
            String functionName = "javascript:" + PermissionManager.APP_PHONE_INPUT_FUNCTION + "('" + helperPhoneNumber + "')";
            WebScriptUtil.callScript(webView, functionName);
        }

        // 이전 리트리버가 남아 있으면 정리한다.
        if( smsHelper != null ) {
            // Only one retriever may listen at a time, so any earlier one is destroyed before a
            // new one is created.
            smsHelper.onDestroy();
            smsHelper = null;
        }
        // Both callbacks destroy and clear the helper. Each start therefore serves at most one
        // OTP, and another code needs another call to startSmsOTP.
        smsHelper = new SmsOtpRetriever(this, new OtpListener() {
            @Override
            public void OnOTPReceiveFailed(Status status) {
                Logger.debug(logTag, "OnOTPReceiveFailed() statusCode = " + status);
                if( smsHelper != null ) {
                    smsHelper.onDestroy();
                    smsHelper = null;
                }
            }

            @Override
            public void OnOTPReceived(String OTPCode) {
                Logger.debug(logTag, "OnOTPReceived()");
                // An empty code is only logged and never sent to the web page. The retriever is
                // still released below.
                if(!TextUtils.isEmpty(OTPCode)) {
                    String functionName = "javascript:" + PermissionManager.APP_SMS_INPUT_FUNCTION + "('" + OTPCode + "')";
                    WebScriptUtil.callScript(webView, functionName);
                } else {
                    Logger.error(logTag, "OTPCode is invalid");
                }

                if( smsHelper != null ) {
                    smsHelper.onDestroy();
                    smsHelper = null;
                }
            }
        });
    }

    @Override
    public void bioOpenPopup(String targetScriptFunction, BiometricResult biometricResult) {
    }

    public void requestZalvitraApi() {
    }

    /**
     * This is a non-static inner class. It relies on the activity's findViewById, logTag, context
     * and gaScreenName, and it assigns the activity's detailTopView.
     * <p>
     * Non-static inner class. It reads and writes the activity's fields (detailTopView,
     * gaScreenName, context) directly.
     * <p>
     * Inner (non-static) holder: it reads the activity's fields (logTag, context, webView,
     * videoContainer) and calls the activity's findViewById, so it must only be used while the
     * activity's views exist.
     * <p>
     * Inner, non-static holder. It reads and writes outer fields (detailTopView, videoPlayer,
     * webView, context, logTag) and calls the outer findViewById, so it is only usable while its
     * activity exists. The countdown fields start at -1.
     * <p>
     * Holds the last detail response, the bound views and the popup dialog for one detail screen.
     * <p>
     * Holds the bundle-layout views and helpers. It reads and writes the outer activity's fields
     * and uses its findViewById.
     * <p>
     * Holds the views of one detail section. Both adapters below hide previewImage or leftIcon,
     * and they toggle bundleLayout and altDotLayout according to the activity's isBundleMode.
     * <p>
     * This is a non-static inner class, and its adapters are inner classes of it. That lets them
     * read activity state such as bdRelation, relation_alarmBean and TAG, and reach the activity
     * through getOuterActivity().
     */
    // 배송정보, 상품평, 결합상품 영역 바인딩
    // Binds the goods, benefit and promotion views of the detail screen.
    //묶음형
    class BundleViewHolder {
        private GoodDetailRecyclerView itemRecyclerView;
        private RelatedVodAdapter itemListAdapter;
        private GoodDetailRecyclerView thumbnailRecyclerView;
        BundleItemAdapter thumbnailAdapter;
        BundleImagePagerAdapter detailPagerAdapter;
        GoodsImagePagerAdapter bannerPagerAdapter;
        private Handler mainHandler;
        private Handler delayHandler;
        private TextView timerText;
        private TextView fundDdayText;
        private TextView closeTimerText;
        private String buyCloseDate; // 구매하기 일 때
        private String funCloseDate;
        WebViewDialog couponPopup;
        WebViewDialog.WebViewListener dialogListener;
        private LinearLayout bundleLayout;
        LinearLayout detailLayout;
        private LinearLayout altDotLayout;
        RatingBar ratingBar;
        TextView ratingText;
        private View anchorView;

        /* detail product */
        LinearLayout infoLayout;
        private TextSwitcher messageSwitcher;
        LinearLayout benefitParent;
        private PopupWindow popupWindow;
        private Handler bacHandler;
        TextView countText;
        private ArrayList<GoodsDetailResponse.CustomInsight> messageList;
        LinearLayout bottomInfoLayout;
        TextView priceText;
        TextView discountText;
        GoodDetailViewPager detailViewPager;
        ImageView bannerImage;
        ViewGroup messageParent;
        private GoodDetailViewPager bannerViewPager;
        View divider;
        View spacer;
        GoodsDetailResponse goodsResponse;
        ImageView likeIcon;
        ImageView previewImage;
        ImageView closeIcon;
        LottieAnimationView likeAnimation;
        LottieAnimationView likeAnimationBundle;
        ImageView leftIcon;
        TextView deliveryLabel;
        int itemCount;
        int tabIndex = 0;
        int selectedIndex = 0;
        /**
         * -1 means no countdown has been set. With every field at or below zero, the countdown
         * runnables show the values but never post again.
         */
        private int countCurrentHours = -1;
        private int countCurrentMinutes = -1;
        private int countCurrentSeconds = -1;
        /**
         * The last url opened by openUrlOnce. It is compared case-insensitively.
         */
        String alarmKey = "";
        String defaultBuyType = "00";

        private Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {// 알람용 타이머
                // The reschedule check runs before the decrement. At 00:00:01 it posts once more,
                // then shows 00:00:00. That last run finds every field at zero, so it shows
                // 00:00:00 again without posting. Borrowing example: 01:00:00 becomes 00:59:59.
                if (countCurrentHours > 0 || countCurrentMinutes > 0 || countCurrentSeconds > 0) {
                    mainHandler.postDelayed(countdownRunnable, 1000);
                }
                if (countCurrentSeconds > 0) { // 초
                    countCurrentSeconds--;
                } else {
                    if (countCurrentMinutes > 0) { // 분
                        countCurrentMinutes--;
                        countCurrentSeconds = 59;
                    } else {
                        if (countCurrentHours > 0) { // 시간
                            countCurrentHours--;
                            countCurrentMinutes = 59;
                            countCurrentSeconds = 59;
                        }
                    }

                }
                String remainTime = String.format("%02d:%02d:%02d", countCurrentHours, countCurrentMinutes, countCurrentSeconds);
                if (timerText != null) timerText.setText(remainTime);
                if (fundDdayText != null) fundDdayText.setText(remainTime);
            }
        };

        /**
         * This uses the same hour, minute and second fields as countdownRunnable. If both are
         * posted at once, each of them decrements the same counters every second.
         */
        private Runnable secondCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (countCurrentHours > 0 || countCurrentMinutes > 0 || countCurrentSeconds > 0) {
                    delayHandler.postDelayed(secondCountdownRunnable, 1000);
                }
                if (countCurrentSeconds > 0) { // 초
                    countCurrentSeconds--;
                } else {
                    if (countCurrentMinutes > 0) { // 분
                        countCurrentMinutes--;
                        countCurrentSeconds = 59;
                    } else {
                        if (countCurrentHours > 0) { // 시간
                            countCurrentHours--;
                            countCurrentMinutes = 59;
                            countCurrentSeconds = 59;
                        }
                    }

                }
                String remainTime = String.format("%02d:%02d:%02d", countCurrentHours, countCurrentMinutes, countCurrentSeconds);
                if (closeTimerText != null) closeTimerText.setText(remainTime);
            }
        };

        /**
         * The remaining time is recomputed from saleDeadline on every run. It stops posting only
         * when formatRemainTime returns exactly "00:00:00", and that final text is still shown. An
         * empty saleDeadline posts and shows nothing.
         */
        private final Runnable saleCountdownRunnable = () -> {
            if (TextUtils.isEmpty(this.saleDeadline)) return;
            String remainTime = formatRemainTime(this.saleDeadline, true);
            if (!remainTime.equals("00:00:00")) {
                mainHandler.postDelayed(this.saleCountdownRunnable, 1000);
            }
            if (fundDdayText != null) fundDdayText.setText(remainTime);
        };

        /**
         * Same rule as saleCountdownRunnable, but driven by expiryDeadline on delayHandler and shown
         * in dealTimeText.
         */
        private final Runnable expiryCountdownRunnable = () -> {
            if (TextUtils.isEmpty(this.expiryDeadline)) return;
            String remainTime = formatRemainTime(this.expiryDeadline, true);
            if (!remainTime.equals("00:00:00")) {
                delayHandler.postDelayed(this.expiryCountdownRunnable, 1000);
            }
            if (this.dealTimeText != null) this.dealTimeText.setText(remainTime);
        };

        private final Runnable messageRotateRunnable = new Runnable() {
            @Override
            public void run() {
                // messageIndex is incremented before it is read, so the first run shows item 1. Once
                // the list is used up, the popup is dismissed and nothing is posted again, so the
                // messages do not wrap around.
                messageIndex++;
                if (messages != null && messages.size() > messageIndex) {
                    messageSwitcher.setText(ViewUtil.getSpanTextColor(messages.get(messageIndex).msg, messages.get(messageIndex).color_txt, messages.get(messageIndex).color));
                    backgroundHandler.postDelayed(this, 3000);
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        };

        /**
         * Binds pay and card benefits into detailTopView. The section is hidden when both are
         * null, and the pay benefit is bound before the card list.
         */
        private void bindCardBenefits(GoodsDetailResponse.CardBenefitInfo cardBenefitObj, final GoodsDetailResponse.BenefitAlarmInfo benefitAlarmObj, GoodsDetailResponse.PayBenefitInfo payBenefitObj) {
            detailTopView = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout cardParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardParent);
            TextView cardBenefit = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvCardBenefit);
            LinearLayout cardBenefitList = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitList);
            TextView cardBenefitBtn = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitBtn);
            TextView cardBenefitBtnNotice = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitBtnNotice);
            RelativeLayout cardBenefitDownBtn = (RelativeLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.rlCardBenefitDownBtn);
            RelativeLayout cardBenefitUpBtn = (RelativeLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.rlCardBenefitUpBtn);
            LinearLayout cardBenefitNoticeParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitNoticeParent);
            try {
                // Views are looked up before this check, so detailTopView must already be inflated
                // or the lookups above will fail.
                if (cardBenefitObj == null && payBenefitObj == null) {
                    cardParent.setVisibility(View.GONE);
                    return;
                }
                cardParent.setVisibility(View.VISIBLE);
               LinearLayout benefitCardParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.benefitCardParent);
                benefitCardParent.setVisibility(View.GONE);
                findViewById(ResourceIds.IdGroup.DetailIds.beneficCardDivider).setVisibility(View.GONE);

                if (payBenefitObj != null){ // 페이 혜택
                    bindBenefitCard( detailTopView, benefitCardParent, payBenefitObj, true);

                    // The divider is needed only when a card benefit follows the pay benefit.
                    if(cardBenefitObj == null) findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.GONE);
                }
                // The list is cleared first so that binding again does not append duplicate lines.
                cardBenefitList.removeAllViews();
                if (cardBenefitObj != null) {
                    findViewById(ResourceIds.IdGroup.DetailIds.cardBenefitParent).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.VISIBLE);
                    int count = 0;
                    boolean exCheck = false;
                    int size = 0;
                    // This stays the String "" until the first non-empty benefit text replaces it.
                    // That first text goes into cardBenefit, and every later text becomes an extra
                    // line in cardBenefitList.
                    CharSequence spannableStringBuilder = "";
                    if(cardBenefitObj.cardBenefitInArray != null){
                        size = cardBenefitObj.cardBenefitInArray.size();
                        count += size;
                        for(int i=0; i<cardBenefitObj.cardBenefitInArray.size(); i++){
                            GoodsDetailResponse.CardBenefitInItem cardBenefitInItem = cardBenefitObj.cardBenefitInArray.get(i);
                            if(!TextUtils.isEmpty(cardBenefitInItem.cardBenefitInTxt)){
                                SpannableStringBuilder cardBanefitStr = new SpannableStringBuilder(cardBenefitInItem.cardBenefitInTxt);
                                String cardNm = cardBenefitInItem.card_prc;
                                String cardBenefitInTxt = cardBenefitInItem.cardBenefitInTxt;
                                // Only the first occurrence of card_prc is bolded. Example: text
                                // "A카드 5%" with card_prc "A카드" bolds characters 0 to 3.
                                if(!TextUtils.isEmpty(cardNm) && cardBenefitInTxt.contains(cardNm))
                                    cardBanefitStr.setSpan(new StyleSpan(Typeface.BOLD), cardBenefitInTxt.indexOf(cardNm),cardBenefitInTxt.indexOf(cardNm)+cardNm.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                if(spannableStringBuilder.equals("")) spannableStringBuilder = cardBanefitStr;
                                else addTextLine(cardBenefitList, cardBanefitStr);
                            }
                            exCheck = true;
                        }
                    }
                    if(cardBenefitObj.cardBenefitOutArray != null) {
                        size = cardBenefitObj.cardBenefitOutArray.size();
                        count += size;
                        for(int i=0; i<cardBenefitObj.cardBenefitOutArray.size(); i++){
                            GoodsDetailResponse.CardBenefitOutItem cardBenefitOutItem = cardBenefitObj.cardBenefitOutArray.get(i);
                            if(!TextUtils.isEmpty(cardBenefitOutItem.cardBenefitOutTxt)) {
                                SpannableStringBuilder cardBanefitStr = new SpannableStringBuilder(cardBenefitOutItem.cardBenefitOutTxt);
                                // 볼드 로직 추가
                                String cardNmS = cardBenefitOutItem.card_knd_nm;
                                String cardBenefitOutS = cardBenefitOutItem.cardBenefitOutTxt;
                                // Same bolding rule as the in-array items, keyed on card_knd_nm.
                                if(!TextUtils.isEmpty(cardNmS) && cardBenefitOutS.contains(cardNmS))
                                    cardBanefitStr.setSpan(new StyleSpan(Typeface.BOLD), cardBenefitOutS.indexOf(cardNmS),cardBenefitOutS.indexOf(cardNmS)+cardNmS.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                if(spannableStringBuilder.equals("")) spannableStringBuilder = cardBanefitStr;
                                else addTextLine(cardBenefitList, cardBanefitStr);
                            }
                            exCheck = true;
                        }
                    }

                    cardBenefit.setVisibility(View.VISIBLE);
                    // count includes items whose text is empty. Example: one in-item and one
                    // out-item give 2, so the expand toggle replaces the link button even if only
                    // one line has text.
                    if (count > 1) {
                        cardBenefitBtn.setVisibility(View.GONE);
                        cardBenefitDownBtn.setVisibility(View.VISIBLE);
                    } else {
                        cardBenefitBtn.setVisibility(View.VISIBLE);
                        cardBenefitDownBtn.setVisibility(View.GONE);
                    }
                    cardBenefitUpBtn.setVisibility(View.GONE);

                    cardBenefit.setText(spannableStringBuilder);

                    // exCheck is false only when both arrays are null or empty. It then hides the
                    // whole cardParent, including a pay benefit bound above. The text and buttons
                    // set just before stay set but are not visible.
                    if(!exCheck) {
                        cardParent.setVisibility(View.GONE);
                        return;
                    }

                    // The link opens only when benefitAlarmObj has a non-empty linkUrl. Otherwise
                    // the tap does nothing.
                    cardBenefitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(benefitAlarmObj != null && !TextUtils.isEmpty(benefitAlarmObj.linkUrl)) {
                                openUrlOnce(getOuterActivity().context, GoodsDetailUtil.buildWebUrl( GoodDetailActivity.this.context, benefitAlarmObj.linkUrl));
                            }
                        }
                    });
                    cardBenefitBtnNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(benefitAlarmObj != null && !TextUtils.isEmpty(benefitAlarmObj.linkUrl)) {
                                openUrlOnce(getOuterActivity().context, GoodsDetailUtil.buildWebUrl(GoodDetailActivity.this.context, benefitAlarmObj.linkUrl));
                            }
                        }
                    });
                    // The expand and collapse buttons swap visibility with each other and log the
                    // matching GA string from cardBenefitObj.
                    cardBenefitDownBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardBenefitDownBtn.setVisibility(View.GONE);
                            cardBenefitUpBtn.setVisibility(View.VISIBLE);
                            cardBenefitNoticeParent.setVisibility(View.VISIBLE);

                            WebManager.sharedManager().addUnitGaWebLogTracking(cardBenefitObj.gaStrOn);
                        }
                    });
                    cardBenefitUpBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardBenefitDownBtn.setVisibility(View.VISIBLE);
                            cardBenefitUpBtn.setVisibility(View.GONE);
                            cardBenefitNoticeParent.setVisibility(View.GONE);

                            WebManager.sharedManager().addUnitGaWebLogTracking(cardBenefitObj.gaStrOff);
                        }
                    });

                } else{
                    findViewById(ResourceIds.IdGroup.DetailIds.cardBenefitParent).setVisibility(View.GONE);
                    findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.GONE);
                }
            }  catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }
        }

        /**
         * 무이자 혜택 정보를 만든다.
         * @param goodsBenefitObj 무이자 혜택 정보
         */
        private void bindCardInstallment(GoodsDetailResponse.GoodsBenefitInfo goodsBenefitObj) {
            // 카드혜택 컨테이너
            detailTopView = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            // detailTopView is looked up again here, so this method does not depend on
            // bindCardBenefits having run first.
            LinearLayout cardInstallmentContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardInstallmentContainer);
            try {
                if (goodsBenefitObj == null) {
                    cardInstallmentContainer.setVisibility(View.GONE);
                    return;
                }

                final GoodsDetailResponse.CardInstallmentInfo cardInstallmentObj = goodsBenefitObj.cardInstallmentObj;
                final GoodsDetailResponse.AdditionalBenefitInfo additionalbenefitObj = goodsBenefitObj.additionalbenefitObj;

                // The container stays visible if either object exists. Each item is still hidden
                // below when its own text is empty.
                if (cardInstallmentObj == null && additionalbenefitObj == null) {
                    cardInstallmentContainer.setVisibility(View.GONE);
                    return;
                } else {
                    cardInstallmentContainer.setVisibility(View.VISIBLE);
                }

                // 무이자 혜택
                LinearLayout installmentItemContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardItemContainer);
                TextView  installmentBtnItemTxtView = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvCardItem);
                // 추가혜택
                LinearLayout additionalItemContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llAdditionalItemContainer);
                TextView additionalBtnItemTxtView = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvAdditionalItem);

                // 무이자 혜택 정보
                if (cardInstallmentObj != null && !TextUtils.isEmpty(cardInstallmentObj.contsTxt)) {
                    // 무이자 혜택 정보가 있을 때만 컨테이너를 보여준다.
                    installmentItemContainer.setVisibility(View.VISIBLE);
                    installmentBtnItemTxtView.setText(cardInstallmentObj.contsTxt);
                    installmentItemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is checked at tap time. GA is logged only when a popup is
                            // actually requested.
                            if(!TextUtils.isEmpty(cardInstallmentObj.popUpLinkUrl)) {
                                openPopupIfIdle(cardInstallmentObj.popUpLinkUrl, cardInstallmentObj.popUpLinkUrlParam);
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "무이자혜택더보기버튼_클릭", "", gaScreenName, "", "");
                            }
                        }
                    });
                } else {
                    // 무이자 혜택 정보가 없으면 보이지 않는다.
                    installmentItemContainer.setVisibility(View.GONE);
                }


                // 추가 혜택 정보
                if (additionalbenefitObj != null && !TextUtils.isEmpty(additionalbenefitObj.btnTxt)) {
                    // 추가 혜택 정보가 있을 때만 보여준다.
                    additionalItemContainer.setVisibility(View.VISIBLE);
                    additionalBtnItemTxtView.setText(additionalbenefitObj.btnTxt);
                    additionalItemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the installment item: an empty popUpLinkUrl makes the
                            // tap a no-op and logs nothing.
                            if(!TextUtils.isEmpty(additionalbenefitObj.popUpLinkUrl)) {
                                openPopupIfIdle(additionalbenefitObj.popUpLinkUrl, additionalbenefitObj.popUpLinkUrlParam);
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "추가혜택신청하기버튼_클릭", "", gaScreenName, "", "");
                            }
                        }
                    });

                } else {
                    // 추가 혜택 정보가 없으면 보이지 않는다.
                    additionalItemContainer.setVisibility(View.GONE);
                }

            }  catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }

        }

        private void handleUnusedSection(String opt1, RelativeLayout bottomButtonParent, RelativeLayout bottomButtonParent2, Class type, LogEntry detailEntry, GoodDetailResponse.ArGoods arGoods) {

        }
        private BundleItemAdapter bundleAdapter;
        LinearLayout reviewLayout;
        private GoodDetailRecyclerView bundleRecyclerView;

        /**
         * The same primary colour is used for the progress arc and its dot so they match. Progress
         * is set equal to its maximum, so the ring always draws full and never reflects real
         * progress.
         */
        private void setupProgressIndicator(CircularProgressIndicator circularProgressIndicator) {
            circularProgressIndicator.setAnimationEnabled(true);
            int primaryColor = Color.parseColor("#FF9896");
            circularProgressIndicator.setProgressColor(primaryColor);
            circularProgressIndicator.setDotColor(primaryColor);
            circularProgressIndicator.setGradient(1, Color.parseColor("#ea493e"));
            // 완주 이미지로 Max Progress로 설정
            circularProgressIndicator.setProgress(1000.0, 1000.0);
            circularProgressIndicator.setProgressStrokeCap(1);
        }

        /**
         * The delivery container is looked up before the null check. A null benefit info returns
         * early and leaves whatever the container already shows.
         */
        private void bindDeliveryInfo(GoodsDetailResponse.GoodsBenefitInfo goodsBenefitInfo) {
            detailTopView = findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout llDelivery = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.deliveryContainer);

            if(goodsBenefitInfo == null) return;

            try {
                GoodsDetailResponse.DeliveryInfo mDeliveryInfo = goodsBenefitInfo.deliveryObj;
                GoodsDetailResponse.SmartPickInfo mSmartPickInfo = goodsBenefitInfo.smartPickObj;
                GoodsDetailResponse.MorningDeliveryInfo mMorningInfo = goodsBenefitInfo.morningDeliveryObj;
                GoodsDetailResponse.OndemandDeliveryInfo mOndemandInfo = goodsBenefitInfo.ondemandDeliveryObj;

                ArrayList<List<GoodsDetailResponse.DeliveryContsItem>> listDeliveryContsArray = new ArrayList<>();

                // The order of these adds is the order of the grey boxes on screen: regular
                // delivery, on-demand, morning, then smart pick, convenience pick and quick. A
                // null array adds no box, but an empty non-null array still produces an empty
                // padded box.
                if(mDeliveryInfo!=null && mDeliveryInfo.deliveryContsArray!=null) listDeliveryContsArray.add(mDeliveryInfo.deliveryContsArray);
                if(mOndemandInfo!=null && mOndemandInfo.ondemandDeliveryArray!=null) listDeliveryContsArray.add(mOndemandInfo.ondemandDeliveryArray);
                if(mMorningInfo!=null && mMorningInfo.morningDeliveryArray!=null) listDeliveryContsArray.add(mMorningInfo.morningDeliveryArray);

                if(mSmartPickInfo!=null){
                        if (mSmartPickInfo.smartPickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.smartPickContsArray);

                        if (mSmartPickInfo.convPickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.convPickContsArray);

                        if (mSmartPickInfo.quickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.quickContsArray);
                }
                // The delivery box info is passed separately because it fills the header, not the
                // item boxes, and it may be null.
                addDeliveryViews(listDeliveryContsArray, goodsBenefitInfo.deliveryBoxObj, llDelivery);

            }catch (Exception e){
                // Any exception inside the section is only logged, and the section keeps its
                // previous content.
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * Builds a fresh delivery view and swaps it into targetLayout only after every box is
         * built. A failure midway therefore leaves the old content in place. A null list does
         * nothing at all.
         */
        private void addDeliveryViews(ArrayList<List<GoodsDetailResponse.DeliveryContsItem>> listDeliveryConts, GoodsDetailResponse.DeliveryBoxInfo mDeliveryBoxInfo, LinearLayout targetLayout){
            if(listDeliveryConts != null) {
                try {
                    View layout_delivery_view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery, null, false);

                    RelativeLayout rlDeliveryDownBtn = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryDownBtn);
                    RelativeLayout rlDeliveryUpBtn = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryUpBtn);
                    ConstraintLayout rlDeliveryParent = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryParent);
                    final LinearLayout deliveryItemContainer = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.llDeliveryItemContainer);

                    // Only the expand button is forced visible here. The collapse button and item
                    // container keep their layout defaults until the first tap.
                    rlDeliveryDownBtn.setVisibility(View.VISIBLE);
                    // Expanding and collapsing each send their own GA event. gaScreenName is read
                    // at click time, not when the view is built.
                    rlDeliveryDownBtn.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                        rlDeliveryDownBtn.setVisibility(View.GONE);
                        rlDeliveryUpBtn.setVisibility(View.VISIBLE);
                        deliveryItemContainer.setVisibility(View.VISIBLE);
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "배송정보 더보기버튼_클릭", "", gaScreenName, "", "");
                    }});
                    rlDeliveryUpBtn.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                        rlDeliveryDownBtn.setVisibility(View.VISIBLE);
                        rlDeliveryUpBtn.setVisibility(View.GONE);
                        deliveryItemContainer.setVisibility(View.GONE);
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "배송정보 더보기버튼_접기", "", gaScreenName, "", "");
                    }});

                    if (mDeliveryBoxInfo != null) {
                        TextView titleType = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryTitle);
                        TextView detailText = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryDetail);
                        ImageView ivIcon = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.ivIcon);

                        // Icon types 00 to 03 pick the truck, e-coupon, morning and global icons.
                        // Any other value, including null, leaves the icon in its layout default
                        // state.
                        if ("00".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_truck);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("01".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_e_coupon);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("02".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_morning);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("03".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_global);
                            ivIcon.setVisibility(View.VISIBLE);
                        }

                        rlDeliveryParent.setVisibility(View.VISIBLE);
                        titleType.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxt)) {
                            SpannableStringBuilder message = new SpannableStringBuilder(mDeliveryBoxInfo.boxTxt);
                            String boxText = mDeliveryBoxInfo.boxTxt;

                            // Only the first occurrence of boxTxtBold is bolded. The contains
                            // check guarantees indexOf is not -1. For "무료배송 | 내일도착" with bold
                            // "무료배송", the span is 0 to 4.
                            if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxtBold) && boxText.contains(mDeliveryBoxInfo.boxTxtBold)) {
                                String boxBoldTxt = mDeliveryBoxInfo.boxTxtBold;

                                message.setSpan(
                                        new StyleSpan(Typeface.BOLD),
                                        boxText.indexOf(boxBoldTxt),
                                        boxText.indexOf(boxBoldTxt) + boxBoldTxt.length(),
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }
                            // Only the first "|" is greyed as a separator. In the example above it
                            // sits at index 5, so the span is 5 to 6.
                            if (boxText.contains("|")) {
                                message.setSpan(
                                        new ForegroundColorSpan(Color.parseColor("#dddddd")),
                                        boxText.indexOf("|"),
                                        boxText.indexOf("|") + 1,
                                        0
                                );
                            }
                            titleType.setText(message);
                        }

                        // An empty delivery detail text hides the line instead of leaving a blank
                        // row.
                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxDeliTxt)) {
                            detailText.setText(mDeliveryBoxInfo.boxDeliTxt);
                            detailText.setVisibility(View.VISIBLE);
                        } else detailText.setVisibility(View.GONE);
                        // The colour is applied only when one is given. An unparsable colour
                        // string throws, so the catch below logs it and targetLayout keeps its old
                        // content.
                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxtColor))
                            detailText.setTextColor(Color.parseColor(mDeliveryBoxInfo.boxTxtColor));
                    }

                    // 공통 조건 (딜리버리-스마트픽 영역 뿌리는 부분)
                    for (int i = 0; i < listDeliveryConts.size(); i++) {
                        // One grey box per delivery list, with an 8dp bottom margin and 12dp
                        // padding on every side.
                        final LinearLayout container_parent = new LinearLayout(context);
                        final LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        parentParams.bottomMargin = ScreenUtil.getDipToPixel(8);
                        container_parent.setPadding(
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12)
                        );
                        container_parent.setOrientation(LinearLayout.VERTICAL);
                        container_parent.setBackgroundColor(Color.parseColor("#fafafa"));
                        container_parent.setLayoutParams(parentParams);

                        for (int j = 0; j < listDeliveryConts.get(i).size(); j++) {
                            final GoodsDetailResponse.DeliveryContsItem item = listDeliveryConts.get(i).get(j);
                            // Items with a null contsType are skipped. Types other than 00 to 03
                            // add nothing to the box.
                            if (item.contsType != null) {
                                if ("00".equals(item.contsType)) {
                                    View deliveryItem_1 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item1, null, false);

                                    ConstraintLayout container = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.container);
                                    TextView tvDeliveryItem = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItem);
                                    View vDelivery = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.vDelivery);
                                    TextView btnDelivery = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.btnDelivery);

                                    tvDeliveryItem.setVisibility(View.VISIBLE); // visible
                                    tvDeliveryItem.setText(item.contsTxt);

                                    // constraintlayout set width
                                    ConstraintSet set = new ConstraintSet();
                                    set.clone(container);

                                    // Sets the minimum width of the button column. It is 0 with
                                    // neither a button nor an i-icon, 92dp whenever button text
                                    // exists (even with an i-icon), and 15dp for an i-icon alone.
                                    if (TextUtils.isEmpty(item.btnTxt) && TextUtils.isEmpty(item.iIconPopUpLinkUrl)) {
                                        // no button && no iicon
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, 0);
                                    }
                                    else if (!TextUtils.isEmpty(item.btnTxt)) {
                                        // btn exist
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, ScreenUtil.getDipToPixel(92));
                                    }
                                    else if (!TextUtils.isEmpty(item.iIconPopUpLinkUrl)) {
                                        // i-icon exist
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, ScreenUtil.getDipToPixel(15));
                                    }
                                    set.applyTo(container);

                                    // Visibility here tests for null, while the width rule above
                                    // tests for emptiness. An empty-string btnTxt therefore shows
                                    // a button with a zero minimum width.
                                    if(item.btnTxt!=null) {
                                        btnDelivery.setVisibility(View.VISIBLE);
                                        btnDelivery.setText(item.btnTxt);
                                        // With btnLinkTp set, "POP" plus a popup URL opens the
                                        // bottom-up popup; otherwise btnLinkUrl is opened. The GA
                                        // tracking call is sent only on the branch where btnLinkTp
                                        // is empty.
                                        btnDelivery.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                                            if (!TextUtils.isEmpty(item.btnLinkTp)) {
                                                if ("POP".equals(item.btnLinkTp) && !TextUtils.isEmpty(item.popUpLinkUrl)) { // Bottom-Up Popup
                                                    openPopupIfIdle(item.popUpLinkUrl, item.popUpLinkUrlParam);
                                                } else if (!TextUtils.isEmpty(item.btnLinkUrl)) { // Web-View 페이지 호출
                                                    EventUtil.openUrl(context, item.btnLinkUrl);
                                                }
                                            } else if (!TextUtils.isEmpty(item.btnLinkUrl)) { // Web-View 페이지 호출
                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                                EventUtil.openUrl(context, item.btnLinkUrl);
                                            }
                                        }});
                                    } else btnDelivery.setVisibility(View.GONE);

                                    // The i-icon opens its own popup URL and parameters,
                                    // independent of the button's link type.
                                    if(item.iIconPopUpLinkUrl!=null) {
                                        vDelivery.setVisibility(View.VISIBLE);
                                        vDelivery.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                                            openPopupIfIdle(item.iIconPopUpLinkUrl, item.iIconPopUpLinkUrlParam);
                                        }});
                                    } else vDelivery.setVisibility(View.GONE);

                                    container_parent.addView(deliveryItem_1);

                                } else if ("01".equals(item.contsType)) {
                                    // A type 01 item needs both button text and a link type;
                                    // otherwise no view is added for it.
                                    if (TextUtils.isEmpty(item.btnTxt) || TextUtils.isEmpty(item.btnLinkTp))
                                        continue;

                                    View deliveryItem_3 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item3, null, false);
                                    final TextView btnSmartPickItem = deliveryItem_3.findViewById(ResourceIds.IdGroup.DetailIds.btnSmartPickItem);

                                    btnSmartPickItem.setText(item.btnTxt);
                                    btnSmartPickItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Type 01 popups use btnPopUpLinkUrl, not the
                                            // popUpLinkUrl used by type 00. Only the popup branch
                                            // sends GA tracking.
                                            if (!TextUtils.isEmpty(item.btnLinkTp) && "POP".equals(item.btnLinkTp)) { // Bottom-Up Popup
                                                openPopupIfIdle(item.btnPopUpLinkUrl, item.btnPopUpLinkUrlParam);

                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                            } else { // Web-View 페이지 호출
                                                if (!TextUtils.isEmpty(item.btnLinkUrl))
                                                    EventUtil.openUrl(context, item.btnLinkUrl);
                                            }
                                        }
                                    });
                                    container_parent.addView(deliveryItem_3);

                                } else if ("02".equals(item.contsType)) {
                                    View deliveryItem_2 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item2, null, false);

                                    TextView tvDeliveryItemText = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemText);

                                    // A type 02 item with empty text adds no view.
                                    if(!TextUtils.isEmpty(item.contsTxt)) {
                                        tvDeliveryItemText.setVisibility(View.VISIBLE);

                                        // 특정 글자 폰트두께 추가
                                        if(item.contsTxt.contains("추가배송비")){
                                            SpannableStringBuilder message = new SpannableStringBuilder(item.contsTxt);

                                            // 5 is the length of "추가배송비". Only its first
                                            // occurrence is bolded.
                                            message.setSpan(
                                                    new StyleSpan(Typeface.BOLD),
                                                    item.contsTxt.indexOf("추가배송비"),
                                                    item.contsTxt.indexOf("추가배송비") + 5,
                                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                            );

                                            tvDeliveryItemText.setText(message);
                                        } else
                                            tvDeliveryItemText.setText(item.contsTxt);

                                        container_parent.addView(deliveryItem_2);
                                    }

                                } else if ("03".equals(item.contsType)) {
                                    // Type 03 reuses the type 02 layout and additionally shows the
                                    // leading mark.
                                    View deliveryItem_2 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item2, null, false);

                                    TextView tvDeliveryItemMark = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemMark);
                                    TextView tvDeliveryItemText = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemText);

                                    if(!TextUtils.isEmpty(item.contsTxt)){
                                        tvDeliveryItemText.setVisibility(View.VISIBLE);
                                        tvDeliveryItemMark.setVisibility(View.VISIBLE);
                                        tvDeliveryItemText.setText(item.contsTxt);
                                        container_parent.addView(deliveryItem_2);
                                    }

                                }
                            }
                        }
                        // The box is added even when none of its items produced a view.
                        deliveryItemContainer.addView(container_parent);
                    }

                    // Replacing the old content happens last, so an exception earlier keeps the
                    // previous delivery view on screen.
                    targetLayout.removeAllViews();
                    targetLayout.addView(layout_delivery_view);
                }catch (Exception e){
                    Logger.e(logTag, e.getMessage());
                }
            }
        }

        /**
         * Waits 1s, then fades curImg in over 300ms. When the fade-in ends, curImg starts fading
         * out and nextImg is shown at once at whatever alpha it already has.
         */
        private void fadeInView(final ImageView curImg, final ImageView nextImg) {
            curImg.setAlpha(0f);
            curImg.setVisibility(View.VISIBLE);

            // This animation is an example of fadeIn and fadeOut by using animate()
            curImg.animate()
                    .alphaBy(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(1000)
                    .withEndAction(() -> {
                        fadeOutView(curImg);
                        nextImg.setVisibility(View.VISIBLE);
                    })
                    .start();
        }

        /**
         * The translationY(0) step changes nothing when the view is already at 0, so it serves as
         * a 500ms hold. After that comes a 50ms delay and a 300ms fade, so the image disappears
         * about 850ms after this call. setListener(null) clears any listener left on the view's
         * shared animator.
         */
        final void fadeOutView(final ImageView curImg) {
            curImg.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            curImg.animate()
                                    .alphaBy(1f)
                                    .alpha(0f)
                                    .setDuration(300)
                                    .setStartDelay(50)
                                    .withEndAction(new Runnable() {@Override public void run() {
                                        curImg.setVisibility(View.GONE);
                                        curImg.animate().cancel();
                                    }})
                                    .setListener(null)
                                    .start();
                        }
                    })
                    .setListener(null)
                    .start();
        }

        /**
         * Hides the review area when the info is null, the count is empty, or the count is "0".
         * Any exception also hides it.
         */
        private void bindGdasReview(GoodsDetailResponse.GdasInfo gdasInfo) {
            try {
                if (gdasInfo == null || TextUtils.isEmpty(gdasInfo.gdasCnt) || "0".equals(gdasInfo.gdasCnt))
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
                else {
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.VISIBLE);
                    RatingBar gdasStarPoint = findViewById(ResourceIds.IdGroup.DetailIds.star_point);
                    TextView gdasSP = findViewById(ResourceIds.IdGroup.DetailIds.gdasStarPoint);
                    TextView gdasTV = findViewById(ResourceIds.IdGroup.DetailIds.customer_review_count_textview);

                    // gdes view
                    float starPoint = TextUtils.isEmpty(gdasInfo.gdasStarPoint) ? 0f : Float.parseFloat(gdasInfo.gdasStarPoint);
                    float rate_point = 0f;

                    // Converts to a 0 to 5 rating, so 90 gives 4.5 and 85 gives 4.25. A zero or
                    // negative point hides the area even when reviews exist.
                    if(starPoint>0f) rate_point = (float) (5 * starPoint / 100);
                    if(rate_point==0f) {
                        findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
                        return;
                    }

                    // Shown as the float's string form, for example "4.5" or "4.25", without
                    // rounding.
                    gdasSP.setText("" + rate_point);
                    gdasStarPoint.setRating(rate_point);
                    // The count is shown with the 건 suffix and underlined to mark it as tappable.
                    gdasTV.setText(gdasInfo.gdasCnt + "건");
                    gdasTV.setPaintFlags(gdasTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // Tapping logs the WiseLog event, then runs goGdasFnc in the web view.
                    findViewById(ResourceIds.IdGroup.DetailIds.customer_review_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WiseLog.send(WiseLog.GoodDetail_GoGdas);
                            evaluateScript(gdasInfo.goGdasFnc);
                        }
                    });
                }
            }catch (Exception e){
                Logger.e(logTag, e.toString());
                // Null-checked because the catch can run when the container is not in the current
                // layout.
                if(findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer)!=null)
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
            }
        }

        /* 결합상품 */
        private void bindBundleGoods(GoodsDetailResponse.BroadcastListObj broadcastListObj) {
            // A null object hides the bundle section and leaves the recycler untouched.
            detailTopView = findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout gll = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llBundleContainer);

            if(broadcastListObj == null){
                gll.setVisibility(View.GONE);
                return;
            }
            gll.setVisibility(View.VISIBLE);

            List<GoodsDetailResponse.BroadcastItem> bundleArrayList = GoodsDetailResponse.convertGoodsBdctandSPgmArray(broadcastListObj);

            bundleRecyclerView = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.goodsBdctRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bundleRecyclerView.setLayoutManager(layoutManager);

            try {
                // The adapter, web view link and paging flag are set only on the first bind. Later
                // binds just swap items, so paging still reflects the first list's size being over
                // 2.
                if (bundleAdapter == null) {
                    bundleAdapter = new BundleItemAdapter(context, bundleArrayList);
                    bundleRecyclerView.setWebView(context, webView);
                    bundleRecyclerView.setAdapter(bundleAdapter);
                    bundleRecyclerView.setPagingEnabled(bundleArrayList.size() > 2);
                } else {
                    bundleAdapter.setItems(bundleArrayList);
                }
                // Notifies through getAdapter(), so it also covers the first bind, where the
                // adapter was just attached.
                bundleRecyclerView.getAdapter().notifyDataSetChanged();
            }catch (Exception e){
                Logger.e(logTag, e.getMessage());
            }
            gll.setVisibility(View.VISIBLE);
        }
        GoodsImagePagerAdapter pagerAdapter;
        private GoodDetailRecyclerView goodsRecyclerView;
        private ImageView firstImage;
        private ImageView secondImage;

        /**
         * 상품 타이틀 데이터 바인딩
         */
        private void bindGoodsInfo(GoodsDetailResponse.GoodsNameInfo goodsName) {
            //상품명 view 선언
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);

            // These lookups and the setVisibility below run before the try, so an exception here
            // is not caught in this method. When called through bindGoodsDetailSafely, it is
            // logged there.
            ConstraintLayout prNameCl = (ConstraintLayout) detailTopView.findViewById(IdGroup.DetailIds.prTxtNmContainer);
            TextView prNmText = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvPrTxtNm);
            FrameLayout goodsNmContainer = (FrameLayout) detailTopView.findViewById(IdGroup.DetailIds.flGoodsNmContainer);
            LinearLayout goodsNmParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llGoodsNmParent);
            MyTextView goodsNmText= (MyTextView) detailTopView.findViewById(IdGroup.DetailIds.tvGoodsNm);
            View viewBottomNative = (View) detailTopView.findViewById(IdGroup.DetailIds.viewBottomNative);
            viewBottomNative.setVisibility(View.VISIBLE);
            TextView tvOriginView = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOriginView);

            try {
                // A null goodsName hides the whole name block and leaves the inner views as they
                // were.
                if (goodsName == null) {
                    goodsNmContainer.setVisibility(View.GONE);
                    return;
                }

                goodsNmContainer.setVisibility(View.VISIBLE);

                // 대표 마케팅 텍스트
                if (!TextUtils.isEmpty(goodsName.prTxtNm)) {
                    prNameCl.setVisibility(View.VISIBLE);
                    prNmText.setText(goodsName.prTxtNm);
                }else { prNameCl.setVisibility(View.GONE); }

                // 상품명
                if (!TextUtils.isEmpty(goodsName.goodsNm)) {
                    goodsNmParent.setVisibility(View.VISIBLE);
                    goodsNmText.setText(goodsName.goodsNm);
                }else { goodsNmParent.setVisibility(View.GONE); }

                // 원산지 텍스트
                if (!TextUtils.isEmpty(goodsName.goodsOriginTxt)) {
                    tvOriginView.setVisibility(View.VISIBLE);
                    tvOriginView.setText(goodsName.goodsOriginTxt);
                } else {
                    tvOriginView.setVisibility(View.GONE);
                }

                // 브랜드명
                ConstraintLayout brandCl = (ConstraintLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrandParent);
                TextView brandTxt = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvBrand);
                View llBrand_ShopParent_line = (View) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent_line);
                // Hidden first so it stays hidden unless the check further down shows it. brandCl
                // itself is always visible once goodsName is non-null.
                llBrand_ShopParent_line.setVisibility(View.GONE);
                brandCl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(goodsName.srcgProdLogo) && !TextUtils.isEmpty(goodsName.srcgProdLogoType)) {
                    if ("00".equalsIgnoreCase(goodsName.srcgProdLogoType) || "01".equalsIgnoreCase(goodsName.srcgProdLogoType)
                            || "02".equalsIgnoreCase(goodsName.srcgProdLogoType) || "03".equalsIgnoreCase(goodsName.srcgProdLogoType)) {
                        brandTxt.setVisibility(View.VISIBLE);
                        brandTxt.setText(goodsName.srcgProdLogo);
                    } else {
                        brandTxt.setVisibility(View.GONE);
                    }
                } else {
                    brandTxt.setVisibility(View.GONE);
                }

                // 브랜드샵명
                final LinearLayout brandParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent);
                TextView shopTxt  = (TextView) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent_tv);

                if (TextUtils.isEmpty(goodsName.brandShopUrl) || TextUtils.isEmpty(goodsName.brandNm)) {
                    brandParent.setVisibility(View.GONE);
                } else {
                    brandParent.setVisibility(View.VISIBLE);
                    shopTxt.setText(goodsName.brandNm);
                }

                // The listener is attached even when the row is hidden, so the URL is checked
                // again on click.
                brandParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (goodsName != null) {

                            if (!TextUtils.isEmpty(goodsName.brandShopUrl)) {
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "브랜드명버튼_클릭", "", gaScreenName, "", "");
                                openUrlOnce(GoodDetailActivity.this.context, GoodsDetailUtil.buildWebUrl(context, goodsName.brandShopUrl));
                            }
                        }
                    }
                });

                // The divider between brand text and brand shop is shown only when both are
                // visible. That needs the logo type rule from above plus a non-empty brandShopUrl
                // and brandNm.
                if (!TextUtils.isEmpty(goodsName.srcgProdLogo) && !TextUtils.isEmpty(goodsName.srcgProdLogoType)) {
                    if ("00".equalsIgnoreCase(goodsName.srcgProdLogoType) || "01".equalsIgnoreCase(goodsName.srcgProdLogoType)
                            || "02".equalsIgnoreCase(goodsName.srcgProdLogoType) || "03".equalsIgnoreCase(goodsName.srcgProdLogoType)) {
                        if (!TextUtils.isEmpty(goodsName.brandShopUrl) && !TextUtils.isEmpty(goodsName.brandNm)) {
                            llBrand_ShopParent_line.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // VR샵 URL
                final LinearLayout brandVrParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrand_VrParent);

                if (TextUtils.isEmpty(goodsName.brandVrShopUrl)) {
                    brandVrParent.setVisibility(View.GONE);
                } else {
                    brandVrParent.setVisibility(View.VISIBLE);
                }

                brandVrParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (goodsName != null) {
                            if (!TextUtils.isEmpty(goodsName.brandVrShopUrl)) {
                                openUrlOnce(GoodDetailActivity.this.context, GoodsDetailUtil.buildWebUrl(context, goodsName.brandVrShopUrl));
                            }
                        }
                    }
                });

            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * 상단 카테고리 정보 shared에 저장
         */
        private void saveLCategoryInfo(GoodsDetailResponse.CategoryTitleInfo l_category_info) {
            if (l_category_info == null) {
                return;
            }

            Logger.d(logTag, "setLCategoryInfo : " + l_category_info.gnbDispNm);
            Context context = CommonApplication.getGlobalApplicationContext();

            String SHARED_NAME = "PREF_L_CATEGORY"; // SharedPreferences Key
            SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_NAME, android.content.Context.MODE_PRIVATE).edit();

            editor.putString("dispNm", !TextUtils.isEmpty(l_category_info.gnbDispNm) ? l_category_info.gnbDispNm : l_category_info.dispNm);
            editor.putString("linkUrl", l_category_info.linkUrl);
            editor.putString("dispNo", l_category_info.dispNo);
            // commit() writes synchronously on the calling thread. Its boolean result is ignored.
            editor.commit();
        }

        /**
         * 상세 팝업 링크가 있으면 팝업 노출
         */
        private void showPopupNotice(GoodsDetailResponse.DetailPopup popupInfo) {
            // Nothing opens when the popup info is null or its link is empty.
            if (popupInfo != null && !TextUtils.isEmpty(popupInfo.popUpLinkUrl)) {
                openPopupIfIdle(popupInfo.popUpLinkUrl, popupInfo.popUpLinkUrlParam);
            }
        }

        /**
         * 요청 결과 코드 예외처리
         * @param resultCd
         * @param resultMsg
         * @param forwardUrl
         */
        private boolean handleResultCode(String resultCd, String resultMsg, String forwardUrl) {
            // 요청 결과 예외처리 UI
            if (!TextUtils.isEmpty(resultCd) && "0001".equalsIgnoreCase(resultCd)) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle(IdGroup.StringIds.app_name);
                alert.setMessage(resultMsg);
                alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing happens only when the user taps OK, not when the alert is
                        // shown.
                        finish();
                    }
                });
                alert.show();
                return true;
            } else if (!TextUtils.isEmpty(resultCd) && ("0002".equalsIgnoreCase(resultCd) || "0003".equalsIgnoreCase(resultCd))) {
                if (!TextUtils.isEmpty(forwardUrl)) {
                    openUrlOnce(context, forwardUrl);
                    finish();
                }
                return true;
            }
            return false;
        }

        /**
         * 상품 상세 데이터 응답 후 바인딩
         */
        private void bindDetailResponse(final GoodsDetailResponse data) {
            //예외처리
            GoodsDetailResponse.ResponseHead head = data.head;
            // The result code is checked before anything else, so error responses never trigger
            // the notice popup or touch the views.
            if (handleResultCode(head.resultCode, head.resultMsg, head.forwardUrl)) {
                return;
            }

            showPopupNotice(data.body.detailPopupObj);

            scrollView = (GoodDetailScrollView)findViewById(IdGroup.DetailIds.detailScrollView);
            scrollView.setWebView(context, webView);
            saveLCategoryInfo(data.body.l_category_title_info);

            // GA screen Name
            if (data.body != null && data.body.goodsNameObj != null) {

                // The screen name joins the goods_no query value and the goods name, e.g.
                // goods_no=123 and "Shoes" give "123_Shoes". Without a goods_no parameter,
                // getQueryParameter returns null and the name starts with "null_". The click
                // listeners read this field at click time, so they send whatever value was set
                // last.
                Uri parseUri = Uri.parse(goodsUrl);
                String queryGoodsNo = parseUri.getQueryParameter("goods_no");
                String goodsName = data.body.goodsNameObj.goodsNm;
                gaScreenName = queryGoodsNo + "_" + goodsName;

            }
            // Only goodsType "02" takes the broadcast path. That path binds the detail body and
            // buy buttons and skips every section of the other branch. Any other value, or a
            // missing goodsTypeObj, takes the general path.
            if(data.body.goodsTypeObj != null && data.body.goodsTypeObj.goodsType != null && data.body.goodsTypeObj.goodsType.equals("02")){
                isBroadcastGoods = true;
                isBundleMode = false;
                // This is a static field on the application class, so the value stays in effect
                // for the rest of the process. The general branch never resets it.
                CommonApplication.mProgressSpeed = 70;
                bindGoodsDetail(data.body);
                initBuyButtons(data.body.goodsBuyActionBtnArray, data.body.goodsBuyActionGiftBtnArray);
            }else{
                isBroadcastGoods = false;
                initBuyButtons(data.body.goodsBuyActionBtnArray, data.body.goodsBuyActionGiftBtnArray);
                bindGoodsTop(data, data.body.bdctInfoObj, data.body.goodsNameObj);
                bindOnAirInfo(data.body.bdctInfoObj);
                bindGoodsInfo(data.body.goodsNameObj); // 상품명
                updateStapDeal(data.body.thkdealStapDealObj);
                bindCardBenefits(data.body.cardBenefitObj, data.body.benefitAlramObj, data.body.payBenefitObj);
                bindCardInstallment(data.body.goodsBenefitInfoObj);
                bindDeliveryInfo(data.body.goodsBenefitInfoObj);
                bindPriceInfo(data.body.priceInfoObj, data.body.wishGoodsObj, data.body.snsSharerObj); //가격정보
                bindCoupon(data.body.promotionCouponLayerObj); // 쿠폰
                updateTotalBenefit(data.body.goodsBenefitInfoObj);
                bindGdasReview(data.body.gdasInfoObj); // 상품평
                bindBundleGoods(data.body.goodsBdctListObj);
                bindRelVod(data.body.goodsRelVodArray, data.body.goodsBdctListObj);
            }

            // Runs after either branch.
            restoreVideoPlayback();

            // When benefit info exists, custom_insight goes with the coupon popup. Otherwise it is
            // shown as a toast.
            if(data.body.goodsBenefitInfoObj!=null) {
                showCouponPopup(data.body.goodsBenefitInfoObj.algnBenefitObj,data.body.custom_insight);
            }else {
                showToast2(data.body.custom_insight);
            }
        }

        /**
         * Any exception during binding is logged and swallowed, so views bound before the failure
         * keep their new state.
         */
        private void bindGoodsDetailSafely(final GoodsDetailResponse data) {
            try {
                bindDetailResponse(data);
            } catch (final Exception error) {
                Logger.e(logTag, error.getMessage());
            }
        }

        /**
         * 방송 정보 데이터 바인딩
         */
        private void bindOnAirInfo(GoodsDetailResponse.BroadcastInfo onIronfo) {
            // The alarm views and timerText are kept in fields so they can be used after this
            // method returns.
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);

            RelativeLayout bdctContainer = (RelativeLayout) detailTopView.findViewById(IdGroup.DetailIds.rlOnairContainer);
            FrameLayout iconParent = (FrameLayout) detailTopView.findViewById(IdGroup.DetailIds.flIconParent);
            TextView onDate = (TextView) detailTopView.findViewById(IdGroup.DetailIds.bdctTypeText);
            timerText = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOnairTime);
            TextView onTimeExtra = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOnairTimeExtra);
            LinearLayout miniOnAirBtnCont = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBtn1);
            alarmButtonLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBtn2);
            alarmIconOff = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivBtn2_white);
            alarmIconOn = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivBtn2_red);
            alarmLabel = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvBtn2);

            try {
                if (onIronfo == null) {
                    bdctContainer.setVisibility(View.GONE);
                    return;
                }

                onTimeExtra.setVisibility(View.GONE);
                bdctContainer.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.VISIBLE);
                miniOnAirBtnCont.setVisibility(View.VISIBLE);

                // Sets the default alarm state, off icon and dark label, before the response may
                // change it.
                alarmButtonLayout.setVisibility(View.VISIBLE);
                alarmIconOff.setVisibility(View.VISIBLE);
                alarmIconOn.setVisibility(View.GONE);
                alarmLabel.setTextColor(Color.parseColor("#111111"));

                // "01" counts down to sdEndDtTime in red bold and shows the extra time view. "02"
                // and "03" show day and time in grey or dark text. "04" hides the icon and
                // schedule button and shows bdctStatusMsg. Any other type keeps the defaults above
                // and leaves timerText as it was.
                if (onIronfo.bdctType.equalsIgnoreCase("01")) {

                    startCountdown(onIronfo.sdEndDtTime);

                    onDate.setTextColor(Color.parseColor("#FF383B"));
                    timerText.setTextColor(Color.parseColor("#FF383B"));
                    timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    onTimeExtra.setVisibility(View.VISIBLE);

                }else if (onIronfo.bdctType.equalsIgnoreCase("02")) {

                    onDate.setTextColor(Color.parseColor("#777777"));
                    timerText.setText(onIronfo.bdctDay + " " + onIronfo.bdctTime);
                    timerText.setTextColor(Color.parseColor("#777777"));
                } else if (onIronfo.bdctType.equalsIgnoreCase("03")) {

                    onDate.setTextColor(Color.parseColor("#111111"));
                    timerText.setText(onIronfo.bdctDay + " " + onIronfo.bdctTime);
                    timerText.setTextColor(Color.parseColor("#111111"));
                } else if (onIronfo.bdctType.equalsIgnoreCase("04")) {

                    iconParent.setVisibility(View.GONE);
                    timerText.setText(onIronfo.bdctStatusMsg);
                    miniOnAirBtnCont.setVisibility(View.GONE);
                    timerText.setTextColor(Color.parseColor("#777777"));
                    onDate.setTextColor(Color.parseColor("#777777"));
                }

                if ("L".equals(onIronfo.bdctTypeText)) {
                    onDate.setText("라이브TV");
                }else if("O".equals(onIronfo.bdctTypeText)) {
                    onDate.setText("원TV");
                }else{
                    // Cleared so a label from an earlier binding does not remain.
                    onDate.setText("");
                }

                miniOnAirBtnCont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "편성표버튼_클릭", "", gaScreenName, "", "");
                        String bdctScheduleUrl = onIronfo.bdctScheduleUrl;
                        // A URL containing "isAlone" opens on top of this screen. Any other URL
                        // goes to the main tab, and this screen is finished.
                        if (bdctScheduleUrl.contains("isAlone")) {
                            EventUtil.openUrl(context, bdctScheduleUrl);
                        } else {
                            EventUtil.goMainTab(context, null, GoodsDetailUtil.buildWebUrl(context, onIronfo.bdctScheduleUrl));
                            finish();
                        }
                    }
                });

                String eventUrl = onIronfo.bdAlarmPopUrl;
                // The button is shown only with a popup URL, which overrides the VISIBLE set
                // above. The initial on/off state comes from classNm when present.
                if (!TextUtils.isEmpty(eventUrl)) {
                    alarmButtonLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(onIronfo.classNm)) {
                        updateAlarmState(onIronfo.classNm, false);
                    }
                } else {
                    alarmButtonLayout.setVisibility(View.GONE);
                }

                alarmButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "방송알림신청버튼_클릭", "", gaScreenName, "", "");
                        // Reads alarmRegistered and alarmBean at click time. With a registered
                        // alarm and a sequence number, the tap removes it; otherwise it opens the
                        // registration popup.
                        if (alarmRegistered && alarmBean != null && !TextUtils.isEmpty(alarmBean.bdctNtcSgtSeq)) {
                            deleteAlarm(alarmBean.bdctNtcSgtSeq, false);
                        } else {
                            String eventUrl = onIronfo.bdAlarmPopUrl;
                            showEventUtilRequestBdAlarm(eventUrl);
                        }
                    }
                });
            } catch (final Exception error) {
                Logger.e(logTag, error.getMessage());
            }
        }

        MyTextView titleView;
        TextView infoText;
        LinearLayout benefitInfoLayout;
        /**
         * -1 in all three means no countdown has been seeded yet. See startCountdown.
         */
        private int countdownHours = -1;
        /**
         * Shows the first pay benefit as a one-line summary and puts the rest in a collapsible
         * list below it. The layout is made visible first so a rebind with data undoes an earlier
         * GONE.
         */
        private void bindBenefitCard(ViewGroup parent, LinearLayout benefitLayout, GoodsDetailResponse.PayBenefitInfo payBenefit, boolean isTop) {
            try {
                benefitLayout.setVisibility(View.VISIBLE);

                if (payBenefit == null || payBenefit.payBenefitArray.size() < 1) {
                    benefitLayout.setVisibility(View.GONE);
                    return;
                }

                // 첫번째 혜택 정보만 노출
                TextView benefitTxt = parent.findViewById(IdGroup.DetailIds.benefitCardTxt);
                ImageView arrowBtn = parent.findViewById(IdGroup.DetailIds.payBenefitArrowBtn);
                // The full count is passed so the summary's arrow only appears when there is more
                // than one benefit to expand.
                bindBenefitText(payBenefit.payBenefitArray.get(0), benefitTxt, arrowBtn, payBenefit.payBenefitArray.size());

                LinearLayout benefitCardListContainer = parent.findViewById(IdGroup.DetailIds.benefitCardListContainer);
                LinearLayout benefitList = parent.findViewById(IdGroup.DetailIds.benefitCardList);
                // The extra list always starts collapsed on bind, whatever state the user left it
                // in.
                benefitCardListContainer.setVisibility(View.GONE);
                bindBenefitList(benefitList, payBenefit);
                // Looked up on the activity rather than on parent; the divider shows only for the
                // top instance.
                findViewById(IdGroup.DetailIds.beneficCardDivider).setVisibility(isTop ? View.VISIBLE : View.GONE);
                // With a single benefit there is nothing to expand, so no toggle listener is
                // attached.
                if(payBenefit.payBenefitArray.size() > 1) {
                    parent.findViewById(IdGroup.DetailIds.benefitCardItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.i(logTag, " TAG >> : " + view.getTag());
                            // The view tag holds the expand state. A null tag counts as collapsed,
                            // so the first tap expands. Each direction sends its own tracking
                            // string: gaStrOn when opening, gaStrOff when closing.
                            if (view.getTag() == null || "DOWN".equals(view.getTag())) {
                                view.setTag("UP");
                                benefitCardListContainer.setVisibility(View.VISIBLE);
                                arrowBtn.setBackgroundResource(IdGroup.DrawableIds.detail_arrow_5_9);
                                WebManager.sharedManager().addUnitGaWebLogTracking(payBenefit.gaStrOn);
                            } else { // 기존에 펼쳐져 있는 상태
                                view.setTag("DOWN");
                                benefitCardListContainer.setVisibility(View.GONE);
                                arrowBtn.setBackgroundResource(IdGroup.DrawableIds.detail_down_arrow_5_9);
                                WebManager.sharedManager().addUnitGaWebLogTracking(payBenefit.gaStrOff);
                            }
                        }
                    });
                }
            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
        /**
         * Returns without touching the view when there is no text, so the previous text and arrow
         * state stay as they were.
         */
        private void bindBenefitText(GoodsDetailResponse.PayBenefitItem item, TextView txt, ImageView arrowBtn, int size) {
            if (item == null || TextUtils.isEmpty(item.payBenefitTxt))
                return;
            String moreTxt = item.payBenefitTxt;
            SpannableStringBuilder ssb = new SpannableStringBuilder(moreTxt);
            String prc = item.pay_prc;
            // Only the first occurrence of the price is bolded. Example: text "Save 3,000 with
            // card" with pay_prc "3,000" gives a bold span over indices 5 to 10.
            if (!TextUtils.isEmpty(prc) && moreTxt.contains(prc)) {
                ssb.setSpan(
                        new StyleSpan(Typeface.BOLD)
                        , moreTxt.indexOf(prc)
                        , moreTxt.indexOf(prc) + prc.length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            txt.setText(ssb);

            if (size > 1) {
                arrowBtn.setVisibility(View.VISIBLE);
            } else {
                arrowBtn.setVisibility(View.GONE);
            }
        }
        private void bindBenefitList(ViewGroup parent, GoodsDetailResponse.PayBenefitInfo payBenefit) {
            if (payBenefit == null)
                return;
            try {
                if (payBenefit.payBenefitArray != null && payBenefit.payBenefitArray.size() > 1) {
                    // Starts at index 1 because item 0 is already shown in the summary line.
                    // Entries with empty text are skipped, and an empty pay_prc just leaves the
                    // line unbolded.
                    for (int i = 1; i < payBenefit.payBenefitArray.size(); i++) {
                        if (TextUtils.isEmpty(payBenefit.payBenefitArray.get(i).payBenefitTxt)) {
                            continue;
                        }

                        String moreTxt = payBenefit.payBenefitArray.get(i).payBenefitTxt;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(moreTxt);
                        String prc = payBenefit.payBenefitArray.get(i).pay_prc;

                        if (!TextUtils.isEmpty(prc) && moreTxt.contains(prc)) {
                            ssb.setSpan(
                                    new StyleSpan(Typeface.BOLD)
                                    , moreTxt.indexOf(prc)
                                    , moreTxt.indexOf(prc) + prc.length()
                                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        addTextLine(parent, ssb);
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
        private void showPlayer(VideoInfo player) {
            showVideo(player);

            videoContainer.setVisibility(View.VISIBLE);
            backsLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Views are looked up again on every call, so this can be re-run with new data. A null
         * price hides the whole price block and returns before the like state and the like/share
         * listeners are set.
         */
        private void bindPriceInfo(GoodsDetailResponse.PriceInfo price,
                                   GoodsDetailResponse.WishGoodsInfo wishGoods,
                                   GoodsDetailResponse.SnsSharerInfo snsSharer){
            LinearLayout priceContainer;

            LinearLayout llPrice_discount_layout;
            TextView tvPrice_discount;
            LinearLayout llPrice_Oriprice_layout;
            TextView tvPrice_Oriprice;
            TextView tvPrice_Oriprice_Unit;
            LinearLayout llPrice_price_layout;
            TextView tvPrice_price;
            TextView tvPrice_price_Unit;
            TextView llRentalPriceInfoParent;
            LinearLayout llButtonLikeParent;
            LinearLayout llButtonSnsShareParent;
            ImageView ivSnsShare;

            LinearLayout llNotice_Parent;
            TextView tvNotice;

            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);
            priceContainer = detailTopView.findViewById(IdGroup.DetailIds.price_container);
            llPrice_discount_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_layout);
            tvPrice_discount = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_tv);
            llPrice_Oriprice_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_layout);
            tvPrice_Oriprice = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_tv);
            tvPrice_Oriprice_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_unit_tv);
            llPrice_price_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_layout);
            tvPrice_price = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_tv);
            tvPrice_price_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_unit_tv);
            //rental 예외처리
            llRentalPriceInfoParent = detailTopView.findViewById(IdGroup.DetailIds.tvRentalPriceInfo);
            // Rental info is hidden up front so a rebind to a non-rental type never leaves an old
            // rental line visible.
            llRentalPriceInfoParent.setVisibility(View.GONE);

            llButtonSnsShareParent = detailTopView.findViewById(IdGroup.DetailIds.llButtonSnsShareParent);
            llButtonLikeParent = detailTopView.findViewById(IdGroup.DetailIds.llButtonLikeParent);
            likeIcon = detailTopView.findViewById(IdGroup.DetailIds.ivLike);
            likeAnimation = detailTopView.findViewById(IdGroup.DetailIds.detail_zzim);

            ivSnsShare = detailTopView.findViewById(IdGroup.DetailIds.ivSnsShare);

            llNotice_Parent = detailTopView.findViewById(IdGroup.DetailIds.llNotice_Parent);
            tvNotice = detailTopView.findViewById(IdGroup.DetailIds.tvNotice);


            if (price == null) {
                priceContainer.setVisibility(View.GONE);
                return;
            } else {
                priceContainer.setVisibility(View.VISIBLE);
            }

            // "00" and "02" use the dark price color. "01" uses red and may show the rental line.
            // An empty or unknown type leaves the current color unchanged.
            if (!TextUtils.isEmpty(price.priceInfoType)) {
                if ("00".equalsIgnoreCase(price.priceInfoType)) {
                    tvPrice_price.setTextColor(Color.parseColor("#111111"));
                } else if ("01".equalsIgnoreCase(price.priceInfoType)) {
                    if (!TextUtils.isEmpty(price.rentalPriceInfo)){
                        llRentalPriceInfoParent.setVisibility(View.VISIBLE);
                        llRentalPriceInfoParent.setText(price.rentalPriceInfo);
                    } else {
                        llRentalPriceInfoParent.setVisibility(View.GONE);
                    }
                    tvPrice_price.setTextColor(Color.parseColor("#ff383b"));
                } else if ("02".equalsIgnoreCase(price.priceInfoType)) {
                    tvPrice_price.setTextColor(Color.parseColor("#111111"));
                }
            }

            if (!TextUtils.isEmpty(price.discountPercent)) {
                llPrice_discount_layout.setVisibility(View.VISIBLE);
                tvPrice_discount.setText(price.discountPercent);
            } else {
                llPrice_discount_layout.setVisibility(View.GONE);
            }

            // OR-ing the strike-through flag is idempotent, so repeated binds do not stack or
            // toggle it.
            tvPrice_Oriprice.setPaintFlags(tvPrice_Oriprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice_Oriprice_Unit.setPaintFlags(tvPrice_Oriprice_Unit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (!TextUtils.isEmpty(price.originalPrice)) {
                llPrice_Oriprice_layout.setVisibility(View.VISIBLE);
                GoodsDetailUtil.splitPriceText(tvPrice_Oriprice, tvPrice_Oriprice_Unit, price.originalPrice);
            } else {
                llPrice_Oriprice_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(price.salePrice)) {
                llPrice_price_layout.setVisibility(View.VISIBLE);
                GoodsDetailUtil.splitPriceText(tvPrice_price, tvPrice_price_Unit, price.salePrice);
            } else {
                llPrice_price_layout.setVisibility(View.GONE);
            }

            // Notices are joined with "\n" in array order and rendered as HTML, so entries may
            // carry markup.
            if(price.productNoticeArray != null && price.productNoticeArray.size() > 0) {
                llNotice_Parent.setVisibility(View.VISIBLE);
                JsonArray notice = price.productNoticeArray;
                StringBuilder sb = new StringBuilder();
                sb.append(notice.get(0).getAsString());
                for (int i = 1; i < notice.size(); i++) {
                    sb.append("\n");
                    sb.append(notice.get(i).getAsString());
                }
                tvNotice.setText(Html.fromHtml(sb.toString()));
            } else {
                llNotice_Parent.setVisibility(View.GONE);
            }

            // Liked only when wishYn is exactly "Y"; a missing wish object, null or any other
            // value shows not liked.
            boolean isLike = wishGoods != null && TextUtils.isEmpty(wishGoods.wishYn) == false && "Y".equals(wishGoods.wishYn);
            likeIcon.setSelected(isLike);

            ConstraintLayout llButtonContainer = detailTopView.findViewById(IdGroup.DetailIds.llButtonContainer);
            llButtonContainer.setVisibility(View.VISIBLE);

            // Listeners are replaced on every bind. The tracking event is sent before the action
            // runs.
            llButtonLikeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebManager.sharedManager().addGAMediaRequest("제품이벤트","상품상세(일반)_공통","찜버튼_클릭","",gaScreenName, "", "");

                    setLike();
                }
            });

            llButtonSnsShareParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "공유하기버튼_클릭","",gaScreenName, "", "");
                    setSnsShare(snsSharer);
                }
            });

        }
        /**
         * product must be non-null; its fields are read without a check.
         */
        private void bindGoodsName(final product_info_bean product) {


            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);
            FrameLayout flGoodsNmContainer = detailTopView.findViewById(IdGroup.DetailIds.flGoodsNmContainer);
            flGoodsNmContainer.setVisibility(View.VISIBLE);
            LinearLayout llGoodsNmParent = detailTopView.findViewById(IdGroup.DetailIds.llGoodsNmParent);
            TextView tvGoodsNm = detailTopView.findViewById(IdGroup.DetailIds.tvGoodsNm);

            TextView tvOriginView = detailTopView.findViewById(IdGroup.DetailIds.tvOriginView);

            if (!TextUtils.isEmpty(product.goodsNm)) {
                String tempTxt = "";
                String goodsNm = product.goodsNm;
                SpannableStringBuilder ssb = new SpannableStringBuilder(goodsNm);
                //상품명
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#111111")),
                        0,
                        goodsNm.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                CharSequence retTxt = TextUtils.concat(tempTxt, ssb);
                int widthpx = DisplayUtil.getScreenWidth() - DisplayUtil.getDipToPixel(24.0f);

                llGoodsNmParent.setVisibility(View.VISIBLE);
                tvGoodsNm.setText(retTxt);
            }

            // Without goodsDtlCmnAttr, the origin, brand, brand shop and price rows keep whatever
            // state they already had.
            if(product.goodsDtlCmnAttr == null)
                return;


            //원산지
            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.goodsOriginTxt)) {
                tvOriginView.setVisibility(View.VISIBLE);
                tvOriginView.setText(product.goodsDtlCmnAttr.goodsOriginTxt);
            } else {
                tvOriginView.setVisibility(View.GONE);
            }

            //브랜드명
            ConstraintLayout llBrandParent = detailTopView.findViewById(IdGroup.DetailIds.llBrandParent);
            TextView tvBrand = detailTopView.findViewById(IdGroup.DetailIds.tvBrand);

            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.brandNm)) {
                llBrandParent.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.VISIBLE);
                tvBrand.setText(product.goodsDtlCmnAttr.brandNm);
            } else {
                llBrandParent.setVisibility(View.GONE);
                tvBrand.setVisibility(View.GONE);
            }

            //브랜드관 바로가기
            LinearLayout llBrand_ShopParent = detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent);

            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.brandShopUrl)) {
                llBrand_ShopParent.setVisibility(View.VISIBLE);
            } else {
                llBrand_ShopParent.setVisibility(View.GONE);
            }

            //가격정보
            try {
                LinearLayout price_container = detailTopView.findViewById(IdGroup.DetailIds.price_container);
                LinearLayout llPrice_discount_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_layout);
                TextView tvPrice_discount = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_tv);
                LinearLayout llPrice_Oriprice_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_layout);
                TextView tvPrice_Oriprice = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_tv);
                TextView tvPrice_Oriprice_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_unit_tv);
                LinearLayout llPrice_price_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_layout);
                TextView tvPrice_price = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_tv);
                TextView tvPrice_price_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_unit_tv);
                price_container.setVisibility(View.VISIBLE);
                tvPrice_Oriprice.setPaintFlags(tvPrice_Oriprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-through original price appears only when it is present, not "0", and
                // differs from the benefit price. For example, normalPrc "10,000" with benefitPrc
                // "10,000" hides it, since there is no reduction to show.
                if (!TextUtils.isEmpty(product.normalPrc) && !"0".equals(product.normalPrc)
                        && !product.normalPrc.equals(product.benefitPrc)) {
                    llPrice_Oriprice_layout.setVisibility(View.VISIBLE);
                    tvPrice_Oriprice.setText(product.normalPrc);
                    ViewUtil.setUnit(tvPrice_Oriprice_Unit, product.prcSwungDash);
                } else {
                    llPrice_Oriprice_layout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(product.benefitPrc)) {
                    llPrice_price_layout.setVisibility(View.VISIBLE);
                    tvPrice_price.setText(product.benefitPrc);
                    ViewUtil.setUnit(tvPrice_price_Unit, product.prcSwungDash);
                } else {
                    // A missing benefit price hides the whole price container, which also hides
                    // the original price and discount rows even if they were set visible.
                    llPrice_price_layout.setVisibility(View.GONE);
                    price_container.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.discountPercent)) {
                    llPrice_discount_layout.setVisibility(View.VISIBLE);
                    // The percent sign is stripped here, so "15%" is shown as "15".
                    tvPrice_discount.setText(product.goodsDtlCmnAttr.discountPercent.replace("%", ""));
                } else {
                    llPrice_discount_layout.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                // A failure part way through leaves the remaining price rows in their earlier
                // state; it is only logged.
                Logger.i(logTag, e.toString());
            }
        }
        private void bindEmptyCoupon(GoodsDetailResponse.PromotionCouponLayer coupon) {


        }
        /**
         * The coupon block is hidden only for a null promotion or btnEnableYn "N"; any other
         * value, including null, shows it. Exceptions here are dropped without logging.
         */
        private void bindCoupon(GoodsDetailResponse.PromotionCouponLayer promotion) {
            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);

            LinearLayout promotionCouponObj = detailTopView.findViewById(IdGroup.DetailIds.promotionCouponObj);
            TextView couponBtn = detailTopView.findViewById(IdGroup.DetailIds.couponBtn);
            ConstraintLayout coupon_layout = detailTopView.findViewById(IdGroup.DetailIds.coupon_layout);

            try {
                if (promotion == null || "N".equals(promotion.btnEnableYn)) {
                    promotionCouponObj.setVisibility(View.GONE);
                    return;
                }

                promotionCouponObj.setVisibility(View.VISIBLE);
                couponBtn.setText(promotion.promotionTxt);

                // The clicked view is passed along with the promotion to the popup.
                coupon_layout.setOnClickListener(view -> showPopUpDialog(promotion, view));

            } catch (Exception ignored) {

            }
        }


        /**
         * Related Vod
         *
         * @param vod Vod Data
         * @param tvGuide TV Guide Data
         */
        private void bindRelVod(List<GoodsDetailResponse.RelatedVodItem> vod, GoodsDetailResponse.BroadcastListObj tvGuide) {
            // A null list hides the section, but an empty list still shows the container.
            // linePadding1 is used when a TV guide exists, otherwise linePadding10.
            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);

            LinearLayout llRelvodContainer = detailTopView.findViewById(IdGroup.DetailIds.llRelvodContainer);
            View linePadding10 = detailTopView.findViewById(IdGroup.DetailIds.vRelvodLine10);
            View linePadding1 = detailTopView.findViewById(IdGroup.DetailIds.vRelvodLine1);

            if (vod == null) {
                llRelvodContainer.setVisibility(View.GONE);
                return;
            }

            llRelvodContainer.setVisibility(View.VISIBLE);
            if (tvGuide != null){
                linePadding1.setVisibility(View.VISIBLE);
                linePadding10.setVisibility(View.GONE);
            } else {
                linePadding10.setVisibility(View.VISIBLE);
                linePadding1.setVisibility(View.GONE);
            }
            //리사이클러뷰
            goodsRecyclerView = detailTopView.findViewById(IdGroup.DetailIds.relVodRecyclerView);
            goodsRecyclerView.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is attached on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            goodsRecyclerView.setLayoutManager(layoutManager);

            try {
                // The adapter is created once per holder and reused afterwards with setItems.
                // Paging is decided only at creation, from whether there is more than one item.
                if (itemListAdapter == null) {
                    itemListAdapter = new RelatedVodAdapter(context, vod, webView);
                    goodsRecyclerView.setWebView(context, webView);
                    goodsRecyclerView.setAdapter(itemListAdapter);
                    goodsRecyclerView.setPagingEnabled(vod.size() > 1);
                } else {
                    goodsRecyclerView.setAdapter(itemListAdapter);
                    itemListAdapter.setItems(vod);
                }

                // Covers both paths so the list redraws after the first bind as well as after an
                // item swap.
                goodsRecyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
        TextView benefitText;
        private ArrayList<GoodsDetailResponse.CustomInsight> messages;
        private int countdownMinutes = -1;
        private int countdownSeconds = -1;
        private Handler backgroundHandler;
        private int messageIndex = 0;
        private void updateStapDeal(GoodsDetailResponse.ThinkDealStapDeal stapDeal) {
            detailTopView = (LinearLayout) findViewById(R.id.detailTopview);
            RelativeLayout rlContainer = detailTopView.findViewById(R.id.rlStapDealContainer);
            ImageView ivBg = detailTopView.findViewById(R.id.ivStapDealBg);
            LinearLayout llTimeParent = detailTopView.findViewById(R.id.llStapDealTimeParent);
            fundDdayText = detailTopView.findViewById(R.id.tvStapDealTime);

            try {
                if (stapDeal == null) {
                    rlContainer.setVisibility(View.GONE);
                } else {
                    rlContainer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(stapDeal.imgUrl)) {
                        ImageLoader2.Load(context, stapDeal.imgUrl, ivBg, 0);
                    }

                    LinearLayout llSimParent = detailTopView.findViewById(R.id.llSimParent);
                    TextView tvSim = detailTopView.findViewById(R.id.tvSim);
                    View divSim = detailTopView.findViewById(R.id.div_sim);

                    TextView tvStapDealTimeEnd = detailTopView.findViewById(R.id.tvStapDealTimeEnd);

                    LinearLayout llLclubContainer = detailTopView.findViewById(R.id.llLclubContainer);
                    ImageView ivLclub = detailTopView.findViewById(R.id.ivLclub);
                    TextView tvLclub1 = detailTopView.findViewById(R.id.tvLclub1);
                    TextView tvLclub2 = detailTopView.findViewById(R.id.tvLclub2);
                    ImageView ivYclub = detailTopView.findViewById(R.id.ivYclub);
                    TextView tvYclub1 = detailTopView.findViewById(R.id.tvYclub1);
                    TextView tvBundleTxt = detailTopView.findViewById(R.id.ivBundleTxt);


                    // These views are reused across updates, so each club element is hidden first.
                    // Only those with data are shown again.
                    ivLclub.setVisibility(View.GONE);
                    tvLclub1.setVisibility(View.GONE);
                    tvLclub2.setVisibility(View.GONE);
                    ivYclub.setVisibility(View.GONE);
                    tvYclub1.setVisibility(View.GONE);
                    tvBundleTxt.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(stapDeal.type)) {
                        // Type "03" is the club layout, "02" shows the funding rate and end time
                        // or d-day, and "01" shows only the deal end time. Any other or empty type
                        // hides the time row.
                        if (stapDeal.type.equals("03")) {

                            // Uses dark grey when the server gives no club background colour.
                            ivBg.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(stapDeal.lclubBgColor) ? "#222222" : stapDeal.lclubBgColor));

                            llTimeParent.setVisibility(View.GONE);
                            llLclubContainer.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(stapDeal.lclubImgUrl)) {
                                ivLclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, stapDeal.lclubImgUrl, ivLclub, false, isSuccess -> {

                                }, 0);
                            }
                            if (!TextUtils.isEmpty(stapDeal.yclubImgUrl)) {
                                ivYclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, stapDeal.yclubImgUrl, ivYclub, false, isSuccess -> {

                                }, 0);
                            }
                            if (!TextUtils.isEmpty(stapDeal.lclubTxt1)) {
                                tvLclub1.setVisibility(View.VISIBLE);
                                tvLclub1.setText(stapDeal.lclubTxt1);
                                if (!TextUtils.isEmpty(stapDeal.lclubTxtColor)) {
                                    // Color.parseColor takes only #RRGGBB, #AARRGGBB or a colour
                                    // name, so three-digit "#fff" is widened first. The value is
                                    // also rewritten in stapDeal itself.
                                    if ("#fff".equals(stapDeal.lclubTxtColor)) {
                                        stapDeal.lclubTxtColor = "#ffffff";
                                    }
                                    tvLclub1.setTextColor(Color.parseColor(stapDeal.lclubTxtColor));
                                }
                            }

                            if (!TextUtils.isEmpty(stapDeal.yclubTxt)) {
                                tvYclub1.setVisibility(View.VISIBLE);
                                tvYclub1.setText(stapDeal.yclubTxt);
                                if (!TextUtils.isEmpty(stapDeal.yclubTxtColor)) {
                                    if ("#fff".equals(stapDeal.yclubTxtColor)) {
                                        stapDeal.yclubTxtColor = "#ffffff";
                                    }
                                    tvYclub1.setTextColor(Color.parseColor(stapDeal.yclubTxtColor));
                                }
                            }

                            if (!TextUtils.isEmpty(stapDeal.txtDelimeter)) {
                                tvBundleTxt.setVisibility(View.VISIBLE);
                                tvBundleTxt.setText(stapDeal.txtDelimeter);
                            }

                            if (!TextUtils.isEmpty(stapDeal.lclubTxt2)) {
                                tvLclub2.setVisibility(View.VISIBLE);
                                tvLclub2.setText(stapDeal.lclubTxt2);
                            }

                        } else if (stapDeal.type.equals("02")) {
                            llTimeParent.setVisibility(View.VISIBLE);

                            // Server colours from bdRelationListener win over the built-in
                            // defaults. An unparsable value throws, and the catch below leaves the
                            // views partly updated.
                            if (bdRelationListener != null) {
                                ivBg.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtBgColor));
                            } else {
                                ivBg.setBackgroundColor(Color.parseColor("#e2f2ff"));
                            }

                            if (!TextUtils.isEmpty(stapDeal.fundAcvmRt)) {
                                tvSim.setVisibility(View.VISIBLE);
                                tvSim.setText(stapDeal.fundAcvmRt);
                                if (bdRelationListener != null) {
                                    tvSim.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                    divSim.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                }
                            } else {
                                tvSim.setVisibility(View.GONE);
                            }
                            llSimParent.setVisibility(View.VISIBLE);


                            // With no d-day text, the end time is shown instead. Otherwise the
                            // d-day text replaces it.
                            if (TextUtils.isEmpty(stapDeal.fundDday)) {
                                tvStapDealTimeEnd.setVisibility(View.VISIBLE);
                                updateTimeText(stapDeal.fundEndDtTime, false);
                                if (bdRelationListener != null) {
                                    tvStapDealTimeEnd.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                }
                            } else {
                                tvStapDealTimeEnd.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(stapDeal.fundDday)) {
                                    fundDdayText.setText(stapDeal.fundDday);
                                }
                            }
                        } else if (stapDeal.type.equals("01")) {


                            if (bdRelationListener != null) {
                                ivBg.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtBgColor));
                                fundDdayText.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                tvStapDealTimeEnd.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                            } else {
                                ivBg.setBackgroundColor(Color.parseColor("#664FF0"));
                                fundDdayText.setTextColor(Color.parseColor("#FFFFFF"));
                                tvStapDealTimeEnd.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            llSimParent.setVisibility(View.GONE);

                            // Without an end time there is nothing to count, so the whole time row
                            // is hidden.
                            if (!TextUtils.isEmpty(stapDeal.sdEndDtTime)) {
                                updateTimeText(stapDeal.sdEndDtTime, false);
                            } else {
                                llTimeParent.setVisibility(View.GONE);
                            }
                        } else {
                            llTimeParent.setVisibility(View.GONE);
                        }
                    } else {
                        llTimeParent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a bad colour string, is only logged. Views already changed
                // keep their new state.
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        final void showToast2(ArrayList<GoodsDetailResponse.CustomInsight> messages) {
            // Null or empty lists show nothing. The loop below reads messages.get(0) without
            // checking first.
            if (messages == null || messages.size() == 0) {
                return;
            }
            try {
                this.messages = messages;
                this.messageIndex = 0;

                this.anchorView = findViewById(R.id.toastAnchor);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.layout_detailview_toast, null);

                this.popupWindow = new PopupWindow(popupView);

                this.messageSwitcher = popupView.findViewById(R.id.textSwitcher);

                ImageView btnClose = popupView.findViewById(R.id.toastClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the pending rotation before dismissing, so no more switches are
                        // queued for a closed popup.
                        if (backgroundHandler != null) {
                            backgroundHandler.removeCallbacks(messageRotateRunnable);
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                // The factory must be set before setText, since TextSwitcher draws its text views
                // from it.
                this.messageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        TextView tv = new TextView(context);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                        tv.setGravity(Gravity.CENTER);
                        tv.setMaxLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        return tv;
                    }
                });

                // Shows the first message right away. Rotation to the next one starts 3000 ms
                // later on the main looper.
                this.messageSwitcher.setText(ViewUtil.getSpanTextColor(this.messages.get(this.messageIndex).msg, this.messages.get(this.messageIndex).color_txt, this.messages.get(this.messageIndex).color));
                Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_move_up_in);
                this.messageSwitcher.setInAnimation(inAnimation);
                this.messageSwitcher.setOutAnimation(context, R.anim.activity_move_up_out);

                this.backgroundHandler = new Handler(Looper.getMainLooper());
                this.backgroundHandler.postDelayed(messageRotateRunnable, 3000L);

                this.popupWindow.setContentView(popupView);
                // Full width, height fitted to the text, dropped below the anchor view.
                this.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.popupWindow.setAnimationStyle(R.style.toastPopupWindow);
                this.popupWindow.showAsDropDown(anchorView);
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        /**
         * Synchronised on this holder, so two removals through it don't overlap.
         */
        private synchronized void removeFragment() {
            try {
                // commitAllowingStateLoss does not throw when called after the state has been
                // saved. Other failures are logged and the fragment stays.
                getFragmentManager().beginTransaction().remove(baroOrderFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        private void updateTotalBenefit(GoodsDetailResponse.GoodsBenefitInfo benefitInfo) {
            detailTopView = (LinearLayout) findViewById(R.id.detailTopview);
            ConstraintLayout containerLayout = detailTopView.findViewById(R.id.totalBenefitParent);
            MyTextView benefitText = detailTopView.findViewById(R.id.tvTotalBenefit);
            // Hidden first, so any failure below, such as a null benefitInfo, leaves the banner
            // hidden.
            containerLayout.setVisibility(View.GONE);

            try {
                final GoodsDetailResponse.TotalBenefitInfo totalBenefit = benefitInfo.totalBenefitObj;
                if (totalBenefit != null) {
                    // Plain text unless the bold part really occurs in the title. That keeps
                    // indexOf non-negative for the span.
                    if (TextUtils.isEmpty(totalBenefit.benefitTtPriceBold) || TextUtils.isEmpty(totalBenefit.benefitsTitTxt) || !totalBenefit.benefitsTitTxt.contains(totalBenefit.benefitTtPriceBold)) {
                        benefitText.setText(totalBenefit.benefitsTitTxt);
                    } else {
                        // Bolds the first occurrence only. Example: title "Save 5,000 won", bold
                        // part "5,000", span covers indexes 5..10.
                        SpannableStringBuilder spannable = new SpannableStringBuilder(totalBenefit.benefitsTitTxt);
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), totalBenefit.benefitsTitTxt.indexOf(totalBenefit.benefitTtPriceBold), totalBenefit.benefitsTitTxt.indexOf(totalBenefit.benefitTtPriceBold) + totalBenefit.benefitTtPriceBold.length(), 18);
                        benefitText.setText(spannable);
                    }
                    containerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click does nothing without a popup link. The GA log is sent only
                            // when the dialog is opened.
                            if (!TextUtils.isEmpty(totalBenefit.popUpLinkUrl)) {
                                String url = GoodsDetailUtil.buildServerUrl(context, totalBenefit.popUpLinkUrl);
                                new WebviewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(totalBenefit.popUpLinkUrlParam), new WebviewDialog.WebviewDialogListener() {
                                    @Override
                                    public void finish(String script) {
                                        // Clears the pending-refresh flag when the dialog closes.
                                        // Any script it returns runs on this page.
                                        hasPendingRefresh = false;
                                        if (!TextUtils.isEmpty(script)) {
                                            evaluateScript(script);
                                        }
                                    }

                                    @Override
                                    public void onPageFinished() {
                                    }
                                }).show();
                                WebManager.sharedManager().addUnitGaWebLogTracking(totalBenefit.gaStr);
                            }
                        }
                    });
                    containerLayout.setVisibility(View.VISIBLE);
                } else {
                    containerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }

        // Time left until the given epoch millis as HH:mm:ss, with a day count in front when asked for
        private String formatRemainTime(String timeStr, boolean includeDays) {
            if (TextUtils.isEmpty(timeStr)) {
                return "00:00:00";
            }
            // Throws NumberFormatException for non-numeric input; startCountdown catches it and
            // keeps its "00:00:00" default.
            Date endDate = new Date(Long.parseLong(timeStr));
            Date now = new Date();
            long remaining = endDate.getTime() - now.getTime();

            // Splits the remaining millis into whole hours, then minutes, then seconds. Example:
            // 90,061,000 ms gives 25 h, 1 min, 1 s, shown as "25:01:01", or "1일 01:01:01" when
            // includeDays is set. Hours are not capped, so 100 or more prints three digits.
            long hours = remaining / 3600000;
            remaining -= hours * 60 * 60 * 1000;
            long min = remaining / 60000;
            remaining -= 60 * min * 1000;
            long sec = remaining / 1000;

            String formatted = "00:00:00";
            // Past end times give negative parts, and anything under a second truncates to zero.
            // Both cases keep "00:00:00".
            if (hours >= 0 && min >= 0 && sec >= 0) {
                if (hours != 0 || min != 0 || sec != 0) {
                    if (includeDays) {
                        if (hours < 24) {
                            formatted = String.format("%02d:%02d:%02d", hours, min, sec);
                        } else {
                            long days = hours / 24;
                            long dayHours = hours % 24;
                            formatted = String.format("%d일 %02d:%02d:%02d", days, dayHours, min, sec);
                        }
                    } else {
                        formatted = String.format("%02d:%02d:%02d", hours, min, sec);
                    }
                }
            }
            return formatted;
        }

        private void sendGoodsViewLog(GoodsDetailResponse goodsResponse) {
            String goodsName = "";
            // Missing or unparsable values are sent as 0 or "". If originalPrice fails to parse,
            // salePrice is skipped too and stays 0.
            long originalPrice = 0;
            long salePrice = 0;
            String goodsImage = "";
            String category1 = "";
            String category2 = "";

            if (goodsResponse != null && goodsResponse.body != null) {
                GoodsDetailResponse.GoodsDetailBody body = goodsResponse.body;
                if (body.priceInfoObj != null) {
                    try {
                        originalPrice = TextUtils.isEmpty(goodsResponse.body.priceInfoObj.originalPrice) ? 0L : Long.parseLong(goodsResponse.body.priceInfoObj.originalPrice);

                        if (!TextUtils.isEmpty(goodsResponse.body.priceInfoObj.salePrice)) {
                            salePrice = Long.parseLong(goodsResponse.body.priceInfoObj.salePrice);
                        }
                    } catch (Exception e) {
                        Logger.i(logTag, e.toString());
                    }
                }

                if (body.goodsNameObj != null && !TextUtils.isEmpty(goodsResponse.body.goodsNameObj.goodsNm)) {
                    goodsName = goodsResponse.body.goodsNameObj.goodsNm;
                }

                if (goodsResponse.body.l_category_title_info != null) {
                    category1 = TextUtils.isEmpty(goodsResponse.body.l_category_title_info.dispNo) ? "" : goodsResponse.body.l_category_title_info.dispNo;
                    category2 = TextUtils.isEmpty(goodsResponse.body.l_category_title_info.dispNm) ? "" : goodsResponse.body.l_category_title_info.dispNm;
                }

                // The first content entry's image stands for the goods image.
                if (goodsResponse.body.goodsContsArray != null && goodsResponse.body.goodsContsArray.size() > 0 && !TextUtils.isEmpty(goodsResponse.body.goodsContsArray.get(0).playInfo.imgUrl)) {
                    goodsImage = goodsResponse.body.goodsContsArray.get(0).playInfo.imgUrl;
                }
            }

            try {
                // One view event with a quantity of 1. A null productInfo or a builder failure is
                // only logged, and no event is sent.
                Goods goods = Goods.builder()
                        .goodsNm(goodsName)
                        .goodsCd(productInfo.goodsNo)
                        .goodsCate(category1)
                        .goodsCateNm(category2)
                        .goodsPrc(originalPrice)
                        .goodsSalePrc(salePrice)
                        .goodsImg(goodsImage)
                        .goodsCnt(1)
                        .build();

                ZalvitraMessageClient.getInstance().setViewGoods(GoodDetailActivity.this, goods, "APP_GOODS");
            } catch (Exception e) {
                Logger.i(logTag, e.toString());
            }
        }

        private void startCountdown(String timeStr) {
            if (timerText == null) {
                return;
            }

            String formatted = "00:00:00";
            try {
                formatted = formatRemainTime(timeStr, false);
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }

            // The counters start at -1, meaning "not seeded". Once this block has seeded them,
            // even with 0, later calls skip it, because this method never sets them negative
            // again.
            if (formatted != null && countCurrentHours < 0 && countCurrentMinutes < 0 && countCurrentSeconds < 0) {
                timerText.setText(formatted);
                // Always three parts here, because includeDays is false above. A day-prefixed
                // string would not split into three.
                String[] parts = formatted.split(":");
                try {
                    if (parts != null && parts.length == 3) {
                        countCurrentHours = Integer.parseInt(parts[0]);
                        countCurrentMinutes = Integer.parseInt(parts[1]);
                        countCurrentSeconds = Integer.parseInt(parts[2]);

                        // Hours are left as they are. Only minutes and seconds are forced into
                        // 0..59 before the countdown runs.
                        if (countCurrentMinutes > 59 || countCurrentMinutes < 0) {
                            countCurrentMinutes = 59;
                        }
                        if (countCurrentSeconds > 59 || countCurrentSeconds < 0) {
                            countCurrentSeconds = 59;
                        }
                    }

                    // An expired or empty end time seeds 0:0:0, and no countdown is posted.
                    if (countCurrentHours > 0 || countCurrentMinutes > 0 || countCurrentSeconds > 0) {
                        if (mainHandler != null) {
                            // Removing before posting keeps a single countdownRunnable in the
                            // queue if this is reached again.
                            mainHandler.removeCallbacks(countdownRunnable);
                            mainHandler.post(countdownRunnable);
                        }
                    }
                } catch (Exception e2) {
                    Logger.e(GoodDetailActivity.this.logTag, e2.getMessage());
                }
            }
        }
        private TextView expiryDdayText;
        private String saleDeadline; 
        private String expiryDeadline;
        private ImageView floatBottomButton;
        private ImageView floatTopButton;

        // 상품 상단 영역을 화면에 바인딩
        private void bindGoodsTop(GoodsDetailResponse data, GoodsDetailResponse.BroadcastInfo broadcastInfo, GoodsDetailResponse.GoodsNameInfo goodsNameInfo) {
            if (data == null) return;

            try {
                if (broadcastInfo != null) {
                    if("01".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "01";
                    }else if("02".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "02";
                    }else if("03".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "03";
                    }else if("04".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "04";
                    }
                }
                // This check runs after the broadcast-type checks, so a non-empty logo with logo
                // type "01" yields "05" whatever bdctType was. Unmatched values keep the previous
                // defaultBuyType, which is initially "00".
                if(goodsNameInfo != null &&
                        !TextUtils.isEmpty(goodsNameInfo.srcgProdLogo) &&
                        !TextUtils.isEmpty(goodsNameInfo.srcgProdLogoType) &&
                        "01".equalsIgnoreCase(goodsNameInfo.srcgProdLogoType)) {
                    defaultBuyType = "05";
                }

                if(bannerViewPager == null) {
                    bannerViewPager = (GoodDetailViewPager) findViewById(R.id.viewPager);
                }

                ArrayList<GoodsDetailResponse.GoodsContsItem> goodsArray = new ArrayList<GoodsDetailResponse.GoodsContsItem>();
                // The list is copied item by item, so a null body or goodsContsArray throws here.
                // The catch then skips every later step, including the badge request and the
                // bubble.
                for (GoodsDetailResponse.GoodsContsItem goods_conts : data.body.goodsContsArray) {
                    goodsArray.add(goods_conts);
                }

                initTopImage(goodsArray, detailTopView, data.body.goodsNameObj);

                ImageView img_icon_left1 =  detailTopView.findViewById(R.id.imIconTopLeftOne);
                ImageView img_icon_left2 =  detailTopView.findViewById(R.id.imIconTopLeftTwo);
                MyTextView  txt_stap = detailTopView.findViewById(R.id.txt_stap);

                // All three badge views are hidden first, so they stay hidden when csHpclArray is
                // null, empty or has no usable entry.
                txt_stap.setVisibility(View.GONE);
                img_icon_left1.setVisibility(View.GONE);
                img_icon_left2.setVisibility(View.GONE);

                List<GoodsDetailResponse.CsHpclItem> hpclItemArrayList = data.body.csHpclArray;
                if(hpclItemArrayList != null && hpclItemArrayList.size() > 0) {
                    // This is set for any non-empty list, even when no entry ends up displayed.
                    hasStapInfo = true;
                    for(int i = 0; i < data.body.csHpclArray.size(); i++) {
                        // The loop does not stop early. The last "N" entry decides the text badge
                        // and bdRelationListener. Each icon slot shows the last image for its
                        // type: "02" goes to the second slot and any other imgType goes to the
                        // first.
                        if ("N".equals(data.body.csHpclArray.get(i).stapImgYN)) {
                            // 텍스트색, 배경색, 텍스트 순으로 표시
                            txt_stap.setVisibility(View.VISIBLE);
                            // Color.parseColor throws on an unparsable color string. That
                            // exception lands in the catch at the end, so the remaining items and
                            // steps are not processed.
                            txt_stap.setTextColor(Color.parseColor(data.body.csHpclArray.get(i).stapTxtFontColor));
                            txt_stap.setBackgroundColor(Color.parseColor(data.body.csHpclArray.get(i).stapTxtBgColor));
                            txt_stap.setText(data.body.csHpclArray.get(i).stapText);

                            bdRelationListener = data.body.csHpclArray.get(i);
                        }else {
                            if (!TextUtils.isEmpty(data.body.csHpclArray.get(i).imgUrl)) {
                                if(data.body.csHpclArray.get(i).imgType.equals("02")) {
                                    img_icon_left2.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, data.body.csHpclArray.get(i).imgUrl, img_icon_left2, 0);
                                }else {
                                    img_icon_left1.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, data.body.csHpclArray.get(i).imgUrl, img_icon_left1, 0);
                                }
                            }
                        }
                    }
                }

                RelativeLayout arRotateLayoutRelativeLayout = (RelativeLayout)detailTopView.findViewById(R.id.rlArRotateLayout);
                arRotateLayoutRelativeLayout.setVisibility(View.GONE);

                requestBadgeDetail();

                if(broadcastInfo != null) {
                    String isbaroTvShow = broadcastInfo.baroTvTalkTooltip;
                    // The tooltip is shown for any non-empty value other than "N", not only for
                    // "Y".
                    if(!TextUtils.isEmpty(isbaroTvShow) && !"N".equals(isbaroTvShow)) {
                        final String url = broadcastInfo.baroTvTalkUrl;
                        findViewById(R.id.barotv_onair_bubble).setVisibility(View.VISIBLE);

                        // With an empty URL, the bubble stays visible but gets no click listener.
                        if(TextUtils.isEmpty(url)) {return;}

                        findViewById(R.id.barotv_onair_bubble).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if(!TextUtils.isEmpty(broadcastInfo.gaStr)) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(broadcastInfo.gaStr);
                                }
                                EventUtil.openUrl(GoodDetailActivity.this, url);
                            }
                        });
                    }else {
                        findViewById(R.id.barotv_onair_bubble).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * isFund false drives the sale countdown on mainHandler, guarded by fundDdayText. isFund
         * true drives the expiry countdown on delayHandler, guarded by dealTimeText. The
         * deadline is stored before the check so the runnable can read it.
         */
        private void updateTimeText(String deadline, boolean isFund) {
            if (!isFund) {
                if (fundDdayText == null) return;
                this.saleDeadline = deadline;
                String initialText;
                try {
                    // A formatting failure is treated as "00:00:00", and no countdown is started
                    // for an expired or unreadable deadline.
                    initialText = formatRemainTime(deadline, true);
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    initialText = "00:00:00";
                }
                if (!initialText.equals("00:00:00")) {
                    if (mainHandler != null) {
                        // Removing before posting keeps at most one queued instance of the
                        // runnable, even when this method is called repeatedly.
                        mainHandler.removeCallbacks(saleCountdownRunnable);
                        mainHandler.post(saleCountdownRunnable);
                    }
                }
            } else {
                if (dealTimeText == null) return;
                this.expiryDeadline = deadline;
                String initialText;
                try {
                    initialText = formatRemainTime(deadline, true);
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    initialText = "00:00:00";
                }
                if (!initialText.equals("00:00:00")) {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacks(expiryCountdownRunnable);
                        delayHandler.post(expiryCountdownRunnable);
                    }
                }
            }
        }

        private void showVideo(VideoInfo vodInfo) {
            try {
                // A portrait video is as tall as the top view is wide, with width at 2/3 of that.
                // For example, 1080 wide gives 720x1080. A landscape video uses 16:9 with integer
                // division: 1080 wide gives 1080x607.
                if(vodInfo.isPortraitVod()) {
                    playerHeight = detailTopView.getWidth();
                    currentIndex = playerHeight * 2 / 3;
                }else {
                    currentIndex = detailTopView.getWidth();
                    playerHeight = currentIndex * 9 / 16;
                }

                scrollOffset = headerDetailLayout.getHeight();
                final RelativeLayout.LayoutParams vodLayoutParams = new RelativeLayout.LayoutParams(currentIndex, playerHeight);
                // -1 is RelativeLayout.TRUE, which centers the player inside the square container.
                vodLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.VISIBLE);

                try{
                    // 플레이어 체크
                    if(videoPlayer != null){
                        // Only a playing player is stopped. Otherwise the old reference is simply
                        // replaced by the new instance below.
                        if(videoPlayer.isPlaying()){
                            videoPlayer.stopVod();
                            videoPlayer = null;
                        }
                    }
                }
                catch(Exception e){
                    Logger.e(logTag, e.getMessage());
                }

                videoContainer.setOnTouchListener((view, event) -> BundleViewHolder.this.onScrollTouch(view, event));

                videoPlayer = new ExoVideoPlayerView(context);
                videoPlayer.setFloatingPb(progressBar);
                videoPlayer.setIsGoodDetail(true);
                videoPlayer.setLayoutParams(vodLayoutParams);
                videoPlayer.setParams(currentIndex, playerHeight);
                videoPlayer.setGoodsBack(backsLayout);
                videoPlayer.setWebView(webView);
                videoPlayer.setBackgroundColor(Color.parseColor("#ff0000"));
                if("STR".equals(vodInfo.playType)) {
                    videoPlayer.setShowCheckNetwork(false);
                }

                // goods_no from the page URL overrides vodInfo.goodsNo. Uri.getQueryParameter
                // gives null when the parameter is absent.
                if(!TextUtils.isEmpty(goodsUrl)){
                    Uri uri = Uri.parse(goodsUrl);
                    vodInfo.goodsNo = uri.getQueryParameter("goods_no");
                }

                videoPlayer.setScrollListener(scrollView);
                videoPlayer.setData(vodInfo);
                // Player touch handling is enabled only while auto-rotate is not blocked.
                videoPlayer.setIsTouch(!autoRotateBlocked);

                videoPlayer.tvshopStopVod(new VodPlayerListener() {
                    @Override
                    public void after() {
                        Logger.d(logTag, "afterafter");
                        if(videoPlayer != null){
                            videoPlayer = null;

                            if(messageParent != null && messageParent.getVisibility() == View.VISIBLE) {
                                messageParent.clearAnimation();
                            }

                            videoContainer.removeAllViews();
                        }

                        isFirstLoad = false;
                        videoContainer.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.GONE);
                        bottomLayout2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void detailVideoError() {
                        Logger.d(logTag, "detailVideoError");
                        isFirstLoad = true;

                        // isFirstLoad was just set to true, so this depends only on
                        // autoRotateBlocked. The 50 ms postDelayed defers showFloatingVod until
                        // after this callback returns.
                        if(autoRotateBlocked && isFirstLoad){
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFloatingVod();
                                }
                            }, 50);
                        }
                    }

                    @Override
                    public void detailVideoNetwork(boolean flag) {
                        Logger.d(logTag, "detailVideoNetwork flag : " + flag);
                        isFirstLoad = false;

                        floatingErrorView.setVisibility(View.GONE);

                        isWebReady = flag;

                        if(autoRotateBlocked && flag) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFloatingVod();
                                }
                            }, 50);
                        }

                        if(!flag) {
                            floatingNetworkView.setVisibility(View.GONE);}
                    }

                    @Override
                    public void retryVideo() {
                        BundleViewHolder.this.showPlayer(vodInfo);
                    }

                    @Override
                    public void videofull(boolean flag) {
                        // The fullscreen state is recorded before the isSetHideNative early
                        // return, so it stays current even when native views are hidden.
                        isHeightLocked = flag;
                        Logger.d(logTag, "videofull flag : " + flag);
                        if (isSetHideNative) return;

                        if (flag) {
                            headerDetailLayout.setVisibility(View.GONE);
                            floatingContainer.setVisibility(View.GONE);
                            cartCountView.setVisibility(View.GONE);
                        } else {
                            if(!autoRotateBlocked) {
                                RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                                params.height = detailTopView.getWidth();
                                params.width = detailTopView.getWidth();
                                videoContainer.setLayoutParams(params);

                                // The container follows the web content: its offset is the
                                // container offset plus the header height minus the web scroll,
                                // clamped at 0. For example, 300 + 150 with a scroll of 100 gives
                                // 350; the same offsets with a scroll of 500 give 0.
                                if (((containerOffset + scrollOffset) - webView.getScrollY()) < 0) {
                                    videoContainer.setTranslationY(0);
                                } else {
                                    videoContainer.setTranslationY((containerOffset + scrollOffset) - webView.getScrollY());
                                }
                            }

                            headerDetailLayout.setVisibility(View.VISIBLE);
                            floatingContainer.setVisibility(View.VISIBLE);
                            if(cartCountVisible) { cartCountView.setVisibility(View.VISIBLE);}
                            bottomLayoutA.setVisibility(View.VISIBLE);
                            extraInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The container is made square at the top view's width, for example 1080x1080. The
                // player inside keeps its own computed size and stays centered.
                if(!autoRotateBlocked) {
                    RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                    params.height = detailTopView.getWidth();
                    params.width = detailTopView.getWidth();
                    videoContainer.setLayoutParams(params);
                }

                // This sets the same clamped offset as on leaving fullscreen, so the container
                // starts aligned with the current web scroll.
                if (((containerOffset + scrollOffset) - webView.getScrollY()) < 0) {
                    videoContainer.setTranslationY(0);
                } else {
                    videoContainer.setTranslationY((containerOffset + scrollOffset) - webView.getScrollY());
                }

                videoPlayer.setAlwaysController(true);

                videoContainer.addView(videoPlayer);

                // The network info popup is shown only for "STR" playback while
                // AppConfig.showInfoPopup is false.
                if("STR".equals(vodInfo.playType) && !AppConfig.showInfoPopup) {
                    showNetworkInfoPopup(videoContainer);
                }

                // The web view receives the container, the player and the combined offset, so its
                // scrolling can move the player.
                webView.setPlayer(videoContainer, videoPlayer, null, (containerOffset + scrollOffset), currentPosition);
                webView.setHeaderView(headerLayout2, 0);

                videoPlayer.setVolumeUI(false);

                // The network check runs only when there is a play URL.
                if(!TextUtils.isEmpty(vodInfo.playUrl)) {
                    videoPlayer.checkNetwork(false);
                }

            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void initFloatingButtons() {
            FrameLayout menuContainer = (FrameLayout) findViewById(R.id.menuContainer);
            LinearLayout floatTopLinearLayout = (LinearLayout) findViewById(R.id.floatTopBtn);
            floatBottomButton = (ImageView)findViewById(R.id.floatBottomImgBtn);
            floatTopButton = (ImageView)findViewById(R.id.floatTopImgBtn);
            extraInfoLayout = (LinearLayout)findViewById(R.id.floating_btn_whole_layout);

            ImageButton backBtn = (ImageButton) findViewById(R.id.ivFloatReturnImgBtn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // timerText is cleared before finish so that countdown code holding this
                    // holder no longer updates it.
                    timerText = null;
                    WiseLog.send(WiseLog.GoodDetail_History_Back);
                    finish();
                }
            });

            floatTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWebViewScrollTo(0, 0);
                    floatTopButton.setVisibility(View.GONE);
                    WiseLog.send(WiseLog.floating_top);
                }
            });

            floatBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A y of 1,000,000,000 (still within int range) is passed to reach the end of
                    // the page. The bottom button then hides itself and shows the top button.
                    setWebViewScrollTo(0, 1000000000);
                    floatBottomButton.setVisibility(View.GONE);
                    floatTopButton.setVisibility(View.VISIBLE);
                }
            });
        }

        private void showBaroOrder(final String postCnNo) {
            try{
                // One fragment instance is reused across calls. If it is already added, the call
                // returns before setData, so the open sheet keeps its earlier postCnNo.
                if(baroOrderFragment == null) {
                    baroOrderFragment = new BaroOrderFragment();
                }
                if(baroOrderFragment.isAdded()) {
                    return;
                }
                baroOrderFragment.setData(postCnNo, new BaroOrderFragment.FinishListener() {
                    @Override
                    public void finish() {
                        BundleViewHolder.this.hideBaroOrderContainer();
                    }
                });
            }catch(Exception e){
                // If creating the fragment or calling setData fails, the transaction is skipped
                // entirely.
                Logger.i(logTag, e.toString());
                return;
            }
            try{
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state is saved, at the cost of that change being lost on restore. Failures here
                // are swallowed without logging.
                getFragmentManager().beginTransaction().replace(R.id.fragmentBaro, baroOrderFragment).commitAllowingStateLoss();
                return;
            }catch(Exception e){
                return;
            }
        }

        /**
         * Binds the top area views and fills either the bundle or the normal product layout from
         * productInfo. Nothing is filled when productInfo is null.
         */
        private void bindTopView() {
            webView.setFloatingController(alarmIconOff, alarmIconOn, DisplayUtil.getHeight(context));
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);
            backsLayout = (RelativeLayout) detailTopView.findViewById(IdGroup.DetailIds.goods_backs);
            bannerViewPager = (GoodDetailViewPager) detailTopView.findViewById(IdGroup.DetailIds.viewPager);
            divider = detailTopView.findViewById(IdGroup.DetailIds.videoBackView);
            spacer = detailTopView.findViewById(IdGroup.DetailIds.videoBackTopView);
            leftIcon = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivPreVpager);
            previewImage = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.b_preview_iv);
            altDotLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_normal);
            bundleLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_bundle);
            bottomLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_translate);
            if (productInfo != null) {
                // A non-empty prcSwungDash selects the bundle layout. Otherwise the normal layout
                // is shown with image and name.
                if (!TextUtils.isEmpty(productInfo.prcSwungDash)) {
                    altDotLayout.setVisibility(View.GONE);
                    bundleLayout.setVisibility(View.VISIBLE);
                    bindPreviewInfo(productInfo);
                } else {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                    String imageUrl;
                    // If the resolution check passes and common attributes exist, their image is
                    // used. Otherwise goodsImgUrl is used, falling back to the attribute image
                    // when it is empty.
                    if (EventUtil.changeImgResolution(productInfo.goodsImgUrl) && productInfo.goodsDtlCmnAttr != null) {
                        imageUrl = productInfo.goodsDtlCmnAttr.goodsImgUrl;
                    } else {
                        imageUrl = productInfo.goodsImgUrl;
                        if (TextUtils.isEmpty(imageUrl)) {
                            if (productInfo.goodsDtlCmnAttr != null) {
                                imageUrl = productInfo.goodsDtlCmnAttr.goodsImgUrl;
                            }
                        }
                    }
                    ImageLoader2.Load(context, imageUrl, leftIcon, 0);
                    bindGoodsName(productInfo);
                }
            }
        }

        private void showArBanner() {
            // Nothing happens until the web view has a url.
            if (webView == null || webView.getUrl() == null) {

            } else {
                // The slide-in is skipped when the banner is already shown or locked. The script
                // call below still runs either way.
                if (arBannerLayout.isShown() || isBannerLocked) {
                } else {
                    // A running slide is cancelled first so startAnimation restarts it from the
                    // beginning.
                    if (isAnimating) {
                        arBannerLayout.clearAnimation();
                        arAnimation.cancel();
                    }
                    animContainer.setVisibility(View.VISIBLE);
                    arBannerLayout.startAnimation(arAnimation);
                    arBannerLayout.setVisibility(View.VISIBLE);
                    arBannerShown = true;
                    // A playing video is stopped while the banner covers the screen.
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        videoPlayer.stopVod();
                    }
                }
                if (null != baroOrderFragment) {
                    baroOrderFragment.callScript("javascript:common.actionbar.arBannerView()");
                }
            }
        }

        private static void playLottie(LottieAnimationView lottieView) {
            lottieView.playAnimation();
        }


        /**
         * Fills the recommended goods bar and slides it in. Any failure is logged and leaves the
         * bar as it was.
         */
        private void bindEtvInfo(RecomGoodsResponse.RecomGoodsItem item) {
            try {
                dividerView = findViewById(IdGroup.DetailIds.detail_etv);
                View detailEtvContainer = findViewById(IdGroup.DetailIds.detail_etv_container);
                TextView goodsNameView = (MyTextView) findViewById(IdGroup.DetailIds.etv_goodsNm);
                MyTextView benefitLabelView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitTxt);
                TextView benefitPriceView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitPrc);
                View benefitUnitView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitPrcUnit);
                MyTextView benefitView1 = (MyTextView) findViewById(IdGroup.DetailIds.benefit1);
                MyTextView benefitView2 = (MyTextView) findViewById(IdGroup.DetailIds.benefit2);
                ImageView goodsImageView = (ImageView) findViewById(IdGroup.DetailIds.etv_goodsImgUrl);

                // At most two benefits are shown. A missing or empty entry hides its view.
                if (item.benefitList != null && item.benefitList.size()>0) {
                    if (!TextUtils.isEmpty(item.benefitList.get(0).benefitTxt)) {
                        benefitView1.setVisibility(View.VISIBLE);
                        benefitView1.setText(new SpannableStringBuilder(item.benefitList.get(0).benefitTxt));
                    } else {
                        benefitView1.setVisibility(View.GONE);
                    }
                    if (item.benefitList.size() > 1) {
                        if (!TextUtils.isEmpty(item.benefitList.get(1).benefitTxt)) {
                            benefitView2.setVisibility(View.VISIBLE);
                            benefitView2.setText(new SpannableStringBuilder(item.benefitList.get(1).benefitTxt));
                        } else {
                            benefitView2.setVisibility(View.GONE);
                        }
                    } else {
                        benefitView2.setVisibility(View.GONE);
                    }
                } else {
                    benefitView1.setVisibility(View.GONE);
                    benefitView2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.goodsImgUrl)) {
                    ImageLoader2.Load(context,item.goodsImgUrl, goodsImageView, 0);
                }

                if (!TextUtils.isEmpty(item.goodsNm)) {
                    goodsNameView.setText(item.goodsNm);
                }

                if (benefitLabelView != null) {
                	if (!TextUtils.isEmpty(item.benefitTxt)) {
                		benefitLabelView.setVisibility(View.VISIBLE);
                		
                		try {
                			if (!TextUtils.isEmpty(item.benefitTxt) && item.benefitTxt.contains("%")) {
                				benefitLabelView.setTypeface(null, Typeface.NORMAL);
                				SpannableStringBuilder str = new SpannableStringBuilder(item.benefitTxt);
                				// Only the text before the first '%' is bold: "10% off" bolds
                				// "10". A leading '%' gives an empty span. Any failure falls back
                				// to the whole text in bold.
                				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, item.benefitTxt.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                				benefitLabelView.setText(str);
                			} else {
                                benefitLabelView.setTypeface(null, Typeface.BOLD);
                				benefitLabelView.setText(item.benefitTxt);
                			}
                        }catch (Exception e){
                            Logger.e(logTag, e.getMessage());
                            benefitLabelView.setTypeface(null, Typeface.BOLD);
                            benefitLabelView.setText(item.benefitTxt);
                        }
                	} else {
                		benefitLabelView.setVisibility(View.GONE);
                	}
                }

                // Without a price, the text is blanked and the unit is hidden so no bare unit is
                // shown.
                if (!TextUtils.isEmpty(item.benefitPrc)) {
                    benefitPriceView.setText(item.benefitPrc);
                    benefitUnitView.setVisibility(View.VISIBLE);
                } else {
                    benefitPriceView.setText("");
                    benefitUnitView.setVisibility(View.GONE);
                }

                containerOffset = DisplayUtil.getDipToPixel(82);
                // The same 82 dp is stored in containerOffset so the end handler places the video
                // below the bar. The bar slides down from -82 dp to 0 over 500 ms. Fill-after
                // keeps it at the final position.
                Animation bottomAnim = new TranslateAnimation(0, 0, -DisplayUtil.getDipToPixel(82), 0);
                bottomAnim.setFillAfter(true);
                bottomAnim.setDuration(500);

                detailEtvContainer.setVisibility(View.VISIBLE);
                bottomLayout.setAnimation(bottomAnim);

                bottomAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        // The container becomes visible when the slide starts, not when it ends.
                        dividerView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        if (videoContainer != null && videoPlayer != null) {
                            // The offset is clamped at 0 so the video never moves above its slot.
                            // With containerOffset 246, scrollOffset 100 and scrollY 300 it moves
                            // down 46. At scrollY 400 the sum is -54 and it stays at 0.
                            if((containerOffset + scrollOffset - (int) webView.getScrollY()) < 0) {
                                videoContainer.setTranslationY(0);
                            } else {
                                videoContainer.setTranslationY((float) (containerOffset + scrollOffset - (int) webView.getScrollY()));
                            }
                        }
                    }
                });

                // A click logs the item's GA string before opening its goods url.
                dividerView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                        EventUtil.openUrl(context,item.goodsUrl);
                    }
                });
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void showLottieAnimation(LottieAnimationView lottieView) {
            GoodDetailActivity.this.giftTooltipView.setVisibility(View.VISIBLE);
            GoodDetailActivity.this.giftTooltipView.playAnimation();
            // The tooltip plays at once. The given view starts 300 ms later.
            lottieView.postDelayed(() -> playLottie(lottieView), 300);
        }
        // Opens the url unless the same one was already opened and is still pending.
        private void openUrlOnce(Context context, String url) {
            // Opens when nothing is pending or the url differs, ignoring case, from the last one
            // opened here. A repeat of the same url is dropped until a badge detail response
            // clears hasPendingRefresh.
            if ((!GoodDetailActivity.this.hasPendingRefresh || !this.alarmKey.equalsIgnoreCase(url))) {
                GoodDetailActivity.this.hasPendingRefresh = true;
                // Any playing video is stopped and its view is removed before leaving. The player
                // reference is dropped, so a later showArBanner finds no player to stop.
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                    videoPlayer = null;
                    videoContainer.removeAllViews();
                }
                this.alarmKey = url;
                EventUtil.openUrl(context, url);
            }
        }
        private void showPopUpDialog(GoodsDetailResponse.PromotionCouponLayer obj, View view) {
            // Nothing opens without a link url. The dialog is titled with the goods name from the
            // current response.
            if (!TextUtils.isEmpty(obj.popUpLinkUrl)) {
                String url = GoodsDetailUtil.buildServerUrl(context, obj.popUpLinkUrl);
                new WebviewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(obj.popUpLinkUrlParam), new WebPageFinishCallback(this)).show();
            }
        }


        private void handleButtonClick(View view, int buttonType) {
            if (view.getTag(IdGroup.DetailIds.tag1) != null) {
                String flag = (String) view.getTag(IdGroup.DetailIds.tag1);
                if (GoodDetailActivity.this.giftTooltipView != null && GoodDetailActivity.this.giftTooltipView.getVisibility() == View.VISIBLE){
                    GoodDetailActivity.this.giftTooltipView.setVisibility(View.GONE);
                }
                // The popup's animation is switched off first. It is then dismissed 100 ms later
                // on the main looper, together with its message rotation, so it closes without an
                // exit animation.
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.setAnimationStyle(IdGroup.Style.toastPopupWindowNoAnim);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (backgroundHandler != null) {
                                backgroundHandler.removeCallbacks(messageRotateRunnable);
                            }
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }, 100L);
                }
                // tag1 holds the action: "00" is buy or gift, "01" is restock alert. Any tagged
                // click also hides the gift tooltip.
                if ("00".equalsIgnoreCase(flag)) {
                    if (view.getTag(IdGroup.DetailIds.tag2) != null) {
                        String referrer = (String) view.getTag(IdGroup.DetailIds.tag2);

                        try {
                            // Reloads the order fragment only if the referrer and current url are
                            // non-empty, the built url differs from the current one, and the
                            // current page is not the order sheet list. A failure here is logged
                            // and the banner is still shown.
                            if (!TextUtils.isEmpty(referrer) && !TextUtils.isEmpty(baroOrderFragment.getWebViewUrl()) && !baroOrderFragment.getWebViewUrl().equals(GoodsDetailUtil.buildServerUrl(context, referrer)) && !baroOrderFragment.getWebViewUrl().contains("/order/searchOrderSheetListOneNew.lotte")) {
                                baroOrderFragment.loadUrl(GoodsDetailUtil.buildServerUrl(context, referrer));
                            }
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }

                        showArBanner();

                        // buttonType 0 logs a buy, 1 logs a gift. Other values log nothing.
                        if (buttonType == 0) {
                            //wiseLog
                            WiseLog.send(WiseLog.GoodDetail_Buy_Btn);
                            WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","구매하기 버튼_클릭","",gaScreenName,"","");
                        } else if (buttonType == 1) {
                            WiseLog.send(WiseLog.GoodDetail_Gift_Btn);
                            WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","선물하기버튼_클릭","",gaScreenName,"","");
                        }
                    }
                } else if ("01".equalsIgnoreCase(flag)) {
                    if (view.getTag(IdGroup.DetailIds.tag2) != null) {
                        String uri = (String) view.getTag(IdGroup.DetailIds.tag2);
                        // Logged-out users are sent to the login page instead, through the same
                        // repeat guard. The restock log is sent either way.
                        if (CommonApplication.getGlobalApplicationContext().gLogin) {
                            openUrlOnce(context, uri);

                        } else {
                            WebUrlHelper.ApiEndpoint namedEndpoint = WebUrlHelper.ApiEndpoint.WEB_LOGIN;
                            openUrlOnce(context, namedEndpoint.getUrl());

                        }
                        WiseLog.send(WiseLog.GoodDetail_Restock_Btn);
                        WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","재입고알림버튼_클릭","",gaScreenName,"","");
                    }
                }
            }
        }

        private boolean onScrollTouch(View view, MotionEvent event) {
            return scrollView.onTouchEvent(event);
        }

        /**
         * Uses the same flags as handleButtonClick without logging. "00" only shows the banner,
         * and a null type or url does nothing.
         */
        private void handleTagAction(String type, String url) {
            if (type != null) {
                if ("00".equalsIgnoreCase(type)) {
                    if (url != null) {
                        showArBanner();
                    }
                } else if ("01".equalsIgnoreCase(type)) {
                    if (url != null) {
                        if (CommonApplication.getGlobalApplicationContext().gLogin) {
                            openUrlOnce(context, url);

                        } else {
                            WebUrlHelper.ApiEndpoint namedEndpoint = WebUrlHelper.ApiEndpoint.WEB_LOGIN;
                            openUrlOnce(context, namedEndpoint.getUrl());

                        }
                    }
                }
            }
        }

        /**
         * The layout is handed to both the animation end listener and the close button listener.
         * The fade runs on messageParent.
         */
        private void showInfoPopup(RelativeLayout layout) {
            Animation animation = AnimationUtils.loadAnimation(context, IdGroup.Anim.fade_inout_3000);
            this.messageParent.setAnimation(animation);
            animation.setAnimationListener(new AnimationEndRemover(this, layout));
            this.messageParent.findViewById(IdGroup.DetailIds.info_popup_close).setOnClickListener(new CloseClickListener(this, layout));
        }

        private void requestBadgeDetail(){
            try {
                Logger.e(logTag, "openTrRequest() ----------");
                // getQueryParameter returns null when goods_no is absent. The endpoint is chosen
                // by the control server setting.
                String goodsNo = Uri.parse(goodsUrl).getQueryParameter("goods_no");
                int env = AppPreferences.getInstance(context).get_control_Server();
                String endpoint = WebUrlHelper.ApiEndpoint.NET_GOODSDETAIL_BADGE.getUrl(env);
                DataManager.sharedManager().requestGoodsBadgeDetail(endpoint, goodsNo, new Callback<GoodDetailResponse>() {
                    @Override
                    public void onResponse(Call<GoodDetailResponse> call, Response<GoodDetailResponse> response) {
                        try {

                            // Looked up lazily because the field may not be bound yet when the
                            // response arrives.
                            if (floatingContainer == null) {
                                floatingContainer = (RelativeLayout) findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);

                            // Clearing this lets openUrlOnce open the same url again.
                            hasPendingRefresh = false;

                            // Retrofit gives a null body for an unsuccessful response. Exceptions
                            // from binding are only logged.
                            bindArSection(response.body());
                        } catch(Exception e){
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<GoodDetailResponse> call, Throwable t) {
                    }

                });
            } catch (Exception e){
                Logger.e(logTag,e.getMessage());
            }
        }

        ImageView heartIcon;

        /**
         * 상품 상세 정보 요청
         */
        private synchronized void requestGoodsDetail()
        {
            try {
                Logger.e(logTag, "openTrRequest() ----------");

                // Progress is shown only while the header is hidden. With no header it is not
                // shown.
                if (headerLayout != null){
                    if (headerLayout.getVisibility() == View.GONE) {
                        setProgressVisible(true);
                    }
                }

                // A null goodsUrl makes Uri.parse throw; the outer catch logs it and no request is
                // sent. A URL without goods_no passes a null goods number.
                Uri url = Uri.parse(goodsUrl);
                String goodsNo = url.getQueryParameter("goods_no");
                // The stored server type selects which host the detail endpoint points at.
                int serverType = AppPreferences.getInstance(context).get_control_Server();
                String requestUrl = WebUrlHelper.ApiEndpoint.NET_GOODSDETAIL.getUrl(serverType);
                Logger.d(logTag, "openTrRequest() url = " + requestUrl);

                DataManager.sharedManager().requestGoodsDetail(requestUrl, goodsNo, new retrofit2.Callback<GoodsDetailResponse>() {
                    @Override
                    public void onFailure(Call<GoodsDetailResponse> call, Throwable t) {
                        try {
                            // The container is looked up again here because the field may still be
                            // unassigned when the callback arrives.
                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            setProgressVisible(false);
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call<GoodsDetailResponse> call, Response<GoodsDetailResponse> response) {
                        try {
                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            // Clears the flag that openPopupIfIdle checks, so a finished detail
                            // load also unblocks the next popup request.
                            getOuterActivity().hasPendingRefresh = false;

                            goodsResponse = response.body();

                            boolean isError = false;
                            // A missing body or head throws here and is only logged, which leaves
                            // isError false.
                            try {
                                if (!TextUtils.isEmpty(response.body().head.resultCode)
                                        && !response.body().head.resultCode.equals("0000")) {
                                    isError = true;
                                }
                            } catch (Exception e) {
                                Logger.e(logTag, e.toString());
                            }

                            // Binding also runs when the header carries a non-"0000" result code,
                            // so server error payloads still reach the binder. An empty or missing
                            // result code counts as no error.
                            if (response.body().isValidate() || isError){
                                BundleViewHolder.this.bindGoodsDetailSafely(response.body());
                            }
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                });

            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * 팝업 정보 URL 요청
         */
        private synchronized void requestPopup(String infoUrl, JsonObject param) {
            try {
                if (headerLayout != null) {
                    if (headerLayout.getVisibility() == View.GONE) {
                        setProgressVisible(true);
                    }
                }

                String url = GoodsDetailUtil.buildServerUrl(context, infoUrl);
                Map queryMap = GoodsDetailUtil.toStringMap(param);
                // A non-String value for backBtnFnc throws ClassCastException, which the outer
                // catch handles.
                String backBtnFnc = (String) queryMap.get("backBtnFnc");

                Logger.d(logTag, "popup url : " + url);

                DataManager.sharedManager().requestGoodsDetailPopup(url, queryMap, new retrofit2.Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        try {

                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }

                            floatingContainer.setVisibility(View.GONE);

                            if (loadingLayout != null){
                                loadingLayout.setVisibility(View.VISIBLE);
                            }

                            setProgressVisible(false);
                            Logger.e(logTag, "openTrRequest_PopUp url = " + goodsUrl);
                            hasPendingRefresh = false;

                            t.toString().contains("JsonSyntaxException");
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if(floatingContainer == null) {
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }

                            if (floatingContainer != null) {
                                floatingContainer.setVisibility(View.VISIBLE);
                            }

                            if (loadingLayout != null) {
                                loadingLayout.setVisibility(View.GONE);
                            }


                            // The final request URL and the back-button function name go to the
                            // dialog together with the raw response body.
                            BundleViewHolder.this.showWebViewDialog(url, backBtnFnc, response.body());
                            hasPendingRefresh = false;
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                });
            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
                // Clears the flag if building or enqueueing the request throws, so later popup
                // calls are not blocked.
                hasPendingRefresh = false;
                setProgressVisible(false);
            }
        }

        /**
         * 팝업화면 호출/갱신 요청.
         */
        private synchronized void openPopupIfIdle(String infoUrl, JsonObject param) {
            // Only one popup request may be in flight. The flag is cleared in requestPopup's
            // callbacks and its catch block, and in requestGoodsDetail's onResponse. While it
            // stays set, later calls are ignored.
            if (!hasPendingRefresh) {
                hasPendingRefresh = true;
                isFirstLoad = false;
                // Stops the video and empties its container before the popup request is sent.
                restoreVideoLayout();
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                    if (videoContainer != null) {
                        videoContainer.removeAllViews();
                    }
                }
                requestPopup(infoUrl, param);
            }
        }

        /**
         * 쿠폰 팝업과 추천상품 요청을 처리한다.
         *
         * @param dataObj             {@link com.fenretec.common.goodsdetail.GoodsDetailResponse.AlignBenefitInfo} 객체
         * @param customInsightArrayList GoodsDetailResponse.CustomInsight 목록
         */
        private void showCouponPopup(final GoodsDetailResponse.AlignBenefitInfo dataObj,
                                     ArrayList<GoodsDetailResponse.CustomInsight> customInsightArrayList) {
            // Without benefit info only the custom insights are shown.
            if (dataObj == null) {
                showToast2(customInsightArrayList);
                return;
            }

            Uri uri = Uri.parse(dataObj.couponPopUpLinkUrl);
            // A coupon already recorded for today gets its popup URL blanked, so the popup is
            // skipped. If parsing or the lookup throws, the URL is left as it was.
            boolean isCouponEventToday;
            try {
                String couponNumber = uri.getQueryParameter(AppConfig.COUPONNO);
                isCouponEventToday = AppPreferences.getInstance(context).isToday(couponNumber, MainUtil.getCurrentDate());
                // Blanking the URL also turns off the coupon branch below.
                if (isCouponEventToday) dataObj.couponPopUpLinkUrl = "";
            } catch (Exception e) {
            }

            boolean isCouponLayout = !TextUtils.isEmpty(dataObj.goodsRecomLinkUrl);
            // With both URLs empty, only the insights are shown. The else branch below still runs,
            // but requestRecommendGoods returns at once on an empty URL.
            boolean isToastCase = TextUtils.isEmpty(dataObj.goodsRecomLinkUrl) && TextUtils.isEmpty(dataObj.couponPopUpLinkUrl);
            if (isToastCase) showToast2(customInsightArrayList);

            // 쿠폰 팝업 URL 이 있는 경우
            if (!TextUtils.isEmpty(dataObj.couponPopUpLinkUrl)) {
                setProgressVisible(true);

                // Stops before building the URL or touching the dialog when the activity is no
                // longer active.
                if(!ActivityUtil.isActive(GoodDetailActivity.this)) return;

                dataObj.couponPopUpLinkUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this, dataObj.couponPopUpLinkUrl);
                DelayedFinishCallback onDone = new DelayedFinishCallback(this, isCouponLayout, customInsightArrayList, dataObj);
                // One dialog instance is kept and reloaded with the new URL and callback rather
                // than created again.
                if (couponPopup == null) {
                    // goodsResponse must already be set by requestGoodsDetail, because the goods
                    // name is read from it.
                    couponPopup = new WebViewDialog(context, dataObj.couponPopUpLinkUrl, goodsResponse.body.goodsNameObj.goodsNm, "", "", onDone, 1);
                    couponPopup.show();
                } else {
                    couponPopup.reload(context, dataObj.couponPopUpLinkUrl, goodsResponse.body.goodsNameObj.goodsNm, "", "", onDone, 1);
                    couponPopup.show();
                }
            } else {
                // 추천상품 URL
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BundleViewHolder.this.requestRecommendGoods(dataObj.goodsRecomLinkUrl);
                    }
                }, 300);
            }
        }

        /**
         * 추천상품 API 호출.
         */
        final void requestRecommendGoods(String goodsRecomLinkUrl) {
            // A null or empty URL sends no request.
            if (TextUtils.isEmpty(goodsRecomLinkUrl)) {
                return;
            }

            String url = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this, goodsRecomLinkUrl);
            DataManager.sharedManager().requestRecomGoodsInfo(url, new retrofit2.Callback<RecomGoodsResponse>() {
                @Override
                public void onResponse(Call<RecomGoodsResponse> call, Response<RecomGoodsResponse> response) {
                    // A missing response, body or recommendation object is ignored silently, as is
                    // a network failure.
                    if (response == null || response.body() == null
                            || response.body().body == null ||response.body().body.recomGoodsObj == null) {
                        return;
                    }
                    RecomGoodsResponse.RecomGoodsItem item = response.body().body.recomGoodsObj;
                    BundleViewHolder.this.bindEtvInfo(item);
                }

                @Override
                public void onFailure(Call<RecomGoodsResponse> call, Throwable t) {

                }
            });
        }

        private void restoreVideoPlayback() {
            View sub= detailTopView.findViewById(IdGroup.DetailIds.detailTopviewsub);
            Logger.e(logTag,"1: "+sub.getHeight()+", 2:"+detailTopView.getHeight());
            detailTopView.requestLayout();

            // Removing before adding keeps the listener registered once, however often this method
            // runs.
            detailTopView.removeOnLayoutChangeListener(topViewLayoutListener);
            detailTopView.addOnLayoutChangeListener(topViewLayoutListener);

            // PIP 가 떠 있지 않을 때에만 상세 화면 플레이어를 이어서 재생한다.
            if (!CommonApplication.getGlobalApplicationContext().isShowPip && !CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {

                // Resuming needs a playing current player, a main player and a non-empty current
                // video URL.
                if (currentPlayer != null && currentPlayer.isPlaying
                        && mainPlayer != null && !TextUtils.isEmpty(currentVideoUrl)) {

                    Logger.d(logTag, "requestLayoutDetailView()  " + currentPlayer.isPlaying + " \n " + currentPlayer.playUrl + " \n " + currentVideoUrl);

                    // For the same video URL the playback state is carried over: seek position,
                    // volume and playing flag. Otherwise only an "STR" main player is shown again,
                    // with its own state.
                    if (!TextUtils.isEmpty(currentPlayer.playUrl) && currentVideoUrl.equals(currentPlayer.playUrl)) {
                        mainPlayer.seekTime = currentPlayer.seekTime;
                        mainPlayer.isVolume = currentPlayer.isVolume;
                        mainPlayer.isPlaying = currentPlayer.isPlaying;
                        showPlayer(mainPlayer);
                    } else {
                        if ("STR".equals(mainPlayer.playType)) {
                            showPlayer(mainPlayer);
                        }
                    }
                } else {
                    if (mainPlayer != null && "STR".equals(mainPlayer.playType)) {
                        showPlayer(mainPlayer);
                    }
                }
            }
        }

        /**
         * AR 바인딩 처리
         */
        private void bindArSection(GoodDetailResponse data) {

            RelativeLayout arRotateLayout = detailTopView.findViewById(IdGroup.DetailIds.rlArRotateLayout);
            RelativeLayout arRecTextLayout = detailTopView.findViewById(IdGroup.DetailIds.rlArRecText);
            ImageView imArIcon = detailTopView.findViewById(IdGroup.DetailIds.imArIcon);
            TextView tvArRecText = detailTopView.findViewById(IdGroup.DetailIds.tvArRecText);
            // The rotate layout starts hidden. The whole AR sub section is hidden only when none
            // of the three AR objects has a goods number.
            arRotateLayout.setVisibility(View.GONE);

            if (data.body.arObj != null && !TextUtils.isEmpty(data.body.arObj.arGoodsNo)) {
            } else if (data.body.arFittingObj != null && !TextUtils.isEmpty(data.body.arFittingObj.arGoodsNo)) {
            } else if (data.body.arBodyFittingObj != null && !TextUtils.isEmpty(data.body.arBodyFittingObj.arGoodsNo)) {
            } else {
                detailTopView.findViewById(IdGroup.DetailIds.detailArRotateSub).setVisibility(View.GONE);
                arRotateLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The slide-up animation holds isBannerLocked for its duration and then asks the order
         * fragment to resize its web view. The slide-down animation holds isAnimating, then hides
         * animContainer and refreshes the fragment.
         */
        private void initAnimations() {
            arAnimation = AnimationUtils.loadAnimation(getApplicationContext(), IdGroup.Anim.slide_up);
            arAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Starting the slide-up ends any slide-down state, so isAnimating is cleared
                    // here.
                    isBannerLocked = true;
                    isAnimating = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isBannerLocked = false;

                    if (baroOrderFragment != null) {
                        baroOrderFragment.modifyWebviewHeight();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), IdGroup.Anim.slide_down);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                    isBannerLocked = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    // animContainer must be assigned before the slide-down ends, or this throws.
                    animContainer.setVisibility(View.INVISIBLE);

                    if (baroOrderFragment != null) {
                        baroOrderFragment.refresh();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The banner starts hidden: slide-down runs once, and the layout is set INVISIBLE
            // right away.
            arBannerLayout.startAnimation(fadeAnimation);
            arBannerLayout.setVisibility(View.INVISIBLE);
        }
        RelativeLayout heartLayout;
        TextView recentCountText;

        private TextView dealTimeText;

        /**
         * Binds one goods detail response to the bundle-type views in this order: image pager,
         * title, stap, order count, benefit, like, share, then the deal banner. It does nothing
         * when the body is null.
         */
        private void bindGoodsDetail(final GoodsDetailResponse.GoodsDetailBody goodsDetail)
        {
            if(null == goodsDetail) return;

            previewImage = (ImageView) findViewById(R.id.b_preview_iv);

            detailViewPager = (GoodDetailViewPager) findViewById(R.id.b_viewpager);



            // Without a content array the method returns here. Title, stap, benefit, like, share
            // and deal are then left as they were, not only the pager.
            if(goodsDetail.goodsContsArray == null){
                return;
            }

            // Copies the content array into a list the page listener can capture. The listener
            // reads its size to wrap positions.
            final ArrayList<GoodsDetailResponse.GoodsContsItem> items = new ArrayList<>();

            for (GoodsDetailResponse.GoodsContsItem item : goodsDetail.goodsContsArray) {
                items.add(item);
            }

            LinearLayout llImagelocation = null;
            final TextView curLocationText2;
            TextView totalLocationText2;
            // Any exception while setting up the pager is logged, and binding goes on with the
            // product information below.
            try {
                // Bundle mode shows the alternate dot layout in place of the bundle layout. The
                // two are never visible together.
                if(isBundleMode) {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                } else {
                    bundleLayout.setVisibility(View.VISIBLE);
                    altDotLayout.setVisibility(View.GONE);
                }

                llImagelocation = (LinearLayout) findViewById(R.id.b_llImagelocation);
                curLocationText2 = (TextView) findViewById(R.id.b_tvCurlocation);
                totalLocationText2 = (TextView) findViewById(R.id.b_tvTotalocation);

                // The "current / total" indicator is shown only when there is at least one image.
                if(items.size() > 0) {
                    llImagelocation.setVisibility(View.VISIBLE);
                } else {
                    llImagelocation.setVisibility(View.GONE);
                }

                if(detailViewPager == null) detailViewPager = (GoodDetailViewPager) findViewById(R.id.b_viewpager);

                // The adapter, its first page and the page listener are set up only on the first
                // bind. Later binds only swap the items, so listeners do not pile up on the pager.
                if(detailPagerAdapter == null) {
                    detailPagerAdapter = new BundleImagePagerAdapter(context, items);
                    detailPagerAdapter.setInfinity(true);
                    detailViewPager.setAdapter(detailPagerAdapter);
                    // Starts the infinite pager on image 0 near the middle of its range, so the
                    // user can swipe left straight away.
                    detailViewPager.setCenterCrurrentItem(0, items.size());
                    detailViewPager.setWebView(context, webView);
                    // "%02d" pads to two digits: 5 becomes "05", 12 stays "12", and 100 prints as
                    // "100".
                    totalLocationText2.setText(String.format("%02d", items.size()));
                    curLocationText2.setText(String.format("%02d", 1));

                    // Passes the pager's current height to the web view. Before the first layout
                    // pass, getHeight() returns 0.
                    webView.setViewPagerHeight(detailViewPager.getHeight());
                    detailViewPager.setPagingEnabled(true);
                    WebScriptUtil.callScript(webView, "goods.main.setMiniPlayH(0)");

                    // 페이지 리스너
                    detailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // Maps the pager's virtual position back to a real image. With 5
                            // images, position 12 gives index 2, which is shown as "03".
                            int index = position % items.size();
                            curLocationText2.setText(String.format("%02d", index + 1));

                            // 무한 스크롤 양 끝에 닿으면 가운데로 되돌림
                            if (detailPagerAdapter.getInfinity()) {

                                // At either end of the virtual range the pager jumps back to the
                                // middle while keeping the same index. The visible image stays the
                                // same, and swiping can continue in both directions.
                                if(position == 0 || position == detailPagerAdapter.getMaxCount() - 1) {
                                    detailViewPager.setCenterCrurrentItem(index, items.size());
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                } else {
                    detailPagerAdapter.setItems(items);
                }

            } catch (Exception exception) {
                Logger.e(logTag, exception.getMessage());
            }

            infoLayout = (LinearLayout) findViewById(R.id.b_itemContainer_ll);
            reviewLayout = (LinearLayout) findViewById(R.id.b_itemParent_ll);

            //start Product information
            if(goodsDetail != null && goodsDetail.goodsMainObj != null) {
                reviewLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);

                //start Product title
                titleView = (MyTextView) findViewById(R.id.b_itemTitle_tv);

                if(goodsDetail.goodsNameObj != null && !TextUtils.isEmpty(goodsDetail.goodsNameObj.goodsNm)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(goodsDetail.goodsNameObj.goodsNm);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                //end Product title

                // stap
                MyTextView stap = (MyTextView) findViewById(R.id.b_txt_stap);
                ImageView stapImage1 = (ImageView) findViewById(R.id.b_imIconTopLeftOne);
                ImageView stapImage2 = (ImageView) findViewById(R.id.b_imIconTopLeftTwo);
                // All stap views are hidden first, so icons or text from a previous bind do not
                // stay on screen. The loop below turns on only what this response carries.
                stap.setVisibility(View.GONE);
                stapImage1.setVisibility(View.GONE);
                stapImage2.setVisibility(View.GONE);
                // Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string and throws otherwise.
                // This loop is not inside a try block, so a bad color ends the whole bind.
                if( goodsDetail.csHpclArray != null && goodsDetail.csHpclArray.size() > 0)
                {

                    hasStapInfo = true;
                    // Later entries overwrite earlier ones in the same view. stapItem ends up as
                    // the last entry whose stapImgYN is "N". hasStapInfo is set for any non-empty
                    // array, even one holding only images.
                    for( int i = 0; i < goodsDetail.csHpclArray.size(); i++) {
                        if( "N".equals(goodsDetail.csHpclArray.get(i).stapImgYN)) {
                            stap.setVisibility(View.VISIBLE);
                            stap.setTextColor(Color.parseColor(goodsDetail.csHpclArray.get(i).stapTxtFontColor));
                            stap.setBackgroundColor(Color.parseColor(goodsDetail.csHpclArray.get(i).stapTxtBgColor));
                            stap.setText(goodsDetail.csHpclArray.get(i).stapText);
                            stapItem = goodsDetail.csHpclArray.get(i);
                        } else {
                            if(!TextUtils.isEmpty(goodsDetail.csHpclArray.get(i).imgUrl)) {
                                // Image type "02" goes to the second icon. Every other type goes
                                // to the first.
                                if (goodsDetail.csHpclArray.get(i).imgType.equals("02")) {
                                    stapImage2.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, goodsDetail.csHpclArray.get(i).imgUrl, stapImage2, 0);
                                } else {
                                    stapImage1.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, goodsDetail.csHpclArray.get(i).imgUrl, stapImage1, 0);
                                }
                            }
                        }
                    }
                }
                //start below icon - recent product
                recentCountText = (TextView) findViewById(R.id.b_goodsOrdCnt_tv);

                if(goodsDetail.goodsMainObj.selGoodsOrdQtyObj != null && !TextUtils.isEmpty(goodsDetail.goodsMainObj.selGoodsOrdQtyObj.labelTxt)) {
                    recentCountText.setVisibility(View.VISIBLE);
                    recentCountText.setText(goodsDetail.goodsMainObj.selGoodsOrdQtyObj.labelTxt);
                } else {
                    recentCountText.setVisibility(View.GONE);
                }
                //end below icon - recent product

                //start benefit
                benefitParent = (LinearLayout) findViewById(R.id.b_benefitParent_ll);
                benefitText = (TextView) findViewById(R.id.b_benefit_tv);

                GoodsDetailResponse.PayBenefitInfo payBenefitObj = goodsDetail.payBenefitObj;
                // The benefit row is shown if either a card benefit or a pay benefit exists. Its
                // text is set only when the card label is non-empty.
                if(goodsDetail.goodsMainObj.cardBenefitObj == null && payBenefitObj == null){
                    benefitParent.setVisibility(View.GONE);
                    benefitText.setVisibility(View.GONE);
                } else {
                    benefitParent.setVisibility(View.VISIBLE);
                    benefitText.setVisibility(View.VISIBLE);

                    if(goodsDetail.goodsMainObj.cardBenefitObj != null && !TextUtils.isEmpty(goodsDetail.goodsMainObj.cardBenefitObj.labelTxt)) {
                        benefitText.setText(goodsDetail.goodsMainObj.cardBenefitObj.labelTxt);
                    }
                }
                final LinearLayout benefitCardParent = (LinearLayout) benefitParent.findViewById(R.id.benefitCardParentBundle);
                // The pay-benefit card area starts hidden on every bind. Only bindBenefitCard,
                // which is called when a pay benefit exists, is given it.
                benefitCardParent.setVisibility(View.GONE);

                if(payBenefitObj != null) {
                    // The divider and the card-benefit block are shown only when both a card
                    // benefit and a pay benefit exist.
                    if (goodsDetail.goodsMainObj.cardBenefitObj != null) {
                        findViewById(R.id.beneficCardDividerBundle).setVisibility(View.VISIBLE);
                        findViewById(R.id.b_benfit_ll).setVisibility(View.VISIBLE);

                    } else {
                        findViewById(R.id.beneficCardDividerBundle).setVisibility(View.GONE);
                        findViewById(R.id.b_benfit_ll).setVisibility(View.GONE);
                    }
                    bindBenefitCard(benefitParent, benefitCardParent, payBenefitObj, true);
                }
                // end benefit

                //start like
                heartLayout = (RelativeLayout) findViewById(R.id.b_heart_rl);
                heartIcon = (ImageView) findViewById(R.id.b_heart_iv);
                // The heart is selected only when wishYn is exactly "Y". A null, empty or other
                // value leaves it unselected.
                if(goodsDetail.wishGoodsObj != null && !TextUtils.isEmpty(goodsDetail.wishGoodsObj.wishYn) && "Y".equals(goodsDetail.wishGoodsObj.wishYn)) {
                    heartIcon.setSelected(true);
                } else {
                    heartIcon.setSelected(false);
                }

                likeAnimationBundle = findViewById(R.id.detail_bundle_zzim);

                //heart click event
                heartLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //ga 공통 - 번들용
                        WebManager.sharedManager().addGAMediaRequest(
                                "제품이벤트",
                                "상품상세(기획전형)_공통",
                                "찜버튼_클릭",
                                "",
                                gaScreenName,
                                "",
                                "");

                        setLikeBundle();
                    }
                });

                //start share
                bannerLayout = (RelativeLayout) findViewById(R.id.b_share_rl);
                bannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //ga 공통 - 번들용
                        WebManager.sharedManager().addGAMediaRequest(
                                "제품이벤트",
                                "상품상세(기획전형)_공통",
                                "공유하기버튼_클릭",
                                "",
                                gaScreenName,
                                "",
                                "");

                        setSnsShare(goodsDetail.snsSharerObj);
                    }
                });

                // Top View :: 번들용
                RelativeLayout rlBundleStapDealContainer = (RelativeLayout) findViewById(R.id.rlBundleStapDealContainer);
                ImageView ivBundleStapDealBg = (ImageView) findViewById(R.id.ivBundleStapDealBg);


                LinearLayout llBundleStapDealTimeParent = (LinearLayout) findViewById(R.id.llBundleStapDealTimeParent);
                dealTimeText = (TextView) findViewById(R.id.tvBundleStapDealTime);

                try {

                    // Without a deal object the container is hidden and the method ends. Nothing
                    // else follows this block.
                    if(goodsDetail.thkdealStapDealObj == null) {
                        rlBundleStapDealContainer.setVisibility(View.GONE);
                        return;
                    }
                    else {
                        rlBundleStapDealContainer.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.imgUrl))
                        ImageLoader2.Load(context, goodsDetail.thkdealStapDealObj.imgUrl, ivBundleStapDealBg, 0);

                    // 펀딩 진행률
                    LinearLayout llBundleSimParent = (LinearLayout) findViewById(R.id.llBundleSimParent);
                    TextView tvBundleSim = (TextView) findViewById(R.id.tvBundleSim);
                    View div_sim = (View) findViewById(R.id.div_sim);

                    // Dday
                    TextView tvBundleStapDealTimeEnd = (TextView) findViewById(R.id.tvBundleStapDealTimeEnd);

                    // lclub
                    LinearLayout llBundleLclubContainer = (LinearLayout) findViewById(R.id.llBundleLclubContainer);
                    ImageView ivBundleLclub = (ImageView) findViewById(R.id.ivBundleLclub);
                    ImageView ivBundleYclub = (ImageView) findViewById(R.id.ivBundleYclub);
                    TextView ivBundleTxt = (TextView) findViewById(R.id.ivBundleTxt);
                    TextView tvBundleLclub1 = (TextView) findViewById(R.id.tvBundleLclub1);
                    TextView tvBundleYclub = (TextView) findViewById(R.id.tvBundleYclub);
                    TextView tvBundleLclub2 = (TextView) findViewById(R.id.tvBundleLclub2);

                    // An empty type, or a type other than "01", "02" or "03", hides the time row.
                    if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.type)) {

                        // Type "03" fills the banner with the lclub color. Each lclub or yclub
                        // image and text is shown only when its field is non-empty.
                        if (goodsDetail.thkdealStapDealObj.type.equals("03")) // full lclub
                        {
                            ivBundleStapDealBg.setBackgroundColor(Color.parseColor(goodsDetail.thkdealStapDealObj.lclubBgColor));

                            llBundleStapDealTimeParent.setVisibility(View.GONE);
                            llBundleLclubContainer.setVisibility(View.VISIBLE);
                            ivBundleTxt.setVisibility(View.GONE);
                            ivBundleLclub.setVisibility(View.GONE);
                            ivBundleYclub.setVisibility(View.GONE);
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubImgUrl)) {
                                ivBundleLclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, goodsDetail.thkdealStapDealObj.lclubImgUrl, ivBundleLclub, false, new ImageLoader2.ImageLoadListener() {
                                    @Override
                                    public void onImageLoadResult(boolean isSuccess) {

                                    }
                                }, 0);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxt1)) {
                                tvBundleLclub1.setVisibility(View.VISIBLE);
                                tvBundleLclub1.setText(goodsDetail.thkdealStapDealObj.lclubTxt1);
                                if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxtColor))
                                    tvBundleLclub1.setTextColor(Color.parseColor(goodsDetail.thkdealStapDealObj.lclubTxtColor));
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxt2)) {
                                tvBundleLclub2.setVisibility(View.VISIBLE);
                                tvBundleLclub2.setText(goodsDetail.thkdealStapDealObj.lclubTxt2);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubImgUrl))
                            {
                                ivBundleYclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, goodsDetail.thkdealStapDealObj.yclubImgUrl, ivBundleYclub, false, new ImageLoader2.ImageLoadListener() {
                                    @Override
                                    public void onImageLoadResult(boolean isSuccess) {

                                    }
                                }, 0);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubTxt))
                            {
                                tvBundleYclub.setVisibility(View.VISIBLE);
                                tvBundleYclub.setText(goodsDetail.thkdealStapDealObj.yclubTxt);
                                if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubTxtColor))
                                    tvBundleYclub.setTextColor(Color.parseColor(goodsDetail.thkdealStapDealObj.yclubTxtColor));
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.txtDelimeter)) {
                                ivBundleTxt.setVisibility(View.VISIBLE);
                                ivBundleTxt.setText(goodsDetail.thkdealStapDealObj.txtDelimeter);
                            }
                        }
                        else if(goodsDetail.thkdealStapDealObj.type.equals("02"))
                        {
                            // Type "02" colors come from stapItem, which the stap loop above sets.
                            // That loop must run first, or the fixed fallback color is used.
                            llBundleStapDealTimeParent.setVisibility(View.VISIBLE);
                            if(stapItem != null)
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor(stapItem.stapTxtBgColor));
                            else
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor("#e2f2ff"));

                            // 펀딩 진행률

                            if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundAcvmRt)) {
                                tvBundleSim.setVisibility(View.VISIBLE);
                                tvBundleSim.setText(goodsDetail.thkdealStapDealObj.fundAcvmRt);
                                if(stapItem != null) {
                                    tvBundleSim.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                                    div_sim.setBackgroundColor(Color.parseColor(stapItem.stapTxtFontColor));
                                }
                            }
                            else
                            {
                                tvBundleSim.setVisibility(View.GONE);
                            }
                            llBundleSimParent.setVisibility(View.VISIBLE);

                            // With no D-day text, the end time is passed to updateTimeText.
                            // Otherwise the D-day text goes into dealTimeText, and the end-time
                            // label is hidden.
                            if (TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundDday)) {
                                tvBundleStapDealTimeEnd.setVisibility(View.VISIBLE);
                                updateTimeText(goodsDetail.thkdealStapDealObj.fundEndDtTime, true);
                                if(stapItem != null)
                                    tvBundleStapDealTimeEnd.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                            }
                            else
                            {
                                tvBundleStapDealTimeEnd.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundDday))
                                    dealTimeText.setText(goodsDetail.thkdealStapDealObj.fundDday);
                            }

                        }
                        else if(goodsDetail.thkdealStapDealObj.type.equals("01"))
                        {
                            // Type "01" takes its background and text colors from stapItem when
                            // one exists. Otherwise it uses fixed colors.
                            if(stapItem != null) {
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor(stapItem.stapTxtBgColor));
                                dealTimeText.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                                tvBundleStapDealTimeEnd.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                            }
                            else {
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor("#664FF0"));
                                dealTimeText.setTextColor(Color.parseColor("#FFFFFF"));
                                tvBundleStapDealTimeEnd.setTextColor(Color.parseColor("#FFFFFF"));
                            }

                            llBundleSimParent.setVisibility(View.GONE);

                            // Without an end time, type "01" hides the time row.
                            if ( !TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.sdEndDtTime)) {
                                updateTimeText(goodsDetail.thkdealStapDealObj.sdEndDtTime, true);
                            }
                            else
                                llBundleStapDealTimeParent.setVisibility(View.GONE);

                        }
                        else
                        {
                            llBundleStapDealTimeParent.setVisibility(View.GONE);
                        }
                    }
                    else
                        llBundleStapDealTimeParent.setVisibility(View.GONE);

                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                }

                // End
            } else {
                // Without a main object the whole info and review area is hidden. The pager above
                // has already been bound.
                reviewLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The image comes from the common attribute when changeImgResolution accepts the product
         * URL and the attribute exists. Otherwise the product image is used, falling back to the
         * attribute image when it is empty. The image reads the productInfo field while the title
         * reads the parameter. Any exception is only logged, so the title may stay unset.
         */
        private void bindPreviewInfo(product_info_bean productInfoBean) {
            try {
                previewImage = (ImageView) findViewById(R.id.b_preview_iv);
                product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;
                String goodsImgUrl;
                // 고해상도 이미지가 필요하면 공통 속성의 이미지 사용
                if (CommonUtil.changeImgResolution(productInfo.goodsImgUrl)
                        && (goodsDtlCmnAttr = productInfo.goodsDtlCmnAttr) != null) {
                    goodsImgUrl = goodsDtlCmnAttr.goodsImgUrl;
                } else {
                    goodsImgUrl = productInfo.goodsImgUrl;
                    if (TextUtils.isEmpty(goodsImgUrl)) {
                        product_info_bean.goodsDtlCmnAttr_bean fallbackAttr = productInfo.goodsDtlCmnAttr;
                        if (fallbackAttr != null) {
                            goodsImgUrl = fallbackAttr.goodsImgUrl;
                        }
                    }
                }
                ImageLoader2.Load(context, goodsImgUrl, previewImage, 0);
                titleView = (MyTextView) findViewById(R.id.b_itemTitle_tv);
                // With an empty goodsNm the title view keeps whatever visibility the layout gave
                // it.
                if (!TextUtils.isEmpty(productInfoBean.goodsNm)) {
                    String goodsNm = productInfoBean.goodsNm;
                    // The whole name is coloured #111111 by a span, and concat keeps that span on
                    // the returned CharSequence.
                    SpannableStringBuilder builder = new SpannableStringBuilder(goodsNm);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, goodsNm.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CharSequence title = TextUtils.concat("", builder);
                    DisplayUtil.getScreenWidth();
                    DisplayUtil.getDipToPixel(24.0F);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
            } catch (Exception e) {
                Logger.i(logTag, e.toString());
            }
        }

        /**
         * 번들 레이아웃의 바로구매 / 선물하기 버튼을 설정한다.
         *
         * @param buyButtons  바로구매 버튼 데이터 (최대 2개)
         * @param giftButtons 선물하기 버튼 데이터
         */
        private void initBuyButtons(List<GoodsDetailResponse.BuyActionBtn> buyButtons, List<GoodsDetailResponse.BuyActionBtn> giftButtons) {
            // selectedLinkUrl is a one-element array so the gift click listener can write to it.
            // The delayed buy runnable reads it only when it runs, so it sees the latest value.
            floatingContainer = (RelativeLayout) findViewById(R.id.floating_container);
            buyBtnParent = (RelativeLayout) findViewById(R.id.rlBuyBtnParent);
            // 선물 버튼 클릭 시 선택된 링크 (바로구매 예약 실행 시 우선 사용)
            String[] selectedLinkUrl = {""};
            LinearLayout buyBtnContainer = (LinearLayout) findViewById(R.id.buyBtnContainer);
            LinearLayout llBuyLBtn = (LinearLayout) findViewById(R.id.llBuyLBtn);
            TextView tvBuyLBtn = (TextView) llBuyLBtn.findViewById(R.id.tvBuyLBtn);
            LinearLayout llBuyRBtn = (LinearLayout) findViewById(R.id.llBuyRBtn);
            TextView tvBuyRBtn = (TextView) llBuyRBtn.findViewById(R.id.tvBuyRBtn);
            ConstraintLayout buyGiftBtnContainer = (ConstraintLayout) findViewById(R.id.buyGiftBtnContainer);
            LinearLayout llBuyBtn = (LinearLayout) findViewById(R.id.llBuyBtn);
            TextView tvBuyBtn = (TextView) findViewById(R.id.tvBuyBtn);
            LinearLayout llGiftBtn = (LinearLayout) findViewById(R.id.llGiftBtn);
            LottieAnimationView giftBtnLottie = (LottieAnimationView) findViewById(R.id.giftBtnLottie);
            // This is hidden up front, so an early return or an exception leaves it hidden.
            floatingContainer.setVisibility(View.GONE);
            try {
                // With no buy buttons the whole bar is hidden and the gift setup is skipped as
                // well.
                if (buyButtons == null || buyButtons.size() == 0) {
                    buyBtnParent.setVisibility(View.GONE);
                    return;
                }
                new RelativeLayout.LayoutParams(buyBtnParent.getWidth(), buyBtnParent.getHeight())
                        .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buyBtnParent.setVisibility(View.VISIBLE);
                floatingContainer.setVisibility(View.VISIBLE);
                int size = buyButtons.size();
                TextView[] textViews;
                LinearLayout[] layouts;
                // With gift buttons only the tvBuyBtn slot exists, so only the first buy button is
                // bound. Without them up to two go to the left and right slots. The loop guard
                // ignores any further entries.
                if (giftButtons != null && giftButtons.size() != 0) {
                    // 선물하기 버튼이 있으면 구매 + 선물 레이아웃 사용
                    buyBtnContainer.setVisibility(View.GONE);
                    buyGiftBtnContainer.setVisibility(View.VISIBLE);
                    textViews = new TextView[]{tvBuyBtn};
                    layouts = new LinearLayout[]{llBuyBtn};
                    giftTooltipView.setVisibility(View.INVISIBLE);
                    llGiftBtn.setVisibility(View.VISIBLE);
                    giftBtnLottie.setVisibility(View.VISIBLE);
                    if (giftTooltipView.getVisibility() != View.GONE) {
                        // The button animation starts 300 ms later, and the listener hides the
                        // intro animation once it ends.
                        giftTooltipView.postDelayed(() -> showLottieAnimation(giftBtnLottie), 300L);
                        giftTooltipView.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(@NonNull Animator animator) {
                                giftTooltipView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animator) {}

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animator) {}

                            @Override
                            public void onAnimationStart(@NonNull Animator animator) {}
                        });
                    }
                    if (giftButtons.size() != 0) {
                        // Only the first gift button is used. Its type and link ride on view tags.
                        llGiftBtn.setTag(R.id.tag1, giftButtons.get(0).buyBtnType);
                        llGiftBtn.setTag(R.id.tag2, giftButtons.get(0).buyBtnLinkUrl);
                        llGiftBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                // The link is recorded before dispatch, so a pending automatic buy
                                // opens the gift link instead.
                                selectedLinkUrl[0] = (String) clicked.getTag(R.id.tag2);
                                handleButtonClick(clicked, 1);
                            }
                        });
                    }
                } else {
                    buyBtnContainer.setVisibility(View.VISIBLE);
                    buyGiftBtnContainer.setVisibility(View.GONE);
                    // Both slots are hidden first, so only slots with data become visible.
                    llBuyLBtn.setVisibility(View.GONE);
                    llBuyRBtn.setVisibility(View.GONE);
                    textViews = new TextView[]{tvBuyLBtn, tvBuyRBtn};
                    layouts = new LinearLayout[]{llBuyLBtn, llBuyRBtn};
                }
                for (int i = 0; i < size; i++) {
                    if ((i == 0 || i == 1) && i < layouts.length && i < textViews.length) {
                        layouts[i].setVisibility(View.VISIBLE);
                        GoodsDetailResponse.BuyActionBtn button = buyButtons.get(i);
                        if (!TextUtils.isEmpty(button.buyBtnTxt)) {
                            textViews[i].setText(button.buyBtnTxt);
                        }
                        // A button is enabled only for "Y" in any case. Null, empty or other
                        // values disable it, but it still gets its click listener.
                        if (!TextUtils.isEmpty(button.buyBtnEnableYn) && "Y".equalsIgnoreCase(button.buyBtnEnableYn)) {
                            layouts[i].setEnabled(true);
                            textViews[i].setEnabled(true);
                        } else {
                            layouts[i].setEnabled(false);
                            textViews[i].setEnabled(false);
                        }
                        // 바로구매 타입("00")이면 링크를 자동으로 연다
                        if (!TextUtils.isEmpty(button.buyBtnType) && "00".equalsIgnoreCase(button.buyBtnType)
                                && !TextUtils.isEmpty(button.buyBtnLinkUrl)) {
                            // The URL is picked when this fires 500 ms later, not now. A gift
                            // click inside that window therefore makes the gift link the one
                            // opened.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showBaroOrder(GoodsDetailUtil.buildServerUrl(context,
                                            !TextUtils.isEmpty(selectedLinkUrl[0]) ? selectedLinkUrl[0] : button.buyBtnLinkUrl));
                                }
                            }, 500L);
                        }
                        // Tags carry type and link to onBuyButtonClick, which gets 0 for buy
                        // buttons and 1 for the gift button.
                        layouts[i].setTag(R.id.tag1, button.buyBtnType);
                        layouts[i].setTag(R.id.tag2, button.buyBtnLinkUrl);
                        layouts[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                handleButtonClick(clicked, 0);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void addTextLine(ViewGroup parent, SpannableStringBuilder cs) {
            try{
                TextView tv = new TextView(context);
                tv.setText(cs);
                tv.setTextColor(Color.parseColor("#111111"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Long text is cut to three lines with an ellipsis, and an 8 dp bottom margin
                // separates stacked lines.
                tv.setMaxLines(3);
                tv.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DisplayUtil.getDipToPixel(8);
                tv.setLayoutParams(lp);

                parent.addView(tv);
            }catch (Exception e){
                Logger.e(logTag, e.getMessage());
            }
        }

        void showWebViewDialog(String url, String dialogType, String dialogOption) {
            // The listener is built once and reused by every later dialog.
            if (dialogListener == null) {
                dialogListener = new WebViewDialog.WebViewListener() {
                    @Override
                    public void finish(String result) {
                        // Closing clears isDialogOpen, and only a non-empty result is passed on.
                        isDialogOpen = false;
                        if (!TextUtils.isEmpty(result)) {
                            evaluateScript(result);
                        }
                    }

                    @Override
                    public void onPageFinished() {
                        setProgressVisible(false);
                    }
                };
            }
            if (!CommonUtil.isActive(GoodDetailActivity.this)) {
                return;
            }
            // One popup instance is kept. The first call creates and shows it, and later calls
            // reload it with the new URL and options. goodsResponse.body.goodsNameObj must be
            // non-null here, since nothing catches a failure.
            WebViewDialog dialog = couponPopup;
            if (dialog == null) {
                (couponPopup = new WebViewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm,
                        dialogType, dialogOption, dialogListener)).show();
            } else {
                dialog.reload(context, url, goodsResponse.body.goodsNameObj.goodsNm, dialogType, dialogOption, dialogListener);
                couponPopup.show();
            }
        }

        /**
         * Returns the height the text takes at the given sp size when wrapped to at most
         * deviceWidth pixels, with no height limit. The TextView is never attached to a window.
         */
        public int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface) {
            TextView textView = new TextView(context);
            textView.setTypeface(typeface);
            textView.setText(text, TextView.BufferType.SPANNABLE);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            return textView.getMeasuredHeight();
        }

        public void hideBaroOrderContainer() {
            boolean isBaroVisible = arBannerLayout.isShown();

            // Nothing happens while the layer is off screen or mid-animation, so repeated calls
            // start no second fade.
            if (isBaroVisible && !isAnimating) {
                // A locked banner may still be running arAnimation, so it is cancelled first and
                // cannot override the fade.
                if (isBannerLocked) {
                    arBannerLayout.clearAnimation();
                    arAnimation.cancel();
                }

                if (baroOrderFragment != null) {
                    baroOrderFragment.callScript("hideOnepassPlusLayer()");
                }

                // The fade starts before the view goes INVISIBLE. A parent still draws a child
                // that has a running animation, so the fade plays out and the layer then stays
                // hidden.
                arBannerLayout.startAnimation(fadeAnimation);
                arBannerLayout.setVisibility(View.INVISIBLE);
                arBannerShown = false;
            }
        }

        public void initTopImage(ArrayList<GoodsDetailResponse.GoodsContsItem> items,
                                 LinearLayout container, GoodsDetailResponse.GoodsNameInfo goodsNameInfo) {

            LinearLayout llImagelocation = container.findViewById(R.id.llImagelocation);
            TextView tvCurlocation = container.findViewById(R.id.tvCurlocation);
            TextView tvTotalocation = container.findViewById(R.id.tvTotalocation);

            if (items != null && items.size() > 0) {

                llImagelocation.setVisibility(View.VISIBLE);
                final int totalPage = items.size();

                // Counters are zero-padded to two digits: 3 items gives "01"/"03", and 12 gives
                // "12".
                tvTotalocation.setText(String.format("%02d", totalPage));
                tvCurlocation.setText(String.format("%02d", 1));

                try{
                    // Adapter, page listener and initial video setup run only on the first call.
                    // Later calls just swap items, and the listener keeps the list and
                    // goodsNameInfo captured on that first call.
                    if (pagerAdapter == null) {
                        pagerAdapter = new GoodsImagePagerAdapter(context, items);
                        pagerAdapter.setInfinity(true);
                        bannerViewPager.setAdapter(pagerAdapter);

                        bannerViewPager.setCenterCrurrentItem(0, items.size());

                        int heightInPx = bannerViewPager.getHeight(); // 뷰페이저의 높이를 가져옵니다.

                        webView.setViewPagerHeight(heightInPx);

                        // 71 dp goes to setVideoHeight together with the pager height. At density
                        // 3 it becomes 213 px.
                        int progressbarHeight = DisplayUtil.getDipToPixel(71);

                        webView.setVideoHeight(heightInPx, progressbarHeight);

                        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // The pager is infinite, so positions run past the item count and
                                // are folded back. For example, 3 items at position 7 give index
                                // 1, shown as "02".
                                int idx = position % items.size();
                                tvCurlocation.setText(String.format("%02d", idx + 1));

                                // Any playing video belongs to the previous page, so it is stopped
                                // and dropped and the container emptied before the new page is
                                // examined.
                                if (videoPlayer != null) {
                                    videoPlayer.stopVod();
                                    videoPlayer = null;
                                    videoContainer.removeAllViews();
                                }

                                if (items.get(idx).playInfo != null
                                        && !TextUtils.isEmpty(items.get(idx).playInfo.playUrl)) {
                                    isBundleModeFlag = true;
                                    mainPlayer = items.get(idx).playInfo;
                                    currentVideoUrl = items.get(idx).playInfo.playUrl;
                                    lastTitle = items.get(idx).playInfo.playType;
                                    ImageLoader2.Load(context, items.get(idx).playInfo.wideImgUrl, closeButton,0);
                                    if(goodsNameInfo != null){
                                        String goodsNameText = goodsNameInfo.goodsNm;
                                        if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                            floatingGoodsName.setText(goodsNameInfo.goodsNm);
                                        }
                                    }

                                } else if (items.get(0).playInfo != null
                                        && !TextUtils.isEmpty(items.get(0).playInfo.playUrl)) {
                                    // The selected page has no video, so the first item's video
                                    // stays the one the bottom bar uses. Only when neither has one
                                    // is the bottom bar hidden.
                                    isBundleModeFlag = true;
                                    mainPlayer = items.get(0).playInfo;
                                    currentVideoUrl = items.get(0).playInfo.playUrl;
                                    lastTitle = items.get(0).playInfo.playType;
                                    ImageLoader2.Load(context, items.get(0).playInfo.wideImgUrl, closeButton,0);
                                    if(goodsNameInfo != null){
                                        String goodsNameText = goodsNameInfo.goodsNm;
                                        if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                            floatingGoodsName.setText(goodsNameInfo.goodsNm);
                                        }
                                    }
                                }else{
                                    isBundleModeFlag = false;
                                    bottomLayoutA.setVisibility(View.GONE);
                                }

                                // 무한 스크롤 양 끝에 닿으면 가운데로 재배치
                                if (pagerAdapter.getInfinity()) {
                                    // At either end of the virtual range the pager is re-centred
                                    // on the same item, so scrolling can continue in both
                                    // directions.
                                    if (position == 0 || position == pagerAdapter.getMaxCount() - 1) {
                                        bannerViewPager.setCenterCrurrentItem(idx, items.size());
                                    }
                                }
                            }

                            @Override
                            public void onPageScrolled(int p, float f, int o) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int s) {
                            }
                        });
                        // This is the same choice the listener makes for page 0, applied once so
                        // the first page is set up before any swipe.
                        if(items.get(0).playInfo != null && items.get(0).playInfo.playUrl!=null &&!TextUtils.isEmpty(items.get(0).playInfo.playUrl)){
                            isBundleModeFlag = true;
                            mainPlayer = items.get(0).playInfo;
                            currentVideoUrl = items.get(0).playInfo.playUrl;
                            lastTitle = items.get(0).playInfo.playType;
                            ImageLoader2.Load(context, items.get(0).playInfo.wideImgUrl, closeButton,0);
                        if(goodsNameInfo != null){
                            String goodsNameText = goodsNameInfo.goodsNm;
                            if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                floatingGoodsName.setText(goodsNameInfo.goodsNm);
                            }

                        }
                        }else{
                            isBundleModeFlag = false;
                            bottomLayoutA.setVisibility(View.GONE);
                        }

                    } else {
                        pagerAdapter.setItems(items);
                    }
                }catch (Exception e){
                    Logger.e(logTag, e.getMessage());
                }
            } else {
                // For a null or empty list there is no counter, and isBundleMode picks which
                // layout shows in place of the pager.
                llImagelocation.setVisibility(View.GONE);
                if (isBundleMode) {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                } else {
                    bundleLayout.setVisibility(View.VISIBLE);
                    altDotLayout.setVisibility(View.GONE);
                }
            }
        }

        // ── 라이프사이클 ──────────────────────────────────────────

        public void onCreateNative() {

            // 성인 인증이 안 된 상태에서 리다이렉트 URL이 있으면 이동 후 종료
            if (productInfo != null
                    && productInfo.goodsDtlCmnAttr != null
                    && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.redirectUrl)
                    && !CommonApplication.getGlobalApplicationContext().gAdultCert) {
                // A set redirectUrl without adult certification sends the user there and closes.
                // This return comes before the handlers and EventBus registration, which is why
                // onDestroy checks each of them for null.
                openUrlOnce(context, productInfo.goodsDtlCmnAttr.redirectUrl);
                finish();
                return;
            }

            mainHandler = new Handler();
            delayHandler = new Handler();

            requestGoodsDetail();
            initFloatingButtons();
            bindTopView();
            initAnimations();

            // This is guarded because greenrobot EventBus rejects registering the same subscriber
            // twice.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        }

        public void onDestroy() {

            if (mainHandler != null) {

                // Countdown runnables are removed and nulled, so none fires after destruction.
                mainHandler.removeCallbacks(countdownRunnable);
                countdownRunnable = null;
            }
            if (delayHandler != null) {

                delayHandler.removeCallbacks(secondCountdownRunnable);
                secondCountdownRunnable = null;
            }
            if (backgroundHandler != null) {

                // messageRotateRunnable is removed but the field is left set.
                backgroundHandler.removeCallbacks(messageRotateRunnable);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        public void onEvent(DataEvent event) {
            if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
                hasPendingRefresh = false;
                try {
                    BdAlarmBean bdAlarmBean = event.bdAlarmBean;
                    if (bdAlarmBean == null || TextUtils.isEmpty(bdAlarmBean.resultCd)) {
                        return;
                    }

                    if (bdAlarmBean.resultCd.equals("00") || bdAlarmBean.resultCd.equals("10")) {
                        showToast(event.bdAlarmBean);
                        if (bdAlarmBean.relation) {
                            relation_ivBtn2_white.setBackgroundResource(R.drawable.detail_alarm_icon_on_sub);
                            relation_tvBtn2_white.setTextColor(Color.parseColor("#ff383b"));
                            bdRelation = true;
                            relation_alarmBean = bdAlarmBean;
                        } else {
                            alarmButtonLayout.setBackgroundResource(R.drawable.detail_round_rw_bg);
                            GoodDetailActivity.this.alarmIconOff.setVisibility(View.GONE);
                            GoodDetailActivity.this.alarmIconOn.setVisibility(View.VISIBLE);
                            alarmLabel.setTextColor(Color.parseColor("#ff383b"));
                            alarmRegistered = true;
                            alarmBean = bdAlarmBean;
                        }
                    } else if (bdAlarmBean.resultCd.equals("90")) {
                        openUrlOnce(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    } else if (bdAlarmBean.resultCd.equals("99")) {
                        CommonDialog2.OnDialogClickListener dialogClickListener = new CommonDialog2.OnDialogClickListener() {
                            @Override
                            public void onClickPositive() {
                            }

                            @Override
                            public void onClickNegative() {
                            }
                        };
                        CommonDialog2 dialog = new CommonDialog2(GoodDetailActivity.this.context);
                        dialog.setCustomTitle(bdAlarmBean.resultMsg);
                        dialog.setConfirmButton("확인", dialogClickListener);
                        dialog.show();
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (event.type == DataEvent.Type.TYPE_PIP_OPEN_URL) {
                if (!TextUtils.isEmpty(event.linkUrl)) {
                    EventUtil.openUrl(GoodDetailActivity.this.context, event.linkUrl);
                }
            }
        }

        public boolean onWebOverrideUrl(WebView view, String url, Uri uri) {
            if (uri.getScheme().contains("http") && isHostOf(uri, "fenretec.com") && !url.equalsIgnoreCase(goodsUrl)) {
                GoodDetailActivity.this.baroOrderController.openUrlOnce(context, GoodsDetailUtil.buildWebUrl(GoodDetailActivity.this.context, url));
                return true;
            } else if (url.contains("openLayerWebView")) {
                try {
                    String popUpLinkUrl = uri.getQueryParameter("popUpLinkUrl");
                    String popUpParam = uri.getQueryParameter("popUpParam");
                    String reqType = uri.getQueryParameter("reqType");
                    popUpLinkUrl = popUpLinkUrl.replaceAll("\"", "");
                    JsonObject popUpObject = new JsonParser().parse(popUpParam).getAsJsonObject();

                    if ("post".equalsIgnoreCase(reqType)) {
                        GoodDetailActivity.this.baroOrderController.openPopupIfIdle(popUpLinkUrl, popUpObject);
                    } else {
                        popUpLinkUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, popUpLinkUrl);

                        WebviewDialog dialog = new WebviewDialog(GoodDetailActivity.this.context, popUpLinkUrl,
                                goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(popUpObject), new WebviewDialog.WebviewDialogListener() {
                            @Override
                            public void finish(String script) {
                                hasPendingRefresh = false;
                                if (!TextUtils.isEmpty(script)) {
                                    evaluateScript(script);
                                }
                            }

                            @Override
                            public void onPageFinished() {
                            }
                        });

                        dialog.show();
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("forward.MemberAdultRegist.lotte")) {
                try {
                    GoodDetailActivity.this.baroOrderController.openUrlOnce(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("clickBuyBtn")) {
                try {
                    String decodedUrl = URLDecoder.decode(url, "utf-8");
                    String key = "btnLinkUrl=";
                    int startPos = decodedUrl.lastIndexOf(key) + key.length();
                    String btnLinkUrl = decodedUrl.substring(startPos);

                    String serverUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, btnLinkUrl);
                    baroOrderFragment.loadUrl(serverUrl);
                    showArBanner();
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("eventTabNm")) {
                return true;
            } else if (isHostOf(uri, "unisize.io")) {
                try {
                    GoodDetailActivity.this.baroOrderController.openUrlOnce(context, url);
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
                return true;
            } else {
                return false;
            }
            return true;
        }

        private boolean isHostOf(Uri uri, String domain) {
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals(domain) || host.endsWith("." + domain);
        }

        /** 찜 */
        public void setLike() {
            final String goods_no = Uri.parse(goodsUrl).getQueryParameter("goods_no");
            EventUtil.requestWish(GoodDetailActivity.this.context, goods_no, WiseLog.GoodDetail_RequestWish, new ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    wish_bean wishBean = (wish_bean) object;
                    if (!TextUtils.isEmpty(wishBean.body.result_cd)) {
                        try {
                            wish_list_bean wishListBean = ViewObserverHub.getInstance().getData();
                            if (wishBean.body.result_cd.equals("00")) {
                                likeIcon.setSelected(true);
                                likeIcon.setVisibility(View.INVISIBLE);
                                likeAnimation.setVisibility(View.VISIBLE);
                                likeAnimation.playAnimation();
                                likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        likeIcon.setVisibility(View.VISIBLE);
                                        likeAnimation.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });

                                showToast(object);
                                if (!TextUtils.isEmpty(pendingScheme)) {
                                    String script = "common.visearch_send(" + pendingScheme + "," + goods_no + "," + "'add_to_wishlist'" + ")";
                                    evaluateScript(script);
                                }
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.add(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("10")) {
                                likeAnimation.setVisibility(View.GONE);
                                likeIcon.setVisibility(View.VISIBLE);
                                likeIcon.setSelected(false);
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.remove(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("90")) {
                                openUrlOnce(getOuterActivity().context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                            }
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        }

        /** 번들 상세 찜 */
        public void setLikeBundle() {
            final String goods_no = Uri.parse(goodsUrl).getQueryParameter("goods_no");
            EventUtil.requestWish(GoodDetailActivity.this.context, goods_no, WiseLog.GoodDetail_RequestWish, new ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    wish_bean wishBean = (wish_bean) object;
                    if (!TextUtils.isEmpty(wishBean.body.result_cd)) {
                        try {
                            wish_list_bean wishListBean = ViewObserverHub.getInstance().getData();
                            if (wishBean.body.result_cd.equals("00")) {
                                heartIcon.setSelected(true);
                                heartIcon.setVisibility(View.INVISIBLE);
                                likeAnimationBundle.setVisibility(View.VISIBLE);
                                likeAnimationBundle.playAnimation();
                                likeAnimationBundle.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        heartIcon.setVisibility(View.VISIBLE);
                                        likeAnimationBundle.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.add(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("10")) {
                                heartIcon.setSelected(false);
                                heartIcon.setVisibility(View.VISIBLE);
                                likeAnimationBundle.setVisibility(View.GONE);
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.remove(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("90")) {
                                openUrlOnce(getOuterActivity().context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                            }
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        }

        public void setSnsShare(GoodsDetailResponse.SnsSharerInfo bean) {
            if (bean == null || TextUtils.isEmpty(bean.snsSharerImgUrl)) {
                return;
            }

            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            WiseLog.send(WiseLog.GoodDetail_Share);
            String goodsDetailUrl = bean.goodsDetailUrl;
            String snsSharerImgUrl = bean.snsSharerImgUrl;
            String title = bean.title;
            EventUtil.shareText(GoodDetailActivity.this, title, goodsDetailUrl, snsSharerImgUrl);
        }

        public void showEventUtilRequestBdAlarm(String alarmKey) {
            if (hasPendingRefresh && this.alarmKey.equalsIgnoreCase(alarmKey)) {
                return;
            }

            hasPendingRefresh = true;
            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            this.alarmKey = alarmKey;
            if (TextUtils.isEmpty(alarmKey)) {
                return;
            }

            alarmKey = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, alarmKey);
            EventUtil.requestBdAlarm(GoodDetailActivity.this.context, alarmKey, null);
        }

        public void showEventUtilRequestBdAlarm(String alarmKey, boolean bdRelationBool) {
            if (hasPendingRefresh && this.alarmKey.equalsIgnoreCase(alarmKey)) {
                return;
            }

            hasPendingRefresh = true;
            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            this.alarmKey = alarmKey;
            if (TextUtils.isEmpty(alarmKey)) {
                return;
            }

            alarmKey = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, alarmKey);
            EventUtil.requestBdAlarm(GoodDetailActivity.this.context, alarmKey, null, bdRelationBool);
        }

        public void showNetworkInfoPopup(final RelativeLayout headerLayout) {
            try {
                AppConfig.showInfoPopup = true;
                messageParent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.nework_info_popup, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                messageParent.setLayoutParams(layoutParams);
                headerLayout.addView(messageParent);

                if (mainPlayer != null && mainPlayer.isPortraitVod()) {
                    TextView infoText = messageParent.findViewById(R.id.info_popup_text);
                    infoText.setText(R.string.popup_msg_network_always_3row);
                }

                new Handler().postDelayed(() -> showInfoPopup(headerLayout), 300);
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }

        public void showToast(Object object) {
            if (toastView == null) {
                toastView = findViewById(R.id.toast);
            }

            toastView.showToast(object, new CustomToastView.ToastEventListener() {
                @Override
                public void onMsgContainerClick(int type) {
                    if (type == 0) {
                        if (isBroadcastGoods) {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(기획전형)_공통", "찜버튼목록더보기_클릭", "", gaScreenName, "", "");
                        } else {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "찜버튼목록더보기_클릭", "", gaScreenName, "", "");
                        }
                    }
                }

                @Override
                public void onCloseBtnClick(int type) {
                    if (type == 0) {
                        if (isBroadcastGoods) {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(기획전형)_공통", "찜버튼_닫기", "", gaScreenName, "", "");
                        } else {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "찜버튼_닫기", "", gaScreenName, "", "");
                        }
                    }
                }
            });
        }

        /**
         * Image pager for the bundle layout. While the first image loads, previewImage acts as the
         * placeholder. Pages offer only a tap-to-preview, with no caption or play button.
         */
        class BundleImagePagerAdapter extends PagerAdapter {
            private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
            private final Context context;
            public boolean isInfinity = false;
            /**
             * This is the page count exposed in infinite mode, and it bounds the total number of
             * swipeable pages.
             */
            private final int pageLimit = 3000;


            public BundleImagePagerAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int rawPosition) {
                View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_bundle_child1_item, container, false);
                ImageView imageView = (ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imageView);
                // The pager can ask for any raw index below 3000 in infinite mode, so the index is
                // folded back onto the list. With 3 items, raw index 1501 maps to 1501 % 3 = 1,
                // the second item. getCount returns 0 for an empty list, so the pager never
                // reaches this with no items.
                int position = rawPosition % items.size();
                // A play entry's own thumbnail takes precedence over the item image. The literal
                // "NO" in either URL counts as no image and falls through to the next branch.
                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.imgUrl) && !"NO".equalsIgnoreCase(items.get(position).playInfo.imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).playInfo.imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                // The placeholder is hidden 100 ms after a successful load, and
                                // only if it is still showing. A page loading after it is already
                                // gone queues no further hide.
                                if (previewImage.getVisibility() != View.GONE) {
                                    // new Handler() binds to the looper of the thread running this
                                    // callback. The load result must therefore arrive on a looper
                                    // thread, such as the main thread, for the delayed hide to
                                    // run.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (previewImage != null)
                                                previewImage.setVisibility(View.GONE);
                                            // In bundle mode the alternate dot row replaces the
                                            // bundle row. Every load outcome ends with this same
                                            // pair of calls, so the two rows are always left in
                                            // opposite states.
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                // On a failed load the placeholder is hidden at once, with no
                                // delay. The page shows the same fallback drawable that was passed
                                // to the loader.
                                if (previewImage != null)
                                    previewImage.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pages with a play URL do not open the preview here; video entries
                            // are started from the play icon instead. The dialog gets the whole
                            // list plus the index computed by imgPosition.
                            if (item != null && item.playInfo != null && TextUtils.isEmpty(item.playInfo.playUrl)) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(items), GoodsDetailResponse.imgPosition(position, items));
                                dialog.show();
                            }
                        }
                    });

                } else if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).imgUrl) && !"NO".equalsIgnoreCase(items.get(position).imgUrl)) {

                    ImageLoader2.LoadNoAnime(context, items.get(position).imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if (previewImage.getVisibility() != View.GONE) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (previewImage != null)
                                                previewImage.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (previewImage != null)
                                    previewImage.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plain image pages open the preview on any tap.
                            if (item != null && item != null) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(items), GoodsDetailResponse.imgPosition(position, items));
                                dialog.show();
                            }
                        }
                    });
                } else {
                    // Items with no usable URL get the fallback drawable, and no click listener is
                    // set, so the page opens no preview.
                    imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                    if (previewImage != null)
                        previewImage.setVisibility(View.GONE);
                    if(isBundleMode){
                        bundleLayout.setVisibility(View.GONE);
                        altDotLayout.setVisibility(View.VISIBLE);
                    }else{
                        bundleLayout.setVisibility(View.VISIBLE);
                        altDotLayout.setVisibility(View.GONE);
                    }

                }

                // The tag holds the real item at the folded position, not the raw pager index.
                view.setTag(this.items.get(position));
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Infinite mode reports a fixed 3000 pages and leaves instantiateItem to wrap the
                // indices. A single item keeps a count of 1, so it never wraps and cannot be
                // swiped.
                if (isInfinity && items.size() > 1)
                    return getMaxCount();
                else
                    return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the inflated page view itself, so identity with the key
                // object is enough.
                return view.equals(object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged. That is what lets setItems replace the images on pages
                // already shown.
                return POSITION_NONE;
            }

            /**
             * Stores the given list by reference, then rebuilds all pages through POSITION_NONE.
             */
            public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                notifyDataSetChanged();
            }

            public ArrayList<GoodsDetailResponse.GoodsContsItem> getItems() {
                return items;
            }

            public int getMaxCount() {
                return pageLimit;
            }

            public void setInfinity(boolean infinity) {
                isInfinity = infinity;
            }

            public boolean getInfinity() {
                return isInfinity;
            }

            public GoodsDetailResponse.GoodsContsItem getItem(int position) {
                // Accepts raw pager indices and wraps them like instantiateItem. With an empty
                // list the modulo throws ArithmeticException.
                position = position % items.size();
                return items.get(position);
            }
        }

        /**
         * Image pager for the regular layout. leftIcon is the placeholder here, and each page adds
         * a subtitle caption and a play overlay for video entries.
         */
        class GoodsImagePagerAdapter extends PagerAdapter {
            private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
            private final Context context;
            public boolean isInfinity = false;
            private final int pageLimit = 3000;


            public GoodsImagePagerAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int rawPosition) {
                View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_child1_item,container,false);
                ImageView  imageView =(ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imageView);
                TextView vodSubTitle = (TextView) view.findViewById(ResourceIds.IdGroup.DetailIds.vodSubTitle);

                // Folds the raw pager index onto the list, as in the bundle adapter. With 4 items,
                // raw index 10 shows item 2.
                int position = rawPosition % items.size();

                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.imgUrl) && !"NO".equalsIgnoreCase(items.get(position).playInfo.imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).playInfo.imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if(leftIcon.getVisibility() != View.GONE){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftIcon != null)
                                                leftIcon.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (leftIcon != null)
                                    leftIcon.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview is built from the holder's pagerAdapter list as it is at
                            // tap time. The position was folded against this adapter's list when
                            // the page was made, so both lists must be the same for the index to
                            // land on this item.
                            ArrayList<GoodsDetailResponse.GoodsContsItem> list = pagerAdapter.getItems();
                            if (item != null && item.playInfo != null && TextUtils.isEmpty(item.playInfo.playUrl)) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(list), GoodsDetailResponse.imgPosition(position, list));
                                dialog.show();
                            }
                        }
                    });

                } else if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).imgUrl) && !"NO".equalsIgnoreCase(items.get(position).imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if(leftIcon.getVisibility() != View.GONE){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftIcon != null)
                                                leftIcon.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (leftIcon != null)
                                    leftIcon.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<GoodsDetailResponse.GoodsContsItem> list = pagerAdapter.getItems();
                            if (item != null && item != null) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context,  GoodsDetailResponse.convertGoodsContsArrayBean(list), GoodsDetailResponse.imgPosition(position, list));
                                dialog.show();
                            }
                        }
                    });

                } else {
                    // Items with no usable URL get the fallback drawable, and the placeholder is
                    // hidden immediately.
                    imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                    if (leftIcon != null)
                        leftIcon.setVisibility(View.GONE);
                    if(isBundleMode){
                        bundleLayout.setVisibility(View.GONE);
                        altDotLayout.setVisibility(View.VISIBLE);
                    }else{
                        bundleLayout.setVisibility(View.VISIBLE);
                        altDotLayout.setVisibility(View.GONE);
                    }
                }

                // The caption appears only for play entries with a non-empty subtitle, and only
                // while hasStapInfo is false.
                if (items.get(position).playInfo != null && items.get(position).playInfo.subTitle != null && !TextUtils.isEmpty(items.get(position).playInfo.subTitle) &&  !hasStapInfo) {
                    vodSubTitle.setVisibility(View.VISIBLE);
                    vodSubTitle.setText(items.get(position).playInfo.subTitle);
                } else {
                    vodSubTitle.setVisibility(View.GONE);
                }

                RelativeLayout rlTopLayout = (RelativeLayout) view.findViewById(ResourceIds.IdGroup.DetailIds.rlTopLayout);
                ImageView imIconVedioPlay = (ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imIconVedioplay);
                imIconVedioPlay.setTag(items.get(position));
                // The play overlay shows only when a play URL exists. The icon carries its item in
                // its tag, and the click handler reads it back from there.
                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.playUrl)) {
                    rlTopLayout.setVisibility(View.VISIBLE);
                } else {
                    rlTopLayout.setVisibility(View.GONE);
                }
                imIconVedioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    /* 클릭로그 */
                        if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("01")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay1);
                        } else if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("02")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay2);
                        } else if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("05")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay3);
                        }

                        GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) v.getTag();
                        // The player starts for any item with playInfo, even one without a
                        // playUrl. Such an item's overlay is hidden, though, so its icon is not
                        // shown to tap.
                        if (item != null && item.playInfo != null) {
                            showPlayer(item.playInfo);
                        }
                    }
                });

                // The tag holds the real item at the folded position, so views can be matched to
                // items across wrapped copies.
                view.setTag(this.items.get(position));
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A single item keeps a count of 1 even in infinite mode. Two or more items report
                // 3000 pages and wrap by modulo.
                if (isInfinity && items.size() > 1)
                    return getMaxCount();
                else
                    return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is rebuilt on notifyDataSetChanged, so a new list from setItems
                // replaces pages already on screen.
                return POSITION_NONE;
            }

            public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                notifyDataSetChanged();
            }

            public ArrayList<GoodsDetailResponse.GoodsContsItem> getItems() {
                return items;
            }

            public int getMaxCount() {
                return pageLimit;
            }

            public void setInfinity(boolean infinity) {
                isInfinity = infinity;
            }

            public boolean getInfinity() {
                return isInfinity;
            }

            public GoodsDetailResponse.GoodsContsItem getItem(int position) {
                // Accepts raw pager indices and wraps them like instantiateItem. With an empty
                // list the modulo throws ArithmeticException.
                position = position % items.size();
                return items.get(position);
            }
        }


        public class BundleItemAdapter extends RecyclerView.Adapter<BundleItemAdapter.BundleItemHolder> {

            private List<GoodsDetailResponse.BroadcastItem> items;
            private final Context context;

            public BundleItemAdapter(Context context, List<GoodsDetailResponse.BroadcastItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public int getItemCount() {
                // The list must be non-null, or this throws.
                return this.items.size();
            }

            /**
             * This only swaps the list. The caller must notify the adapter for the change to
             * appear.
             */
            public void setItems(List<GoodsDetailResponse.BroadcastItem> items) {
                this.items = items;
            }

            @Override
            public void onBindViewHolder(BundleItemHolder holder, final int position) {

                // Holders are recycled, so both variants are hidden first and only the one
                // matching the type is shown. An item whose type is neither "S" nor "G", or is
                // null, leaves both hidden.
                holder.rlItem1.setVisibility(View.GONE);
                holder.rlItem2.setVisibility(View.GONE);

                if("S".equalsIgnoreCase(items.get(position).type)){
                    holder.rlItem1.setVisibility(View.VISIBLE);

                    ImageLoader2.Load(context, items.get(position).sPgmTitImg, holder.imItem1Img, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    final GoodsDetailResponse.BroadcastItem item = items.get(position);

                    if (!TextUtils.isEmpty(item.sPgmTitNm)) {
                        holder.tvItem1Nm.setText(item.sPgmTitNm);
                    }

                    if (!TextUtils.isEmpty(item.sPgmTitBdTime)) {
                        holder.tvItem1Tm.setText(item.sPgmTitBdTime);
                    }

                    holder.imItem1Img.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if(item != null && !TextUtils.isEmpty(item.type)){
                                String urlLink = "";
                                if("S".equalsIgnoreCase(item.type)){
                                    urlLink = item.sPgmTitPrgLinkUrl;
                                }else {
                                    urlLink = item.togetherGoodsLinkUrl;
                                }
                                getBundleViewHolder().openUrlOnce(context, GoodsDetailUtil.buildWebUrl(context, urlLink));

                                // Tracking is sent only when the item carries a tracking string.
                                if(item.gaStr != null) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                }
                            }
                        }
                    });

                    // This runs on every bind of an "S" item that has a class name, not only on
                    // first display.
                    if (!TextUtils.isEmpty(items.get(position).classNm)) {
                        updateAlarmState(items.get(position).classNm, true);
                    }
                    Logger.debug(TAG, "spgm onClick" + items.get(position).bdAlarmPopUrl);

                    // The popup URL is kept in the tag and read when clicked. A click therefore
                    // uses the URL from the latest bind of this recycled holder.
                    holder.llAirBtn.setTag(items.get(position).bdAlarmPopUrl);

                    holder.llAirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String bdAirUrl = (String) holder.llAirBtn.getTag();

                            Logger.debug(TAG, "spgm onClick" + bdAirUrl);

                            // When a related alarm with a sequence is already registered, the
                            // button deletes it. Otherwise it requests one with the bound URL, and
                            // does nothing if that URL is null.
                            if (bdRelation && (relation_alarmBean != null) && (!TextUtils.isEmpty(relation_alarmBean.bdctNtcSgtSeq))) {
                                deleteAlarm(relation_alarmBean.bdctNtcSgtSeq, true);
                            } else {
                                if (bdAirUrl != null) {
                                    showEventUtilRequestBdAlarm(bdAirUrl, true);
                                }
                            }
                        }
                    });

                }else if("G".equalsIgnoreCase(items.get(position).type)){
                    holder.rlItem2.setVisibility(View.VISIBLE);

                    // The first item gets 16dp of leading padding and the others 8dp. This gives
                    // the row a wider gap at its start than between items.
                    if(position == 0){
                        holder.parent.setPadding(ScreenUtil.getDipToPixel(16), 0,0,0);
                    }else{
                        holder.parent.setPadding(ScreenUtil.getDipToPixel(8), 0,0,0);
                    }

                    // The item is read back from the tag when clicked, so a rebound holder always
                    // opens its current item rather than one captured at an earlier bind.
                    holder.rlItem2.setTag(DetailIds.tag1, items.get(position));
                    holder.rlItem2.setTag(DetailIds.tag2, position);
                    holder.rlItem2.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        GoodsDetailResponse.BroadcastItem item = (GoodsDetailResponse.BroadcastItem)v.getTag(DetailIds.tag1);

                        if(item != null && !TextUtils.isEmpty(item.type)){
                            String urlLink = "";
                            if("S".equalsIgnoreCase(item.type)){
                                urlLink = item.sPgmTitPrgLinkUrl;
                            }else {
                                urlLink = item.togetherGoodsLinkUrl;
                            }
                            // The URL comes from the program link for "S" items and from the goods
                            // link otherwise. It then goes through GoodsDetailUtil.buildWebUrl
                            // before opening.
                            getBundleViewHolder().openUrlOnce(context, GoodsDetailUtil.buildWebUrl(context, urlLink));
                            if(item.gaStr != null) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                            }
                        }
                    }
                });
                    if (!TextUtils.isEmpty(items.get(position).togetherGoodsNm)) {
                        holder.tvGoodsNm.setText(items.get(position).togetherGoodsNm);
                    }

                    if (!TextUtils.isEmpty(items.get(position).goodsPrcType)) {
                        // For price type "00", the numeric price goes in the price field and the
                        // price text is shown as a unit beside it. Any other type puts the text in
                        // the price field and hides the unit. An empty type changes neither view.
                        if("00".equalsIgnoreCase(items.get(position).goodsPrcType)){
                            holder.tvPriceUnit.setVisibility(View.VISIBLE);
                            holder.tvPrice.setText(items.get(position).togetherGoodsPrc);
                            holder.tvPriceUnit.setText(items.get(position).togetherGoodsPrcTxt);
                        }else{
                            holder.tvPrice.setText(items.get(position).togetherGoodsPrcTxt);
                            holder.tvPriceUnit.setVisibility(View.GONE);
                        }
                    }


                    // The discount block is shown only when a percent string is present, and
                    // hidden otherwise.
                    if (!TextUtils.isEmpty(items.get(position).discountPercent)) {
                        holder.llDiscount.setVisibility(View.VISIBLE);
                        holder.tvDiscount.setVisibility(View.VISIBLE);
                        holder.tvDiscount.setText(items.get(position).discountPercent);
                    } else {
                        holder.llDiscount.setVisibility(View.GONE);
                    }


                    ImageLoader2.Load(context, items.get(position).togetherGoodsImg, holder.imItem2Img, ResourceIds.IdGroup.DrawableIds.img_no_m);
                }
            }

            @Override
            public BundleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot must be false, because RecyclerView attaches item views itself.
                View view = inflater.inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_bundleitem, parent, false);

                BundleItemHolder holder = new BundleItemHolder(view);

                return holder;
            }

            public class BundleItemHolder extends RecyclerView.ViewHolder {
                public FrameLayout parent;

                public RelativeLayout rlItem1;
                public ImageView imItem1Img;
                public LinearLayout llAirBtn;
                public TextView tvItem1Nm;
                public TextView tvItem1Tm;
                public RelativeLayout rlItem2;
                public ImageView imItem2Img;
                public TextView tvGoodsNm;
                public TextView tvPrice;
                public TextView tvPriceUnit;
                public LinearLayout llDiscount;
                public TextView tvDiscount;

                public BundleItemHolder(final View itemView) {

                    super(itemView);

                    parent = (FrameLayout) itemView.findViewById(DetailIds.parent);
                    rlItem1 = (RelativeLayout) itemView.findViewById(DetailIds.rlItem1);
                    imItem1Img = (ImageView) itemView.findViewById(DetailIds.imItem1Img);
                    llAirBtn = (LinearLayout) itemView.findViewById(DetailIds.llAirBtn);
                    tvItem1Nm = (TextView) itemView.findViewById(DetailIds.tvItem1Nm);
                    tvItem1Tm = (TextView) itemView.findViewById(DetailIds.tvItem1Tm);
                    // These write to the activity's fields, not the holder's. Every holder created
                    // overwrites them, so they point at the views of the most recently created
                    // holder.
                    relation_ivBtn2_white = (ImageView) itemView.findViewById(DetailIds.ivBtn2_white);
                    relation_tvBtn2_white = (TextView) itemView.findViewById(DetailIds.tvBtn2_white);

                    rlItem2 = (RelativeLayout) itemView.findViewById(DetailIds.rlItem2);
                    imItem2Img = (ImageView) itemView.findViewById(DetailIds.imItem2Img);
                    tvGoodsNm = (TextView) itemView.findViewById(DetailIds.tvGoodsNm);
                    tvPrice = (TextView) itemView.findViewById(DetailIds.tvPrice);
                    tvPriceUnit = (TextView) itemView.findViewById(DetailIds.tvPriceUnit);
                    llDiscount = (LinearLayout) itemView.findViewById(DetailIds.llDiscountParent);
                    tvDiscount = (TextView) itemView.findViewById(DetailIds.tvDiscount);
                }

            }

            final BundleViewHolder getBundleViewHolder() {
                return BundleViewHolder.this;
            }
        }

        public class RelatedVodAdapter extends RecyclerView.Adapter<RelatedVodAdapter.RelatedVodHolder> {
            private List<GoodsDetailResponse.RelatedVodItem> vodItems;
            private final Context context;
            private final CustomWebView webView;

            public RelatedVodAdapter(Context context, List<GoodsDetailResponse.RelatedVodItem> vodItems, CustomWebView webView) {
                this.vodItems = vodItems;
                this.context = context;
                this.webView = webView;
            }

            @Override
            public int getItemCount() {
                return this.vodItems.size();
            }

            public void setItems(List<GoodsDetailResponse.RelatedVodItem> items) {
                this.vodItems = items;
            }

            @Override
            public void onBindViewHolder(RelatedVodHolder holder, int position) {
                // The item is fetched outside the try, so an out-of-range position is not caught
                // here.
                final GoodsDetailResponse.RelatedVodItem vod = vodItems.get(position);
                // Any failure while binding is logged with its message, and the remaining steps of
                // this bind are skipped.
                try {

                    if (position == 0) {
                        // The cast requires the item view's parent in the layout to be a
                        // FrameLayout. Any other parent throws, which the catch below handles.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlRelvodItem.getLayoutParams();
                        params.leftMargin = ScreenUtil.getDipToPixel(16);
                        holder.rlRelvodItem.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlRelvodItem.getLayoutParams();
                        params.leftMargin = ScreenUtil.getDipToPixel(8);
                        holder.rlRelvodItem.setLayoutParams(params);
                    }

                    Glide.with(context)
                            .load(vod.vodImgUrl)
                            .placeholder(ResourceIds.IdGroup.DrawableIds.img_no_sq_xs)
                            .into(holder.ivRelvodItemImg);

                    if (!TextUtils.isEmpty(vod.mblSctCdNm)) {

                        holder.tvRelvodItemTitle.setVisibility(View.VISIBLE);
                        holder.tvRelvodItemTitle.setText(vod.mblSctCdNm);
                    } else {
                        holder.tvRelvodItemTitle.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(vod.title)){
                        holder.tvRelvodItemContsText.setVisibility(View.VISIBLE);
                        holder.tvRelvodItemContsText.setText(vod.title);
                    }else {
                        holder.tvRelvodItemContsText.setVisibility(View.VISIBLE);
                    }

                    holder.rlRelvodItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no link function, an empty script is passed to the web view.
                            String script = "";
                            if (!TextUtils.isEmpty(vod.goVodLinkFnc)) {
                                script = vod.goVodLinkFnc;
                            }
                            WebScriptUtil.callScript(webView, script);
                        }
                    });


                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }


            }

            @Override
            public RelatedVodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_relvod_item, parent, false);

                return new RelatedVodHolder(view);
            }


            public class RelatedVodHolder extends RecyclerView.ViewHolder {

                public RelativeLayout rlRelvodItem;
                public ImageView ivRelvodItemImg;
                public TextView tvRelvodItemTitle;
                public TextView tvRelvodItemContsText;

                public RelatedVodHolder(final View itemView) {

                    super(itemView);

                    rlRelvodItem = (RelativeLayout) itemView.findViewById(DetailIds.rlRelvodItem);
                    ivRelvodItemImg = (ImageView) itemView.findViewById(DetailIds.ivRelvodItemImg);
                    tvRelvodItemTitle = (TextView) itemView.findViewById(DetailIds.tvRelvodItemTitle);
                    tvRelvodItemContsText = (TextView) itemView.findViewById(DetailIds.tvRelvodItemContsText);

                }
            }

        }

        /**
         * Gives nested adapters a route to the enclosing activity for opening URLs.
         */
        final GoodDetailActivity getOuterActivity() {
            return GoodDetailActivity.this;
        }

    }
    private int TYPE_A;
    private int TYPE_B;
    private int TYPE_C;

    private int currentIndex2;
    private boolean scrollLocked;
    private LinearLayout bottomLayout;
    private ImageView headerIcon;
    private Animation arAnimation;
    private Animation fadeAnimation;
    private ImageView footerIcon;
    private boolean videoMuted;
    private int rddImageWidth;
    private int displayLimit;
    private int displayAlarmLimit;
    private String lastUrl;
    private boolean isBroadcastGoods;
    private LinearLayout detailContentTopLayout;
    private boolean requireAuthTokenListener = false;
    private GoodsDetailResponse.CsHpclItem bdRelationListener;
    private RelativeLayout bannerLayout;
    private int currentPosition;
    private boolean hasStapInfo;
    private boolean isHeightLocked;

    private boolean isAnimating;
    private int retryCount;
    private View dividerView;

    private boolean isBannerLocked;
    private RelativeLayout subHeaderLayout;
    private int selectedPosition;
    private ImageView badgeIconView, statusIconView;
    private Animation enterAnimation, exitAnimation;


    private boolean videoView;

    private TextView menuText;

    //공유변수
    private GoodsDetailResponse.CsHpclItem stapItem;
    private RelativeLayout buyBtnParent;
    private TextView subTitleText;
    private ImageView playButton;
    private ImageView muteButton;
    private LinearLayout optionLayout;
    private View dimView;
    private RelativeLayout playerLayout;
    private boolean isScrolled;
    private boolean isTopHidden;
    private boolean isVideoFullscreen;
    private boolean isNativeMode;
    private int requestCount;
    private boolean isBundleModeFlag;
    boolean isDialogOpen;
    private RelativeLayout footerLayout;
    private int headerHeight;
    private String pendingScheme;
    /**
     * Built from the runtime class, so a subclass logs under its own simple name. The nested
     * adapters also log under this tag.
     */
    private final String TAG = this.getClass().getSimpleName();
    private boolean enabled;
    private int state;
}
