/*
 * Shows the splash and starts the start-up requests. Once CommonApplication holds the menu list,
 * it builds a looping tab pager from it and acts on the stored main contents. Control runs
 * onCreate, loadMenu, onMenuData, then setMenu and setMainContents. The first menu's load,
 * reported through mainTabLoaded, hides the splash, releases the other tabs and opens any pending
 * link. Popups are platform fragments in one container, and back closes them in a fixed order
 * before the exit steps. One ExoPlayer owned here serves every list unit; its view moves between a
 * unit and the full-screen container.
 */
package com.fenretec.common.lottewebview;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.AppBridgeConstants;
import com.fenretec.common.def.AppConstants;
import com.fenretec.common.def.CommonConstants;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.gnb.WebPageOpen;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.intro.IntroManager;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.data.AppPushContsInfoBean;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainListFragment;
import com.fenretec.common.main.MainPagerAdapter;
import com.fenretec.common.main.MainTabFragment;
import com.fenretec.common.main.MainViewPager;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.today.today_banner_with_popup_response_bean;
import com.fenretec.common.mediacommerce.McMainFragment;
import com.fenretec.common.main.container.DraggableContainer;
import com.fenretec.common.main.container.SplashAnimator;
import com.fenretec.common.main.gnb.GnbParentView;
import com.fenretec.common.main.popup.MainBannerPopupDialog;
import com.fenretec.common.main.popup.PopupDialog;
import com.fenretec.common.tutorial.TutorialGuideActivity;
import com.fenretec.common.util.BannerPopupFragment;
import com.fenretec.common.util.BannerPopupFragment2;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.CloseInfoPopupFragment;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.PushPopupFragment;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.WebPopupFragment;
import com.tordenix.android.lottewebview.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen. On start it shows the splash, runs the server's gates (version and forced update, the HK
 * kill switch, the blocked-launch check), refreshes the intro images and the drawer's menus, then shows the
 * GNB menu that CommonApplication.getMenuData loaded as the tab pager (a MainListFragment per native menu, a
 * MainTabFragment per web menu) and acts on the main contents loaded with it: the net funnel wait room,
 * tutorial, popups, push consent, GNB event animation. Fragments and list units reach it through
 * MainActivityBridge; a VIEW link (mFenreTec://URL) opens its tab or page.
 */
public class MainActivity extends BaseActivity implements MainActivityBridge {
    private final String tag = getClass().getSimpleName();

    /** the running main screen (set in onCreate, cleared in onDestroy) */
    public static MainActivity appContext;
    /** server index of the running main screen (AppPreferences.get_control_Server) */
    public static int server;
    /** true once the first menu has loaded (or its cached copy shown): the other tabs may load */
    public static boolean mPrioComplete = false;
    /**
     * Static so fragments and list units can reach the pager; set in onCreate from this screen's
     * layout.
     */
    public static MainViewPager mainViewPager;
    /** access value the call-gate SDK takes with the user id; no value ships with the app */
    public static final String PRIRIRA_ACCESS_SERVER = "";

    /**
     * Request code of the network error screen; onActivityResult retries only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_NETWORK_ERROR = 1010;
    /** the app's own link scheme (manifest, BlankActivity): mFenreTec://URL opens URL in the app */
    private static final String APP_SCHEME = AppBridgeConstants.fenreTec + "://";

    /**
     * Checked in setMainContents: while false and the funnel flag is Y, the wait room opens
     * instead of the popups.
     */
    public boolean isNetFunnelComplete = false;
    /**
     * Follows onResume and onPause, so others can tell whether this screen is in front.
     */
    public boolean mIsResumed = false;
    public LottieAnimationView gnbLottieView;
    /**
     * While true, resumeHeaderAnimation leaves the season logo paused, so only one animation runs
     * in the header.
     */
    public boolean isGnbAnimating = false;

    /**
     * Menus in GNB order; each entry's gnbIndex is its position here, and pager positions map onto
     * this list by modulo its size.
     */
    private List<menuListBean> menuList;
    /** each tab's list, by its menu URL (MainListFragment keeps and reuses them) */
    private final HashMap<String, MainListBean> mainListModels = new HashMap<>();
    private MainPagerAdapter pagerAdapter;
    private GnbParentView gnbView;
    private DraggableContainer draggableContainer;
    private View headerContainer;
    private View toolbarContainer;
    private View topButton;
    private RelativeLayout progressBar;
    private View splashLayout;
    private ViewGroup fullVideoContainer;
    private CustomToastView toastView;
    private LottieAnimationView headerLogoLottie;
    /**
     * Index of the menu the server marks selected (Y); the last marked one wins when several are,
     * and 0 is used when none is.
     */
    private int firstMenuIdx = 0;
    /**
     * True only during a home tap, so the current MainListFragment can tell a home refresh from
     * other refreshes through isHomeTapRequest.
     */
    private boolean homeTapRequest = false;
    /**
     * A link waiting for the first menu's load; mainTabLoaded opens it and clears it.
     */
    private String pendingLink;
    /**
     * Close-info popup settings for onBackPressed; cleared after the first showing, so the popup
     * appears once per screen.
     */
    private MainContsInfoBean.BaroTVCloseInfoBean closeInfo;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms
     * finishes the screen.
     */
    private long backPressedAt;

    private ExoPlayer exoPlayer;
    /**
     * The unit container the player view came from, where setPortrait puts it back.
     */
    private ViewGroup playerParent;
    private View playerView;
    private String vodType;

    // the popups are platform fragments (android.app.Fragment), in the platform fragment manager
    private android.app.Fragment bannerPopup;
    private android.app.Fragment webPopup;
    private android.app.Fragment closePopup;

    /**
     * Main-looper handler for the splash delay; onDestroy drops its pending callbacks, so
     * hideSplash does not run after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** local broadcast "BR_MAIN": BR_GO_MAIN_TAB_INDEX opens the first menu, BR_GO_MAIN_TAB / BR_GO_CHAT_MAIN_TAB a menu by link */
    private final BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are checked in this order, so a broadcast carrying several keys acts only on
            // the first one found.
            if (intent.hasExtra("BR_GO_MAIN_TAB_INDEX")) {
                moveToMenu(firstMenuIdx);
            } else if (intent.hasExtra("BR_GO_MAIN_TAB")) {
                moveTabPosition(intent.getStringExtra("BR_GO_MAIN_TAB"), false);
            } else if (intent.hasExtra("BR_GO_CHAT_MAIN_TAB")) {
                moveTabPosition(intent.getStringExtra("BR_GO_CHAT_MAIN_TAB"), false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the live-pass screens extend this one for its bridge and build their own content
        if (getClass() != MainActivity.class) return;

        appContext = this;
        // Reset so a new main screen holds back its other tabs until its own first menu loads.
        mPrioComplete = false;
        // Read once; every API URL this screen builds uses this server index.
        server = AppPreferences.getInstance(this).get_control_Server();
        setContentView(R.layout.activity_main);

        headerContainer = findViewById(R.id.header_container);
        toolbarContainer = findViewById(R.id.toolbar_container);
        topButton = findViewById(R.id.btn_top);
        progressBar = findViewById(R.id.progress_bar);
        splashLayout = findViewById(R.id.splash_layout);
        fullVideoContainer = findViewById(R.id.full_video_container);
        toastView = findViewById(R.id.toast);
        gnbLottieView = findViewById(R.id.gnb_lottie);
        headerLogoLottie = findViewById(R.id.header_logo_lottie);
        gnbView = findViewById(R.id.gnb_view);
        draggableContainer = findViewById(R.id.draggable_container);
        // Dragging stays off until showMediaPanel puts a media panel behind the content.
        draggableContainer.setDragAble(false);
        mainViewPager = findViewById(R.id.main_viewpager);
        gnbView.setViewPager(mainViewPager);
        topButton.setOnClickListener(v -> scrollCurrentToTop());

        showSplash();
        // Registered before the early return below, so onDestroy of a MainActivity has a receiver
        // to unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, new IntentFilter("BR_MAIN"));

        DataManager dataManager = DataManager.sharedManager(this);
        // a forced update or a blocked OS found earlier keeps the app closed: only the version dialog shows
        if (!dataManager.isAvailableExecuteApp(this)) {
            // Only the version request runs in this case; the menu, popups and other start-up
            // requests are skipped.
            dataManager.requestVersion(this, server);
            return;
        }
        dataManager.requestVersion(this, server);
        dataManager.requestHK(this, ApiEndpoint.HK_INFO.getUrl(server), CommonConstants.HK);
        dataManager.requestIntro(this, server);
        dataManager.requestCategoryMenu(server, ApiEndpoint.NET_STON_CATEGORY);   // the drawer's menu, ready when it opens
        EventUtil.requestWishList(this);   // the wish and alarm states the units show
        WebManager.sharedManager().init(this);

        // The link the screen was opened with; openLink strips the app scheme when it is opened
        // later.
        pendingLink = getIntent().getStringExtra(AppConstants.intentData);
        // The web popup request does not wait for the menu, so its answer may arrive before the
        // tabs exist.
        loadMenu();
        loadWebPopup();
    }

    // ---- start: splash, menu, main contents

    private void showSplash() {
        ImageView img = findViewById(R.id.splash_img);
        // A stored intro image replaces the animated splash and shows for a fixed 1500 ms.
        Bitmap intro = IntroManager.sharedManager(this).getBitmap();
        if (intro != null) {
            img.setImageBitmap(intro);
            HashMap text = IntroManager.sharedManager(this).getIntroText();
            TextView textView = findViewById(R.id.splash_text);
            // The text shows only when its "text" entry is non-empty; an unparsable fontColor
            // keeps the layout's colour.
            if (text != null && text.get("text") != null && !TextUtils.isEmpty(text.get("text").toString())) {
                textView.setText(text.get("text").toString());
                try {
                    textView.setTextColor(Color.parseColor(String.valueOf(text.get("fontColor"))));
                } catch (Exception e) {
                    Logger.error(tag, e.getMessage());
                }
                textView.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(this::hideSplash, 1500);
            return;
        }
        try {
            // Without an intro image the SplashAnimator runs. Its end or stop hides the splash,
            // and its fade takes the alpha to 0 over splashFadeDuration. Any exception hides the
            // splash at once.
            SplashAnimator.getInstance().createSplashAnim(img, new SplashAnimator.SplashListener() {
                @Override
                public void AnimationFinished() {
                    hideSplash();
                }

                @Override
                public void AnimationFadeOut() {
                    splashLayout.animate().alpha(0f).setDuration(splashFadeDuration());
                }

                @Override
                public void AnimationFadeOut2() {
                }

                @Override
                public void AnimationStopped() {
                    hideSplash();
                }
            }).start();
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
            hideSplash();
        }
    }

    /** the intro fade time, PREF_ANIMATION_DURATION (set by the intro data or the debug dialog), 200 ms by default */
    private long splashFadeDuration() {
        try {
            // A missing or non-numeric value makes parseLong throw and gives the 200 ms default; a
            // stored "350" gives 350.
            return Long.parseLong(AppPreferences.getInstance(this).getStringRegistry(AppPreferences.PREF_ANIMATION_DURATION));
        } catch (Exception e) {
            return 200;
        }
    }

    private void hideSplash() {
        // Several paths call this: the timer, the animation end, the first-menu load and the menu
        // error. The visibility check turns later calls into no-ops.
        if (splashLayout != null && splashLayout.getVisibility() == View.VISIBLE) {
            splashLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The menu and the main contents come from CommonApplication.getMenuData, which the launcher runs
     * before this screen; started another way (a push, a link while closed) this screen runs it itself.
     */
    private void loadMenu() {
        CommonApplication app = CommonApplication.getGlobalApplicationContext();
        // A non-empty list means getMenuData already ran, so the menu shows without a new request.
        if (!app.mMenuResponse.isEmpty()) {
            onMenuData();
            return;
        }
        // getMenuData calls back on every path shown, so onMenuData runs and chooses between the
        // tabs and the error screen.
        app.getMenuData(getIntent(), this, CookieUtil.readCookie(), intent -> onMenuData());
    }

    private void onMenuData() {
        // The callback can arrive after the screen closed; isActive keeps the UI work from running
        // then.
        if (!EventUtil.isActive(this)) return;
        CommonApplication app = CommonApplication.getGlobalApplicationContext();
        // A failed menu request shows up here as an empty list, because setMenuData leaves
        // mMenuResponse untouched on a null body.
        if (app.mMenuResponse.isEmpty()) {
            menuError(new Throwable("menu: no menu list"));
            return;
        }
        // A copy of the list, not of its beans, so the application's list can be refilled without
        // changing the pager's menus.
        setMenu(new ArrayList<>(app.mMenuResponse));
        AppPreferences pref = AppPreferences.getInstance(this);
        // Read back from AppPreferences, where setMainConts stores each answer with a body; with
        // nothing stored the step is skipped.
        MainContsInfoBean conts = (MainContsInfoBean) pref.getResponseObject(pref.PREF_MAIN_CONTS, MainContsInfoBean.class);
        if (conts != null && conts.body != null) setMainContents(conts.body);
    }

    private void menuError(Throwable t) {
        Logger.error(tag, "menu failed: " + t.getMessage());
        hideSplash();
        if (EventUtil.isActive(this)) {
            startActivityForResult(new Intent(this, NetworkErrorActivity.class), REQUEST_NETWORK_ERROR);
        }
    }

    private void setMenu(List<menuListBean> menus) {
        CommonApplication app = CommonApplication.getGlobalApplicationContext();
        menuList = menus;
        firstMenuIdx = 0;
        for (int i = 0; i < menuList.size(); i++) {
            // gnbIndex lets each menu bean know its tab position.
            menuList.get(i).gnbIndex = i;
            if ("Y".equalsIgnoreCase(menuList.get(i).selected)) firstMenuIdx = i;
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), menuList, this);
        mainViewPager.setAdapter(pagerAdapter);
        mainViewPager.setOffscreenPageLimit(1);
        mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter repeats the menus, so positions map to menus by modulo: with 5
                // menus, position 503 is menu 3.
                int real = position % menuList.size();
                // Keeps the raw pager position, not the menu index.
                app.mCurrentPosition = position;
                // Leaving a tab stops the shared player before the new tab takes over.
                stopVod();
                Fragment f = pagerAdapter.getFragment(real);
                if (f instanceof MainListFragment) ((MainListFragment) f).tabChanged(real);
            }
        });
        // the pager repeats the menus; start in the middle, on a full cycle, at the first menu
        int start = pagerAdapter.getCount() / 2;
        // Rounds down to a whole cycle, then adds the first menu. A count of 1000 and 6 menus give
        // 500 - 500 % 6 = 498, and firstMenuIdx 2 makes 500.
        start = start - start % menuList.size() + firstMenuIdx;
        app.mCurrentPosition = start;
        // Without smooth scroll the pager jumps straight there.
        mainViewPager.setCurrentItem(start, false);
        gnbView.setData(menuList, firstMenuIdx);
    }

    /** the web page the server opens over the main screen (GnbMenuBean.WebPopupBean) */
    private void loadWebPopup() {
        DataManager.sharedManager().requestWebPage(ApiEndpoint.NET_GNB_WEBPOPUP.getUrl(server), new Callback<WebPageOpen>() {
            @Override
            public void onResponse(Call<WebPageOpen> call, Response<WebPageOpen> response) {
                WebPageOpen page = response.body();
                // Opens only when the flag is Y and a URL is present; a failure is ignored and no
                // popup shows.
                if (page != null && page.body != null && page.body.webPageOpen != null && "Y".equalsIgnoreCase(page.body.webPageOpen.openFlag)
                        && !TextUtils.isEmpty(page.body.webPageOpen.url)) {
                    openWebPopup(page.body.webPageOpen.url);
                }
            }

            @Override
            public void onFailure(Call<WebPageOpen> call, Throwable t) {
            }
        });
    }

    private void setMainContents(MainContsInfoBean.BodyBean body) {
        // The media panel follows the server flag that setMainConts stored in DataManager, not a
        // field of body.
        if ("Y".equalsIgnoreCase(DataManager.sharedManager().serverMediapanFlag)) showMediaPanel();
        if (!TextUtils.isEmpty(body.shortpingNewUrl)) setShortPingUrl(body.shortpingNewUrl);
        // Stored before the wait-room return below, so back still finds it in that case.
        closeInfo = body.BaroTVCloseInfo;

        // the wait room comes first: the other popups would show behind it
        if ("Y".equals(CommonApplication.openNetFunnelYN) && !isNetFunnelComplete) {
            // Returning here skips the tutorial, popups, push consent and header animations for
            // this call.
            Intent intent = new Intent(this, NetFunnelWebViewActivity.class);
            intent.putExtra(AppConstants.netFunnelUrl, CommonApplication.netFunnelUrl);
            startActivity(intent);
            return;
        }

        // The tutorial needs both the server flag and the local guide setting.
        if ("Y".equalsIgnoreCase(body.tutorialImgYn) && AppPreferences.getInstance(this).getTutorialGuideOpen()) {
            startActivity(new Intent(this, TutorialGuideActivity.class));
        }
        // Each popup is checked on its own, so several can show at once.
        if (body.popupContsInfo != null && "Y".equalsIgnoreCase(body.popupContsInfo.isShowPopup)) {
            new MainBannerPopupDialog(this, body.popupContsInfo, this).show();
        }
        if (body.mobilePopupContsInfo != null && "Y".equalsIgnoreCase(body.mobilePopupContsInfo.isShowPopup)) {
            new PopupDialog(this, body.mobilePopupContsInfo, this).show();
        }
        if (body.goodsPopupContsInfo != null && "Y".equalsIgnoreCase(body.goodsPopupContsInfo.isShowPopup)
                && body.goodsPopupContsInfo.popupList != null) {
            BannerPopupFragment2 popup = new BannerPopupFragment2();
            // The close listener removes this same fragment instance from the platform manager.
            popup.setData(this, v -> removePopup(popup), body.goodsPopupContsInfo.popupList);
            addPopup(popup);
        }
        if ("Y".equalsIgnoreCase(body.isShowPushPopup)) {
            // The consent popup is fetched separately; it shows only if the answer has a body and
            // the screen is still active.
            requestPushPopup();
        }
        if (body.eventHeaderInfo != null && !TextUtils.isEmpty(body.eventHeaderInfo.eventHeaderJsonUrl)) {
            playGnbEvent(body.eventHeaderInfo);
        }
        if (body.seasonLogoInfo != null && !TextUtils.isEmpty(body.seasonLogoInfo.seasonLogoJsonUrl)) {
            // The season logo loops; resumeHeaderAnimation keeps it paused while a GNB event
            // plays.
            headerLogoLottie.setAnimationFromUrl(body.seasonLogoInfo.seasonLogoJsonUrl);
            headerLogoLottie.setRepeatCount(ValueAnimator.INFINITE);
            headerLogoLottie.setVisibility(View.VISIBLE);
            resumeHeaderAnimation();
        }
    }

    private void requestPushPopup() {
        DataManager.sharedManager().requestGetAppPushInfo(ApiEndpoint.APP_PUSH_POPUP.getUrl(server), new Callback<AppPushContsInfoBean>() {
            @Override
            public void onResponse(Call<AppPushContsInfoBean> call, Response<AppPushContsInfoBean> response) {
                if (response.body() == null || response.body().body == null || !EventUtil.isActive(MainActivity.this)) return;
                PushPopupFragment popup = new PushPopupFragment();
                popup.setData(MainActivity.this, () -> removePopup(popup), response.body());
                addPopup(popup);
            }

            @Override
            public void onFailure(Call<AppPushContsInfoBean> call, Throwable t) {
            }
        });
    }

    /** the GNB event animation plays once, then folds away (HeightAnimationListener, AnimationEndListener) */
    private void playGnbEvent(MainContsInfoBean.EventHeaderInfoBean info) {
        isGnbAnimating = true;
        gnbLottieView.setVisibility(View.VISIBLE);
        gnbLottieView.setAnimationFromUrl(info.eventHeaderJsonUrl);
        gnbLottieView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(info.eventHeaderLinkUrl)) EventUtil.openUrl(this, info.eventHeaderLinkUrl);
        });
        // The logo pauses so the event plays alone in the header.
        if (headerLogoLottie.getVisibility() == View.VISIBLE) headerLogoLottie.pauseAnimation();
        gnbLottieView.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // At the end, the event view folds from its current height to 0 over 300 ms. The
                // update listener resizes it on each frame, and the end listener acts on
                // headerContainer.
                ValueAnimator fold = ValueAnimator.ofInt(gnbLottieView.getHeight(), 0);
                fold.setDuration(300);
                fold.addUpdateListener(new HeightAnimationListener(MainActivity.this, gnbLottieView.getLayoutParams()));
                fold.addListener(new AnimationEndListener(MainActivity.this, headerContainer));
                fold.start();
            }
        });
        gnbLottieView.playAnimation();
    }

    /** the season logo runs whenever no GNB event animation plays */
    public void resumeHeaderAnimation() {
        // Does nothing without a visible logo, as when the server sent no season logo.
        if (!isGnbAnimating && headerLogoLottie != null && headerLogoLottie.getVisibility() == View.VISIBLE) {
            headerLogoLottie.resumeAnimation();
        }
    }

    /** the media tab's first visit: the GNB strip blinks once */
    public void startTutorialAnimation() {
        // The flag is cleared before the blink, so the blink happens on the first visit only.
        if (AppPreferences.getInstance(this).getTutorialImageShow()) {
            AppPreferences.getInstance(this).setTutorialImageShow(false);
            gnbView.setAlphaAnimation(false);
        }
    }

    /** the server's media panel (mediapanFlag Y): behind the main content, opened by dragging it down */
    private void showMediaPanel() {
        // A second call finds the panel already in the container and does nothing.
        if (getSupportFragmentManager().findFragmentById(R.id.mediapan_container) != null) return;
        McMainFragment media = new McMainFragment();
        // Committed now, so the fragment exists when it is handed to the container below. State
        // loss is allowed because this can run from a network callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.mediapan_container, media).commitNowAllowingStateLoss();
        draggableContainer.setMcMainFragment(media);
        draggableContainer.setDragAble(true);
        // the panel loads its pages once its view is there
        draggableContainer.post(() -> EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD)));
    }

    // ---- links, tabs

    /** a VIEW link the app was started with (mFenreTec://URL): a menu's link opens that tab, any other URL its page */
    private void openLink(String link) {
        String url = link.startsWith(APP_SCHEME) ? link.substring(APP_SCHEME.length()) : link;
        if (TextUtils.isEmpty(url)) return;
        if (menuIndexOf(url) >= 0) moveTabPosition(url, false);
        else EventUtil.openUrl(this, url);
    }

    private int menuIndexOf(String link) {
        if (menuList == null || TextUtils.isEmpty(link)) return -1;
        // Comparing paths lets a full URL match a menu link that differs only in host or query.
        String path = Uri.parse(link).getPath();
        for (int i = 0; i < menuList.size(); i++) {
            String menuLink = menuList.get(i).linkUrl;
            // Menus without a link are skipped even if their id or short name would match.
            if (TextUtils.isEmpty(menuLink)) continue;
            if (link.equals(menuLink) || link.equals(menuList.get(i).menuId) || link.equals(menuList.get(i).shcut_lnk_nm)
                    || (path != null && path.equals(Uri.parse(menuLink).getPath()))) {
                // The first match in menu order wins.
                return i;
            }
        }
        return -1;
    }

    private void moveToMenu(int index) {
        if (menuList == null || index < 0) return;
        int current = mainViewPager.getCurrentItem();
        // Stays in the current cycle: with 6 menus at 500 and index 4, the target is 500 - 2 + 4 =
        // 502.
        int target = current - current % menuList.size() + index;
        mainViewPager.setCurrentItem(target, false);
    }

    public int getCurrentPosition() {
        // Gives 0 before the menu has loaded.
        return menuList == null ? 0 : mainViewPager.getCurrentItem() % menuList.size();
    }

    private void scrollCurrentToTop() {
        Fragment f = getCurrentFragment();
        if (f instanceof MainListFragment) ((MainListFragment) f).scrollToPosition();
        topButton.setVisibility(View.GONE);
    }

    public void onMenuClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_home || id == R.id.header_logo) {
            // Set only around the move and refresh, so the fragment sees it during
            // refreshFragment.
            homeTapRequest = true;
            moveToMenu(firstMenuIdx);
            Fragment f = getCurrentFragment();
            if (f instanceof MainListFragment) ((MainListFragment) f).refreshFragment();
            homeTapRequest = false;
        } else if (id == R.id.search_btn) {
            EventUtil.searchInputDialog(this);
        } else if (id == R.id.btn_category) {
            showCategoryMenu();
        } else if (id == R.id.btn_live_order) {
            EventUtil.openShortPing(this, getShortPingUrl());
        } else if (id == R.id.btn_mypage) {
            EventUtil.openUrl(this, ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
        } else if (id == R.id.btn_recent) {
            EventUtil.openUrl(this, ApiEndpoint.WEB_RECENT_LIST.getUrl());
        }
    }

    // ---- popups

    private void addPopup(android.app.Fragment popup) {
        if (!EventUtil.isActive(this)) return;
        // Popups go into popup_container of the platform fragment manager. commitAllowingStateLoss
        // lets callbacks add them after state is saved, and nothing is added once the screen is
        // inactive.
        getFragmentManager().beginTransaction().add(R.id.popup_container, popup).commitAllowingStateLoss();
    }

    private void removePopup(android.app.Fragment popup) {
        // A null or already removed popup is ignored, so close paths may call this twice.
        if (popup != null && popup.isAdded()) {
            getFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
        }
    }

    private void openWebPopup(String url) {
        WebPopupFragment popup = new WebPopupFragment();
        // A relative URL is joined to the current web server URL, so /event/x becomes that URL
        // followed by /event/x.
        popup.setUrl(url.startsWith("http") ? url : WebUrlHelper.getWebServerUrl() + url);
        // Kept so back and closeWebPopup can remove it.
        webPopup = popup;
        addPopup(popup);
    }

    /** WebPopupFragment closes itself through here; with its back flag set, the back goes on and leaves */
    public void closeWebPopup(boolean backFlag) {
        removePopup(webPopup);
        webPopup = null;
        // With backFlag set, the screen finishes after the popup is removed.
        if (backFlag) finish();
    }

    @Override
    public void openBannerPopup(String url) {
        if (TextUtils.isEmpty(url)) return;
        // A relative URL is joined to the plain server of this screen's index, not to the web
        // server URL that openWebPopup uses.
        String reqUrl = url.startsWith("http") ? url : WebUrlHelper.HttpServerEnv.getValue(server) + url;
        DataManager.sharedManager().requestOpenBannerPopup(reqUrl, new Callback<today_banner_with_popup_response_bean>() {
            @Override
            public void onResponse(Call<today_banner_with_popup_response_bean> call, Response<today_banner_with_popup_response_bean> response) {
                if (response.body() == null || response.body().body == null || response.body().body.data == null
                        || response.body().body.data.isEmpty()) return;
                // Any banner popup already shown is removed first, so bannerPopup holds only one.
                closeBannerPopup();
                BannerPopupFragment popup = new BannerPopupFragment();
                popup.setData(MainActivity.this, response.body().body.data, MainActivity.this);
                bannerPopup = popup;
                addPopup(popup);
            }

            @Override
            public void onFailure(Call<today_banner_with_popup_response_bean> call, Throwable t) {
            }
        });
    }

    @Override
    public void closeBannerPopup() {
        removePopup(bannerPopup);
        bannerPopup = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order, the close-info popup, web popup, banner popup and full-screen
        // video; only when none is open does it go on to the exit steps.
        if (closePopup != null) {
            removePopup(closePopup);
            closePopup = null;
            return;
        }
        if (webPopup != null) {
            closeWebPopup(false);
            return;
        }
        if (bannerPopup != null) {
            closeBannerPopup();
            return;
        }
        if (fullVideoContainer.getVisibility() == View.VISIBLE) {
            setPortrait();
            return;
        }
        // The server's close popup takes the first such back once. Its home and one-week buttons
        // finish the screen, and any other button only removes it.
        if (closeInfo != null && "Y".equalsIgnoreCase(closeInfo.openFlag)) {
            CloseInfoPopupFragment popup = new CloseInfoPopupFragment();
            popup.setData(this, v -> {
                if (v.getId() == R.id.close_popup_go_home_btn || v.getId() == R.id.close_popup_disable_1week) {
                    finish();
                } else {
                    removePopup(popup);
                    closePopup = null;
                }
            }, closeInfo.imgUrl, closeInfo.closeAble);
            closePopup = popup;
            closeInfo = null;   // once a run
            addPopup(popup);
            return;
        }
        // Two presses within 2000 ms exit: a press at 10000 then one at 11500 finishes, while a
        // second at 12500 only shows the toast again.
        long now = System.currentTimeMillis();
        if (now - backPressedAt < 2000) {
            finish();
        } else {
            backPressedAt = now;
            Toast.makeText(this, R.string.main_exit_again, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- video: the list units share one player, owned here

    public Object getPlayer() {
        // Built on first use and shared by every unit; released only in onDestroy.
        if (exoPlayer == null) exoPlayer = new ExoPlayer.Builder(this).build();
        return exoPlayer;
    }

    /** the unit whose player view shows the shared player now */
    public void setMainFragmentPlayer(ViewGroup parent, View view) {
        // Only references are kept; the caller places the view itself.
        playerParent = parent;
        playerView = view;
    }

    public void setVodType(String type) {
        vodType = type;
    }

    public boolean isExistPlayer() {
        // True only while a unit has registered its view with the player.
        return exoPlayer != null && playerView != null;
    }

    public void pauseVod() {
        if (exoPlayer != null) exoPlayer.pause();
    }

    @Override
    public void stopVod() {
        if (exoPlayer != null) {
            // stop and clearVideoSurface keep the player for reuse.
            exoPlayer.stop();
            exoPlayer.clearVideoSurface();
        }
        // Leaving full screen first puts the view back in its unit before the references are
        // dropped; the reverse order would lose it.
        if (fullVideoContainer != null && fullVideoContainer.getVisibility() == View.VISIBLE) setPortrait();
        playerParent = null;
        playerView = null;
    }

    /** a unit stops its own video (url, goods number) */
    public void stopVod(String url, String goodsNo) {
        Logger.debug(tag, "stopVod " + vodType + " " + goodsNo + " " + url);
        stopVod();
    }

    /** full screen: the playing unit's player view moves over the whole window */
    public void setLandscape(String videoShape) {
        if (playerView == null) return;
        // Vertical videos ("V") stay in portrait; all others rotate to landscape.
        if (!"V".equalsIgnoreCase(videoShape)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // A view can have one parent, so it leaves its unit before it is added here.
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        fullVideoContainer.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullVideoContainer.setVisibility(View.VISIBLE);
        // Paging is off so a swipe on the video does not change tabs.
        mainViewPager.setPagingEnabled(false);
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // removeAllViews detaches the player view so it can go back to playerParent.
        fullVideoContainer.removeAllViews();
        fullVideoContainer.setVisibility(View.GONE);
        if (playerView != null && playerParent != null) {
            playerParent.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mainViewPager.setPagingEnabled(true);
    }

    @Override
    public void setVodPlayer(String m3u8Url) {
        Logger.debug(tag, "setVodPlayer " + m3u8Url);
    }

    @Override
    public void setVodScroll(int scroll) {
    }

    /** the TV schedule page's "go to TV" command: opens the TV menu */
    public void goTvMenu(int liIdx, int evIdx) {
        Logger.debug(tag, "goTvMenu " + liIdx + " " + evIdx);
        // The indices are only logged; the menu is matched by the text tvshop through menuIndexOf.
        moveTabPosition("tvshop", false);
    }

    /** the web views report their user agent (CustomWebViewClient); REST calls go out with it */
    public void setUserAgent(String userAgent) {
        CommonApplication.setUserAgent(userAgent);
    }

    // ---- MainActivityBridge

    @Override
    public void onScrollDetect(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, ViewUtil.Direction dir) {
    }

    @Override
    public void onScrollStateChanged(int newState, boolean scrolledUp) {
        // State 0 is idle: the header comes back when scrolling stops after an upward scroll.
        if (newState == 0 && scrolledUp) showContainer();
    }

    @Override
    public void controlSwipe(boolean status) {
        if (mainViewPager != null) mainViewPager.setPagingEnabled(status);
    }

    @Override
    public void openKeyboard(boolean status) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to target, so nothing happens.
        if (imm == null || focus == null) return;
        if (status) imm.showSoftInput(focus, 0);
        else imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    public void showCategoryMenu() {
        startActivity(new Intent(this, DrawerActivity.class));
    }

    @Override
    public boolean isMainActivityActive() {
        return EventUtil.isActive(this);
    }

    @Override
    public boolean isSubNativeActivityActive() {
        // This screen is never a sub native screen.
        return false;
    }

    @Override
    public void showProgressBar(boolean isShow) {
        if (progressBar != null) progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isProgressBarShowing() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    /** header and GNB back in view; false when they already were */
    @Override
    public boolean showContainer() {
        if (headerContainer == null || headerContainer.getVisibility() == View.VISIBLE) return false;
        headerContainer.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean hideContainer() {
        if (headerContainer == null || headerContainer.getVisibility() != View.VISIBLE) return false;
        headerContainer.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void notifyTopBtnShowHide(boolean scrolledUp) {
        if (topButton != null) topButton.setVisibility(scrolledUp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideToolbarContainer() {
        if (toolbarContainer != null) toolbarContainer.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarContainer() {
        if (toolbarContainer != null) toolbarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGnbToCenter() {
        if (gnbView != null) gnbView.setCenterGnbRealPosition();
    }

    @Override
    public void hideToolbarScheduleContainer() {
        hideToolbarContainer();
    }

    @Override
    public void showToolbarScheduleContainer() {
        showToolbarContainer();
    }

    @Override
    public void showToast(Object o) {
        if (toastView != null) toastView.showToast(o);
    }

    @Override
    public void setFloatingVisible(boolean isVisible) {
        if (topButton != null && !isVisible) topButton.setVisibility(View.GONE);
    }

    @Override
    public void removeMainListModel(String key) {
        mainListModels.remove(key);
    }

    @Override
    public void setMainListModel(String key, MainListBean mainListBean) {
        // A null key is ignored; a null model removes the entry for that key.
        if (key == null) return;
        if (mainListBean == null) mainListModels.remove(key);
        else mainListModels.put(key, mainListBean);
    }

    @Override
    public void clearMainListModel() {
        mainListModels.clear();
    }

    @Override
    public MainListBean getMainListModel(String key) {
        return mainListModels.get(key);
    }

    @Override
    public void openAppbarLayer() {
        showContainer();
    }

    @Override
    public int getFirstMenuIdx() {
        return firstMenuIdx;
    }

    @Override
    public void moveTabPosition(String moveCtgId, String moveGrpTpCd, boolean isFirstMenuLocked) {
        // The category id is used when a menu matches it; otherwise the group code is tried.
        int index = menuIndexOf(moveCtgId);
        moveTabPosition(index >= 0 ? moveCtgId : moveGrpTpCd, isFirstMenuLocked);
    }

    /** opens the menu whose link, id or short name is moveGrpTpCd; a link no menu has opens as a page */
    @Override
    public void moveTabPosition(String moveGrpTpCd, boolean isFirstMenuLocked) {
        if (TextUtils.isEmpty(moveGrpTpCd)) return;
        int index = menuIndexOf(moveGrpTpCd);
        if (index >= 0) {
            // With the lock set, a request for the first menu is ignored.
            if (!(isFirstMenuLocked && index == firstMenuIdx)) moveToMenu(index);
        } else if (moveGrpTpCd.contains("/")) {
            EventUtil.openUrl(this, moveGrpTpCd);
        }
    }

    /** a tab finished loading: the first menu's load lets the other tabs start theirs */
    @Override
    public void mainTabLoaded(String moveGrpTpCd, boolean isFirstMenuLocked) {
        int index = menuIndexOf(moveGrpTpCd);
        // Only the first menu's load counts, and only once per screen, since mPrioComplete is
        // reset only in onCreate.
        if (index == firstMenuIdx && !mPrioComplete) {
            mPrioComplete = true;
            hideSplash();
            // Tells the observers holding back the other tabs that they may start.
            FragmentObserverManager.getInstance().prioMenuComplete();
        }
        // a link the screen was opened with waits for the first menu: other tabs load only after it
        if (mPrioComplete && !TextUtils.isEmpty(pendingLink)) {
            // Cleared before opening, so a link that moves to another tab whose load is then
            // reported cannot open again.
            String link = pendingLink;
            pendingLink = null;
            openLink(link);
        }
    }

    @Override
    public boolean isRefreshAvailable() {
        // A refresh is refused while the progress bar shows.
        return !isProgressBarShowing();
    }

    @Override
    public Fragment getCurrentFragment() {
        return pagerAdapter == null ? null : pagerAdapter.getCurrentFragment();
    }

    @Override
    public boolean isHomeTapRequest() {
        return homeTapRequest;
    }

    @Override
    public int getCurrentTab() {
        return getCurrentPosition();
    }

    // ---- lifecycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the network error screen's retry: the menu again
        if (requestCode == REQUEST_NETWORK_ERROR && resultCode == RESULT_OK) {
            // Without menus the whole start-up load runs again; otherwise only the current tab
            // reloads.
            if (menuList == null) CommonApplication.getGlobalApplicationContext().getMenuData(getIntent(), this, CookieUtil.readCookie(), i -> onMenuData());
            else {
                Fragment f = getCurrentFragment();
                if (f instanceof MainListFragment) ((MainListFragment) f).refreshFragment();
                else if (f instanceof MainTabFragment) ((MainTabFragment) f).refreshFragment();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, as in the retry, see this intent.
        setIntent(intent);
        String link = intent.getStringExtra(AppConstants.intentData);
        if (!TextUtils.isEmpty(link)) {
            // Before the first menu loads, the new link replaces any earlier pending one.
            if (!mPrioComplete) pendingLink = link;
            else openLink(link);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        // The shared player pauses with the screen; nothing here resumes it.
        pauseVod();
    }

    @Override
    protected void onDestroy() {
        // Subclasses skipped onCreate's setup, so they skip this release too.
        if (getClass() == MainActivity.class) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mainReceiver);
            FragmentObserverManager.getInstance().removeAllObserver();
            WebManager.sharedManager().onDestroy();
            if (exoPlayer != null) {
                exoPlayer.release();
                exoPlayer = null;
            }
            // Cleared only if it still refers to this instance, so a newer main screen stays
            // registered.
            if (appContext == this) appContext = null;
        }
        // Runs for subclasses too, since their handler may hold callbacks as well.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
