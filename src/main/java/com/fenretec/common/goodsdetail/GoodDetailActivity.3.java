package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.selviza.framework.manager.GPDebugManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.fenretec.common.R;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;

/**
 * Product detail screen hosting the goods web page, its headers and menu, a network error layer
 * and a floating mini video player.
 */
public class GoodDetailActivity extends BaseActivity implements
        View.OnTouchListener,
        View.OnClickListener,
        WebEventListener,
        OnWebScrollListener,
        WebScrollListener,
        BiometricPopupListener,
        OrientationTracker.OrientationChangedListener {

    private final String logTag;

    private Context context;
    private boolean isFirstLoad, isWebReady;
    private final boolean isLoggedIn;
    private SmsOtpRetriever smsHelper;

    private ViewGroup container;
    private FrameLayout contentFrame;
    private RelativeLayout headerDetailLayout;
    private RelativeLayout bottomContainer, bottomLayout2;
    private RelativeLayout headerDefaultLayout;
    private RelativeLayout headerLayout2;
    private TextView cartCountText, recentCountText, cartText;
    private ImageView iconE, iconF, arrowView;
    private boolean isSearchOpen;
    private EditText searchInput;
    private ImageView addressSearchButton;

    private ImageView closeButton;
    private ProgressBar progressBar;
    private TextView floatingGoodsName;
    private TextView bannerText;
    private ImageView closeImage;
    private ImageView floatingPauseButton;
    private ImageView cartButton;

    private CustomWebView webView;
    private String currentUrl2;
    private String goodsUrl;
    private TextView floatingStopButton;
    private TextView floatingStartButton;
    private TextView floatingCloseTextButton;

    private WebUrlHelper.ActionBarMode headerType;

    private TextView backButton2;

    private boolean cartCountVisible;

    private boolean isScrollLocked;
    private boolean autoHideEnabled;
    private boolean floatingBlocked;

    private boolean containerAnimating;

    private Animation animationA, animationB;
    private View dummyView;

    private String currentVideoUrl;


    private LinearLayout bottomBar, buyBar;
    private RelativeLayout contentLayout;
    private LinearLayout arBannerLayout;
    private FrameLayout animContainer;

    private RelativeLayout addressContainer;

    private LinearLayout bottomLayoutA;

    private LinearLayout bottomBannerLayout2;

    private boolean autoRotateBlocked;

    private TextView cartCountView;

    BundleViewHolder baroOrderController;
    private VideoInfo mainPlayer;

    private RelativeLayout videoContainer;
    private ParentVideoPlayer videoPlayer;

    //하위 화면 네트워크 연결 실패 뷰
    private RelativeLayout loadingLayout;


    private RelativeLayout floatingNetworkView;
    private RelativeLayout floatingErrorView;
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
            setHeaderType(headerType, currentUrl2);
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
}
