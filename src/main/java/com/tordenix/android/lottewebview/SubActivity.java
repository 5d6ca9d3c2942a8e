/*
 * Runs a secondary browser screen: a WebView with a header that slides away, a bottom menu bar, an
 * optional address bar and an in-page settings panel. onCreate finds the views, builds a user
 * agent that carries a device identifier and a push token, configures WebSettings, and attaches
 * helper listener and client classes that call back into the package-private methods here. Server
 * replies come in through onResponseReceived and go to a background task chosen by token. Most of
 * them end in parseXmlResponse, which reads the waitingFor flags set when the reply arrived to
 * decide what each returned value does. Child activities and file pickers report back through
 * onActivityResult, and handler messages drive the header's return and the results of image
 * uploads.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.tordenix.android.listener.ScrollListener;
import com.tordenix.android.lottewebview.http.HttpManager;
import com.tordenix.android.lottewebview.http.ResponseListener;
import com.fenretec.common.util.ImageUtil;
import com.tordenix.android.lottewebview.util.Logger;
import com.tordenix.android.receiver.PushListener;
import com.tordenix.android.view.SoftKeyboardDectectorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SubActivity extends Activity implements ResponseListener, PushListener {
	static String TAG = SubActivity.class.getSimpleName();
	/**
	 * Shared by every instance. onCreate sets it and onDestroy clears it, so the static
	 * isKakaoStoryInstalled only works while an instance is alive between those two calls.
	 */
	static MainApplication app;

    /**
     * Chosen in onCreate from the stored server code; homeUrl, basketUrl, orderUrl, extraUrl and
     * eventUrl are all this prefix followed by a string resource.
     */
    static String baseUrl = "";
    static String altBaseHost = "";

	/**
	 * Does two jobs: it is the handler message that brings the header back (handled in
	 * handleSubMessage and removed in onDestroy), and it is the request code for the image pick
	 * handled in onActivityResult.
	 */
	private final int updateMessageId = 1001;

	@Override
	public File getCacheDir() {
		return getApplicationContext().getCacheDir();
	}

	AlertDialog installDialog;
	AlertDialog kakaoDialog;

	ViewGroup bodyContainer;
	FrameLayout menuContainer;
	RelativeLayout.LayoutParams bodyLayoutParams;

	String lastUrl;

	CustomWebView webView;

	EditText addressEdit;

	RelativeLayout headerLayout;
	private RelativeLayout addressBarContainer;
	private LinearLayout addressProgressLayout;

	Animation slideUpAnim, slideDownAnim;
	private TranslateAnimation hideTopAnim;
	TranslateAnimation showTopAnim;

	ProgressBar addressProgressBar;
	RelativeLayout bottomCategoryLayout;
	Button bottomMyButton;

	/**
	 * menuLocked stops the bottom menu from being hidden or shown. topBarAnimating stops a second
	 * header animation from starting while one is running; hideTopBar sets it. barsLocked is
	 * declared here together with the other two.
	 */
	boolean menuLocked, topBarAnimating, barsLocked;
	boolean menuClicked = false;
	boolean pageLoading = false;
	boolean bottomMenuBlocked = false;

	private String showSettingsFlag = "N";

	HttpManager httpManager;

	/**
	 * Stays 0 until the first window-focus callback measures the header; the two header animations
	 * are built at that same moment.
	 */
	int topBarHeight = 0;

	/**
	 * Passed to HTTP requests and to the image uploader. onDestroy removes its pending messages
	 * and then sets it to null.
	 */
	SubHandler subHandler = new SubHandler(this);
	PrefSettings prefSettings;

	/**
	 * Single-URI upload callback. It receives null and is cleared when the image pick for request
	 * updateMessageId returns without data.
	 */
	ValueCallback<Uri> uploadCallback;

	String homeUrl;
	private String basketUrl, orderUrl, eventUrl;
	String extraUrl;

	private String serviceKey = "";
	private String appVersion;
	boolean barsBlocked = false;

	private boolean networkUnavailable = false;

    private String initialUrl;
	private boolean addressBarEnabled;

	private static String linkExtraKey = "link";
	private static String linkIdExtraKey = "link_id";

	private final ScrollListener bodyScrollListener = new BodyScrollListener(this);
	private View dummyView;


	private String facebookAppId = "YOUR_FACEBOOK_APP_ID";

	private String latestVersion;

	/**
	 * Each of these flags is set in onResponseReceived for a particular token, and
	 * parseXmlResponse reads and clears it, so the reply is tied to the request that caused it.
	 */
	private boolean waitingForLink = false;
	private boolean waitingForLogin = false;
	private boolean waitingForPushOff = false;
	private boolean waitingForInfoPush = false;
	private boolean waitingForSuccess = false;
	private AlertDialog.Builder alertBuilder = null;

	View settingView;
	private View versionView;
	private Context context;
	private boolean toastShowing = false;
	private Toast currentToast = null;

	private long lastTouchTime = 0L;

	private boolean autoLogin = false;

	/**
	 * Unlike the other tag flags, which are local to parseXmlResponse, this one is a field, so an
	 * open androidversion element's state lasts beyond a single parse call.
	 */
	private boolean versionTagSeen = false;
	private boolean versionChecked = false;

	private ProgressDialog progressDialog;

	/**
	 * Used only on API 21 and higher for request 1002. cameraImagePath is the answer when the
	 * chooser returns no Intent.
	 */
	ValueCallback<Uri[]> filePathCallback;
	String cameraImagePath;

	/**
	 * After a login check for a link, pendingUrl is opened when the user is logged in and
	 * pendingReturnUrl is loaded with history cleared when they are not.
	 */
	String pendingUrl = null;
	private String pendingReturnUrl = null;
	private AlertDialog.Builder confirmBuilder = null;

	private static int serverCode;

	// Checked by the view classes before the bottom bar or menu is shown.
	boolean isSettingViewShown() {
		return settingView != null ? settingView.isShown() : false;
	}

	/**
	 * Sets the bottom margin to 0 on URLs that hide the bars and to the bar height otherwise; it
	 * does nothing until the WebView has a URL.
	 */
	void updateBottomBarMargin() {
		if (webView != null && webView.getUrl() != null) {
			if (isHiddenBarUrl(webView.getUrl())) {
				Logger.debug(TAG, "showBottomMenu checkHideBottomBar " + isHiddenBarUrl(webView.getUrl()));
				setBottomBarShown(false);
			} else {
				setBottomBarShown(true);
			}
		}
	}

	/**
	 * Both post methods queue their runnable on menuContainer's message queue, so the work runs
	 * later on the UI thread rather than inside the caller.
	 */
	void postMenuUpdate() {
		menuContainer.post(new MenuUpdateRunnable(this));
	}

	void postMenuReset() {
		menuContainer.post(new MenuResetRunnable(this));
	}

	/**
	 * Exceptions are swallowed here, so a call made after onDestroy has set webView to null does
	 * nothing instead of crashing.
	 */
	void goBackOrFinish() {
		try {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				webView.stopLoading();
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Changes only the top margin of the existing layout params; the other three margins are reset
	 * to 0.
	 */
	void setBodyContainerTop(int top) {
		Logger.debug(TAG, "setBodyContainerTop " + top);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bodyContainer.getLayoutParams();
		layoutParams.setMargins(0, top, 0, 0);
		bodyContainer.setLayoutParams(layoutParams);
	}

	/**
	 * Acts only when the menu is visible and not locked. The view is set to GONE right after its
	 * slide-down animation starts.
	 */
	void hideBottomMenu() {
		if (menuContainer.isShown() && !menuLocked) {
			menuContainer.startAnimation(slideDownAnim);
			menuContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * bottomMenuBlocked overrides everything else. On a URL that hides the bars, the menu and its
	 * margin are removed even if the menu is locked. Otherwise the menu slides in only when it is
	 * hidden and neither menuLocked nor barsBlocked is set.
	 */
	void showBottomMenu() {
		if (webView != null && webView.getUrl() != null && !bottomMenuBlocked) {
			if (isHiddenBarUrl(webView.getUrl())) {
				menuContainer.setVisibility(View.GONE);
				setBottomBarShown(false);
			} else if (!menuContainer.isShown() && !menuLocked && !barsBlocked) {
				menuContainer.startAnimation(slideUpAnim);
				menuContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The same flag is sent in both arguments. The local preference is written straight away,
	 * without waiting for pmsListener to report the outcome.
	 */
	void setPushAgree(boolean agree) {
		if (agree) {
			new com.drataro.sdk.a.a.o(app).a("Y", "Y", pmsListener);
		} else {
			new com.drataro.sdk.a.a.o(app).a("N", "N", pmsListener);
		}
		prefSettings.setPushEnabled(agree);
	}

	/**
	 * Needs three things: the header is visible, no header animation is running, and the animation
	 * exists (it is built on first focus). The body is shifted up by topBarHeight.
	 */
	public final void hideTopBar() {
		if (headerLayout.isShown() && !topBarAnimating && hideTopAnim != null) {
			topBarAnimating = true;
			hideTopAnim.setDuration(300L);
			bodyContainer.startAnimation(hideTopAnim);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Measures the header only while the stored height is still 0, so a header that measures 0
		// is measured again on the next focus change. Example: a header 120 px tall gives a hide
		// animation from 0 to -120 and a show animation from 0 to +120.
		if (topBarHeight == 0) {
			topBarHeight = headerLayout.getHeight();
			Logger.debug(TAG, "setTopAnimation topBarHeight : " + topBarHeight);
			hideTopAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, topBarHeight * -1);
			hideTopAnim.setDuration(300L);
			hideTopAnim.setFillEnabled(true);
			hideTopAnim.setAnimationListener(new HideTopAnimListener(this));
			showTopAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, topBarHeight);
			showTopAnim.setDuration(300L);
			showTopAnim.setFillEnabled(true);
			showTopAnim.setAnimationListener(new ShowTopAnimListener(this));
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);

		context = this;
		Logger.debug(TAG, "Sub onCreate");

		app = (MainApplication) getApplicationContext();

		setContentView(R.layout.older_activity_sub);

		// The server code has to be read before the base URL is resolved, and the base URL has to
		// exist before the page URLs are built further down.
		prefSettings = PrefSettings.getInstance(app);

        serverCode = prefSettings.getServerCode();
        baseUrl = DebugFlags.getBaseUrl(app, serverCode);
		altBaseHost = DebugFlags.getAltBaseHost(app, serverCode);

		addressBarContainer = (RelativeLayout) findViewById(R.id.addressbarContainer);
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);

        bodyContainer = (ViewGroup) findViewById(R.id.bodyContainer);

		dummyView = (View) findViewById(R.id.dummy);

		// The URL from the launching Intent is loaded near the end of onCreate, and only if the
		// Intent has no link extra.
		if (getIntent().hasExtra("url")) {
			Logger.debug(TAG, "Sub onCreate url " + getIntent().getStringExtra("url"));
			initialUrl = getIntent().getStringExtra("url");
		}

		bottomCategoryLayout = (RelativeLayout) findViewById(R.id.btn_bottom_catogory);
		bottomCategoryLayout.setOnClickListener(new CategoryClickListener(this));

		bottomMyButton = (Button) findViewById(R.id.btn_bottom_my);
		bottomMyButton.setOnClickListener(new MyPageClickListener(this));

        appVersion = MainApplication.getAppVersion();

        AppInitializer.init(this);

		// The keyboard detector covers the whole window and reports keyboard show and hide events
		// to the two listener classes.
		final SoftKeyboardDectectorView softKeyboardDecector = new SoftKeyboardDectectorView(this);
		addContentView(softKeyboardDecector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		softKeyboardDecector.setKeyboardHiddenListener(new KeyboardHiddenListener(this));
		softKeyboardDecector.setKeyboardShownListener(new KeyboardShownListener(this));

        homeUrl = baseUrl + getString(R.string.xml_url0);
        basketUrl = baseUrl + getString(R.string.xml_url4);
        orderUrl = baseUrl + getString(R.string.xml_url6);
        extraUrl = baseUrl + getString(R.string.xml_url7);
        eventUrl = baseUrl + getString(R.string.xml_url8);

        serviceKey = MainApplication.getServiceKey();
		httpManager = HttpManager.getInstance(app, serviceKey, this);

		// Codes 1 and 2 mean the network is available and 3 means it is not, which also shows a
		// dialog. Any other code leaves networkUnavailable false.
		switch (httpManager.checkNetwork()) {
		case 1:
		case 2:
			networkUnavailable = false;
			break;
		case 3:
			networkUnavailable = true;
			showErrorDialog(3);
			break;
		}

		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent; it is attached to the header only if the address-bar preference
		// is on.
		addressProgressLayout = (LinearLayout) inflater.inflate(R.layout.address_progress, null);
		addressEdit = (EditText) addressProgressLayout.findViewById(R.id.editAddress);
		addressEdit.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

		addressProgressBar = (ProgressBar) findViewById(R.id.pbAddress);

		webView = (CustomWebView) findViewById(R.id.webView);

		menuContainer = (FrameLayout) findViewById(R.id.menuContainer);

		bodyLayoutParams = (RelativeLayout.LayoutParams) bodyContainer.getLayoutParams();

		LinearLayout includeView = addressProgressLayout;

		String imei = MainApplication.getUuid();
		if (imei != null && imei.length() > 0) {
			// These devices get the e-mail input type in the address bar
			if (imei.equalsIgnoreCase("359795040268023")
				|| imei.equalsIgnoreCase("358414047681664") || imei.equalsIgnoreCase("355074040905545") || imei.equalsIgnoreCase("356455045011984")
				|| imei.equalsIgnoreCase("359796040808149") || imei.equalsIgnoreCase("359796046701066")) {
				addressEdit.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
		}

		addressEdit.setOnEditorActionListener(new EditorActionListener(this));

		// The preference is kept in addressBarEnabled because setSettingViewVisible later toggles
		// this layout only when it was attached.
		if ((addressBarEnabled = prefSettings.isAddressBarEnabled()))
			addressBarContainer.addView(includeView);

		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideUpAnim.setAnimationListener(new SlideUpListener(this));

		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		slideDownAnim.setAnimationListener(new SlideDownListener(this));

		installDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("알림")
		.setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.")
		.setPositiveButton("설치", new InstallPositiveListener(this))
		.setNegativeButton("취소", new InstallNegativeListener(this))
		.create();

		kakaoDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getString(R.string.popup_title))
		.setMessage(getString(R.string.popup_msg_kakaotalk))
		.setPositiveButton(getString(R.string.popup_install), new KakaoPositiveListener(this))
		.setNegativeButton("취소", new KakaoNegativeListener(this))
		.create();

		webView.setScrollListener(bodyScrollListener);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = webView.getSettings();

        String deviceId = MainApplication.getUuid();
        String user_agent = null;

        // The encoded device ID has its newlines removed so it fits on one user-agent line. If
        // encoding throws, user_agent stays null and the raw ID is sent instead.
        try {
			user_agent = UuidEncoder.encode(deviceId);
			user_agent = user_agent.replace("\n","");
        } catch (Exception e) {
			e.printStackTrace();
		}

		// The raw ID is marked with "uuid-s^" and the encoded ID with "en_uuid-s^". In both cases
		// the push token, the WebView's default user agent, the app version and the suffix follow.
		if (user_agent == null) {
            settings.setUserAgentString(" uuid-s^" + deviceId + "uuid-e^ " +
                    "pmstoken-s^" + com.drataro.sdk.c.c.f.b(app) + "pmstoken-e^" +
                    settings.getUserAgentString() +
                    " webview_android" +
                    appVersion + MainApplication.getUserAgentSuffix());
        } else {
            settings.setUserAgentString(" en_uuid-s^" + user_agent + "uuid-e^ " +
                    "pmstoken-s^" + com.drataro.sdk.c.c.f.b(app) + "pmstoken-e^" +
                    settings.getUserAgentString() +
                    " webview_android" +
                    appVersion + MainApplication.getUserAgentSuffix());
        }

		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSavePassword(false);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setNeedInitialFocus(false);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setGeolocationEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSupportMultipleWindows(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath());

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		settings.setAppCacheMaxSize(8 * 1024 * 1024);
		settings.setAppCachePath(getCacheDir().getAbsolutePath());

		webView.setVerticalScrollbarOverlay(true);
		webView.setHorizontalScrollbarOverlay(true);

        // Page scripts reach WebAppInterface under the global name "android".
        webView.addJavascriptInterface(new WebAppInterface(this), "android");

        // Applies from API 12 upward: it hides the on-screen zoom buttons while pinch zoom stays
        // on, and it turns on hardware acceleration for the window.
        if (Build.VERSION.SDK_INT > 11) {
			settings.setDisplayZoomControls(false);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

		// Remote debugging of web content is enabled only in debug builds on API 19 and higher.
		if (Build.VERSION.SDK_INT >= 19 && DebugFlags.isDebug()) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		webView.setWebViewClient(new SubWebViewClient(this));
		webView.setWebChromeClient(new SubChromeClient(this));
		webView.setOnTouchListener(new WebTouchListener(this));

		// On API 21 and higher, mixed content and third-party cookies are allowed for this
		// WebView.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

        // When a link extra is present, the initial URL is skipped.
        if(getIntent().getStringExtra(linkExtraKey) == null && initialUrl != null) {
            openUrl(initialUrl);
        }

		// updateVersionInfo ends by hiding the settings panel, so the showsettings check has to
		// come after it to re-open the panel.
		updateVersionInfo();

		if (getIntent().hasExtra("showsettings")) {
			showSettingsFlag = getIntent().getStringExtra("showsettings");

			if ("Y".equals(showSettingsFlag)) {
				setSettingViewVisible(true);
			}
		}

		// The page starts with no bottom margin; later calls to updateBottomBarMargin or
		// showBottomMenu restore it.
		setBottomBarShown(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.debug(TAG, "Sub onNewIntent");
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			Logger.debug(TAG, "Sub onNewIntent getHost " + uri.getHost());
			if (uri != null) {
				String schemeUrl = uri.toString();
				Logger.debug(TAG, "Sub onNewIntent schemeUrl " + schemeUrl);
				schemeUrl = convertSchemeUrl(schemeUrl);
				if (schemeUrl != null && schemeUrl.length() > 0) {
					openUrl(schemeUrl);

				}

			}
		} else if (intent != null) {
			String link = intent.getStringExtra(linkExtraKey);
			String linkId = intent.getStringExtra(linkIdExtraKey);
			if (webView != null && link != null && linkId != null) {

				if (prefSettings.getLastLinkId() == null || !linkId.equalsIgnoreCase(prefSettings.getLastLinkId())) {
					openUrl(link);
                    intent.removeExtra(linkExtraKey);
                    setIntent(intent);
                    startActivity(new Intent(this, SubActivity.class));
				}
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Logger.debug(TAG, "Sub onResume");


		AppEventsLogger.activateApp(getApplicationContext(), facebookAppId);


		CookieSyncManager.getInstance().startSync();

		bottomCategoryLayout.setEnabled(true);
		bottomMyButton.setEnabled(true);

			if (!prefSettings.isSessionMeasured()) {
				initTracking(false);
			}

			Intent intent = getIntent();
			if (intent != null) {

				Logger.debug(TAG, "Sub onResume intent != null");
				final Uri uri = intent.getData();
				if (uri != null) {
					String schemeUrl = uri.toString();
					schemeUrl = convertSchemeUrl(schemeUrl);
					if (schemeUrl != null && schemeUrl.length() > 0) {
						openUrl(schemeUrl);

					}
				}
			}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Loads the URL without clearing history or cache.
	 */
	final void openUrl(String url) {
		Logger.info(TAG, "loadUrl = " + url);
		loadUrl(url, false);

	}



	/**
	 * When flagH is true, history and cache are cleared before loading, so Back cannot return to
	 * pages seen before this URL. A null URL or a null WebView is ignored.
	 */
	private void loadUrl(String url, boolean flagH) {
		Logger.info(TAG, "loadUrl 2 = " + url);
		if (webView != null && url != null) {
			if (flagH) {
				webView.clearHistory();
				webView.clearCache(true);
			}
			Logger.info(TAG, "loadUrl 3 = " + url);
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(TAG, "Sub onPause");
				CookieSyncManager.getInstance().stopSync();

		if (webView != null) {
			lastUrl = webView.getUrl();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * The dummy overlay stays visible until the result for request 301 hides it. The current URL
	 * goes along as myRtnUrl.
	 */
	public final void openCategory(String url) {
		dummyView.setVisibility(View.VISIBLE);
		Intent i = new Intent(this, CategoryActivity.class);
		i.putExtra("url", url);
		i.putExtra("isSub", "Y");
		i.putExtra("myRtnUrl", webView.getUrl());
		startActivityForResult(i, 301);
	}

	/**
	 * The result comes back as request 300; it either shows the settings panel or opens the
	 * returned URL.
	 */
	public final void openMyPage(String url) {
		Intent i = new Intent(this, MyPageActivity.class);
		i.putExtra("url", url);
		i.putExtra("isSub", "Y");
		i.putExtra("myRtnUrl", webView.getUrl());
		startActivityForResult(i, 300);
	}
	/**
	 * Removes the dots and compares the remaining digits as integers. Example: appVersion "1.2.3"
	 * becomes 123 and latestVersion "1.2.4" becomes 124, so this returns true. An empty or null
	 * latestVersion returns false.
	 */
	private boolean isUpdateAvailable() {
		if (latestVersion == null || latestVersion.length() == 0) {
			return false;
		}

		String appVersionReplace = appVersion.replace(".", "");

		String latestVersionReplace = latestVersion.replace(".", "");

		if (Integer.parseInt(latestVersionReplace) > Integer.parseInt(appVersionReplace)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * The last-version button shows the stored preference value, while the new-version icon
	 * depends on latestVersion from the most recent XML reply. Every call also hides the settings
	 * panel.
	 */
	private void updateVersionInfo() {
		settingView = (View) findViewById(R.id.layout_new_setting);
		versionView = (View) findViewById(R.id.layout_setting_version);

		final TextView textView = (TextView) findViewById(R.id.txtVersionInfo);
		if (DebugFlags.isDebug()) {
			textView.setText(MainApplication.getAppVersion() + ",   빌드버전 : " + DebugFlags.getBuildVersion());

		} else {
			textView.setText(MainApplication.getAppVersion());
		}

		final TextView versionTextView = (TextView) findViewById(R.id.txt_current_version);
		versionTextView.setText(MainApplication.getAppVersion());

		final Button lastVersionBtn = (Button) findViewById(R.id.btn_last_version);
		lastVersionBtn.setText(prefSettings.getLatestVersion());

		final ImageView iconIv = (ImageView) findViewById(R.id.icNewVersion);
		if (isUpdateAvailable()) {
			iconIv.setVisibility(View.VISIBLE);
		} else {
			iconIv.setVisibility(View.GONE);
		}

		setSettingViewVisible(false);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		Logger.debug(TAG, "Sub onDestroy()");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (httpManager != null) {
			httpManager = null;
			Logger.debug("HTTP", "Sub onDestroy() httpManager = null");
		}

		app = null;
		context = null;
		slideUpAnim = null;
		slideDownAnim = null;
		hideTopAnim = null;
		showTopAnim = null;
		subHandler.removeMessages(updateMessageId);
		subHandler = null;

		if (webView != null) {
			if (Build.VERSION.SDK_INT >= 11) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.loadUrl("about:blank");
			}
			webView = null;
		}
		super.onDestroy();
	}

	/**
	 * After the switch, menuClicked is set true for any view, including IDs not listed. The logo
	 * sets MainApplication.returnHome to 1 before finishing.
	 */
	public void onMenuClicked(View v) {
		switch (v.getId()) {

		case R.id.search_text:
		case R.id.search_btn:
			startActivityForResult(new Intent(this, SearchActivity.class), 1007);
			break;

		case R.id.header_logo:
			MainApplication.returnHome = 1;
			finish();
			break;

		case R.id.btn_bottom_event:
			openUrl(eventUrl + "?clog=14215_2");
			break;

		case R.id.btn_bottom_basket:
			openUrl(basketUrl + "?clog=14215_1");
			break;

		case R.id.btn_bottom_order:
			openUrl(orderUrl + "?clog=14215_2");
			break;

		case R.id.btn_menu2_refresh:
		case R.id.btn_refresh:
			webView.reload();
			break;

		}

		menuClicked = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (toastShowing) {
			if (currentToast != null) {
				currentToast.cancel();
			}
			toastShowing = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
	}

	@Override
	public void onBackPressed() {
		if (versionView != null && versionView.isShown()) {
			versionView.setVisibility(View.GONE);
			settingView.setVisibility(View.VISIBLE);
		} else if (settingView != null && settingView.isShown()) {

			setSettingViewVisible(false);
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (getIntent().hasExtra("showsettings")) {
				showSettingsFlag = getIntent().getStringExtra("showsettings");

				if ("Y".equals(showSettingsFlag)) {
					finish();
				}
			}

			break;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResponseReceived(int token, HttpResponse res) {
		Logger.info("HTTP", "onResponseReceived token " + token);
		ResponseData responseData = new ResponseData(this);
		responseData.token = token;
		responseData.response = res;

		switch (responseData.token) {
			case 100: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 102: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 105: {
				waitingForSuccess = true;
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 107: {
				waitingForLink = true;
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 108: {
				ReissueTask reissueTask = new ReissueTask(this);
				reissueTask.execute(responseData);
				break;
			}
			case 109: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 110: {
				waitingForLogin = true;
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 111: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 112: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 113: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 5001: {
				waitingForInfoPush = true;
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
			case 5002: {
				ResponseTask responseTask = new ResponseTask(this);
				responseTask.execute(responseData);
				break;
			}
		}
}

	// Reads the body of a 200 response; a 302 is followed with a new request and yields null.
	String readResponseBody(HttpResponse res, Boolean isEucKr) {
		// A true isEucKr decodes as UTF-8 and false as ISO-8859-1. The body is read in 1024-char
		// chunks and trimmed. The result is null for a 302 or any other non-200 status, and ""
		// when there is no entity or on error. The entity is always consumed in the finally block.
		String data = null;
		Logger.info("HTTP", "getResponse : ");
		HttpEntity responseEntity;
		try {
			responseEntity = res.getEntity();
		} catch (Exception e1) {
			data = "";
			e1.printStackTrace();
			return data;
		}
		try {
			int statusCode = res.getStatusLine().getStatusCode();

			Logger.info("HTTP", "getResponse : 1");
			if (statusCode == 200) {
				if (responseEntity != null) {
					Logger.info("HTTP", "getResponse : 7");
					InputStream is = null;
					try {
						is = responseEntity.getContent();
						InputStreamReader isr = new InputStreamReader(
								is, isEucKr ? "UTF-8" : "ISO-8859-1");

						StringBuilder sb = new StringBuilder();
						try {
							Logger.info("HTTP", "getResponse : 8");
							char[] b = new char[1024];
							int ch;
							while ((ch = isr.read(b)) != -1) {
								sb.append(b, 0, ch);
							}
							data = sb.toString();
							data = data.trim();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							isr.close();
							isr = null;
						}
					} finally {
						if (is != null) {
							is.close();
							is = null;
						}
					}
				} else {
					data = "";
				}
			} else {
				Logger.info("HTTP", "getResponse : 2");
				if (statusCode == 302) {
					Logger.info("HTTP", "getResponse : 3");
					// Only the first Location header is followed. It is requested again with token
					// 110 while a login check is waiting, and with token 111 otherwise.
					Header responseHeader[] = res.getHeaders("Location");
					String location = responseHeader[0].getValue();
					if (waitingForLogin) {
						Logger.info("HTTP", "getResponse : 4");
						httpManager.request(110,
								location, subHandler);
					} else {
						Logger.info("HTTP", "getResponse : 5");
						httpManager.request(111,
								location, subHandler);
					}
				} else {
					Logger.info("HTTP", "getResponse : 6");
				}
			}
		} catch (Exception e) {
			data = "";
			e.printStackTrace();
		} finally {
			if (responseEntity != null) {
				try {
					responseEntity.consumeContent();
				} catch (Exception e) {
					if (data == null) {
						data = "";
					}
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	/**
	 * Each of the five tags sets a flag on its start tag and clears it on its end tag. Text events
	 * act on the first flag set, in this order: loginyn, pushrecvyn, successyn, androidversion,
	 * infopushrecvyn. The token is only logged, and null data is ignored.
	 */
	public final void parseXmlResponse(int token, String data) {
		Logger.info("HTTP", "Sub flag = " + token + " , data = " + data);

		if (data == null) {
			return;
		}

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(data));
			int eventType = xpp.getEventType();
			boolean loginTag = false;
			boolean pushRecvTag = false;
			boolean successFlag = false;
			boolean infoPushRecvTag = false;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("loginyn")) {
						loginTag = true;
					} else if (xpp.getName().equals("pushrecvyn")) {
						pushRecvTag = true;
					} else if (xpp.getName().equals("successyn")) {
						successFlag = true;
					} else if (xpp.getName().equals("infopushrecvyn")) {
						infoPushRecvTag = true;
					} else if (xpp.getName().equals("androidversion")) {
						versionTagSeen = true;
					}
				} else if (eventType == XmlPullParser.TEXT) {
					String checkedStatus = xpp.getText();
					if (loginTag) {
						// For "N": a waiting login records that there is no auto-login and
						// re-shows the settings panel, and a waiting link loads pendingReturnUrl
						// with history cleared. Any other value means logged in, which sets
						// autoLogin or opens pendingUrl and then clears both pending URLs.
						if (checkedStatus.equals("N")) {
							if (waitingForLogin) {
								waitingForLogin = false;
								autoLogin = false;
								setSettingViewVisible(true);
							} else if (this.waitingForLink) {
								waitingForLink = false;
								loadUrl(pendingReturnUrl, true);
							}
						} else if (waitingForLogin) {
							waitingForLogin = false;
							autoLogin = true;
							setSettingViewVisible(true);
						} else if (waitingForLink) {
							waitingForLink = false;
							if (pendingUrl != null) {
								openUrl(pendingUrl);
							}
							pendingUrl = null;
							pendingReturnUrl = null;
						}
					} else if (pushRecvTag) {
						// While a push-off reply is awaited, "N" shows the failure dialog. The
						// return then stops parsing the rest of the document.
						if (waitingForPushOff) {
							if ("N".equalsIgnoreCase(checkedStatus)) {
								showPushSettingFail();
							}
							waitingForPushOff = false;
							return;
						} else {
							// Otherwise "Y" turns push on and any other value turns it off; in
							// both cases the labels are refreshed and a pending push-setting flag
							// is cleared.
							if ("Y".equalsIgnoreCase(checkedStatus)) {
                                prefSettings.setPushEnabled(true);

                                updateVersionInfo();

								if (prefSettings.isPushSettingPending()) {
                                    prefSettings.setPushSettingPending(false);
								}
							} else {
                                prefSettings.setPushEnabled(false);

                                updateVersionInfo();

                                if (prefSettings.isPushSettingPending()) {
                                    prefSettings.setPushSettingPending(false);
                                }
							}
						}
					} else if (successFlag) {
						// A "Y" clears the pending push-info state; the first successyn text also
						// resets waitingForSuccess.
						if (prefSettings.isPushInfoPending()) {
							if ("Y".equalsIgnoreCase(checkedStatus)) {
                                prefSettings.clearPushInfoPending();
							}
						}
						if (waitingForSuccess) {
							waitingForSuccess = false;
							if ("Y".equalsIgnoreCase(checkedStatus)) {
							}
						}
					} else if (versionTagSeen) {
						// Stored for isUpdateAvailable. The end tag then sets versionChecked.
						latestVersion = xpp.getText();
					} else if (infoPushRecvTag) {
						// While an info-push reply is awaited, "N" shows the failure dialog and
						// parsing stops. Otherwise every value only refreshes the version labels.
						if (waitingForInfoPush) {
							if ("N".equalsIgnoreCase(checkedStatus)) {
								showPushSettingFail();
							}
							waitingForInfoPush = false;
							return;
						} else {
							if ("N".equalsIgnoreCase(checkedStatus)) {
                                updateVersionInfo();
							} else if ("Y".equalsIgnoreCase(checkedStatus)) {
                                updateVersionInfo();
							} else {
                                updateVersionInfo();
							}
						}
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if (xpp.getName().equals("loginyn")) {
						loginTag = false;
					} else if (xpp.getName().equals("pushrecvyn")) {
						pushRecvTag = false;
					} else if (xpp.getName().equals("successyn")) {
						successFlag = false;
					} else if (xpp.getName().equals("infopushrecvyn")) {
						infoPushRecvTag = false;
					} else if (xpp.getName().equals("androidversion")) {
						versionTagSeen = false;
						versionChecked = true;
					}
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// If the XML is malformed during a login check, the settings panel is still shown.
			if (waitingForLogin) {
				setSettingViewVisible(true);
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onResponseReceivedException(int token, Exception e) {
		e.printStackTrace();

		if (e instanceof ConnectTimeoutException) {
			showErrorDialog(11);
		} else if (e instanceof ConnectException) {
			showErrorDialog(12);
		} else if (e instanceof SocketException || e instanceof UnknownHostException) {
			showErrorDialog(13);
		} else {
			showErrorDialog(11);
		}
	}


	/**
	 * Code 3 uses the no-network text, and codes 11 and 13 use the timeout text. No dialog is
	 * shown while the activity is finishing.
	 */
	private void showErrorDialog(int type) {
		String message = null;
		switch (type) {
		case 3:
			message = getString(R.string.network_not_available);
			break;
		case 11:
		case 13:
			message = getString(R.string.error_timeout);
			break;
		}

		if (isFinishing()) {
			return;
		}

		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("확인", new NetworkErrorOkListener(this)).setCancelable(false).create().show();
	}

	/**
	 * Does nothing once onDestroy has set webView to null. Showing the panel hides the WebView and
	 * the header, the version view is always hidden, and the address bar is toggled only if it was
	 * attached in onCreate.
	 */
	public final void setSettingViewVisible(boolean isVisible) {

		if (webView == null) {
			return;
		}
		Logger.info(TAG, "showSettingView " + isVisible);
		settingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		versionView.setVisibility(View.GONE);

		if (isVisible) {
			webView.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
		}

		if (addressBarEnabled) {
			addressProgressLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		}
	}



	public void onSettingClicked(View v) {
		switch (v.getId()) {
		case R.id.btn_new_push:

			// The message depends on the push button's selected state and is followed by today's
			// date in the form " yyyy.MM.dd)".
			View pushBtn = findViewById(R.id.btn_new_push);
			boolean Enabled = false;

			if (pushBtn != null) {
				Enabled = pushBtn.isSelected();
			}
			long mNow = System.currentTimeMillis();
			Date mReDate = new Date(mNow);
			SimpleDateFormat mFormat = new SimpleDateFormat(" yyyy.MM.dd)");

			String curr_date = mFormat.format(mReDate);
			String message;
			if (Enabled) {
				message = getString(R.string.push_agree_yes) + curr_date;
			} else {
				message = getString(R.string.push_agree_no) + curr_date;
			}

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setPositiveButton(getString(R.string.popup_ok01), new PushOkListener(this));


			alert.setMessage(message);
			alert.setCancelable(false);
			alert.show();
			break;
		case R.id.layout_version:
			// Both the version row and the last-version row respond only when isUpdateAvailable is
			// true: the first swaps to the version view and the second opens the market Intent.
			if (isUpdateAvailable()) {
				settingView.setVisibility(View.GONE);
				versionView.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.layout_last_version:
			if (isUpdateAvailable()) {
				startActivity(DebugFlags.getMarketIntent());
			}
			break;
		}
	}



	private void showPushSettingFail() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setPositiveButton(getString(R.string.popup_ok01), new PushFailOkListener(this));
		alert.setMessage(R.string.push_setting_fail);
		alert.setCancelable(false);
		alert.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.debug("TV", "Sub onActivityResult " + requestCode);
		if (requestCode == 300) {
			if (resultCode == Activity.RESULT_OK && data != null) {

				if ("Y".equals(data.getStringExtra("showsettings"))) {
					setSettingViewVisible(true);
					menuContainer.setVisibility(View.GONE);
				} else {
					String url = data.getStringExtra("url");
					if (url != null && url != "") {
						openUrl(url);
					}
				}
			}
		} else if (requestCode == 301) {
			dummyView.setVisibility(View.GONE);

			if (resultCode == Activity.RESULT_OK && data != null) {
				String url = data.getStringExtra("url");
				if (url != null && url != "") {
					openUrl(url);
				}
			}
		} else if (requestCode == 100) {
			Logger.debug("TV", "requestCode == TVActivity.REQUEST_CODE");
			if (resultCode == Activity.RESULT_OK && data != null) {
				String url = data.getStringExtra("url");
				Logger.debug("TV", "url " + url);
				if (url != null && url.length() > 0) {
					openUrl(url);
				}
			}

		} else if (requestCode == 1000) {
			if (data != null) {
				String tag = data.getStringExtra(linkExtraKey);
				if (tag != null && !tag.equals("")) {
					String url = data.getStringExtra(linkExtraKey);
					openUrl(url);
				}
			}

		} else if (requestCode == updateMessageId) {
			if (resultCode == RESULT_OK && data != null) {

				Uri uri = data.getData();

				// The picked image's path and an output file cache.jpg in an external-storage
				// folder are both handed to ImageUploadTask.
				File pathInternal = new File(Environment.getExternalStorageDirectory() + "/fenretec/imageDown");
				if (!pathInternal.exists()) {
					pathInternal.mkdirs();
				}
				File file = new File(pathInternal, "cache.jpg");

				String path = ImageUtil.getPathFromUri(context, uri);
				ImageUploadTask imgUploadtask = new ImageUploadTask(this);
				imgUploadtask.execute(path, file.getAbsolutePath());

			} else if (uploadCallback != null) {
				uploadCallback.onReceiveValue(null);
				uploadCallback = null;
			}
		} else if (requestCode == 1007) {
			if (resultCode == Activity.RESULT_OK && data != null) {

				openUrl(data.getStringExtra("search_url"));

			}
		} else if (requestCode == 1003) {
			if (resultCode == Activity.RESULT_OK && data != null) {

				Uri uri = data.getData();

				String strCookie = CookieManager.getInstance().getCookie(
						webView.getUrl());

				// Before uploading, the page's button box is hidden and its loading message shown,
				// inside the iframe on the frame page. The cookies for the current URL go along
				// with the upload.
				if (webView.getUrl().contains("mypage/getGdasWriteFormFrame.lotte")) {
					webView.loadUrl("javascript:document.getElementById('contentIframe').contentWindow.$(\".btn_box\").hide();");
					webView.loadUrl("javascript:document.getElementById('contentIframe').contentWindow.$(\".loading_msg\").show();");
				} else if (webView.getUrl().contains("goods/getReivewCount.lotte")) {
					webView.loadUrl("javascript:$(\".btn_box\").hide();");
					webView.loadUrl("javascript:$(\".loading_msg\").show();");
				}

				com.prinotix.upload.ImageUploader worker = new com.prinotix.upload.ImageUploader(
						this, subHandler);
				worker.upload(uri, strCookie);
			}
		} else if (Build.VERSION.SDK_INT >= 21) {
			if (requestCode == 1002 && filePathCallback != null) {
				// When the result has no Intent, the camera file path is used; otherwise the
				// Intent's data string is used. A cancel gives null. The callback is then cleared
				// so it is answered only once.
				Uri[] results = null;
				if (resultCode == RESULT_OK) {
					if (data == null) {
						if (cameraImagePath != null) {
							results = new Uri[] { Uri.parse(cameraImagePath) };
						}
					} else {
						String dataString = data.getDataString();
						if (dataString != null) {
							results = new Uri[] { Uri.parse(dataString) };
						}
					}
				}
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Returns true only when the output was written. An input that cannot be decoded returns false
	 * and creates no file. The bitmap is recycled whenever it was decoded.
	 */
	public static boolean saveBitmapAsJpeg(String inPath, String outPath) {
		boolean result = false;
		Bitmap bm = BitmapFactory.decodeFile(inPath);

		if (bm != null) {
			try {
				FileOutputStream out = new FileOutputStream(outPath);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				result = true;
			} catch (Exception e) {
				Logger.error(TAG, "Error on saving file");
			}
			bm.recycle();
			bm = null;
		}
		return result;
	}



	@Override
	public final void showNetworkWarning() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("알림")
				.setMessage("현재 네트워크 상태가 불안정합니다. 네트워크 설정을 확인해주세요.")
				.setPositiveButton("확인", new NetworkWarningOkListener(this)).show();

	}

	/**
	 * NameNotFoundException from the package manager means the package is not installed. This
	 * depends on the static app having been set by onCreate.
	 */
	public static boolean isKakaoStoryInstalled() {
		final PackageManager pm = app.getPackageManager();
		try {

			pm.getPackageInfo("com.kakao.story", PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {

			return false;
		}

		return true;
	}

	/**
	 * A true argument also clears the pending init flag and runs MATinit first. The session is
	 * then marked as measured so onResume does not run the scripts again. Exceptions, such as
	 * those from a null WebView, are swallowed.
	 */
	final void initTracking(boolean par) {
		try {
			if (par) {
				prefSettings.setMatInitPending(false);
				webView.loadUrl("javascript:MATinit()");
			}
			webView.loadUrl("javascript:setReferralSources()");
			webView.loadUrl("javascript:measureSession()");
			prefSettings.setSessionMeasured();
		} catch (Exception e) {
		}
	}

	private void setBottomBarShown(boolean isShown) {
		if (isShown) {
			// 40 dp is converted with the display density; at density 2.0 that is a bottom margin
			// of 80 px. The layout params captured in onCreate are reused.
			bodyLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					getResources()
							.getDisplayMetrics());
		} else {
			bodyLayoutParams.bottomMargin = 0;
		}
		bodyContainer.setLayoutParams(bodyLayoutParams);
	}

	private String convertSchemeUrl(String scheme) {
		String url = scheme;
		if (scheme.contains("mFenreTec://")) {
			url = scheme.replace("mFenreTec://", "");
			url.trim();
			openUrl(url);
			setSettingViewVisible(false);
		} else if (scheme.contains("mlotteimall://")) {
			url = scheme.replace("mlotteimall://", "");
			if (url != null && url.length() > 0) {
				if (url.contains("http//")) {
					url = url.replace("http//", "http://");
				} else if (url.contains("https//")) {
					url = url.replace("https//", "https://");
				}
			} else {
				url = null;
			}

		}
		return url;
	}

	/**
	 * Product-detail and TV-programme-detail pages hide the bars; a null URL counts as not hidden.
	 */
	static boolean isHiddenBarUrl(String url) {
		boolean isHiddenBarUrl = false;

		if (url != null) {
			try {
				if (url.contains("/goods/viewGoodsDetail.lotte")
						|| url.contains("/tvshop/searchNowTvPgmDetail.lotte")) {
					isHiddenBarUrl = true;
				}
			} catch (NullPointerException e) {
			}
		}

		return isHiddenBarUrl;
	}

	// Makes a value safe to place inside a single-quoted JavaScript string.
	private static String escapeJsString(String value) {
		// Backslashes are doubled first so the ones added before quotes are not doubled again:
		// O'a\b becomes O\'a\\b.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	void handleSubMessage(Message msg) {
		Logger.debug("mHandler", "msg : " + msg.what);
		switch (msg.what) {
		case 1001:
			try {
				// The header comes back only within 100 px of the top, and only when it is hidden,
				// not animating, not blocked, and its show animation has been built.
				if (webView.getScrollY() <= 100) {
					Logger.debug(TAG, "showTopBar");
					if (!headerLayout.isShown() && !topBarAnimating && !barsBlocked && showTopAnim != null) {
						showTopAnim.setDuration(300L);
						bodyContainer.startAnimation(showTopAnim);
						headerLayout.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 5003: {
			// On the iframe page, every "document." in the two returned scripts is redirected to
			// the iframe's window. The escaped image name is then written into two elements and
			// showConfirm is called. On any other page the message is ignored.
			String response1 = msg.getData().getString("response1");
			String response2 = msg.getData().getString("response2");
			String imageName = escapeJsString(msg.getData().getString("imageName"));
			try {
				if (webView.getUrl().contains("mypage/getGdasWriteFormFrame.lotte")) {
					String frameResponse1 = response1.replace("document.",
							"document.getElementById('contentIframe').contentWindow.");
					String frameResponse2 = response2.replace("document.",
							"document.getElementById('contentIframe').contentWindow.");
					webView.loadUrl("javascript:" + frameResponse1);
					webView.loadUrl("javascript:" + frameResponse2);
					webView.loadUrl("javascript:document.getElementById('contentIframe').contentWindow.$(\"#file_name\").html('"
							+ imageName + "')");
					webView.loadUrl("javascript:document.getElementById('contentIframe').contentWindow.$(\"#viewImg\").val('"
							+ imageName + "');");
					webView.loadUrl("javascript:document.getElementById('contentIframe').contentWindow.showConfirm();");
				} else if (webView.getUrl().contains("goods/getReivewCount.lotte")) {
					webView.loadUrl("javascript:" + response1);
					webView.loadUrl("javascript:" + response2);
					webView.loadUrl("javascript:$(\"#file_name\").html('" + imageName + "')");
					webView.loadUrl("javascript:$(\"#viewImg\").val('" + imageName + "');");
					webView.loadUrl("javascript:showConfirm();");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case 5004: {
			// The error key is added to the dialog title and the error text becomes the message.
			String errorKey = msg.getData().getString("errorkey");
			String error = msg.getData().getString("error");
			new AlertDialog.Builder(this).setTitle("알림, " + errorKey).setMessage(error)
					.setPositiveButton("확인", new UploadErrorOkListener(this))
					.setNegativeButton("취소", new UploadErrorCancelListener(this)).setCancelable(false).create().show();
			break;
		}
		}
	}

	/**
	 * Receives the outcome of the push-consent calls made in setPushAgree.
	 */
	public com.drataro.sdk.a.h pmsListener = new PmsListener(this);

	private final String siteCode = "YOUR_SITE_CODE";
	private final String analyticsId = "YOUR_ANALYTICS_ID";

}
