/*
 * Shows a web page in a full-screen WebView that slides up from the bottom, then slides back down
 * when the activity finishes. onCreate reads the url, isSub and myRtnUrl extras and registers the
 * activity in the application's activityList. It then configures the WebView: a user agent tagged
 * with the device uuid, storage and cache settings, a JsBridge, page and chrome clients, and
 * cookies. Finally it loads the url. Cookie syncing starts in onResume and stops in onPause.
 * onDestroy blanks the page and drops the references this activity holds.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MyPageActivity extends Activity
{
	/**
	 * Static, so every instance shares one reference; onCreate sets it from the application
	 * context and onDestroy sets it back to null.
	 */
	private static MainApplication app;
	public static String TAG = "MyPageActivity";
	CustomWebView webView;
	ViewGroup bodyContainer;
	public LinearLayout addressBarContainer;	// 어드레스바

	Context context;	
	boolean initialized = false;
	private String appVersion;
	/**
	 * Starts as "N" and is replaced by the isSub extra when the launching intent carries one.
	 */
	public String isSub = "N";
	private String returnUrl = "";
	
	RelativeLayout headerLayout;
	private String url;
	private Boolean firstLayout = true;

	// true when the url points to the my-page popup
	static Boolean isMyPagePopupUrl(String url) {
		// The url must be non-null, since contains is called on it; the result is a boxed TRUE or
		// FALSE.
		return url.contains("/common/mypagePop.jsp") ? Boolean.valueOf(true) : Boolean.valueOf(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		app = (MainApplication)this.getApplicationContext();
		// Adds this activity to the application-wide list so other code can reach the activities
		// that are open.
		app.activityList.add(this);

		if (getIntent().hasExtra("url")){
			url = getIntent().getStringExtra("url");
		}
		
		isSub = "N";
		if (getIntent().hasExtra("isSub")){
			isSub = getIntent().getStringExtra("isSub");
		}
		
		if (getIntent().hasExtra("myRtnUrl")){
			returnUrl = getIntent().getStringExtra("myRtnUrl");
		}
		
		// Applies the bottom-up enter animation to the transition that opened this activity.
		overridePendingTransition(R.anim.start_enter_bottom, R.anim.start_exit);
		firstLayout = false;
		setContentView(R.layout.activity_mypage);

		AppInitializer.init(this);
		
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		context = this;
		addressBarContainer = (LinearLayout)findViewById(R.id.addressbarContainer);
		appVersion = app.getAppVersion();
		bodyContainer = (ViewGroup)findViewById(R.id.bodyContainer);
		webView = (CustomWebView) findViewById(R.id.webView);
		webView.setBackgroundColor(0);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		WebView tablet = webView;
		WebSettings tabletWebSettings = tablet.getSettings();

		// If encoding throws, or returns null so that replace throws, the exception is caught and
		// tmpUuid stays null; the raw uuid is then used below.
		String uuid = MainApplication.getUuid();
		String tmpUuid = null;
		try {
			tmpUuid = UuidEncoder.encode(uuid);
			// Line breaks are stripped because a user agent header value must be a single line.
			tmpUuid = tmpUuid.replace("\n", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With no encoded value, the agent begins " uuid-s^<raw uuid>uuid-e^ pmstoken-s^<f.b
		// value>pmstoken-e^", followed by the default agent, " webview_android", the app version
		// and the suffix. The other branch uses the "en_uuid-s^" marker with the encoded uuid
		// instead.
		if (tmpUuid == null) {
			tabletWebSettings.setUserAgentString(" uuid-s^" + uuid + "uuid-e^ pmstoken-s^" + com.drataro.sdk.c.c.f.b(context) + "pmstoken-e^" + tabletWebSettings.getUserAgentString() + " webview_android" + appVersion + MainApplication.getAgentSuffix());
		}else{
			tabletWebSettings.setUserAgentString(" en_uuid-s^" + tmpUuid + "uuid-e^ pmstoken-s^" + com.drataro.sdk.c.c.f.b(context) + "pmstoken-e^" + tabletWebSettings.getUserAgentString() + " webview_android" + appVersion + MainApplication.getAgentSuffix());
		}
		
		tabletWebSettings.setJavaScriptEnabled(true);
		tabletWebSettings.setBuiltInZoomControls(true);
		tabletWebSettings.setSupportZoom(true);
		tabletWebSettings.setUseWideViewPort(true);
		tabletWebSettings.setLoadWithOverviewMode(true);
		tabletWebSettings.setSavePassword(false);
		tabletWebSettings.setPluginState(WebSettings.PluginState.ON);
		tabletWebSettings.setNeedInitialFocus(false);
		tabletWebSettings.setDomStorageEnabled(true);
		tabletWebSettings.setAllowFileAccess(true);
		tabletWebSettings.setGeolocationEnabled(true);
		tabletWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		tabletWebSettings.setSupportMultipleWindows(false);
		tabletWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);

		// settings for Web SQL
		tabletWebSettings.setDatabaseEnabled(true);
		// Web SQL files go in the app-private "database" directory, which getDir creates if it is
		// missing.
		tabletWebSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath());
		
		// for HTML5 Application Cache
		tabletWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		tabletWebSettings.setAppCacheEnabled(true);
		// The HTML5 application cache is capped at 1024*1024*8 = 8,388,608 bytes (8 MiB).
		tabletWebSettings.setAppCacheMaxSize(1024*1024*8);

		String appCachePath = getCacheDir().getAbsolutePath();
		tabletWebSettings.setAppCachePath(appCachePath);

		tablet.setVerticalScrollbarOverlay(true);
		tablet.setHorizontalScrollbarOverlay(true);

		// Page JavaScript reaches the JsBridge methods through the global name "android".
		webView.addJavascriptInterface(new JsBridge(this), "android");
		
		// Hide the zoom controls for HONEYCOMB+
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            tabletWebSettings.setDisplayZoomControls(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of WebView contents is turned on only in debuggable builds, and
            // only on API 19 and above.
            if (DebugFlags.isDebuggable()) {
                CustomWebView.setWebContentsDebuggingEnabled(true);
            }
        }
        
        webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new ChromeClient(this));
		
		webView.setOnTouchListener(new TouchListener(this));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and above, https pages may load http resources, and the WebView accepts
			// third-party cookies.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
        
        Intent intent = getIntent();
		// The page loads only when the launching intent is not an ACTION_VIEW intent and a url
		// extra was supplied; otherwise the WebView stays empty.
		if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
			// 첫 시작이면서 어드레스바 호출값이 있는 경우
			if (url != null) {
				String loadUrl = url;
		
				if ((webView != null) && (loadUrl != null)) {
					webView.loadUrl(loadUrl);
				}
			}
		}

		if (firstLayout) {
			bodyContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		}
		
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
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Cookie syncing runs only while the activity is in the foreground; onPause stops it
		// again.
		CookieSyncManager.getInstance().startSync();	
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// Called after super.finish() so the top-to-bottom exit animation replaces the default
		// close transition.
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit_bottom);
	}
	
	@Override
	protected void onDestroy()
	{
		app = null;
		context = null;
		
		if (webView != null) {
			// 메모리 해제용도
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.loadUrl("about:blank");
			}
			webView = null;
		}
		
		
		super.onDestroy();
	}
	
	public void onMenuClicked(View v) {
		// Only the close button is handled; clicks on any other view are ignored.
		switch(v.getId()) {
		case R.id.close_btn: 
			finish();  
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
