/*
 * Shows a web page in a dialog and turns navigations to special URL hosts into native actions. The
 * constructors only store values; onCreate sets up the window and layout, then calls initWebView,
 * which installs the alert/confirm and URL handlers and loads the page. The handlers can close the
 * dialog, reveal buy and gift buttons, share, play video or call back into page scripts. Every
 * close path calls listener.finish(finishFunction) before releaseAndDismiss, and the back key
 * either runs backScript in the page or closes the dialog the same way.
 */
package com.fenretec.common.goodsdetail;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.WebScriptUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import resources.R;

public class WebViewDialog extends Dialog {
	private Context context;
	private ProgressImage progressImage;
	private RelativeLayout progressLayout;
	private String url;
	private String goodsNo;
	private CustomWebView webView; // 쿠폰 팝업
	/**
	 * Script name handed to listener.finish; it stays empty until a parentViewEvalScheme URL sets
	 * it, and reload resets it.
	 */
	private String finishFunction = "";
	private String popupKey;
	private WebViewListener listener;
	/**
	 * Extra query parameters that initWebView appends to the URL, used only when hasParams is
	 * true.
	 */
	private HashMap<String, String> params;
	private String backScript = ""; // 백버튼 누를시 호출 스크립트.
	private final String logTag = getClass().getSimpleName();

	/**
	 * Callbacks into the host: finish fires just before the dialog dismisses itself, and
	 * onPageFinished fires after each page load completes.
	 */
	public interface WebViewListener {
		void finish(String finishFunction);

		void onPageFinished();
	}

	/**
	 * Uses the light AppCompat dialog theme and loads url as given; the dialog cannot be closed by
	 * an outside touch or by the framework cancel path.
	 */
	public WebViewDialog(Context context, String url, String goodsNo, String backScript,
	                     String popupKey, WebViewListener listener) {
		super(context, R.style.Base_Theme_AppCompat_Light_Dialog);
		this.context = context;
		this.popupKey = popupKey;
		this.url = url;
		this.goodsNo = goodsNo;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		hasParams = false;
		this.listener = listener;
		this.backScript = backScript;
	}

	/**
	 * Passes the same values to the six-argument constructor; type changes nothing in the setup.
	 */
	public WebViewDialog(Context context, String url, String goodsNo, String backScript,
	                     String popupKey, WebViewListener listener, int type) {
		this(context, url, goodsNo, backScript, popupKey, listener);
	}

	/**
	 * Replaces every value and then rebuilds the WebView handlers and loads the new url at once.
	 * initWebView returns early if the layout holds no webview.
	 */
	public void reload(Context context, String url, String goodsNo, String backScript,
	                   String popupKey, WebViewListener listener) {
		this.context = context;
		this.popupKey = popupKey;
		this.url = url;
		this.goodsNo = goodsNo;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		hasParams = false;
		this.listener = listener;
		this.backScript = backScript;
		this.finishFunction = "";
		initWebView();
	}

	// 웹뷰를 다시 초기화하지 않고 값만 갱신
	public void reload(Context context, String url, String goodsNo, String backScript,
	                   String popupKey, WebViewListener listener, int type) {
		this.context = context;
		this.popupKey = popupKey;
		this.url = url;
		this.goodsNo = goodsNo;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		hasParams = false;
		this.listener = listener;
		this.backScript = backScript;
		// Cleared so that a later finish does not pass on the previous page's function.
		this.finishFunction = "";
	}

	/**
	 * Runs a script in the current page through WebScriptUtil.
	 */
	public void setScript(String script) {
		WebScriptUtil.callScript(webView, script);
	}

	/**
	 * Uses a translucent theme and sets hasParams, so initWebView appends params to the URL. A
	 * null params leaves backScript empty.
	 */
	public WebViewDialog(Context context, String url, String goodsNo, HashMap<String, String> params,
	                     WebViewListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.url = url;
		this.goodsNo = goodsNo;
		this.params = params;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		hasParams = true;
		this.listener = listener;
		this.backScript = params != null ? params.get("backBtnFnc") : "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i("WebviewDialog", "onCreate()");

		// A new LayoutParams replaces the window attributes, so the dialog's content is drawn over
		// the screen behind it, which is dimmed to 40 percent.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = 0.4f;
		getWindow().setAttributes(layoutParams);

		changeStatusColor(false);
		// The layout must be set before the findViewById calls below and before initWebView, which
		// looks up the webview in it.
		setContentView(R.layout.layout_detailview_webviewdialog_coupon);

		progressLayout = findViewById(R.id.pbAddressCoupon);
		progressImage = findViewById(R.id.progressImgCoupon);

		initWebView();
	}

	/**
	 * Only progressImage is checked; progressLayout is looked up at the same time in onCreate.
	 */
	private void setLoadingState(boolean isLoading) {
		if(progressImage != null) {
			progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
			progressImage.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	private void initWebView() {
		webView = findViewById(R.id.webview);

		if(webView == null) {
			return;
		}

		// Kept invisible with a transparent background until onPageFinished, so no partly drawn
		// page shows through the dimmed window.
		webView.setVisibility(View.INVISIBLE);
		webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		// 바로구매 / 키워드 선물 JS 호출 브릿지 연결
		webView.addJavascriptInterface(new BuyButtonBridge(handler), "android");

		//JS WebView 설정
		{
			WebSettings webSettings = webView.getSettings();
			// JavaScript must be on for the "android" bridge and for the scripts that
			// evaluateJavascript and callScript run.
			webSettings.setJavaScriptEnabled(true);
		}

		//Alert
		webView.setWebChromeClient(new CustomWebChromeClient(context, null, null, webView) {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

					AlertDialog alertDialog = builder.setMessage(message)
							.setPositiveButton(view.getContext().getString(R.string.popup_ok01), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									try {
										result.confirm();
									} catch (Exception e) {
										Logger.e(logTag, e.getMessage());
									}
								}
							})
							.setCancelable(false)
							.create();
					alertDialog.show();
				} catch (Exception e) {
					Logger.e(logTag, e.getMessage());
				}

				return true;
			}

			@Override
			public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
				try {
					// Defers to the parent client; if that throws, false lets the WebView use its
					// default handling.
					return super.onJsBeforeUnload(view, url, message, result);
				} catch (Exception e) {
					Logger.e(logTag, e.getMessage());
				}

				return false;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

					AlertDialog alertDialog = builder.setMessage(message)
							.setPositiveButton(view.getContext().getString(R.string.popup_ok01), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
							})
							.setNegativeButton(view.getContext().getString(R.string.popup_cancel01), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
							})
							.setCancelable(false)
							.create();
					alertDialog.show();
				} catch (Exception e) {
					Logger.e(logTag, e.getMessage());
				}
				return true;
			}
		});
		webView.setWebViewClient(new CustomWebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shows the spinner for every load, redirects included, until onPageFinished hides
				// it.
				setLoadingState(true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// The reference is null once releaseAndDismiss has run, so a late finish callback
				// after closing skips this step.
				if(webView != null) {
					webView.setVisibility(View.VISIBLE);
				}

				if(listener != null) {
					listener.onPageFinished();
				}

				setLoadingState(false);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.i("WebviewDialog", "onWebReceivedError() failingUrl = " + failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The parameter url shadows the field, so the dialog's own URL is reached through
				// WebViewDialog.this.url. Each branch returns true to keep the WebView from
				// loading the special URL itself.
				Uri uri = Uri.parse(url);
				if(uri != null) {
					String host = uri.getHost();
					// "contains" matches both http and https. A link to the mall host or any of
					// its subdomains opens through EventUtil.openUrl unless it equals the dialog's
					// own URL, which still loads here.
					if(uri.getScheme().contains("http") && host != null
							&& (host.equalsIgnoreCase("mall.example") || host.toLowerCase(Locale.ROOT).endsWith(".mall.example"))
							&& !url.equalsIgnoreCase(WebViewDialog.this.url)) { // 메인 url 체크
						EventUtil.openUrl(context, url);
						return true;
					}

					if(uri.getHost() != null && uri.getHost().equals("closePopup")) {
						// With notToday=true, in any case, and a non-empty couponNo, today's date
						// is stored under that coupon number in the popup preferences. The dialog
						// then closes either way.
						String notToday = uri.getQueryParameter(AppConfig.NOT_TODAY);
						if(!TextUtils.isEmpty(notToday) && notToday.toLowerCase(Locale.ROOT).equals("true")) {
							String couponNo = uri.getQueryParameter(AppConfig.COUPONNO);
							if(!TextUtils.isEmpty(couponNo)) {
								AppPreferences.getInstance(context).setPopupPref(couponNo, MainUtil.getCurrentDate());
							}
						}

						if(listener != null) {
							listener.finish(finishFunction);
						}
						releaseAndDismiss();

						return true;
					} else if(uri.getHost() != null && uri.getHost().equals("changeBuyBtnReqUrl")) {
						// The page reports its buy and gift links. An empty btnLinkUrl changes no
						// view and leaves goodsKey as it was.
						buyBtnLinkUrl = uri.getQueryParameter("btnLinkUrl");
						giftBtnLinkUrl = uri.getQueryParameter("giftBtnLinkUrl");

						if(!TextUtils.isEmpty(buyBtnLinkUrl)) {
							buyBtnContainer.setVisibility(View.VISIBLE);
							buyLayout.setVisibility(View.VISIBLE);

							if(!TextUtils.isEmpty(giftBtnLinkUrl)) {
								giftLayout.setVisibility(View.VISIBLE);
								// 선물 하기 로티 적용..
								if(!animStarted) {
									loadingAnim.setVisibility(View.INVISIBLE);
								}
								giftAnim.setVisibility(View.VISIBLE);

								// animStarted and the GONE check keep this from running twice.
								// Once loadingAnim has played and ended, its end listener sets it
								// GONE, which blocks a restart. The loading animation starts 300
								// ms after this call and the gift animation 300 ms after that,
								// about 600 ms in all.
								if(!animStarted && loadingAnim.getVisibility() != View.GONE) {
									animStarted = true;
									loadingAnim.postDelayed(() -> {
										loadingAnim.setVisibility(View.VISIBLE);
										loadingAnim.playAnimation();

										// 300 딜레이 후 선물 에니메이션 실행.
										giftAnim.postDelayed(() -> giftAnim.playAnimation(), 300);
									}, 300);

									loadingAnim.addAnimatorListener(new Animator.AnimatorListener() {

										@Override
										public void onAnimationStart(@NonNull Animator animation) {

										}

										@Override
										public void onAnimationEnd(@NonNull Animator animation) {
											loadingAnim.setVisibility(View.GONE);
										}

										@Override
										public void onAnimationCancel(@NonNull Animator animation) {

										}

										@Override
										public void onAnimationRepeat(@NonNull Animator animation) {

										}
									});
								}
							} else {
								giftLayout.setVisibility(View.GONE);
								loadingAnim.setVisibility(View.GONE);
								giftAnim.setVisibility(View.GONE);

								// Without a gift button the buy button gets a 16 dp start margin,
								// converted to pixels for the current screen.
								int margin = ScreenUtil.getDipToPixel(16.0f);

								ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buyLayout.getLayoutParams();
								layoutParams.setMarginStart(margin);
								buyLayout.setLayoutParams(layoutParams);
							}

							// Joins the goods_no of the buy link with this dialog's goodsNo; for
							// example goods_no=123 and goodsNo "456" give "123_456".
							goodsKey = Uri.parse(buyBtnLinkUrl).getQueryParameter("goods_no") + "_" + goodsNo;
						}
						return true;
					} else if(url != null && url.contains("callvideoplayer")) {
						try {
							String vod = uri.getQueryParameter("url");
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse(vod), "video/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							context.startActivity(intent);
						} catch (Exception e) {
							// Empty
						}
						return true;
					} else if(url.contains("parentViewEvalScheme")) {
						try {
							// After decoding, everything after the last "func=" is taken; for
							// example "...parentViewEvalScheme?func=doClose()" gives "doClose()".
							// Without "func=", lastIndexOf gives -1, so the text from index 4 is
							// taken.
							url = URLDecoder.decode(url, "utf-8");
							finishFunction = url.substring(url.lastIndexOf("func=") + 5);

							if(listener != null) {
								listener.finish(finishFunction);
							}

							releaseAndDismiss();

						} catch (Exception e) {
							Logger.e(logTag, e.getMessage());
						}

						return true;
					} else if(uri.getHost() != null && uri.getHost().equals("snsShare")) {// 쿠폰 sns 공유하기
						Logger.d(logTag, "snsShare mUri " + uri);
						String snsUrl = "";
						String snsContent = "";
						String snsImageUrl = "";
						try {
							// The whole raw query string must itself be a JSON object. If parsing
							// fails, the three values stay empty and shareText is still called
							// with them.
							JSONObject query = new JSONObject(uri.getQuery());

							snsContent = getJsonString(query, "title");
							snsUrl = getJsonString(query, "url");
							snsImageUrl = getJsonString(query, "image");// 이미지 url

							Logger.d(logTag, "snsUrl = " + snsUrl);

							// 쿠폰 카드형 sns
							String templateId = getJsonString(query, "templateId");
							if(!TextUtils.isEmpty(templateId)) {
								String subTitle = getJsonString(query, "subTitle");
								String imgCount = getJsonString(query, "imgCount");
								String linkUrl = getJsonString(query, "linkUrl");
								String applinkUrl = getJsonString(query, "ApplinkUrl");
								String img1 = getJsonString(query, "img1");
								String img2 = getJsonString(query, "img2");
								String img3 = getJsonString(query, "img3");
							}
						} catch (JSONException e) {
							Logger.e(logTag, e.getMessage());
						} catch (Exception e) {
							Logger.e(logTag, e.getMessage());
						}

						com.fenretec.common.util.EventUtil.shareText(context, snsContent, snsUrl, snsImageUrl);
						return true;
					} else if(uri.getHost().equals("snsShareFriend")) { // 친구 쿠폰 선물
						Logger.d(logTag, "snsShare mUri " + uri);
						String snsUrl = "";
						String snsContent = "";
						String snsImageUrl = "";
						try {
							JSONObject query = new JSONObject(uri.getQuery());

							snsContent = getJsonString(query, "title");
							snsUrl = getJsonString(query, "url");
							snsImageUrl = getJsonString(query, "image");// 이미지 url

							Logger.d(logTag, "snsUrl = " + snsUrl);

							// 쿠폰 카드형 sns
							String templateId = getJsonString(query, "templateId");
							if(!TextUtils.isEmpty(templateId)) {
								String subTitle = getJsonString(query, "subTitle");
								String imgCount = getJsonString(query, "imgCount");
								String linkUrl = getJsonString(query, "linkUrl");
								String applinkUrl = getJsonString(query, "ApplinkUrl");
								String img1 = getJsonString(query, "img1");
								String img2 = getJsonString(query, "img2");
								String img3 = getJsonString(query, "img3");
							}
						} catch (JSONException e) {
							Logger.e(logTag, e.getMessage());
						} catch (Exception e) {
							Logger.e(logTag, e.getMessage());
						}

						EventUtil.shareText(context, snsContent, snsUrl, snsImageUrl);
						return true;

					} else if(url.contains("getVodSetting")) { // 레이어 비디오
						// Calls the named page function with two values from
						// checkNetWorkState(true) and (false). For script "setVod" the call
						// becomes javascript:setVod("a","b"). Both values are quoted as strings.
						String script = uri.getQueryParameter("script");
						if(!TextUtils.isEmpty(script)) {
							view.evaluateJavascript(String.format("javascript:%s(\"%s\",\"%s\")", script,
									AppPreferences.getInstance(view.getContext()).checkNetWorkState(true),
									AppPreferences.getInstance(view.getContext()).checkNetWorkState(false)
							), null);
						}
						return true;
					}
				}

				// URLs that match no branch, including those with an unparsable URI, go to the
				// parent client's handling.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		if(hasParams) {
			String loadUrl;
			if(this.url.contains("?")) {
				loadUrl = url + "&" + buildQueryString(params);
			} else {
				loadUrl = url + "?" + buildQueryString(params);
			}
			webView.loadUrl(loadUrl);
		} else {
			AppPreferences.getInstance(context).get_control_Server();
			WebUrlHelper.getWebServerUrl();
			webView.loadUrl(url);
		}
	}

	private String getBackBtnFunc(String url) {
		if(TextUtils.isEmpty(url)) {
			return "";
		}

		Uri uri = Uri.parse(url);
		String backBtnFnc = uri.getQueryParameter("backBtnFnc");
		return backBtnFnc != null ? backBtnFnc : "";
	}

	/**
	 * Joins the entries as key=value pairs separated by "&", without URL-encoding, in HashMap
	 * iteration order. For example, {a=1,b=2} can give "a=1&b=2". An empty map gives "".
	 */
	private String buildQueryString(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for(Map.Entry<String, String> entry : params.entrySet()) {
			if(i != 0) {
				sb.append("&");
			}

			sb.append(entry.getKey());
			sb.append("=");
			sb.append(entry.getValue());
			i++;
		}
		return sb.toString();
	}

	/**
	 * Returns "" for a null object, a missing key, a JSON null or any error. getString turns a
	 * non-string value into its text.
	 */
	private String getJsonString(JSONObject json, String key) {
		String val = "";
		try {
			if(json != null) {
				if(!json.isNull(key)) {
					val = json.getString(key);
				}
			}
		} catch (Exception e) {
			Logger.e(logTag, e.getMessage());
		}
		return val;
	}

	/**
	 * Dropping the reference makes onBackPressed and onPageFinished see null afterwards; the view
	 * itself is not destroyed here.
	 */
	void releaseAndDismiss() {
		if(webView != null) {
			webView = null;
		}
		dismiss();
	}

	/**
	 * Status Bar 색상 변경
	 * @param isTransparent 변경할색상(true : 투명, false : 본진 색상)
	 */
	public void changeStatusColor(boolean isTransparent) {
		// onCreate calls this with false. On API 23 and above the status bar shows dark icons on
		// top_bar_color; below that it uses top_bar_color_red. With true, the bar is transparent
		// and the window background becomes status_bg.
		try {
			Window window = getWindow();
			synchronized(window) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if(isTransparent) {
					window.setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent));
					window.setBackgroundDrawableResource(R.drawable.status_bg);
				} else {
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) //API 23 이상
					{
						window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
						window.setStatusBarColor(ContextCompat.getColor(context, R.color.top_bar_color));
					} else {
						window.setStatusBarColor(ContextCompat.getColor(context, R.color.top_bar_color_red));
					}
				}
			}
		} catch (Exception e) {
			Logger.e(logTag, e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		// With a backScript and a live WebView, only the script runs and the dialog stays open; it
		// then closes only through a URL such as closePopup or parentViewEvalScheme. Otherwise it
		// finishes and dismisses at once.
		if(!TextUtils.isEmpty(backScript) && webView != null) {
			WebScriptUtil.callScript(webView, backScript);
		} else {
			if(listener != null) {
				listener.finish(finishFunction);
			}
			releaseAndDismiss();
		}
	}

	/**
	 * 바로구매 / 키워드 선물 버튼 JS 호출 리스너 핸들러
	 */
	private Handler handler;

	// 상단 바로구매인지 키워드 선물인지 보는 용도
	private String buyBtnLinkUrl = "";
	private String giftBtnLinkUrl = "";
	/**
	 * Chosen by the constructor, and reset by reload, to decide whether initWebView appends params
	 * to the URL.
	 */
	boolean hasParams = false;
	private LinearLayout giftLayout; // 자식 레이아웃
	private LinearLayout buyLayout; // 자식 레이아웃
	private ConstraintLayout buyBtnContainer;
	private LottieAnimationView loadingAnim;
	private LottieAnimationView giftAnim;
	private boolean animStarted = false; // 중복 실행 방지 플래그

	/**
	 * Key built from the buy link's goods_no and this dialog's goodsNo when the page reports a buy
	 * link.
	 */
	private String goodsKey = "";

	/**
	 * 바로구매 / 키워드 선물 버튼 JS 호출 핸들러(@JavascriptInterface)
	 */
	public static class BuyButtonBridge {
		/**
		 * Page calls arrive on a WebView background thread, so they are passed on as messages to
		 * this handler's thread instead of touching views directly.
		 */
		private final Handler handler;

		public BuyButtonBridge(Handler handler) {
			this.handler = handler;
		}

		/**
		 * 바로구매 / 키워드 선물 버튼 JS 호출 핸들러
		 * @param className show || hide
		 */
		@JavascriptInterface
		public void buyBtnToggle(String className) {
			// "show" sends message 1 and "hide" sends message 2; any other value does nothing. A
			// null className throws here, inside the JavaScript call.
			if(className.equals("show")) {
				if(handler != null) {
					handler.sendEmptyMessage(1);
				}
			} else if(className.equals("hide")) {
				handler.sendEmptyMessage(2);
			}
		}
	}
}
