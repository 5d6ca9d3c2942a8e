/*
 * Plays the stream named by the launching intent's rtsp_url extra in a VideoView, with an optional
 * web view beside it that loads a page under a region-dependent base URL. onCreate shows a
 * cancelable loading dialog, registers prepared, error, page and touch listeners, and then starts
 * the stream. onResume sets the stream URI again, onPause pauses it, and onStop stops it; onPause
 * and onStop also hide the dialog through dismissProgress. applyScreenMode runs at creation and on
 * each configuration change to set the visibility of the layout layers. The button handlers toggle
 * the button layer, return a detail URL to the caller, open the dialer or drive the web view.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tordenix.android.lottewebview.util.Logger;

public class TVActivity extends Activity {
    /**
     * Static, so the values written by the most recent onCreate are visible to other code and
     * carry over into later instances.
     */
    public static String baseUrl = "";
    public static int regionCode = 0;
    /**
     * Taken from the application context in onCreate and cleared in onDestroy.
     */
    private static MainApplication appInstance = null;
    public  PrefSettings prefs = null;
    VideoView videoView = null;
    CustomWebView webView = null;
    Context context = null;
    /**
     * Kept so onResume can give the video view the same URI again.
     */
    private String streamUrl = null;
    private int state = 0;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInstance = (MainApplication) getApplicationContext();
        setContentView(R.layout.activity_tv2);

        Intent intent = getIntent();
        streamUrl = intent.getStringExtra("rtsp_url");
        // Without the extra there is nothing to play, so the activity closes before any dialog,
        // preference read or listener is set up.
        if (streamUrl == null) {
            // Wrong usage.
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        // The back key can cancel the dialog but a touch outside cannot; a cancel is delivered to
        // CancelDialogListener with this activity.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgress(0);
        progressDialog.setOnCancelListener(new CancelDialogListener(this));
        progressDialog.show();

        context = this;
        prefs = PrefSettings.getInstance(this);
        // The region code from preferences selects the base URL, and that base URL prefixes both
        // the web page loaded below and the detail URL returned by onClickButton.
        regionCode = prefs.getRegionCode();
        baseUrl = DebugFlags.getBaseUrl(appInstance, regionCode);

        //진행바를 표시하며 영상이 준비될때까지 기다립니다.
        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        // Both listeners are registered before setVideoURI, so the prepare and error callbacks of
        // the first load reach them.
        videoView.setOnPreparedListener(new TvPreparedListener(this));
        videoView.setOnErrorListener(new TvErrorListener(this));

        videoView.setVideoURI(Uri.parse(streamUrl));
        videoView.requestFocus();

        webView = (CustomWebView)findViewById(R.id.webView);
        // The layout may lack the web view; in that case the activity runs with video only and
        // skips all web setup.
        if (webView != null) {
            webView = (CustomWebView)findViewById(R.id.webView);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            WebSettings webSettings = webView.getSettings();
            // The user agent is the app uuid between the markers uuid-s^ and uuid-e^, then the
            // default agent string, then " webview_android" followed by the app version.
            webSettings.setUserAgentString(" uuid-s^" + MainApplication.getUuid() + "uuid-e^" +
                    webSettings.getUserAgentString() + " webview_android" + MainApplication.getAppVersion());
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
            // The web database lives in an app-private directory named database.
            webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getAbsolutePath());
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAppCacheEnabled(true);
            // 8 * 1024 * 1024 bytes, that is 8 MiB of application cache stored under the app cache
            // directory.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            webSettings.setAppCachePath(getCacheDir().getAbsolutePath());

            webView.setVerticalScrollbarOverlay(true);
            webView.setHorizontalScrollbarOverlay(true);

            // The on-screen zoom buttons are hidden only above API 11; pinch zoom stays enabled
            // through the earlier settings.
            if (Build.VERSION.SDK_INT > 11)
                webSettings.setDisplayZoomControls(false);

            webView.setWebViewClient(new TvWebViewClient(this));
            webView.setOnTouchListener(new TvTouchListener(this));

            // The page address is the region base URL followed by the network_tvUrl string
            // resource.
            webView.loadUrl(baseUrl + context.getString(R.string.network_tvUrl));
        }

        // Called once after the layout exists so the first orientation is applied without waiting
        // for a configuration change.
        applyScreenMode();
    }

    @Override
    protected void onResume() {
        Log.i("TVActivity", "onResume:" + videoView.isPlaying());
        // Every return to the foreground shows the loading dialog again and sets the URI anew.
        // Because onStop called stopPlayback, the stream reloads from scratch instead of resuming.
        if (videoView != null) {
            if (progressDialog != null) {
                progressDialog.show();
            }

            videoView.setVideoURI(Uri.parse(streamUrl));
            videoView.requestFocus();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.i("TVActivity", "onPause:" + videoView.isPlaying());
        if (videoView != null) {
            // The dialog is hidden as well, so it is not left over the paused video.
            videoView.pause();
        }
        dismissProgress();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (videoView != null) {
            // stopPlayback releases the player, and only the setVideoURI call in onResume brings
            // it back.
            videoView.stopPlayback();
        }
        dismissProgress();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        appInstance = null;
        context = null;

        if (webView != null) {
            // On Honeycomb and later the web view is switched to a software layer and given a
            // blank page before the reference is dropped; on older versions only the reference is
            // dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                webView.loadUrl("about:blank");
            }
            webView = null;
        }

        if (videoView != null) {
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layers are adjusted before the superclass handles the new configuration.
        applyScreenMode();

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the default display size with getSize from API 13 and with the older getters before
     * that. Equal sides count as portrait: 1080x1920 gives true and 1920x1080 gives false.
     */
    private boolean isPortrait() {
        Display display = getWindowManager().getDefaultDisplay();
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            width = point.x;
        } else {
            width = display.getWidth();
        }

        Display display2 = getWindowManager().getDefaultDisplay();
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display2.getSize(point);
            height = point.y;
        } else {
            height = display2.getHeight();
        }

        return width <= height;
    }

    private void applyScreenMode() {
        View titleLayer2 = findViewById(R.id.layout_title);
        View webLayer2 = findViewById(R.id.layout_web);
        View videoLayer2 = findViewById(R.id.layout_video);
        View buttonLayer2 = findViewById(R.id.layout_buttons);

        // In either orientation the title, web and button layers end up GONE, and the video layer
        // is left as it is. Orientation matters again only when the video is tapped.
        if(isPortrait()) {	//세로 모드 일때
            if (titleLayer2 != null) {
                titleLayer2.setVisibility(View.GONE);
            }
            if (webLayer2 != null) {
                webLayer2.setVisibility(View.GONE);
            }

            if (buttonLayer2 != null) {
                buttonLayer2.setVisibility(View.GONE);
            }
        } else {	//가로 모드 일때
            if (titleLayer2 != null) {
                titleLayer2.setVisibility(View.GONE);
            }
            if (webLayer2 != null) {
                webLayer2.setVisibility(View.GONE);
            }
            if (buttonLayer2 != null) {
                buttonLayer2.setVisibility(View.GONE);
            }
        }

        Log.i("TVActivity", "displayScreenMode:0");
    }

    public void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.layout_video:
            case R.id.videoView:
            {
                // The tap shows the button layer only in landscape while it is not showing, and
                // hides it in every other case. In landscape with the layer hidden it becomes
                // VISIBLE; in landscape with it shown it becomes GONE; in portrait it is always
                // GONE.
                View v2 = findViewById(R.id.layout_buttons);
                v2.setVisibility(!isPortrait()
                        && !v2.isShown() ? View.VISIBLE : View.GONE);
            }
            break;
            case R.id.btnBuy:
            {
                // The detail address is base URL plus network_detailUrl. It is handed back in the
                // url extra with RESULT_OK, and the activity finishes so the caller can load it.
                Intent intent = new Intent();
                intent.putExtra("url", baseUrl + context.getString(R.string.network_detailUrl));
                setResult(RESULT_OK, intent);
                Logger.info("TV", "onClickButton url " + baseUrl + context.getString(R.string.network_detailUrl));
                finish();
            }
            break;
            case R.id.btnCall:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                dialNumber("tel:0800000000");
                break;
        }
    }

    public void onMenuClicked(View v) {
        switch(v.getId()) {
            // Back goes through the activity's back handling, not the web history. Forward and
            // refresh use webView without a null check, so those buttons rely on the layout
            // containing it.
            case R.id.btn_menu2_back://뒤로 가기
                TVActivity.this.onBackPressed();
                break;
            case R.id.btn_menu2_forward://앞으로 가기
                webView.goForward();
                break;
            case R.id.btn_menu2_refresh:
            case R.id.btn_refresh:
                webView.reload();
                break;
        }
    }

    /**
     * Expects a complete tel: URI string, which is parsed as given.
     */
    final void dialNumber(String number) {
        Intent callIntent = new Intent();
        //Tel : :Mobile and Tablet default Graphical User Interface(GUI) will show Phone Dialer 전화번호키패드 root//
        callIntent.setData(Uri.parse(number));
        callIntent.setAction(Intent.ACTION_DIAL);
        startActivity(callIntent);
    }

    /**
     * hide leaves the same dialog object in place, and onResume shows that object again.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }
}
