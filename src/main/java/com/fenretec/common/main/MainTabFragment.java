/*
 * Hosts one main-menu tab as a web page and keeps the activity's shared chrome in step with it.
 * onCreate reads the tab's arguments and may adjust menuUrl. onCreateView builds the views, wires
 * the web view to this fragment and loads menuUrl at once only for the first menu or after
 * priority menus finish; other tabs wait for prioMenuComplete. Page, progress, error and scroll
 * callbacks then drive the progress overlay, error panel, pull-to-refresh and the
 * MainActivityBridge, which only gets toolbar and top-button calls while isNowVisible holds. Links
 * with the app's own scheme are handled in onWebOverrideUrl; an alarm request saves a script name
 * that runs after the EventBus alarm event or onResponse. setMainActivityListener must be called
 * before onCreateView, or the controller gets a null bridge and nothing loads there.
 */
package com.fenretec.common.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.common_error_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.common.common_error_tap;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CustomSwipeLayout;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebJsListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;
import res.R.LayoutIds;
import res.R.ViewIds;

public class MainTabFragment extends Fragment implements WebEventListener, WebScrollListener, WebJsListener, ResponseCallback, FragmentObserverManager.FragmentObserver, OnWebScrollListener {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String tag = getClass().getSimpleName();

    private String menuUrl;
    private int menuIdentifier;
    private int realPosition;
    private String shortcutLinkName;

    private ViewGroup rootView;
    private MainListController tabController;
    private com.fenretec.common.web.WebJsListener webListener;
    private MainActivityBridge mainActivityListener;

    private LinearLayout errorContainer;
    private common_error_tap errorTap;
    private View contentView;

    private CustomSwipeLayout swipeLayout;
    private RelativeLayout progressBarLayout;
    private ProgressImage progressImage;

    private final int tenDpPixels = ScreenUtil.getDipToPixel(10.0F);
    private boolean hasWebError = false;
    private CustomWebView webView;
    private boolean loggedIn = false;

    /**
     * A URL from moveTapLoad held until prioMenuComplete loads it. It starts empty so
     * prioMenuComplete falls back to menuUrl, and it is set to null after use, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String pendingUrl = "";
    /**
     * Page function name saved from a tvshopping link; it runs once on the next alarm success or
     * response and is then cleared.
     */
    private String pendingScript;
    /**
     * Set once a load has started or been asked for; onWebScrollChange enables pull-to-refresh at
     * the top only while this is true.
     */
    private boolean loadRequested;

    @SuppressLint("NewApi")
    private void setupWebView() {
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new com.fenretec.common.web.CustomWebChromeClient(this, getActivity()));
        webView.addJavascriptInterface(new com.fenretec.common.web.JavaScriptBridge(getContext(), this), "android");
        webView.addJavascriptInterface(new com.fenretec.common.web.JavaScriptBridge(getContext(), this), "NativeApp");
        webView.addJavascriptInterface(new com.fenretec.common.web.AnalyticsJsInterface(getContext()), "AnalyticsWebInterface");
        webView.setWebScrollListener(this);
        webView.setOnChangedScrollListener(this);
    }

    /**
     * A pull gesture reloads the current page; the spinner is stopped again by onWebPageEnded or
     * onWebReceivedError.
     */
    private void initSwipeRefresh() {
        swipeLayout = contentView.findViewById(ViewIds.swipeRefreshLayout);
        swipeLayout.setPosition(false);
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d(tag, "onRefresh() called by swipe");
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        swipeLayout.setEnabled(true);
    }

    /**
     * True only when the activity reports this fragment as current and its current tab equals
     * realPosition. Callers use it so a background tab does not move the shared toolbars or top
     * button.
     */
    private boolean isNowVisible() {
        return mainActivityListener != null
                && mainActivityListener.getCurrentFragment() == this
                && mainActivityListener.getCurrentTab() == realPosition;
    }

    @Override
    public void controlSwipe(boolean isEnable) {
        if (mainActivityListener != null) {
            mainActivityListener.controlSwipe(isEnable);
        }
    }

    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public void isLeftTimer(boolean isShow) {
        Logger.d(tag, "isLeftTimer() = " + isShow);
        if (mainActivityListener == null) {
            return;
        }
        if (isShow) {
            if (isNowVisible() && webView.getScrollY() == 0) {
                mainActivityListener.onScrollStateChanged(1, isShow);
            }
        }
    }

    public void moveTapLoad(String url) {
        // A relative URL is joined to the web server URL with exactly one slash, e.g. "event/list"
        // becomes server + "/event/list" and "/event" becomes server + "/event". The
        // case-insensitive "http" prefix test also matches https.
        Logger.d(tag, "moveTapLoad = " + url);

        if (!url.toLowerCase().startsWith("http")) {
            String server = WebUrlHelper.getWebServerUrl();
            if (!url.startsWith("/")) {
                server += "/";
            }
            url = server + url;
        }
        loadRequested = true;
        if (webView != null) {
            Logger.d(tag, "moveTapLoad = " + url);
            // With a page already shown, it navigates only if the current URL contains the fixed
            // schedule host text and differs from the target. With no page yet, the URL is kept
            // for prioMenuComplete. Nothing is stored if the web view does not exist.
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
                if (webView.getUrl().contains("tvschedule.lotte") && !webView.getUrl().equals(url)) {
                    webView.loadUrl(url);
                }
            } else {
                pendingUrl = url;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onChangedScroll(int scrollState, CustomWebView view) {
        // Scroll state 1 at offset 0 is reported to the activity as state 1 with the top flag set.
        if (scrollState == 1 && view.getScrollY() == 0) {
            mainActivityListener.onScrollStateChanged(1, true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i(tag, "-----------------------");
        Logger.i(tag, "onCreate()");
        Logger.i(tag, "-----------------------");

        // The tab starts hidden; onResume later sets the hint from isNowVisible. The web view is
        // still null here, so the overridden method skips its script call.
        setUserVisibleHint(false);

        Bundle args = getArguments();
        // Arguments must be present; these keys supply the menu id, tab index, start URL and
        // shortcut name.
        menuIdentifier = args.getInt("identifier");
        realPosition = args.getInt("realPosition");
        menuUrl = args.getString("menuReqUrl");
        shortcutLinkName = args.getString("menuShcutLnkNm");
        loggedIn = CommonApplication.getGlobalApplicationContext().gLogin;

        try {
            // Reads a string resource looked up by name. If menuUrl has no "direct" and the value
            // equals the fixed mode code, "?direct=one" is appended. A missing resource makes
            // getString throw; the exception is logged and menuUrl stays unchanged.
            int id = getResources().getIdentifier("mdmcd", "string", getContext().getPackageName());
            String isMDMMode = getString(id);
            if (!menuUrl.contains("direct")) {
                if (isMDMMode.equals("A30")) {
                    menuUrl += "?direct=one";
                }
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

        EventBus bus = EventBus.getDefault();
        // The check avoids registering twice; registration lets onEvent receive DataEvent posts
        // until onDestroy.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        Logger.d(tag, "onCreate() mMenuUrl = " + menuUrl + ", identifier =" + menuIdentifier + ", pos = " + realPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left from an earlier creation is detached from its parent and emptied before a
        // new root replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            rootView.removeAllViews();
        }
        rootView = (ViewGroup)inflater.inflate(LayoutIds.layout_main, container, false);
        // Added on each view creation and removed only in onDestroy.
        FragmentObserverManager.getInstance().addObserver(this);

        Logger.d(tag, "onCreateView() mRealPosition = " + realPosition);
        contentView = inflater.inflate(LayoutIds.layout_tv_schedule, null);

        errorContainer = contentView.findViewById(ViewIds.error_container);
        errorTap = contentView.findViewById(ViewIds.error_tap);
        webView = contentView.findViewById(ViewIds.webView);
        progressBarLayout = contentView.findViewById(ViewIds.progress_bar);
        progressImage = contentView.findViewById(ViewIds.progressImg);

        // Built with the bridge as it is now, so the listener must already be set. The error tap
        // is bound to this controller.
        tabController = new MainListController(this, mainActivityListener, menuUrl, shortcutLinkName);
        errorTap.bind(null, tabController);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setLayoutParams(layoutParams);
        rootView.addView(contentView);

        setupWebView();
        initSwipeRefresh();

        // Immediate load when priority menus are done or this tab is the first menu; other tabs
        // load in prioMenuComplete.
        if (mainActivityListener != null && (MainActivity.mPrioComplete || mainActivityListener.getFirstMenuIdx() == realPosition)) {
            loadRequested = true;
            if (swipeLayout != null) {
                swipeLayout.setEnabled(true);
            }
            webView.loadUrl(menuUrl);
        }

        webView.setVisibility(View.VISIBLE);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setNestedScrollingEnabled(true);
        webListener = this;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        final EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }

        FragmentObserverManager.getInstance().removeObserver(this);
        Logger.d(tag, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(tag, "onDestroyView()");
    }

    @Override
    public void onDetach() {
        // Views are dropped here, not in onDestroyView. The page is swapped for about:blank and
        // switched to a software layer before the reference is released. Clearing the bridge makes
        // later guarded callbacks do nothing.
        Logger.d(tag, "onDetach");

        if (rootView != null) {
            rootView.removeAllViews();
        }
        rootView = null;
        contentView = null;
        swipeLayout = null;
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }
        mainActivityListener = null;
        progressBarLayout = null;
        progressImage = null;

        super.onDetach();
    }

    /**
     * Delivered by EventBus. On alarm success it shows the result toast and runs the saved page
     * script once.
     */
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {

            if (mainActivityListener != null) {
                mainActivityListener.showToast(event.bdAlarmBean);
            }
            if (!TextUtils.isEmpty(pendingScript)) {
                com.fenretec.common.web.WebScriptUtil.callScript(webView, pendingScript);
                pendingScript = "";
            }
        }
    }

    public void onMainEvent(int type, Intent intent) {
        // For event code 100002 the visible tab jumps to the top, and flingScroll(0, 0) stops any
        // ongoing fling.
        Logger.d(tag, "onMainEvent() menuUrl = " + menuUrl + ", code = " + type + ", data = " +intent);
        if (type == 100002) {
            if (webView != null) {
                if (isNowVisible()) {
                    webView.scrollTo(0, 0);
                    webView.flingScroll(0,0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(tag, "onPause()");
    }

    @Override
    public void onResponse(Object resp) {
        if (mainActivityListener != null) {
            mainActivityListener.showToast(resp);
        }
        if (!TextUtils.isEmpty(pendingScript)) {
            com.fenretec.common.web.WebScriptUtil.callScript(webView, pendingScript);
            pendingScript = "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(tag, "onResume() : " + menuUrl);
        // The hint is refreshed only when EventUtil reports the app active.
        if (EventUtil.isActive(getContext())) {
            setUserVisibleHint(isNowVisible());
        }
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Logger.d(tag, "onWebOverrideUrl url : "+url+", mMenuUrl = "+menuUrl);

        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }

        final Uri uri = Uri.parse(url);
        if (uri != null) {
            try {
                final String scheme = uri.getScheme();

                if (scheme.equals("lotteunityapp")) {
                    if (uri.getHost() != null) {
                        if (uri.getHost().equals("MEDIAPLAYER_PLAY")) {
                            String param = uri.getQueryParameter("param");
                            if (mainActivityListener != null) {
                                mainActivityListener.setVodPlayer(param);
                            }
                            return true;
                        } else if (uri.getHost().equals("tvshopping")) {
                            EventUtil.requestBdAlarm(getContext(), uri.getQueryParameter("url"), null);
                            pendingScript = uri.getQueryParameter("callFuc");
                            return true;
                        } else if (uri.getHost().equals("turnOffVod")) {
                            if (mainActivityListener != null) {
                                mainActivityListener.stopVod();
                            }
                            return true;
                        } else if (uri.getHost().equals("resetBioMetricSettings")) {
                            AppPreferences.getInstance(getContext()).setLoginId("");
                            AppPreferences.getInstance(getContext()).setMbrno("");
                            if (!TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getBiometricFingerPrintFlag())) {
                                AppPreferences.getInstance(getContext()).setBiometricFingerPrintFlag("N");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(tag, e.getMessage());
            }
        }

        // URLs containing menuUrl stay in this web view. Any other http(s) URL is opened through
        // EventUtil.openUrl, and everything else is left to the web view.
        if (url.contains(menuUrl)) {
            return false;
        } else if (url.toLowerCase().startsWith("http")) {
            EventUtil.openUrl(view.getContext(), url);
            return true;
        }
        return false;
    }

    @Override
    public void onWebPageEnded(WebView view, String url) {
        Logger.d(tag, "onWebPageEnded() Url = " + url);
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.setRefreshing(false);
        }

        if (errorContainer != null) {
            if (errorContainer.getVisibility() != View.VISIBLE && hasWebError) {
                errorContainer.setVisibility(View.VISIBLE);
                common_error_bean bean = new common_error_bean();
                bean.isMain = true;
                errorTap.setCheckState(bean);
            } else if (errorContainer.getVisibility() == View.VISIBLE && !hasWebError) {
                errorContainer.setVisibility(View.GONE);
            }
        }

        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.GONE);
        }
        if (mainActivityListener != null) {
            mainActivityListener.mainTabLoaded(menuUrl, true);
        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url) {
        Logger.d(tag, "onWebPageStarted() Url = " + url);
        hasWebError = false;

        if (mainActivityListener != null) {
            if (realPosition == ((MainActivity)getContext()).getCurrentPosition()) {
                mainActivityListener.stopVod();
            }
        }

        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebProgressChanged(WebView v, int progress) {
        if (swipeLayout != null && swipeLayout.isShown()) return;
        try {
            if (mainActivityListener != null) {
                if (progress < 100 && !mainActivityListener.isProgressBarShowing()) {
                    if (v.getUrl() != null && !v.getUrl().equals("about:blank")) {
                        if (isNowVisible()) {
                            if (progressBarLayout != null) {
                                progressBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (progress >= 100) {
                    mainActivityListener.showProgressBar(false);
                    if (progressBarLayout != null) {
                        progressBarLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (progress >= 100) {
                if (swipeLayout != null && swipeLayout.isShown()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    @Override
    public void onWebReceivedError(String failingUrl) {
        Logger.d(tag, "onWebReceivedError() failingUrl = " + failingUrl);
        hasWebError = true;
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.setRefreshing(false);
        }
        if (mainActivityListener != null) {
            mainActivityListener.mainTabLoaded(menuUrl, false);
        }
    }

    @Override
    public void onWebScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.webView == null || mainActivityListener == null) {
            return;
        }

        boolean isTop = false;

        final int diff = scrollY - oldScrollY;
        if (diff > 0) {
            if (isNowVisible()) {
                mainActivityListener.hideContainer();
                mainActivityListener.hideToolbarScheduleContainer();
            }
            setTopBtnVisible(true);
        } else if (diff < 0) {
            if (isNowVisible()) {
                mainActivityListener.showContainer();
                if (this.webView.getScrollY() == 0) {
                    isTop = true;
                    setTopBtnVisible(false);
                } else {
                    setTopBtnVisible(true);
                }
            }

            if (this.webView.getScrollY() == 0 && isNowVisible()) {
                mainActivityListener.showToolbarScheduleContainer();
            }
        }

        // Every change forwards the offset for VOD placement. Pull-to-refresh is enabled only at
        // the top with a load requested, e.g. after the first load an offset of 0 enables it and
        // 40 disables it.
        mainActivityListener.setVodScroll(scrollY);
        if (!webView.canScrollVertically(-1) && loadRequested) {
            swipeLayout.setEnabled(true);
            isTop = true;
        } else {
            swipeLayout.setEnabled(false);
        }
        // A move of 2 px or less reports idle (0). A larger move reports 1 only when the page can
        // scroll both ways, e.g. 100→150 mid-page gives (1, false). At the top, 1 is always
        // reported again afterwards.
        if (Math.abs(diff) <= 2) {
            mainActivityListener.onScrollStateChanged(0, isTop);
        } else {
            if (webView.canScrollVertically(1) && webView.canScrollVertically(-1)) {
                mainActivityListener.onScrollStateChanged(1, isTop);
            } else {
                mainActivityListener.onScrollStateChanged(0, isTop);
            }
        }

        if(!webView.canScrollVertically(-1)) {
            mainActivityListener.onScrollStateChanged(1, isTop);
        }
    }

    @Override
    public void prioMenuComplete() {
        if (mainActivityListener != null && mainActivityListener.getFirstMenuIdx() != realPosition) {
            loadRequested = true;
            if (swipeLayout != null) {
                swipeLayout.setEnabled(true);
            }
            if (webView != null) {
                if (!TextUtils.isEmpty(pendingUrl)) {
                    webView.loadUrl(pendingUrl);
                    pendingUrl = null;
                } else {
                    webView.loadUrl(menuUrl);
                }
            }
        }
    }

    /**
     * Unlike reload, also sends the swipe-refresh log event.
     */
    public void refreshFragment() {
        if (webView != null) {
            webView.reload();
        }
        WebManager.sharedManager().sendWiseLog(WiseLog.swipe_refresh);
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setMainActivityListener(MainActivityBridge listener) {
        mainActivityListener = listener;
    }

    /**
     * Needs the views to exist, since swipeLayout is set in initSwipeRefresh and cleared in
     * onDetach.
     */
    public void setPullToRefreshEnable(boolean enable) {
        swipeLayout.setEnabled(enable);
    }

    /**
     * The argument is not read; the button state comes from the current offset (shown when greater
     * than 0), and only for the visible tab.
     */
    public void setTopBtnVisible(boolean isVisible) {
        if (mainActivityListener == null) {
            return;
        }
        if (isNowVisible()) {
            mainActivityListener.notifyTopBtnShowHide(webView.getScrollY() > 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(tag, "setUserVisibleHint(" + menuUrl + ") this.isVisible() = " + isVisible() + ", isVisibleToUser = " + isVisibleToUser);

        if (isVisible() && isVisibleToUser) {
            Logger.d(tag, menuUrl + " is visible!");
        }
        if (mainActivityListener != null) {
            if (isNowVisible()) {
                if (webView != null) {
                    setTopBtnVisible(webView.getScrollY() == 0);
                }
            }
        }
        if (!loggedIn && CommonApplication.getGlobalApplicationContext().gLogin && !TextUtils.isEmpty(menuUrl)) {
            loggedIn = CommonApplication.getGlobalApplicationContext().gLogin;
        }
        if (webView != null) {
            webView.evaluateJavascript("javascript:showScheduleTooltip(3000)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.d(tag, "javascript result = " + value);
                }
            });
        }
    }

    /**
     * Only logs; tab selection is otherwise handled through the hint and isNowVisible.
     */
    public void tabChanged(int selectedPosition) {
        Logger.d(tag, "tabChanged() position = " + selectedPosition);
    }

    @Override
    public void homeMenuComplete() {
    }

    @Override
    public void homeMenuError(Throwable e) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onWebHistoryBack() {
    }

    @Override
    public void onWebPageClose() {
    }

    @Override
    public void onWebVideoScrollChange(boolean isVod) {
    }

    @Override
    public void setLogin(boolean isLogin) {
    }
}
