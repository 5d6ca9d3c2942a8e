/*
 * Shows an offer detail page in a WebView under a custom toolbar and gives page scripts a
 * JavaScript bridge named SharedWeb for reading user parameters, closing the screen, showing
 * alerts, setting the title and starting participation in an ad. onCreate sets up the WebView,
 * installs PageWebViewClient, and installs a chrome client that answers file inputs with an image
 * chooser whose result returns through onActivityResult. PageWebViewClient tracks failed loads to
 * show or remove a network error overlay, and it routes each in-page navigation through loadUrl.
 * Participation asks the host to log in when no uid is set; otherwise calls are throttled to one
 * per second through mLastClickTime. onPause and onResume pause and resume JavaScript timers when
 * the config enables them, and onResume also calls the page's own onResume() function.
 */
package co.vellezo.offerwall.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.vellezo.offerwall.Vellezo;
import co.vellezo.offerwall.VellezoInternal;
import co.vellezo.offerwall.VellezoParameters;
import co.vellezo.offerwall.VellezoUriParser;
import co.vellezo.offerwall.LoginListener;
import co.vellezo.offerwall.ParticipateCallback;
import co.vellezo.offerwall.R;
import co.vellezo.offerwall.data.VellezoError;
import co.vellezo.offerwall.data.CustomDialog;
import co.vellezo.offerwall.ui.VellezoDialog;
import co.vellezo.offerwall.ui.VellezoNetworkErrorView;
import co.vellezo.offerwall.utils.VellezoLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the web page, its toolbar, the SharedWeb bridge and the network error
 * overlay; JavaScript must stay enabled because every bridge call comes from page script.
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class OfwDetailWebViewActivity extends AppCompatActivity {

    // Request code for the image chooser; onActivityResult checks for the same value, written
    // there as the literal 1.
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    // Holds a "file:" URI of the last temp photo file created for the camera; onActivityResult
    // uses it when the camera returns no data intent.
    private String mCameraPhotoPath;
    private FrameLayout mRootView;
    // The overlay currently attached to mRootView, or null; hideNetworkErrorView clears it so at
    // most one overlay from this activity is attached at a time.
    private VellezoNetworkErrorView networkErrorView;

    // Keeps per-load state in pageLoadOk so that an error reported during a load keeps the page
    // hidden behind the overlay even after onPageFinished fires.
    private class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {
        }

        public void onPageFinished(WebView view, String url) {
            // Only a load with no error since onPageStarted reveals the WebView and removes the
            // overlay, so a failed load leaves the error view in place.
            if (this.pageLoadOk) {
                OfwDetailWebViewActivity.this.webView.setVisibility(View.VISIBLE);
                OfwDetailWebViewActivity.this.hideNetworkErrorView();
            }
        }

        private boolean pageLoadOk = true;

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset at each start so that a retry after a failure can clear the overlay once it
            // succeeds.
            this.pageLoadOk = true;
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                this.pageLoadOk = false;
                OfwDetailWebViewActivity.this.showNetworkErrorView();
            } catch (Exception e) {
                VellezoLogger.e("error=%s", e.getMessage());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling in super cancels the load; the rest only logs the error's text
            // by way of the caught exception.
            super.onReceivedSslError(view, handler, error);
            try {
                throw new SSLException(error.toString());
            } catch (Exception e) {
                VellezoLogger.e("error=%s", e.getMessage());
            }
        }

        /**
         * Every navigation is loaded explicitly through loadUrl and reported as handled, so each
         * URL goes through the uid fill-in, logging and exception guard.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Fill in an empty uid query parameter with the current user's uid
            if (url.contains("&uid=&")) {
                // Only an empty uid followed by another parameter matches; for example
                // "a=1&uid=&b=2" with uid "u7" becomes "a=1&uid=u7&b=2", and the URL is left
                // unchanged when no uid is set.
                if (VellezoInternal.params.getUid() != null) {
                    url = url.replace("&uid=&", "&uid=" + VellezoInternal.params.getUid() + "&");
                }
            }
            loadUrl(url);
            return true;
        }
    }

    // Methods marked @JavascriptInterface are callable from page script as SharedWeb.name(...);
    // they run on a WebView thread, not the UI thread, and each one catches its own exceptions so
    // script sees false, null or 0 instead of an exception.
    private class SharedWebBridge {

        @JavascriptInterface
        public void helloWorld() {
            VellezoLogger.i(LOG_TAG, "Hello World");
        }

        @JavascriptInterface
        public boolean close() {
            try {
                OfwDetailWebViewActivity.this.finish();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public SharedWebBridge() {
        }

        @JavascriptInterface
        public String getUid() {
            try {
                // Returns null when the parameters are unavailable or throw, which page script
                // receives as null.
                return OfwDetailWebViewActivity.this.getVellezoParams().getUid();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public int getBirthYear() {
            try {
                return OfwDetailWebViewActivity.this.getVellezoParams().getBirthYear();
            } catch (Exception e) {
                // Zero stands in for "unknown" whenever reading the birth year throws.
                return 0;
            }
        }

        @JavascriptInterface
        public String getGender() {
            try {
                // A null gender makes getValue throw, and the catch turns that into a null result
                // for the page.
                return OfwDetailWebViewActivity.this.getVellezoParams().getGender().getValue();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public String getDeviceModel() {
            try {
                return OfwDetailWebViewActivity.this.getVellezoParams().getDeviceModel();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public String getAdvertisingId() {
            try {
                return OfwDetailWebViewActivity.this.getVellezoParams().getGoogleAdId();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public boolean perform(String url) {
            try {
                // The URL is turned into an Intent by VellezoUriParser and started; false means
                // parsing, the parser or startActivity threw, for instance when no activity
                // handles the intent.
                OfwDetailWebViewActivity.this.startActivity(VellezoUriParser.process(OfwDetailWebViewActivity.this, Uri.parse(url)));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @JavascriptInterface
        public void showAlert(String message) {
            // A config flag chooses between the platform AlertDialog and the custom dialog; both
            // show the message with a single confirm button that only dismisses.
            if (VellezoInternal.INSTANCE.getUseSystemDialogInSharedWebview()) {
                AlertDialog alertDialog = new AlertDialog.Builder(OfwDetailWebViewActivity.this).create();
                alertDialog.setMessage(message);
                // -1 is DialogInterface.BUTTON_POSITIVE.
                alertDialog.setButton(-1, "확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                return;
            }
            new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                    .setMessage(message)
                    .setSubmitButton("확인", null)
                    .create().show();
        }

        @JavascriptInterface
        public void participate(final int ad_id) {
            try {
                // Without a uid the ad is not joined at all; instead a listener is registered and
                // the host app is asked to log in, and after a successful login the current page
                // is reloaded with the new uid.
                if (getVellezoParams().getUid() == null) {
                    Vellezo.setLoginListener(new LoginListener() {
                        @Override
                        public void success() {
                            // Inserts the uid after every "&uid=" in the current URL, so
                            // "a=1&uid=&b=2" becomes "a=1&uid=u7&b=2" for uid "u7".
                            String url = webView.getUrl().replace("&uid=", "&uid=" + VellezoInternal.params.getUid());
                            VellezoLogger.e("@#@# success %s", url);
                            loadUrl(url);
                        }
                    });
                    VellezoInternal.INSTANCE.getOfferwallListener().requestLogin(OfwDetailWebViewActivity.this);
                } else {
                    // Drops taps that arrive less than 1000 ms after the last accepted one; with
                    // accepted calls at 5000 ms and 5600 ms of uptime, the second is ignored.
                    // mLastClickTime is shared with the two-argument overload, so the throttle
                    // covers both.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    VellezoInternal.INSTANCE.participate(ad_id, new ParticipateCallback() {

                        @Override
                        public void onError(@Nullable Throwable throwable) {
                            // Any error or failure reloads the page so it shows the ad's current
                            // state.
                            OfwDetailWebViewActivity.this.webView.reload();
                        }

                        @Override
                        public void onFailure(VellezoError error) {
                            OfwDetailWebViewActivity.this.webView.reload();
                            CustomDialog dialog = error.getDialog();
                            // A server-supplied dialog goes through showDialog; otherwise the
                            // error message appears in a plain confirm dialog.
                            if (dialog != null) {
                                showDialog(dialog);
                            } else {
                                new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                                        .setMessage(error.getMessage())
                                        .setSubmitButton("확인", null)
                                        .create().show();
                            }
                        }

                        @Override
                        public boolean onSuccess(@NotNull String url) {
                            // Returns true and does nothing else here, unlike the two-argument
                            // overload, which opens the landing URL itself and returns false.
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                VellezoLogger.e("e=%s", e);
            }
        }

        @JavascriptInterface
        public void participate(final int ad_id, String extra_params) {
            VellezoLogger.e("ad_id=%d", ad_id);
            JSONObject parsedExtras = null;
            try {
                // Invalid or null JSON leaves parsedExtras null, so participation still runs, just
                // with no extra query parameters.
                parsedExtras = new JSONObject(extra_params);
            } catch (Exception e) {
            }

            try {
                if (getVellezoParams().getUid() == null) {
                    Vellezo.setLoginListener(new LoginListener() {
                        @Override
                        public void success() {
                            String url = webView.getUrl().replace("&uid=", "&uid=" + VellezoInternal.params.getUid());
                            VellezoLogger.e("@#@# success %s", url);
                            loadUrl(url);
                        }
                    });
                    VellezoInternal.INSTANCE.getOfferwallListener().requestLogin(OfwDetailWebViewActivity.this);
                } else {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // A final copy is needed so the anonymous callback below can read the parsed
                    // extras.
                    final JSONObject extras = parsedExtras;
                    VellezoInternal.INSTANCE.participate(ad_id, new ParticipateCallback() {

                        @Override
                        public void onError(@Nullable Throwable throwable) {
                            OfwDetailWebViewActivity.this.webView.reload();
                        }

                        @Override
                        public void onFailure(VellezoError error) {
                            OfwDetailWebViewActivity.this.webView.reload();
                            CustomDialog dialog = error.getDialog();
                            if (dialog != null) {
                                showDialog(dialog);
                            } else {
                                new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                                        .setMessage(error.getMessage())
                                        .setSubmitButton("확인", null)
                                        .create().show();
                            }
                        }

                        @Override
                        public boolean onSuccess(@NotNull String url) {
                            VellezoLogger.e("landing_url=%s", url);
                            // Each extra key is appended as a query parameter; a landing URL
                            // ending "?x=1" with extras {"sub":"a"} becomes "?x=1&sub=a".
                            // getString turns numeric values into text, and keys whose value
                            // cannot be read as a string are skipped.
                            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                            if (extras != null) {
                                Iterator<String> keys = extras.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    try {
                                        uriBuilder.appendQueryParameter(key, extras.getString(key));
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                            url = uriBuilder.build().toString();
                            VellezoLogger.e("landing_url with extra params=%s", url);
                            // Opens the final URL with ACTION_VIEW in a new task and then returns
                            // false.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            OfwDetailWebViewActivity.this.startActivity(intent);
                            return false;
                        }
                    });
                }
            } catch (Exception e) {
                VellezoLogger.e("e=%s", e);
            }
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // Bridge calls arrive off the UI thread, so the label is changed on the UI thread.
            OfwDetailWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titelLabel.setText(title);
                }
            });
        }
    }

    // Set to true in onPause.
    private boolean cacheIsDirty = false;
    // Uptime in ms (SystemClock.elapsedRealtime) of the last accepted participation call; 0 until
    // the first one.
    private long mLastClickTime = 0;

    // Title label inside the custom toolbar view; it is assigned only when the action bar exists.
    protected TextView titelLabel;
    protected WebView webView = null;
    private static final String LOG_TAG = VellezoLogger.makeLogTag(OfwDetailWebViewActivity.class);

    // Creates an empty temp file in the public Pictures directory, named JPEG_ plus a
    // yyyyMMdd_HHmmss timestamp, an underscore, a random suffix from createTempFile and ".jpg"; it
    // throws IOException when the file cannot be created.
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    // Pending result callback from the WebView's file input; each callback must be answered
    // exactly once and is set to null once answered.
    private ValueCallback<Uri[]> mFilePathCallback;

    // Reads the parameters from the shared INSTANCE on each call, so bridge getters see current
    // values such as a uid set after login.
    private VellezoParameters getVellezoParams() {
        return VellezoInternal.INSTANCE.getParams();
    }

    // Single entry point for page loads, used by onCreate, the URL override and the login
    // listeners; it logs the URL and swallows any exception from loadUrl.
    private void loadUrl(String url) {
        try {
            VellezoLogger.e("@#@# url=%s", url);
            this.webView.loadUrl(url);
        } catch (Exception e) {
            VellezoLogger.e("error=%s", e.getMessage());
        }
    }

    @TargetApi(11)
    private void setUpWebViewDefaults(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    // Setting the reference to null makes repeat calls no-ops until another overlay is shown.
    protected void hideNetworkErrorView() {
        if (this.networkErrorView != null) {
            this.networkErrorView.hide();
            this.networkErrorView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, or arriving after the callback was already answered, go
        // to the default handling.
        if (requestCode != 1 || this.mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        Uri[] results = null;
        // A cancelled chooser leaves results null, which tells the WebView that no file was
        // chosen.
        if (resultCode == RESULT_OK) {
            // A camera capture written to EXTRA_OUTPUT usually returns no data intent, so the
            // saved photo path is used; a gallery pick returns the chosen content URI as the
            // intent's data.
            if (intent == null) {
                if (this.mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(this.mCameraPhotoPath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Clears the callback after answering so a later chooser starts fresh and this result is
        // not delivered twice.
        this.mFilePathCallback.onReceiveValue(results);
        this.mFilePathCallback = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the layout inflated below.
        setTheme(R.style.Vellezo_AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vellezo_activity_shared_web);
        mRootView = findViewById(R.id.contentFrame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            // The toolbar content is a custom view; its back button stops any load in progress and
            // closes the activity.
            View view = getLayoutInflater().inflate(R.layout.toolbar_base, null);
            view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.stopLoading();
                    finish();
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.btn_back);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ((ImageButton) view.findViewById(R.id.btn_back)).setImageDrawable(drawable);
            }

            // The optional "title" extra sets the initial label text; page script can change it
            // later through SharedWeb.setTitle.
            String title = this.getIntent().getStringExtra("title");
            this.titelLabel = view.findViewById(R.id.lbl_title);
            if (title != null && title != "")
                this.titelLabel.setText(title);
            this.titelLabel.setGravity(VellezoInternal.INSTANCE.getSupportTitleTextGravity());

            actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }

        this.webView = (WebView) findViewById(R.id.view_web);
        WebView.setWebContentsDebuggingEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // Exposes the bridge to page script under the global name SharedWeb.
        this.webView.addJavascriptInterface(new SharedWebBridge(), "SharedWeb");
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // Replaces the default client so load errors drive the overlay and navigations pass
        // through loadUrl.
        this.webView.setWebViewClient(new PageWebViewClient());
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, because the WebView expects
                // each callback to be answered before another is taken.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePath;

                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera option is offered only when some app handles image capture and a
                // target file could be created.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // The extra carries the value of mCameraPhotoPath as it stands at this
                        // point, which is set from the new file only below.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(LOG_TAG, "Unable to create Image File", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }

                }

                // Gallery or file picking limited to openable images; the camera intent, if any,
                // is offered as an extra option in the same chooser.
                Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
                contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
                chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);

                // Returning true tells the WebView the request was taken; the answer comes later
                // through onActivityResult.
                startActivityForResult(chooserIntent, OfwDetailWebViewActivity.INPUT_FILE_REQUEST_CODE);

                return true;
            }
        };
        this.webView.setWebChromeClient(wvcc);

        // Without a "url" extra the WebView is left empty.
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            VellezoLogger.e("url=%s", url);
            this.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pauseTimers applies to every WebView in the process, which is why it is behind a config
        // flag.
        if (VellezoInternal.INSTANCE.getConfig().getJavascriptTimerEnabled()) {
            this.webView.pauseTimers();
        }
        this.cacheIsDirty = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (VellezoInternal.INSTANCE.getConfig().getJavascriptTimerEnabled()) {
            this.webView.resumeTimers();
        }

        // Calls a page-defined onResume() each time the activity resumes; the result is ignored,
        // and if the page defines no such function the script error has no effect here.
        this.webView.evaluateJavascript("javascript:onResume();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    protected void showNetworkErrorView() {
        hideNetworkErrorView();
        VellezoNetworkErrorView networkErrorView = null;
        try {
            // The overlay class comes from the shared config and is built through its (Context)
            // constructor; any reflection failure, such as a missing constructor or a wrong type,
            // means no overlay is shown.
            Class<?> errorViewClass = VellezoInternal.INSTANCE.getNetworkErrorView();
            networkErrorView = (VellezoNetworkErrorView) errorViewClass.getDeclaredConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
        }
        if (networkErrorView == null) {
            return;
        }
        networkErrorView.setOnRetryListener(new VellezoNetworkErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry reloads the current page, and PageWebViewClient removes the overlay if the
                // reload succeeds.
                OfwDetailWebViewActivity.this.webView.reload();
            }
        });
        this.mRootView.addView(networkErrorView);
        this.networkErrorView = networkErrorView;
    }

    // Protected with an empty body, called with the CustomDialog from failed participation; a
    // subclass can override it to display that dialog.
    protected void showDialog(CustomDialog dialog) {
    }
}
