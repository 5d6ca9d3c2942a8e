/*
 * Shows a web page full screen in an activity whose views are built in code, apart from an
 * optional bottom bar inflated from a layout resource. onCreate reads the page address, user-agent
 * suffix, countdown, mode, banner text, size hint, extra data and a parcelable payload from the
 * launching intent. It then calls createContent, which stacks a thin progress bar, the WebView and
 * the bottom bar in a RelativeLayout, configures the WebView and starts loading. The static
 * accessors at the end let other code read and change this activity's private state by passing the
 * instance explicitly. onDestroy destroys the WebView and sets the field to null, and back
 * handling checks for that.
 */
package com.pririra.service.callquest.visualLink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririra.service.callquest.CallQuestPayloadData;

import app.payment.Logging.Logger;
import app.payment.Logging.ResourceLookup;

import java.io.File;

import app.payment.DismissClickListener;
import app.payment.FeedbackReporter;
import app.payment.FileDownloadTask;
import app.payment.FileUploadClickListener;
import app.payment.AppConfigStore;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import app.payment.VLWebViewTimer;
import app.payment.VisualLinkChromeClient;
import app.payment.VisualLinkWebViewClient;
import app.payment.WebFileUploadBridge;

import org.json.JSONObject;

/**
 * Class for VisualLink that displays a web page
 *
 */
@SuppressLint("NewApi")
public class VLWebView extends Activity implements View.OnClickListener, DownloadListener {
    /**
     * アクセス対象URL
     */
    private String pageUrl;
    /**
     * Text shown on one line in the bottom bar, which scrolls as a marquee when too wide.
     */
    private String bannerText;
    /**
     * ユーザエージェント
     */
    private String userAgentSuffix;
    /**
     * Becomes the content view in onCreate; onDestroy removes the WebView from it before
     * destroying it.
     */
    private RelativeLayout rootLayout;
    private ProgressBar progressBar;
    /**
     * Fixed view ids let the RelativeLayout rules refer to the progress bar and the bottom bar;
     * the bottom bar gets BOTTOM_BAR_ID only when its layout resource is found.
     */
    private static final int LAYOUT_ID = 1000;
    private static final int PROGRESS_BAR_ID = 1001;
    private static final int WEB_VIEW_ID = 1002;
    private static final int BOTTOM_BAR_ID = 1003;
    /**
     * WebView
     */
    private WebView webView;
    /**
     * 閉じるボタン
     */
    private Button closeButton;
    /**
     * タイマ秒数
     */
    private int countdownSeconds;
    private boolean showTitle;
    /**
     * 付加的に受け取るデータ
     */
    private String extraData;
    /**
     * Read from the extras and exposed only through getSizeHint.
     */
    private int sizeHint;

    /**
     * Must be present in the extras, because createContent calls trim on it without a null check.
     */
    private String mode;

    /**
     * クエストパラメータ
     */
    private CallQuestPayloadData payload = null;

    /**
     * Webviewで取得したアクセス先URL
     */
    private String hitUrl;
    private final String defaultTag = StringDecoder.decodeString("");

    /**
     * Starts true and is read and written only through the static accessors; onBackPressed here
     * does not consult it.
     */
    private boolean backEnabled = true;

    /**
     * Scales by screen density and adds 0.5 before the int cast to round to the nearest pixel; for
     * example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which truncates to 14 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Computes half of 48 dp in pixels, truncated; at density 3.0 that is 72.
     */
    private int getToolbarHeight() {
        return (int) (48 * getResources().getDisplayMetrics().density / 2.0f);
    }

    /**
     * This is a method for displaying content
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "JavascriptInterface"})
    private void createContent() {
        // The black background shows through wherever the child views leave space.
        rootLayout = new RelativeLayout(this);
        rootLayout.setId(LAYOUT_ID);
        rootLayout.setBackgroundColor(Color.BLACK);

        // The horizontal style gives a determinate bar, and a maximum of 100 puts progress on a
        // 0–100 scale.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(PROGRESS_BAR_ID);
        progressBar.setMax(100);

        ViewGroup.LayoutParams progParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(5));
        progressBar.setLayoutParams(progParam);

        webView = new WebView(this);
        webView.setId(WEB_VIEW_ID);

        // The WebView fills the parent but is held between the progress bar and the bottom bar; if
        // no view carries BOTTOM_BAR_ID, the ABOVE rule has no anchor.
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewParam.addRule(RelativeLayout.BELOW, PROGRESS_BAR_ID);
        webViewParam.addRule(RelativeLayout.ABOVE, BOTTOM_BAR_ID);
        webView.setLayoutParams(webViewParam);

        WebChromeClient webvie = new VisualLinkChromeClient(this);
        webView.setWebChromeClient(webvie);
        // A WebViewClient is installed only when the mode matches a decoded constant; otherwise
        // none is set and the WebView's default navigation handling applies.
        if(mode.trim().equals(StringDecoder.decodeString(""))) {
            WebViewClient webviec = new VisualLinkWebViewClient(VLWebView.this);
            webView.setWebViewClient(webviec);
        }
        webView.setVerticalScrollbarOverlay(true);
        // Page scripts can reach WebFileUploadBridge under a decoded name, and only when
        // JavaScript is enabled, which the next call does.
        webView.addJavascriptInterface(new WebFileUploadBridge(this), StringDecoder.decodeString(""));
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts cannot open windows by themselves, but multiple-window support stays on, so
        // new-window requests are passed to the chrome client.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);

        //キャッシュの無視
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setDomStorageEnabled(true);

        //ペイロードの値からハードウェアアクセラレーションの有無を切り分ける。
        String useDsdm = StringDecoder.decodeString("");
        if (payload != null) {
            useDsdm = payload.getPayload();
        }
        Logger.d(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(useDsdm).toString());

        if (StringDecoder.decodeString("").equals(useDsdm)) {
            //hardware acceleration on
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            //hardware acceleration off
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The user agent is built by successive appends, each reading the current string: first
        // two decoded pieces, then the optional suffix from the extras, then one more decoded
        // piece.
        String originaluserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(new StringBuilder().insert(0, originaluserAgent).append(StringDecoder.decodeString("")).append(StringDecoder.decodeString("")).toString());
        webView.setDownloadListener(this);
        registerForContextMenu(webView);

        if (userAgentSuffix != null && 0 < userAgentSuffix.length()) {
            String defaultUserAgent = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(new StringBuilder().insert(0, defaultUserAgent).append(userAgentSuffix).toString());
        }

        String customUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(new StringBuilder().insert(0, customUserAgent).append(StringDecoder.decodeString("")).toString());

        // Apply wide viewport settings when the value is listed in the app config
        if (this.payload != null) {
            // The payload's session id is the lookup key; this must run after the WebView exists,
            // because applyViewportForUrl changes nothing while webView is null.
            applyViewportForUrl(this.payload.getSessionId());
        }

        // resumeTimers acts on every WebView in the process, so JavaScript timers run even if
        // another screen paused them.
        webView.resumeTimers();
        webView.loadUrl(pageUrl);

        // An empty placeholder view is kept when the layout resource is missing, so the addView
        // calls below stay the same in both cases.
        View bottomBar = new View(this);
        int bottomBarId = ResourceLookup.getIdentifier(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (bottomBarId > 0) {
            bottomBar = this.getLayoutInflater().inflate(bottomBarId, null);
            bottomBar.setId(BOTTOM_BAR_ID);
            RelativeLayout.LayoutParams barParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            barParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomBar.setLayoutParams(barParam);

            // The inflated layout must contain both the banner TextView and the close button,
            // since the lookups' results are used without null checks.
            TextView bannerView = (TextView) bottomBar.findViewById(ResourceLookup.getIdentifier(this, StringDecoder.decodeString(""), StringDecoder.decodeString("")));

            if (!StringUtils.isEmpty(bannerText)) {
                // 1行のみ設定可能
                bannerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                bannerView.setText(bannerText);
                bannerView.setTextColor(Color.WHITE);
                bannerView.setSingleLine(true);
                // 文字幅が一定幅を超える場合はマーキー表示を行う
                int effPaddingWidth = 900;
                float bannerTextSize = bannerView.getPaint().measureText(bannerText);
                if (bannerTextSize > effPaddingWidth) {
                    bannerView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    bannerView.setMarqueeRepeatLimit(-1);
                    bannerView.setSelected(true);
                }
            }

            // The close button is wired only when the bottom bar layout exists; otherwise
            // closeButton stays null and onClick never matches it.
            closeButton = (Button) bottomBar.findViewById(ResourceLookup.getIdentifier(this, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
            closeButton.setOnClickListener(this);
        }

        // Positions come from the layout rules, not from this order; the WebView is added last, so
        // it is drawn above its siblings.
        rootLayout.addView(progressBar);
        rootLayout.addView(bottomBar);
        rootLayout.addView(webView);

        // A countdown starts only for a positive value; a missing extra reads as 0, so no timer
        // runs.
        if (countdownSeconds > 0) {
            VLWebViewTimer timer = new VLWebViewTimer(this, countdownSeconds, 1L);
            timer.start();
        }
    }

    /**
     * Enables wide viewport and overview mode when the given value appears, ignoring case, in a
     * list stored under a decoded key in the app config object. An empty value, a missing object
     * or a missing key returns without change, and JSON errors are only logged.
     */
    private void applyViewportForUrl(String url) {
        if (StringUtils.isEmpty(url)) return;
        AppConfigStore cfg = AppConfigStore.getInstance();
        // init is called on each lookup before the config object is read.
        cfg.init(this);

        JSONObject bList = cfg.getJsonObjectB();
        if (bList == null) {
            return;
        }
        try {
            if (!bList.has(StringDecoder.decodeString(""))) {
                return;
            }

            String bString = bList.getString(StringDecoder.decodeString(""));
            String[] bArray;
            // String.split treats the decoded separator as a regular expression; if the stored
            // string splits into "AbC" and "x", a value of "abc" matches.
            bArray = bString.split(StringDecoder.decodeString(""));
            boolean flag = false;

            for (String ba : bArray) {
                if (url.equalsIgnoreCase(ba)) {
                    flag = true;
                    break;
                }
            }

            if (flag && webView != null) {
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                Logger.d(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(url).toString());
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * This is a method of setting display
     */
    private void setProgressVisibleInternal(boolean progressVisible) {
        // GONE frees the bar's 5 dp, so the WebView, anchored BELOW it, moves up; INVISIBLE would
        // keep the gap.
        if (progressVisible) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
        } else {
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    /**
     * Updates the progress bar value
     */
    private void updateProgress(int feedback) {
        // ProgressBar clamps the value to 0..100, the maximum set in createContent.
        progressBar.setProgress(feedback);
    }

    /**
     * This is callback method at back transition key pressed
     */
    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first, and finishes only when there is no history
        // or the WebView is already destroyed.
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (webView == null) {
            finishSafely();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishSafely();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from other views are ignored.
        if (v == closeButton) {
            finishSafely();
        }
    }

    /**
     * This is callback method at activity create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without extras, onCreate returns before building content, so no content view is set and
        // the activity stays open.
        super.onCreate(savedInstanceState);

        // パラメータの取得
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            // From API 33 the typed getParcelableExtra overload is used; older versions use the
            // untyped call with a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                payload = intent.getParcelableExtra(StringDecoder.decodeString(""), CallQuestPayloadData.class);
            } else {
                payload = (CallQuestPayloadData) intent.getParcelableExtra(StringDecoder.decodeString(""));
            }
        }catch (Exception e) {
            // When reading the payload throws, a feedback report is sent and finish is requested,
            // but onCreate still goes on to read the extras and build content.
            FeedbackReporter.reportFeedback(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            finish();
        }

        // This id is only logged; applyViewportForUrl uses the payload's session id instead.
        String sessionId = bundle.getString(StringDecoder.decodeString(""));
        Logger.d(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(sessionId).toString());
        pageUrl = bundle.getString(StringDecoder.decodeString(""));
        userAgentSuffix = bundle.getString(StringDecoder.decodeString(""));
        countdownSeconds = bundle.getInt(StringDecoder.decodeString(""));
        mode = bundle.getString(StringDecoder.decodeString(""));
        showTitle = bundle.getBoolean(StringDecoder.decodeString(""));
        extraData = bundle.getString(StringDecoder.decodeString(""));
        sizeHint = bundle.getInt(StringDecoder.decodeString(""));
        bannerText = bundle.getString(StringDecoder.decodeString(""));

        Logger.i(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(mode).toString());

        //　コンテンツの作成
        createContent();

        // 画面設定
        setContentView(rootLayout);
    }

    /**
     * at context menu creation
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only image hits (plain or inside a link) record their URL in hitUrl and open dialog 0;
        // other hit types add nothing to the menu.
        WebView.HitTestResult result = webView.getHitTestResult();
        switch (result.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                hitUrl = result.getExtra();
                showDialog(0);
                break;
        }
    }

    /**
     * Method at dialog created
     */
    @Override
    public Dialog onCreateDialog(int id) {
        // The id is ignored, so every requested dialog is the same confirmation; the positive
        // button runs FileUploadClickListener and the negative one runs DismissClickListener, both
        // given this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringDecoder.decodeString(""));
        builder.setPositiveButton(StringDecoder.decodeString(""), new FileUploadClickListener(this));
        builder.setNegativeButton(StringDecoder.decodeString(""), new DismissClickListener(this));
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy, and the field is then set to
        // null so onBackPressed finishes instead of touching it.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Several paths close the screen: the close button, back, and the static finishFromView. The
     * isFinishing check makes a repeat call do nothing.
     */
    private void finishSafely() {
        // アクティビティが終了済みの場合
        if (isFinishing()) {
            // 本処理自体をスキップ
            return;
        }
        finish();

    }

    /**
     * This is pressing download method
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        File target = new File(url);
        FileDownloadTask task = new FileDownloadTask(this);
        task.execute(url, target.getName());
    }

    /**
     * The static accessors take the instance as a parameter and expose private fields and methods
     * to other code.
     */
    public static boolean isBackEnabled(VLWebView vl) {
        return vl.backEnabled;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setBackEnabled(VLWebView vl, boolean b) {
        return vl.backEnabled = b;
    }

    public static String getHitUrl(VLWebView vl) {
        return vl.hitUrl;
    }

    public static String getExtraData(VLWebView vl) {
        return vl.extraData;
    }

    /**
     * Returns the URL just stored, replacing the one recorded by onCreateContextMenu.
     */
    public static String setHitUrl(VLWebView vl, String a) {
        return vl.hitUrl = a;
    }

    public static void finishFromView(VLWebView vl) {
        vl.finishSafely();
    }


    public static CallQuestPayloadData getPayload(VLWebView vl) {
        return vl.payload;
    }

    public static void setProgressValue(VLWebView vl, int feedback) {
        vl.updateProgress(feedback);
    }

    public static void setProgressVisible(VLWebView vl, boolean visibility) {
        vl.setProgressVisibleInternal(visibility);
    }

    public static int getSizeHint(VLWebView vl) {
        return vl.sizeHint;
    }

    /**
     * Public decoded string constants, set when the class loads; nothing in this class reads them.
     */
    public static final String PREFIX_E = StringDecoder.decodeString("");
    public static final String PREFIX_L = StringDecoder.decodeString("");
    public static final String PREFIX_W = StringDecoder.decodeString("");
    public static final String PREFIX_Q = StringDecoder.decodeString("");
    public static final String PREFIX_M = StringDecoder.decodeString("");
    public static final String PREFIX_D = StringDecoder.decodeString("");
    public static final String PREFIX_D2 = StringDecoder.decodeString("");
    public static final String PREFIX_F = StringDecoder.decodeString("");
    public static final String PREFIX_E2 = StringDecoder.decodeString("");
    public static final String PREFIX_J = StringDecoder.decodeString("");
    public static final String PREFIX_Y = StringDecoder.decodeString("");
    public static final String PREFIX_H = StringDecoder.decodeString("");
    public static final String PREFIX_B = StringDecoder.decodeString("");
    public static final String PREFIX_M2 = StringDecoder.decodeString("");
    public static final String PREFIX_C = StringDecoder.decodeString("");
    public static final String PREFIX_R = StringDecoder.decodeString("");
    public static final String PREFIX_L2 = StringDecoder.decodeString("");
    public static final String PREFIX_N = StringDecoder.decodeString("");
}
