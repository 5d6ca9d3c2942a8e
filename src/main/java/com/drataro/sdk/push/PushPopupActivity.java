/*
 * Shows a push message as a full-window popup that can appear over the lock screen. onCreate reads
 * the timing and colour settings from Prefs and builds a root frame holding a centred content
 * frame, then calls showPopup. onNewIntent calls showPopup again, so a newer push replaces
 * whatever is currently shown. Types "H" and "L" get a WebView with a progress bar and two
 * buttons, and every other type gets a TextView with two buttons. Every call resets remainingTime
 * and starts the shared timer thread only if it is not already running; the timer, listeners and
 * web clients are separate classes that receive this activity.
 */
package com.drataro.sdk.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drataro.sdk.bean.PushMessage;
import com.drataro.sdk.common.util.PmsLog;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.StringUtil;

import java.lang.reflect.Method;

public class PushPopupActivity extends Activity {
	/**
	 * One timer thread per activity instance, built with a runnable that is given this activity;
	 * showPopup starts it only while isAlive() is false.
	 */
	private final Thread timerThread = new Thread(new PopupTimerRunnable(this));
	/** 푸시 데이터 */
	PushMessage popupData;
	/**
	 * Reset to showingTime by every showPopup call, so each new message starts a full countdown
	 * value.
	 */
	int remainingTime;

	/**
	 * 가장 상단의 레이아웃
	 */
	private FrameLayout rootLayout;
	/**
	 * 내용 레이아웃
	 */
	private FrameLayout contentLayout;
	/**
	 * 배경 색상
	 */
	private int popupColor = 0;
	/**
	 * 팝업이 노출되는 시간(밀리세컨드)
	 */
	int showingTime = 10 * 1000;
	/**
	 * 리치 팝업의 컨텐츠 WebView
	 */
	private WebView webView;
	/**
	 * 설정 파일
	 */
	private Prefs preferences;
	/**
	 * 컨텍스트
	 */
	Context appContext;

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The activity itself, not the application context, is used for Prefs, view construction
		// and broadcasts.
		appContext = PushPopupActivity.this;
		preferences = new Prefs(PushPopupActivity.this);
		
		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// show over the lock screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		// The 10,000 ms field default is replaced by the stored preference here, before the first
		// popup is built.
		showingTime = preferences.getInt(
				"pref_push_popup_showing_time");
		popupColor = preferences.getInt(
				"pref_push_popup_color");

		// PUSH팝업 레이아웃 설정
		Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int[] windowSize = { display.getWidth(), display.getHeight() };
		int smaller = windowSize[0] < windowSize[1] ? windowSize[0]
				: windowSize[1];
		// Content width is 80% of the shorter screen side, rounded; for example, a 1080x1920
		// display gives min 1080, then 1080 * 0.80 = 864 px in either orientation.
		int popupWidth = (int) Math.round(smaller * 0.80);
		
		rootLayout = new FrameLayout(this);
		contentLayout = new FrameLayout(this);
		// The root wraps its width, fills the height, has 50 px padding on each side and uses the
		// stored background colour; the content frame inside it is centred at popupWidth.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.FILL_PARENT));
		rootLayout.setPadding(50, 50, 50, 50);
		rootLayout.setBackgroundColor(preferences.getInt(
				"pref_push_popup_background_color"));
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
				popupWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.gravity = Gravity.CENTER;
		contentLayout.setLayoutParams(contentLayoutParams);
		rootLayout.addView(contentLayout);
		// set content view
		setContentView(rootLayout);
		PmsLog.d("pushPopupColor:" + popupColor);
		PmsLog.d("pushPopupBackgroundColor:"
				+ preferences.getInt(
						"pref_push_popup_background_color"));

		// Runs last because showPopup writes into contentLayout and reads popupColor, both set
		// above.
		showPopup(getIntent());
	}

	@Override
	protected void onResume() {
		// Reflection calls WebView.onResume. When no rich popup has been shown, webView is still
		// null, and the resulting exception is swallowed along with any other, so super.onResume
		// always runs.
		try 
		{
			Method method = WebView.class.getMethod("onResume");
			method.invoke(webView);
			webView.resumeTimers();
		} catch (Exception e) {}
		super.onResume();
		// PUSH팝업 애니메이션 제거
		overridePendingTransition(0, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Reuses the already-built frames; only the content is rebuilt for the new intent.
		showPopup(intent);
	}

	/**
	 * Push팝업을 보여준다.
	 */
	@SuppressWarnings("deprecation")
	private void showPopup(Intent intent) {
			// 푸시데이터를 추출한다.
			this.popupData = new PushMessage(
					intent.getExtras());
			PmsLog.d("" + this.popupData);
	
			// Drops the previous message's views so only the latest message is visible.
			contentLayout.removeAllViews();
			// Only "H" and "L" take the rich branch; any other value, including a null msgType,
			// falls through to the text branch.
			if ("H".equals(popupData.msgType) || "L".equals(popupData.msgType)) 
			{
					//리치
					FrameLayout parent = contentLayout;
		    		Context context = appContext;
		    		String url = popupData.content;
		    		
		    		boolean isUrl = false;
		    		
		    	   	// "L" marks content as an address to load; "H" content is treated as markup.
		    	   	if("L".equals(popupData.msgType))
		    		{
		    	   		isUrl = true;
		    		}
		    	   	
		    		PmsLog.d("getRichPopup");
		    		
		    		// Zero width with weight 1 makes the two buttons split the bottom row equally.
		    		final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		    		param.weight = 1;
		    		
		    		// Shared by the WebView and the progress bar: full width, wrap height, weight
		    		// 1.
		    		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		            params.weight = 1;
		            final FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		            
		            LinearLayout layout = new LinearLayout(context);
		            layout.setOrientation(LinearLayout.VERTICAL);
		            layout.setLayoutParams(lparam);
		            layout.setBackgroundColor(popupColor);

		            LinearLayout layoutBottom = new LinearLayout(context);
		            layoutBottom.setOrientation(LinearLayout.HORIZONTAL);
		            layoutBottom.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		            
		            
		            Button btnN = new Button(context);
		            Button btnY = new Button(context);
		            webView = new WebView(context);
		            
		            
		            webView.setLayoutParams(params);
		            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		            
		            layoutBottom.addView(btnN, param);
		            layoutBottom.addView(btnY, param); 
		            layout.addView(webView);
		            // Vertical order is WebView, progress bar, then the button row.
		            layout.addView(bar);
		            
		            layout.addView(layoutBottom);
		            // The bar starts at half and is handed to PopupWebChromeClient below.
		            bar.setProgress(50);
		            bar.setLayoutParams(params);
		            String bt_y = preferences.getString("popup_confirm_text");
		            String bt_n = preferences.getString("popup_cancel_text");
		            
		            // 버튼 문구가 비어 있으면 기본 문구를 사용한다
		            if(StringUtil.isEmpty(bt_y))
		            {
		            	bt_y = "OK";
		            }
		            if(StringUtil.isEmpty(bt_n))
		            {
		            	bt_n = "CLOSE";
		            }
		            
		            btnY.setText(bt_y);
		            btnN.setText(bt_n);
	
		            webView.clearCache(true);
		            webView.clearHistory();
		            webView.clearFormData();
		            webView.clearView();
		            // Initial scale 1 together with the wide viewport and overview-mode settings
		            // below lets the page be laid out at page width and zoomed to fit the popup.
		            webView.setInitialScale(1);
		            webView.setBackgroundColor(Color.TRANSPARENT);
		            webView.setHorizontalScrollBarEnabled(false);
		            webView.setVerticalScrollBarEnabled(false);
		            WebSettings ws = webView.getSettings();
		            ws.setJavaScriptEnabled(true);
		            ws.setJavaScriptCanOpenWindowsAutomatically(true);
		            ws.setSupportMultipleWindows(true);
		            ws.setUseWideViewPort(true);
		            ws.setLoadWithOverviewMode(true);
		            ws.setPluginState(WebSettings.PluginState.ON);
		            ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		            ws.setGeolocationEnabled(true);
		            ws.setDomStorageEnabled(true);
		            ws.setUseWideViewPort(true);
		            
		            webView.setWebChromeClient(new PopupWebChromeClient(this, bar));
		            
		            // Page scripts can reach this bridge as the global object "pms".
		            PopupJsBridge jsBridge = new PopupJsBridge(appContext);
		            webView.addJavascriptInterface(jsBridge, "pms"); 
		            
		            if(isUrl && url.startsWith("http"))
		            	webView.loadUrl(url);
		            else
		            	webView.loadData(url,"text/html; charset=utf-8", null);//태그가 섞여있으면 로드데이터
		            
		            webView.setOnTouchListener(new PopupTouchListener(this));
		            webView.setWebViewClient(new PopupWebViewClient(this));
		            
		            btnY.setOnClickListener(new RichConfirmClickListener(this));
		            btnN.setOnClickListener(new RichCancelClickListener(this));

		            parent.addView(layout);
			}
			else 
			{
				//텍스트
				FrameLayout parent = contentLayout;
	    		Context context = appContext;
	    		// The text popup shows notiMsg, not content.
	    		String text = popupData.notiMsg;
	    		
	    		PmsLog.d("getTextPopup");
	    		
	    		
	    		final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		param.weight = 1;
	    		
	    		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		// A 15 px margin on every side of the message text.
	    		params.setMargins(15,15,15,15);
	            final FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	            
	            LinearLayout layout = new LinearLayout(context);
	            layout.setOrientation(LinearLayout.VERTICAL);
	            layout.setLayoutParams(lparam);
	            layout.setBackgroundColor(popupColor);
	
	            LinearLayout layoutBottom = new LinearLayout(context);
	            layoutBottom.setOrientation(LinearLayout.HORIZONTAL);
	            layoutBottom.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	            
	            
	            Button btnN = new Button(context);
	            Button btnY = new Button(context);
	            TextView tv = new TextView(context);
	            
	            tv.setLayoutParams(params);
	            
	            layoutBottom.addView(btnN, param);
	            layoutBottom.addView(btnY, param);
	            
	            layout.addView(tv);
	            layout.addView(layoutBottom);
	            tv.setText(text);
	            
	            // The stored labels are used as-is here, without the "OK" and "CLOSE" fallback
	            // applied in the rich branch.
	            btnY.setText(preferences.getString("popup_confirm_text"));
	            btnN.setText(preferences.getString("popup_cancel_text"));
	            
	            
	            // Opaque white text, independent of popupColor.
	            tv.setTextColor(0xFFFFFFFF); 

	            btnY.setOnClickListener(new TextConfirmClickListener(this));
	            btnN.setOnClickListener(new TextCancelClickListener(this));
	            parent.addView(layout);
			}
			// The countdown restarts for every message, while the thread itself is started only
			// once, on the first call where it is not alive.
			this.remainingTime = this.showingTime;
			if (!this.timerThread.isAlive()) 
			{
				this.timerThread.start();
			}
		
	}

	/**
	 * 알림 수신 브로드캐스트를 보내고 상태바 알림을 지운다.
	 */
	void sendNotificationClickBroadcast() {
		String receiverAction = new Prefs(appContext).getString("noti_receiver");
		// A null "noti_receiver" preference selects the default "com.drataro.sdk.notification"
		// action.
		String action = receiverAction == null ? "com.drataro.sdk.notification" : receiverAction;
		Intent intent = new Intent(action);
		// Forwards every extra of the intent returned by getIntent().
		intent.putExtras(getIntent().getExtras());
		appContext.sendBroadcast(intent);
		// 2438256: 푸시 알림 ID
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2438256);
	}

	@Override
	public void finish() {
		super.finish();

		// PUSH팝업 애니메이션 제거
		overridePendingTransition(0, 0);
	}
}
