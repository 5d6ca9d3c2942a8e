package com.fenretec.common.goodsdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.h_2;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;

import java.lang.ref.WeakReference;

/**
 * Product detail screen: a web view with a native header, bottom menu and video player laid out
 * around it. The page reports its header type, visibility and file requests back through
 * callbacks.
 */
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

    private Context context;
    private GoodsUtil dataHelper;
    private boolean isWebReady = false;
    private boolean isFirstLoad = true;
    private SmsOtpRetriever smsHelper;

    private View headerDivider;
    private boolean isKeyboardShown;
    private long loadStartTime;
    private TextView titleText;
    private boolean isVideoPlaying;
    private long pageLoadTime;
    private InputMethodManager inputMethodManager;
    private long renderTime;
    private PopupChooser uploadManager;
    private boolean isSearchMode;
    private long totalLoadTime;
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
    private ParentVideoPlayer videoPlayer;
    private TextView searchCancelText;
    private RelativeLayout videoLayout;
    private TextView searchHintText;
    private ActivityBroadcastReceiver broadcastReceiver;
    private double scrollRatio;
    private String searchKeyword;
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
    DetailMenu detailMenu;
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
    private final int scrollOffset = 0;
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
    DetailState detailState = new DetailState();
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
    private DetailOptionDialog.OnOptionListener optionListener = null;
    private h_2<androidx.activity.result.m_2> imageLauncher = null;
    private h_2<androidx.activity.result.m_2> cameraLauncher = null;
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
                        if (currentVideoInfo != null && currentVideoInfo.isPortraitVod()) {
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
}
