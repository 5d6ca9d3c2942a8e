/*
 * Shows one web page in a full-screen WebView, taking the page from the intent's "url" extra and
 * an optional "isSub" flag. onCreate registers the activity in MainApplication.categoryActivities
 * and configures the WebView's settings, user agent, clients and cookies. It then loads the URL
 * unless the intent's action is ACTION_VIEW. Cookie syncing runs between onResume and onPause, and
 * onDestroy blanks the page and drops its references. Opening uses the start animations and finish
 * uses the end ones.
 */
package com.tordenix.android.lottewebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class CategoryActivity extends Activity {
	public static String TAG = "CategoryActivity";
	
	CustomWebView webView;
	ViewGroup bodyContainer;
	
	Context context;
	
	private String appVersion;

	private String url;
	public LinearLayout addressBarContainer;
	
	boolean pageLoaded = false;
	
	/**
	 * Static, so it is shared by every instance: each onCreate sets it and each onDestroy clears
	 * it.
	 */
	private static MainApplication app;

	/**
	 * Reset to "N" on every onCreate, then replaced by the intent's "isSub" value when that extra
	 * is present.
	 */
	public String subFlag = "N";
	
	// Whether the URL is the main category list page.
	static Boolean isCategoryListUrl(String url) {
		// Plain substring match, so a URL with further parameters after this fragment still
		// matches; a null url throws.
		return Boolean.valueOf(url.contains("/category/newMcMallCateList.lotte?dpml_no=1&deviceType=app"));
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		app = (MainApplication)getApplicationContext();
		
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MainApplication.categoryActivities.add(this);
		
        subFlag = "N";
		if(getIntent().hasExtra("isSub"))
		{
			subFlag = getIntent().getStringExtra("isSub");
		}
		
		if (getIntent().hasExtra("url")) {
			url = getIntent().getStringExtra("url");
		}
		
		overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
		setContentView(R.layout.activity_category);
		
		context = this;
		
		this.addressBarContainer = (LinearLayout)this.findViewById(R.id.addressbarContainer);
		
		this.appVersion = MainApplication.getAppVersion();
		
		AppInitializer.init(this);
		
		bodyContainer = (ViewGroup)this.findViewById(R.id.bodyContainer);
		
		webView = (CustomWebView)this.findViewById(R.id.webView);
		webView.setBackgroundColor(0);
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	   	WebSettings webSettings = webView.getSettings();
	   	// The encoded form has its newlines stripped so that it fits on the single user-agent
	   	// line.
	   	final String encodedUuid = MainApplication.getUuid();
	    String encCategoryUuid = null;
		
	    try {
	    	encCategoryUuid = UuidEncoder.encode(encodedUuid);
	    	encCategoryUuid = encCategoryUuid.replace("\n", "");
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }

		// If encoding threw, encCategoryUuid is still null and the raw UUID goes between "uuid-s^"
		// markers. Otherwise the encoded one goes under "en_uuid-s^". Both forms then add the
		// value from com.drataro.sdk.c.c.f.b, the stock user agent, the app version and the
		// suffix.
		if(encCategoryUuid == null) {
			webSettings.setUserAgentString(" uuid-s^"+encodedUuid+"uuid-e^"+" pmstoken-s^"+com.drataro.sdk.c.c.f.b(context)+"pmstoken-e^"+webSettings.getUserAgentString() +" webview_android"+this.appVersion+MainApplication.getUserAgentSuffix());
		}else {
			webSettings.setUserAgentString(" en_uuid-s^"+encCategoryUuid+"uuid-e^"+" pmstoken-s^"+com.drataro.sdk.c.c.f.b(context)+"pmstoken-e^"+webSettings.getUserAgentString() +" webview_android"+this.appVersion+MainApplication.getUserAgentSuffix());
		}
	
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setNeedInitialFocus(false);
		
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

		webSettings.setDatabaseEnabled(true);
		String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAppCacheEnabled(true);
		// 1024*1024*8 is 8 MiB.
		webSettings.setAppCacheMaxSize(1024*1024*8);
		String appCachePath = getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		
		webView.setVerticalScrollbarOverlay(true);
		webView.setHorizontalScrollbarOverlay(true);
		
		// SDK_INT > 11 means API 12 and up; this hides the on-screen zoom buttons while pinch zoom
		// stays on. The flag 0x01000000 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED.
		if(Build.VERSION.SDK_INT > 11 ){webSettings.setDisplayZoomControls(false); getWindow().addFlags(0x01000000); }
		
		// Remote debugging of web contents is enabled only on KitKat and later, and only when
		// DebugFlags.isDebug() is true.
		if(  Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT){
			if( DebugFlags.isDebug() )
			{
				if( Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT )
				{
					webView.setWebContentsDebuggingEnabled(true);
				}
			}
		}
		
		webView.setWebViewClient(new CategoryWebViewClient(this));

		webView.setWebChromeClient(new CategoryChromeClient(this));
		
		webView.setOnTouchListener(new CategoryTouchListener(this));
		
		// Mixed content and third-party cookie settings need Lollipop APIs; older versions keep
		// the WebView defaults.
		if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		
		Intent intent = getIntent();
		// An ACTION_VIEW intent loads nothing here, and so does a missing url; the page then stays
		// blank.
		if( (intent==null) || !Intent.ACTION_VIEW.equals(intent.getAction()) ) {
			if(url != null) {
				loadCategoryPage(url);
			}
		}
	
	}
	
	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState( Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Paired with stopSync in onPause, so cookies are synced only while the activity is in the
		// foreground.
		CookieSyncManager.getInstance().startSync();
		
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// Called after super.finish so the end animations replace the default closing transition.
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
		
	}
	

	
	@Override
	protected void onDestroy() {
		
		app = null;
		
		context = null;
		
		if( webView != null )
		{
			// On Honeycomb and later the view switches to a software layer and loads about:blank
			// before the reference is dropped; on older versions the reference is only nulled.
			if( Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB){
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.loadUrl("about:blank");
			}
			webView = null;
		}
		
		super.onDestroy();
		
	}
	
	
	public void onMenuClicked(View view) {
		// Only close_btn is handled; any other id is ignored.
		switch( view.getId() ) {
	        case R.id.close_btn:
	        		finish();
	        	break;
	        default:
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
	
	
	private void loadCategoryPage(String url) {
		
		// Guards against a call after onDestroy has nulled webView, or with no url.
		if (webView != null && url != null) {
			webView.loadUrl(url);
		}
	}
	
	
}
