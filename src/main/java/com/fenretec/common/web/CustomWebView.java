/*
 * A WebView that sets up its settings, cookies and user agent as soon as it is built, then turns
 * each scroll into updates for collaborators supplied through setters. onScrollChanged and
 * overScrollBy send direction codes 0, 1 and 2 to an OnWebScrollListener, pass scroll positions to
 * a WebScrollListener, and translate an optional video container and sticky layout. When floating
 * buttons are set, overScrollBy stops scrolling the view itself and hands the target position to
 * the hosting GoodDetailActivity. Most features stay idle until their setter has supplied the
 * views or listener they need.
 */
package com.fenretec.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.Base64Encoder;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.util.Logger;

public class CustomWebView extends WebView {
    private final String TAG = getClass().getSimpleName();
    private Context context = null;
    private RelativeLayout videoContainer;
    private ParentVideoPlayer player;
    private RelativeLayout headerView;
    private RelativeLayout stickyTopLayout;
    private int playerOffsetY;
    private int playerHeight;

    /**
     * When true, and the host is not a GoodDetailActivity, the video container is never moved
     * above minMoveY.
     */
    private boolean fixed = true;
    /**
     * Latest translation of the video container: playerOffsetY minus the scroll position.
     */
    private int moveY;
    private int minMoveY;
    private int viewPagerHeight = 0;

    private OnWebScrollListener scrollListener;
    private WebScrollListener webScrollListener;

    /*playview 대응 */
    private int videoHeight = 0; //비디오 높이 값 오프셋 값포함
    /**
     * Subtracted from videoHeight to get the scroll distance after which the video counts as
     * scrolled out of view.
     */
    private int videoHeightOffset = 0; //비디오 높이에서 차감해야 할 값들
    private CustomWebView webView;

    /**
     * Scroll position at the last direction report in overScrollBy. Small moves add up against it
     * until they pass the threshold.
     */
    private int lastScrollY = 0;
    private int scrollDelta = 0;

    ImageView floatingTopButton;
    ImageView floatingBottomButton;
    /**
     * Scroll position above which the floating top button is shown.
     */
    private int floatingThreshold;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setDefaultWebSettings(CustomWebView.this);
        }
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setDefaultWebSettings(CustomWebView.this);
        }
        this.context = context;
    }

    public CustomWebView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setDefaultWebSettings(CustomWebView.this);
        }
        this.context = context;
    }


    /**
     * Drops the wv marker before a closing parenthesis and replaces Version/ with a parenthesis. A
     * null or empty default agent yields an empty string.
     */
    private String getCleanUserAgent(WebSettings webSettings) {
        String useragent = webSettings.getUserAgentString();
        if (!TextUtils.isEmpty(useragent)) {
            return useragent.replace("wv)", ")").replace("Version/", ")");
        }

        return "";
    }


    @SuppressLint({"NewApi"})
    private void setDefaultWebSettings(WebView view) {
        webView = CustomWebView.this;
        WebSettings webSettings = this.getSettings();
        String lid = "";

        if (this.webView != null && this.webView.getContext() != null) {
            String imei = CommonApplication.getDeviceIdForLotte();
            String en_uuid = null;

            try {
                // Base64 인코딩 및 \n 제거
                en_uuid = Base64Encoder.encode(imei);
                // Line breaks are removed so the value cannot split the header. If this block
                // throws, en_uuid stays null and the user agent later carries the text null
                // between its markers.
                en_uuid = en_uuid.replace("\n", "");

                // Preferences에 저장
                AppPreferences.getInstance(context).setStringRegistry("UUID", en_uuid);

            } catch (Exception e) {
                Logger.d(TAG, "IMEI_Encryption exeption");
                Logger.e(TAG, e.getMessage());
            }

            String pmsToken = "";
            try {
                // On failure the token stays empty and setup carries on.
                pmsToken = CommonApplication.getDeviceUUID(CommonApplication.getGlobalApplicationContext().getApplicationContext());
            } catch (Exception ex) {
                Logger.e(TAG, ex.getMessage());
            }
            /******************************************************
             * 공통모듈 링크 버전 등록
             ******************************************************/
            String appPreFix = view.getContext().getString(view.getContext().getResources().getIdentifier("together_scheme", "string", view.getContext().getPackageName())) + "/1.2.1";

            /******************************************************
             * 구분값에 따른 운영체제 구분값 등록
             ******************************************************/
            String mdmcd = view.getContext().getString(view.getContext().getResources().getIdentifier("mdmcd", "string", view.getContext().getPackageName()));
            // Each recognised mdmcd code sets a user agent suffix and a lid value; any other code
            // leaves both empty.
            String os_division_value = "";
            if (mdmcd.equals("A10")) {
                os_division_value = "_mtv";
                lid = "_MTV";
            } else if (mdmcd.equals("A20")) {
                os_division_value = "";
                lid = "_MC";
            } else if (mdmcd.equals("A30")) {
                os_division_value = "_onetv";
                lid = "_ONETV";
            }

            // Stays 0 when reading the preference fails, which selects the layout with the default
            // agent first.
            int uuidModeFlag = 0;
            try {
                uuidModeFlag = AppPreferences.getInstance(context).getUUIDModeFlag();
            } catch (Exception exception) {
                Logger.i(TAG, exception.toString());
            }

            // Both layouts wrap en_uuid, pmstoken and lid each between its own -s^ start token and
            // -e^ end token, and the uuid end token is uuid-e^. Mode 0 puts the cleaned default
            // agent first; any other flag puts the tokens first.
            if (uuidModeFlag == 0) {
                webSettings.setUserAgentString(getCleanUserAgent(webSettings) + " webview_android" + os_division_value + CommonApplication.getAppVersion() + " en_uuid-s^" + en_uuid + "uuid-e^" + " pmstoken-s^" + pmsToken + "pmstoken-e^" + " lid-s^"
                        + lid + "lid-e^" + " " + CommonApplication.getAddHeader() + " " + appPreFix);
            } else {
                webSettings.setUserAgentString(" en_uuid-s^" + en_uuid + "uuid-e^" + " pmstoken-s^" + pmsToken + "pmstoken-e^" + " lid-s^" + lid + "lid-e^" + " " + getCleanUserAgent(webSettings)
                        + " webview_android" + os_division_value + CommonApplication.getAppVersion() + CommonApplication.getAddHeader() + " " + appPreFix);

            }
            // 자바스크립트 사용여부 설정
            webSettings.setJavaScriptEnabled(true);
            // 확대 축소 컨트롤 사용
            webSettings.setBuiltInZoomControls(true);
            //웹뷰 줌 지원
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // 비밀번호 저장 안 함
            webSettings.setSavePassword(false);
            // Plugins 실행
            this.getSettings().setPluginState(WebSettings.PluginState.ON);
            // file URL에서의 다른 출처 접근 차단
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            //NEED_INITIALFOCUS
            webSettings.setNeedInitialFocus(false);
            // javascript localStorage 사용여부
            webSettings.setDomStorageEnabled(true);
            // 파일 접근 허용
            webSettings.setAllowFileAccess(true);
            //위치정보 사용
            webSettings.setGeolocationEnabled(true);

            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            //자동 미디어 플레이 허용(ex. 화면만으로 video 자동실행 등)
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // 멀티 윈도우 사용 여부
            webSettings.setSupportMultipleWindows(false);
            // window.open() 지원 여부
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            //데이터 베이스 사용설정
            webSettings.setDatabaseEnabled(true);
            //WebView저장소에서 DBPATH
            try {
                // If creating the database directory fails, the error is logged and the database
                // path is left unset.
                webSettings.setDatabasePath(this.webView.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath());
            } catch (Exception ex) {
                Logger.e(TAG, ex.getMessage());
            }

            webSettings.setCacheMode(
                    WebSettings.LOAD_DEFAULT);

            this.webView.setVerticalScrollbarOverlay(true);
            this.webView.setHorizontalScrollbarOverlay(true);

            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Hide zoom controls
            webSettings.setDisplayZoomControls(false);

            // https -> http 페이지 접근 가능 : WebView 초기화 시 한번만
            this.webView.getSettings().setMixedContentMode( android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );

            //쿠키 사용
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);


            webSettings.setTextZoom(100);
            // Remote debugging of page content is turned on only when AppConfig.isDebug() is true.
            if (AppConfig.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        Logger.d(TAG, "onScrollChanged()");
        try {
            if (webScrollListener != null ) {    // 현재 스크롤 y 위치 인터페이스 콜백 처리
                webScrollListener.onWebScrollChange(this, x, y, oldx, oldy);
            }
        } catch(Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
        // This block runs only when isOverCurrentAndroidVersion(9) returns 0 or less; otherwise
        // overScrollBy reports direction. Code 0 means the bottom is reached, 2 means y grew by
        // more than 10 pixels, and 1 means it shrank by more than 10.
        if(ScreenUtil.isOverCurrentAndroidVersion(9) <= 0 && scrollListener != null) {
            // Content height is in CSS pixels, so it is scaled to screen pixels. A height of 2000
            // at scale 1.5 gives 3000, so with a 1000-pixel view a scroll of 2000 counts as the
            // bottom.
            final int webContentHeight = (int) Math.floor(webView.getContentHeight() * webView.getScale());
            final int webViewMeasuredHeight = getMeasuredHeight();
            final int webViewScrollYPlusMeasuredHeight = getScrollY() + webViewMeasuredHeight;
            if (webViewScrollYPlusMeasuredHeight >= webContentHeight) {
                scrollListener.onChangedScroll(0, webView);
            } else {
                final int dy = y - oldy;
                // Moves of 10 pixels or less produce no callback.
                if (Math.abs(dy) > 10) {
                    if (dy > 0) {
                        scrollListener.onChangedScroll(2, webView);
                    } else if (dy < 0) {
                        scrollListener.onChangedScroll(1, webView);
                    }
                }
            }
        }

        // The video container follows the page in every mode except landscape video.
        if (player != null && player.getScreenMode() != ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE) {
            moveY = playerOffsetY - y;
            Logger.d(TAG, "mMoveY = " + moveY);
            // Example: playerOffsetY 300 and y 500 give -200; with fixed set and minMoveY -150,
            // the container stops at -150.
            if (!(getContext() instanceof GoodDetailActivity) && fixed && moveY < minMoveY) {
                moveY = minMoveY;
            }
            videoContainer.setTranslationY(moveY);
        }

        if(videoHeight != 0) {
            // Reports true once the scroll distance passes videoHeight minus videoHeightOffset:
            // 600 - 100 = 500, so y 520 gives true and y 480 gives false. webScrollListener must
            // be set before a non-zero height, because it is called here without a null check.
            webScrollListener.onWebVideoScrollChange((videoHeight - videoHeightOffset) >= Math.abs(y)? false: true);
        }

        if (stickyTopLayout != null) {
            // The sticky layout moves up by the full scroll amount so that it rides with the page.
            stickyTopLayout.setTranslationY(-y);
        }

        if(this.floatingTopButton != null && this.floatingBottomButton != null) {
            // Only the top button's visibility changes here; the bottom button just has to be set.
            if(y > this.floatingThreshold) {
                this.floatingTopButton.setVisibility(VISIBLE);
            } else {
                this.floatingTopButton.setVisibility(GONE);
            }
        }
        super.onScrollChanged(x, y, oldx, oldy);
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        try {
            // This path runs when isOverCurrentAndroidVersion(9) is above 0, covering the cases
            // that onScrollChanged skips.
            if(ScreenUtil.isOverCurrentAndroidVersion(9) > 0 && scrollListener != null) {
                int newY = scrollY + deltaY;

                // Inside the scroll range, a direction is reported only when the distance from
                // lastScrollY passes ScreenUtil.getDipToPixel(10). lastScrollY moves only then, so
                // slow drags add up. Example with a 30-pixel threshold: lastScrollY 100 and
                // scrollY 140 give a delta of -40, which reports 2 and stores 140.
                if ((scrollRangeY > newY) && (newY >= 0)) {
                    scrollDelta = lastScrollY - scrollY;
                    // Being at the top reports 1 even when the threshold is not passed.
                    if(scrollY == 0)
                        scrollListener.onChangedScroll(1, webView);

                    if (Math.abs(scrollDelta) > ScreenUtil.getDipToPixel(10)) {
                        if (scrollDelta < 0) {
                            lastScrollY = scrollY;
                            scrollListener.onChangedScroll(2, webView);
                        } else if (scrollDelta > 0) {
                            lastScrollY = scrollY;
                            scrollListener.onChangedScroll(1, webView);
                        }
                    }
                } else {
                    // When the target falls outside the range at either end, the sign alone
                    // decides, with no threshold and no update of lastScrollY. A zero delta
                    // reports 0.
                    scrollDelta = lastScrollY - scrollY;
                    if (scrollDelta != 0) {
                        if (scrollDelta < 0) {
                            scrollListener.onChangedScroll(2, webView);
                        } else if (scrollDelta > 0) {
                            scrollListener.onChangedScroll(1, webView);
                        }
                    } else {
                        // 스크롤이 없는 경우
                        scrollListener.onChangedScroll(0, webView);
                    }
                }
            }
        } catch(Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
        // With floating buttons set, the view does not scroll itself. Instead, the target
        // position, floored at 0, goes to the host context, which is cast to GoodDetailActivity.
        // Example: scrollY 20 and deltaY -50 clamp deltaY to -20, so 0 is sent.
        if(floatingTopButton != null && floatingBottomButton != null) {
            if (scrollY + deltaY < 0) {
                deltaY = -scrollY;
            }
            scrollY = scrollY + deltaY;

            ((GoodDetailActivity)this.context).setWebViewScrollTo(0, scrollY);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return false;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * minMoveY is the lowest translation the video container may reach while fixed is on.
     */
    public void setHeaderView(RelativeLayout headerView, int minMoveY) {
        this.headerView = headerView;
        this.minMoveY = minMoveY;
    }

    public void setOnChangedScrollListener(OnWebScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The player and videoContainer come in together, because onScrollChanged translates the
     * container whenever a player is set.
     */
    public void setPlayer(RelativeLayout videoContainer, ParentVideoPlayer player, RelativeLayout stickyTopLayout, int playerOffsetY, int playerHeight) {
        this.videoContainer = videoContainer;
        this.player = player;
        this.stickyTopLayout = stickyTopLayout;
        this.playerOffsetY = playerOffsetY;
        this.playerHeight = playerHeight;
    }

    /* playview 관련 */
    public void setVideoHeight(int videoHeight, int videoHeightOffset) {
        // A videoHeight of 0 turns off the scrolled-out report.
        this.videoHeight = videoHeight;
        this.videoHeightOffset = videoHeightOffset;
    }

    public void setWebScrollListener(WebScrollListener scrollListener) {
        this.webScrollListener = scrollListener;
    }

    public void setViewPagerHeight(int viewPagerHeight) {
        this.viewPagerHeight = viewPagerHeight;
    }

    /**
     * Setting both buttons also makes overScrollBy hand scrolling to the host activity.
     */
    public void setFloatingController(ImageView top, ImageView bottom, int threshold) {
        this.floatingTopButton = top;
        this.floatingBottomButton = bottom;
        this.floatingThreshold = threshold;
    }

}
