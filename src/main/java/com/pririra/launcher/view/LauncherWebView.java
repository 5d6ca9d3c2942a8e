/*
 * Shows a full-screen in-app web page whose settings come from the starting Intent's extras.
 * onCreate copies those extras into fields, then initViews builds a RelativeLayout with a progress
 * bar on top, an optional inflated footer at the bottom and the WebView between them, and loads
 * the start URL. Helper objects receive this activity: the chrome client, the JavaScript bridge,
 * the dialog listeners, the download task and the timeout timer. They reach its private state
 * through the static accessors near the end. Long-pressing an image stores its URL and opens a
 * confirmation dialog.
 */
package com.pririra.launcher.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririra.util.LogUtil;
import com.pririra.util.ResourceUtil;

import java.io.File;

import ocs.DownloadTask;
import ocs.JavascriptBridge;
import ocs.LaunchInfo;
import ocs.LaunchType;
import ocs.LauncherChromeClient;
import ocs.LauncherWebViewClient;
import ocs.NegativeClickListener;
import ocs.PositiveClickListener;
import ocs.ServiceInfo;
import ocs.StringDecoder;
import ocs.StringUtil;
import ocs.TimeoutTimer;

/**
 * Activity that hosts the web page, and also handles the footer close button's clicks and the
 * WebView's download requests.
 */
@SuppressLint("NewApi")
public class LauncherWebView extends Activity implements View.OnClickListener,
		DownloadListener {

	/**
	 * Skips finish() once the activity is already finishing, so back, close, the static finishView
	 * and any later callback can each trigger it without repeating the call.
	 */
	private void finishSafely() {
		if (this.isFinishing()) {
			return;
		}

		this.finish();
	}
	
    /**
     * These public constants are computed once, when the class loads, by the two decode helpers.
     */
    public static final String stringConstantB = StringDecoder.decode("");
    public static final String stringConstantM = ResourceUtil.decode("");
    public static final String stringConstantL = StringDecoder.decode("");
    public static final String stringConstantK = ResourceUtil.decode("");
    public static final String stringConstantLUpper = StringDecoder.decode("");
    public static final String stringConstantE = ResourceUtil.decode("");
    public static final String stringConstantSmallM = StringDecoder.decode("");
    public static final String stringConstantF = ResourceUtil.decode("");
    public static final String stringConstantZ = StringDecoder.decode("");
    public static final String stringConstantJ = ResourceUtil.decode("");
    public static final String stringConstantT = StringDecoder.decode("");
    public static final String stringConstantH = ResourceUtil.decode("");
    public static final String stringConstantX = StringDecoder.decode("");
    public static final String stringConstantO = ResourceUtil.decode("");
    public static final String stringConstantC = StringDecoder.decode("");
    public static final String stringConstantV = ResourceUtil.decode("");
    public static final String stringConstantJSmall = StringDecoder.decode("");
    public static final String stringConstantP = ResourceUtil.decode("");
    private final String tag = ResourceUtil.decode("");
    private RelativeLayout rootLayout;
    private WebView webView;
    private View footerView;
    private TextView titleView;
    private Button closeButton;
    private ProgressBar progressBar;
    private boolean active = true;
    private boolean visible = true;
    private String startUrl;
    private String userAgentSuffix;
    /**
     * Zero when the extra is absent, since Bundle.getInt defaults to 0; then no timeout timer is
     * started.
     */
    private int timeoutSeconds;
    private String url;
    private String payload;
    private boolean fullscreen;
    private String referrer;
    private int flags;
    private String title;
    private boolean loading = false;
    private Intent launchIntent = null;
    private TimeoutTimer countDownTimer;
    /**
     * Holds the last long-pressed image URL, for the dialog listeners to read through getLinkUrl.
     */
    private String linkUrl;
    /**
     * The WebView's BELOW and ABOVE layout rules refer to these ids, so the progress bar and
     * footer must carry them.
     */
    private static final int ROOT_ID = 1000;
    private static final int PROGRESS_ID = 1001;
    private static final int WEBVIEW_ID = 1002;
    private static final int FOOTER_ID = 1003;

    @Override
    public void onBackPressed() {
        // Steps back through page history first and closes only when there is none left.
        LogUtil.d(StringDecoder.decode(""), ResourceUtil.decode(""));
        // webView is null after onDestroy, and never set when onCreate returned early.
        if (webView == null) {
            finishSafely();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishSafely();
        }
    }

    @Override
    public void onClick(View view) {
        // closeButton is set only when the footer layout resource exists.
        if (view == this.closeButton) {
            finishSafely();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras the activity shows no content and keeps webView null; the back button can
        // still close it through the null check.
        if (bundle == null) {
            return;
        }
        // Read from the Intent itself rather than the extras bundle, and handed to LaunchInfo in
        // initViews.
        launchIntent = (Intent) intent.getParcelableExtra(StringDecoder.decode(""));
        payload = bundle.getString(ResourceUtil.decode(""));
        LogUtil.d(StringDecoder.decode(""), ResourceUtil.decode("") + payload);
        startUrl = bundle.getString(StringDecoder.decode(""));
        userAgentSuffix = bundle.getString(ResourceUtil.decode(""));
        timeoutSeconds = bundle.getInt(StringDecoder.decode(""));
        url = bundle.getString(ResourceUtil.decode(""));
        fullscreen = bundle.getBoolean(StringDecoder.decode(""));
        referrer = bundle.getString(ResourceUtil.decode(""));
        flags = bundle.getInt(StringDecoder.decode(""));
        title = bundle.getString(ResourceUtil.decode(""));

        // Every field initViews reads must be filled in before this call.
        LogUtil.i(StringDecoder.decode(""), ResourceUtil.decode("") + url);
        initViews();
        setContentView(rootLayout);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Reports what lies under the long-press. Only plain images and images inside links are
        // handled.
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();

        // An image or a linked image was long-pressed
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            linkUrl = result.getExtra();
            // showDialog runs onCreateDialog once for id 0 and then reuses that dialog on later
            // calls.
            showDialog(0);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringDecoder.decode(""));
        builder.setPositiveButton(ResourceUtil.decode(""), new PositiveClickListener(this));
        builder.setNegativeButton(StringDecoder.decode(""), new NegativeClickListener(this));
        return builder.create();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detaches the WebView from the layout before destroying it. Nulling the field lets
            // onBackPressed notice it is gone.
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String sUrl, String sUserAgent, String sContentDisposition,
            String sMimetype, long lContentLength) {
        DownloadTask adown = new DownloadTask(this);
        adown.execute(sUrl, new File(sUrl).getName());
    }

    private int getDefaultFooterHeight() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Half of 48 dp, truncated: density 2.0 gives 48 px and density 3.0 gives 72 px.
        return (int) (48 * metrics.density / 2);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, which becomes 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void initViews() {

        rootLayout = new RelativeLayout(this);
        rootLayout.setId(ROOT_ID);
        rootLayout.setBackgroundColor(0xff000000);

        progressBar =
                new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(PROGRESS_ID);
        // A maximum of 100 lets setProgressValue take percentages.
        progressBar.setMax(100);
        // Plain ViewGroup params carry no RelativeLayout rules, so the bar sits at the top-left of
        // the root.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(5)));

        webView = new WebView(this);
        webView.setId(WEBVIEW_ID);
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewParam.addRule(RelativeLayout.BELOW, PROGRESS_ID);
        webViewParam.addRule(RelativeLayout.ABOVE, FOOTER_ID);
        webView.setLayoutParams(webViewParam);

        webView.setWebChromeClient(new LauncherChromeClient(this));

        // Otherwise no WebViewClient is installed and the WebView's default navigation handling
        // applies.
        if (url.trim().equals(StringDecoder.decode(""))) {
            webView.setWebViewClient(new LauncherWebViewClient(this));
        }
        webView.setVerticalScrollbarOverlay(true);
        // Pages can call the bridge's exposed methods from JavaScript under this decoded name.
        webView.addJavascriptInterface(new JavascriptBridge(this), ResourceUtil
                .decode(""));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);

        LaunchInfo launchInfo = new LaunchInfo(launchIntent);
        LaunchType launchType = launchInfo.getLaunchType();
        ServiceInfo serviceInfo = launchInfo.getServiceInfo();
        String orientation = StringDecoder.decode("");
        // The decoded default orientation is replaced only for SERVICE launches. It then picks a
        // hardware or software layer below.
        if (launchType == LaunchType.SERVICE) {
            orientation = serviceInfo.getOrientation();
        }
        LogUtil.d(ResourceUtil.decode(""), StringDecoder.decode("") + orientation);
        if (ResourceUtil.decode("").equals(orientation)) {
            // setLayerType is only available from API 11.
            if (Build.VERSION.SDK_INT > 11) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            if (Build.VERSION.SDK_INT > 11) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // The user agent is built by three appends in order: a fixed suffix, the optional extra
        // suffix, then a closing fixed suffix. Each step reads the current string, and all of them
        // run before loadUrl so the first request carries the result.
        String sOldUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(
                sOldUserAgent + StringDecoder.decode("") + ResourceUtil.decode(""));

        webView.setDownloadListener(this);
        registerForContextMenu(webView);

        if (userAgentSuffix != null && userAgentSuffix.length() > 0) {
            sOldUserAgent = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(sOldUserAgent + userAgentSuffix);
        }
        sOldUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings()
                .setUserAgentString(sOldUserAgent + StringDecoder.decode(""));
        webView.loadUrl(startUrl);

        // Without the footer resource this plain View stays without FOOTER_ID. The WebView's ABOVE
        // rule then finds no anchor and it reaches the bottom. titleView and closeButton stay
        // null.
        footerView = new View(this);

        int resourceId =
                ResourceUtil.
                        getIdentifier(this, ResourceUtil.decode(""), StringDecoder.decode(""));
        // A positive identifier means the layout resource was found.
        if (resourceId > 0) {
            footerView = getLayoutInflater().inflate(resourceId, null);
            footerView.setId(FOOTER_ID);
            RelativeLayout.LayoutParams fvLayoutParam =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            fvLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footerView.setLayoutParams(fvLayoutParam);

            titleView =
                    (TextView) footerView.findViewById(ResourceUtil
                            .getIdentifier(this, ResourceUtil.decode(""),
                            StringDecoder.decode("")));
            if (!StringUtil.isEmpty(title)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setText(title);
                titleView.setTextColor(0xffffffff);
                titleView.setSingleLine(true);
                // Titles wider than 900 pixels scroll instead. A repeat limit of -1 loops forever,
                // and setSelected is needed for the marquee to run.
                if (titleView.getPaint().measureText(title) > 900) {
                    titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    titleView.setMarqueeRepeatLimit(-1);
                    titleView.setSelected(true);
                }
            }

            this.closeButton =
                    (Button) footerView.findViewById(ResourceUtil.getIdentifier(this,
                            ResourceUtil.decode(""), StringDecoder.decode("")));
            this.closeButton.setOnClickListener(this);
        }

        rootLayout.addView(progressBar);
        rootLayout.addView(footerView);
        // Position comes from the layout rules. Adding the WebView last draws it above its
        // siblings.
        rootLayout.addView(webView);

        if (timeoutSeconds > 0) {
            // The timer gets this activity along with the timeout length and 1L.
            countDownTimer = new TimeoutTimer(this, timeoutSeconds, 1L);
            countDownTimer.start();
        }
    }

    /**
     * These static accessors let helper classes holding the activity reach its private progress
     * bar, link URL and finish logic.
     */
    public static void setProgressVisible(LauncherWebView view, boolean show) {
        view.setProgressBarVisible(show);
    }

    public static void setProgressValue(LauncherWebView view, int value) {
        view.setProgressBarValue(value);
    }

    public static String getLinkUrl(LauncherWebView view) {
        return view.linkUrl;
    }

    public static void finishView(LauncherWebView view) {
        view.finishSafely();
    }

    private void setProgressBarVisible(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        // GONE frees the bar's space, so the WebView, placed BELOW it, moves up to the top.
        progressBar.setVisibility(View.GONE);
    }

    private void setProgressBarValue(int value) {
        // Values are read against the maximum of 100 set in initViews.
        progressBar.setProgress(value);
    }

}
