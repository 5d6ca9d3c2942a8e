/*
 * Hosts a web page in a panel that slides in over the screen. onCreate builds an absolute URL from
 * the "url" extra, sets up CustomWebView with its clients and two JavaScript interfaces, loads the
 * page and starts the slide-in. Page events arrive through the WebEventListener methods, and
 * messages the web client posts to ActivityHandler are routed to handleWebMessage. The back key,
 * taps on the empty area or handle, page back/close callbacks and URLs containing "closePopup",
 * "baroOrder" or the goods-detail endpoint all call startEndAnimation3. Its slide-out listener
 * finishes the activity when the animation ends, and the closing flag ignores requests while it
 * runs.
 */
package com.fenretec.common.main.popup;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.R;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

import java.lang.ref.WeakReference;

public class PrdTogetherListWebviewActivity extends BaseActivity implements WebEventListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    private CustomWebView webView;

    private RelativeLayout progressBar;
    private RelativeLayout handleView;
    private ProgressImage progressImage;
    private LinearLayout emptyArea;

    private LinearLayout animContainer;

	/**
	 * The absolute URL built once in onCreate from the "url" extra.
	 */
	private String url;
    private boolean webError = false;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * True from the start to the end of the slide-out, so repeated close requests do not restart
     * it.
     */
    private boolean closing;

    /**
     * A static Handler holding only a WeakReference, so queued messages do not keep a finished
     * activity reachable. Once the activity is collected, messages are dropped.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    public static class ActivityHandler extends Handler {
        private final WeakReference<PrdTogetherListWebviewActivity> activityRef;
        ActivityHandler(PrdTogetherListWebviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PrdTogetherListWebviewActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleWebMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Values not starting with "http" are appended to the base URL with no separator added.
		// For example "/goods/list" becomes base + "/goods/list".
		if(getIntent().hasExtra("url")) {
			String url = WebUrlHelper.getWebServerUrl();
            String temp = getIntent().getStringExtra("url");
            if(!temp.startsWith("http"))
			    this.url = url + temp;
            else
                this.url = temp;
		}

		Logger.i(TAG, "onCreate() mTogetherUrl = " + this.url);

        setContentView(R.layout.activity_prd_together_list_webview);
		overridePendingTransition(0, 0);

        webView = findViewById(R.id.webView);

        progressBar = findViewById(R.id.progress_bar);
        progressImage = findViewById(R.id.progressImg);

        emptyArea = findViewById(R.id.empty_area);
        emptyArea.setOnClickListener(this);

        animContainer = findViewById(R.id.anim_container);

        handleView = findViewById(R.id.handle_view);
        handleView.setOnClickListener(this);

        initWebview();

        setAnimation();

        // The page load starts first, then the panel slides in and the web view is made visible.
        webView.loadUrl(url);
        animContainer.startAnimation(slideInAnimation);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and switches to a software layer before dropping the reference, the same
        // steps releaseWebView takes.
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }

	@SuppressLint("NewApi")
	private void initWebview() {
		// A fully transparent background lets the layout behind the panel show through.
		webView.setBackgroundColor(0x00);
		// The handler is given to the client so it can post messages back, which then arrive in
		// handleWebMessage.
		webView.setWebViewClient(new CustomWebViewClient(this, null, handler));
		webView.setWebChromeClient(new CustomWebChromeClient(this));

        // JavaScript Interface 설정
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");

        webView.addJavascriptInterface(new AnalyticsJsInterface(this), "AnalyticsWebInterface");
	}

    /**
     * Only "dimmOn" and "dimmOff" change the two dim views; any other value leaves them as they
     * are.
     */
    private void applyDimmMode(String dimm) {
        if ("dimmOn".equals(dimm)) {
            findViewById(R.id.handle_bar_dimm).setVisibility(View.VISIBLE);
            findViewById(R.id.handle_image_dimm).setVisibility(View.VISIBLE);
        } else if ("dimmOff".equals(dimm)) {
            findViewById(R.id.handle_bar_dimm).setVisibility(View.GONE);
            findViewById(R.id.handle_image_dimm).setVisibility(View.GONE);
        }
    }

    private void handleWebMessage(Message msg) {
        Logger.d(TAG, "handleMessage() what = " + msg.what);

        switch (msg.what) {
            // For code 100007, msg.obj and the web view go to BiometricForSimpleOrder, then any
            // dim mode it reports is applied. Other codes are only logged.
            case 100007:

                BiometricForSimpleOrder.sharedManager().checkSimpleOrder(msg.obj, webView);

                if (BiometricForSimpleOrder.sharedManager().isDimmSCheme() != null) {
                    applyDimmMode(BiometricForSimpleOrder.sharedManager().isDimmSCheme());
                }

                break;

        }
    }

    private void startEndAnimation3() {
        // 닫는 애니메이션이 진행 중이면 무시
        if (closing)
            return;

        Logger.d(TAG, "startEndAnimation()");
        animContainer.startAnimation(slideOutAnimation);
    }

    /**
     * Blanks the page, drops the web view reference and finishes directly, with no slide-out.
     */
    private void releaseWebView() {
        if (null != webView) {
            webView.loadUrl("about:blank");
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView = null;
        }

        finish();
    }

	@Override
	public void onWebPageStarted(WebView view, String url) {
		Logger.d(TAG, "onWebPageStarted() Url = " + url);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onWebOverrideUrl(WebView webView, String url) {
		Logger.d(TAG, "onWebOverrideUrl url : " + url);

		if(TextUtils.isEmpty(url))
			return false;

		Uri.parse(url);

		//팝업 close
		if(url.contains("closePopup") ||  url.contains("baroOrder") || url.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())) {
			startEndAnimation3();
		}

		return false;
	}

	@Override
	public void onWebPageEnded(WebView view, String url) {
		Logger.d(TAG, "onWebPageEnded() Url = " + url);
	}

	@Override
	public void onWebHistoryBack() {
		startEndAnimation3();
	}

	@Override
	public void onWebPageClose() {
		startEndAnimation3();
	}

    @Override
	public void onWebReceivedError(String url) {
        webError = true;
    }

    @Override
    public void onWebProgressChanged(WebView webView, int newProgress) {
		// The progress overlay is hidden once the page reports 70 percent, without waiting for
		// 100. onWebPageStarted shows it again for each new page.
		if (newProgress >= 70)
            progressBar.setVisibility(View.GONE);
    }

    private void setAnimation() {
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Setting the flag when the animation actually starts is what makes
                // startEndAnimation3 ignore later calls.
                closing = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is reset before finish. The overridden finish then suppresses the exit
                // transition, so the slide-out is the only visible close.
                closing = false;

                if (null != progressBar)
                    progressBar.setVisibility(View.GONE);

                finish();
            }
        });
    }

	@Override
	public void finish() {
		// Zero transitions after super.finish keep the system exit animation from playing on top
		// of the slide-out.
		super.finish();
		overridePendingTransition(0,0);
	}

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so the activity closes only through the slide-out
        // animation.
        Logger.d(TAG, "onBackPressed");
        startEndAnimation3();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.empty_area || view.getId() == R.id.handle_view) {
            startEndAnimation3();
        }
    }
}
