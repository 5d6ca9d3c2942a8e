/*
 * Activity behaviour shared by subclasses. Each instance registers with the application in
 * onCreate and is removed in onDestroy. It sets status and navigation bar colours by subclass type
 * and Android version. WebView downloads go to the system DownloadManager after a storage
 * permission request. setQuickPassBtn loads a one-shot GIF and then starts a timer that restarts
 * it every five seconds. A cart toast is built from URI query parameters and shown in one
 * PopupWindow, reused across calls, whose dismiss Runnable is cancelled and reposted on every new
 * toast.
 */
package com.fenretec.common.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ShortPingActivity;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.mediacommerce.McShopLinkedActivity;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import res.AppResources;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;

public class BaseActivity extends AppCompatActivity implements DownloadListener {
    /**
     * Holds the id returned by DownloadManager.enqueue for the most recent download started in
     * onDownloadStart.
     */
    private long mDownloadedFileID;
    private String mShortPingUrl;
    /**
     * Set by setQuickPassBtn once Glide has decoded the GIF; it stays null until then, so the
     * timer task checks it before restarting playback.
     */
    protected GifDrawable mGif;
    /**
     * Created by quickPassAniHandler and cancelled in onDestroy; it is null when the quick-pass
     * animation never started.
     */
    private Timer mTimer;
    /**
     * Created on the first showBottomToast call and reused afterwards, so at most one cart toast
     * popup exists per activity.
     */
    private PopupWindow toastPopup;
    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    private final String TAG = getClass().getSimpleName();
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Lazily created Handler that posts toastRunnableCode to dismiss the toast after its duration.
     */
    private Handler toastHandler;
    /**
     * A single Runnable instance, so removeCallbacks in showBottomToast can cancel a pending
     * dismiss before a new one is posted.
     */
    private final Runnable toastRunnableCode = new Runnable() {
        @Override
        public void run() {
            if (toastPopup != null)
                toastPopup.dismiss();
        }
    };

    /**
     * onCreate calls this only below API 28, so the first branch covers API 26 and 27. The else
     * branch runs only on releases older than O whose codename is "Q". Any exception is logged and
     * swallowed.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Excludes the decor view and all its descendants from autofill, so no field in
                // the window is offered autofill.
                getWindow().getDecorView().setImportantForAutofill(
                        View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            } else {
                String sdkVersion = Build.VERSION.CODENAME;
                if (!TextUtils.isEmpty(sdkVersion)) {
                    if (sdkVersion.equalsIgnoreCase("Q")) {
                        getWindow().getDecorView().setImportantForAutofill(
                                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
    }

    /**
     * Takes the name from the Content-Disposition text when a part contains "filename", and falls
     * back to URLUtil.guessFileName otherwise. Example: `attachment; filename="Report.PDF"` gives
     * the part ` filename="Report.PDF"`, which is lowercased, stripped of "filename=" and quotes,
     * and trimmed to "report.pdf". The whole part is lowercased, so the returned name is always
     * lowercase.
     */
    private String guessFileName(String url, String cd, String type){
        if (cd.toLowerCase().indexOf("filename") != -1) {
            String[] cds = cd.split(";");
            if (cds != null){
                for (String c: cds){
                    if (c.toLowerCase().contains("filename")){
                        String r = c.toLowerCase().replace("filename=","");
                        String name = lastPathSegment(r.replaceAll("\"",""));
                        // Empty, "." and ".." names are rejected. The loop then breaks, so only
                        // the first part containing "filename" is ever tried before the URLUtil
                        // fallback.
                        if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                            return name;
                        }
                        break;
                    }
                }
            }
        }
        return URLUtil.guessFileName(url, cd, type);
    }

    /**
     * Keeps only the text after the last '/' or '\', trimmed; for example "a/b\c.pdf" becomes
     * "c.pdf". With neither separator, idx is -1 and the whole string is kept.
     */
    private String lastPathSegment(String name) {
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(idx + 1).trim();
    }

    /**
     * Forces a white navigation bar. From API 26 the light-navigation-bar bit is set so its icons
     * draw dark; below that the bit is cleared.
     */
    protected void applyNavigationBar() {
        final Window mWindow = getWindow();
        int uiOptions = mWindow.getDecorView().getSystemUiVisibility() | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiOptions);
        mWindow.setNavigationBarColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * bg_opac is scaled to a 0–255 drawable alpha: 1.0 gives 255, and 0.5 gives 127 because the
     * cast truncates 127.5. When showBG is true, the status bar is made transparent and the
     * status_bg drawable becomes the window background. When it is false, the colour depends on
     * the subclass. Exceptions are logged and swallowed.
     */
    public void changeStatusColor(boolean showBG, float bg_opac) {
        try {
            Window mWindow = getWindow();
            synchronized (mWindow) {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (showBG) {
                    Drawable drawable = ContextCompat.getDrawable(this,
                            AppResources.DrawableIds.status_bg);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Setting visibility to 0 clears every system UI flag, including the light
                        // status bar, so icons draw light over the background drawable.
                        mWindow.getDecorView().setSystemUiVisibility(0);
                        int alpha = (int) (bg_opac * 255);
                        drawable.setAlpha(alpha);
                    } else {
                        // Below API 23, if the status bar is already transparent the method
                        // returns early and leaves the background drawable untouched.
                        if (mWindow.getStatusBarColor() == ContextCompat.getColor(this, android.R.color.transparent))
                            return;
                    }
                    mWindow.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
                    mWindow.setBackgroundDrawable(drawable);
                } else {
                    // MainActivity and McShopLinkedActivity get the dark bar colour with light
                    // icons. ShortPingActivity is left unchanged. Every other subclass gets the
                    // light bar with dark icons from API 23, or the red colour below it.
                    if (this instanceof MainActivity || this instanceof McShopLinkedActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mWindow.getDecorView().setSystemUiVisibility(0);
                        }
                        mWindow.setStatusBarColor(ContextCompat.getColor(this,
                                AppResources.ColorIds.top_bar_color_dark));
                    } else if (!(this instanceof ShortPingActivity)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            mWindow.setStatusBarColor(ContextCompat.getColor(this,
                                    AppResources.ColorIds.top_bar_color));
                        } else {
                            mWindow.setStatusBarColor(ContextCompat.getColor(this,
                                    AppResources.ColorIds.top_bar_color_red));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Full-opacity form: the status_bg drawable is applied at alpha 255.
     */
    public void changeStatusColor(boolean showBG) {
        changeStatusColor(showBG,1.0f);
    }

    /**
     * Both branches call changeStatusColorBlack, so neither showBG nor param changes what this
     * does.
     */
    public void changeStatusColor(boolean showBG,int param) {
        if(param == 1){
            changeStatusColorBlack();
        }else{
            changeStatusColorBlack();
        }
    }

    /**
     * Does nothing below API 23. Unlike changeStatusColorWhite, it clears only the
     * light-status-bar bit and keeps every other visibility flag.
     */
    public void changeStatusColorBlack(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Window mWindow = getWindow();
                synchronized (mWindow) {
                    mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    mWindow.setStatusBarColor(ContextCompat.getColor(this,AppResources.ColorIds.top_bar_color_dark));
                    // dark mode;
                    View decor = getWindow().getDecorView();
                    //Remove Status Bar Dark Text/Icon Light Setting;
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                            & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing below API 23. It replaces all visibility flags with the light-status-bar flag
     * and uses top_bar_color.
     */
    public void changeStatusColorWhite(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Window mWindow = getWindow();
                synchronized (mWindow) {
                    mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // white mode;
                    mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    mWindow.setStatusBarColor(ContextCompat.getColor(this,
                            AppResources.ColorIds.top_bar_color));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * onCreate already assigns mFirebaseAnalytics, so this lazy path only matters when the method
     * is called before onCreate.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        return mFirebaseAnalytics;
    }

    public String getShortPingUrl(){
        // An empty or null shared value yields the same default path that setShortPingUrl stores
        // for empty input.
        if (TextUtils.isEmpty(DataManager.sharedManager().mShortPingURL)){
            return "/vod/viewShortFormDetail.lotte?mpicIdx=0";
        }else{
            return DataManager.sharedManager().mShortPingURL;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.i(TAG,"onBackPressed()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i(TAG, "onCreate()");

        // Registers this instance with the application; onDestroy removes it, so each live
        // activity is listed once.
        CommonApplication.getGlobalApplicationContext().addActivity(this);

        if (Build.VERSION.SDK_INT < 28) {
            disableAutoFill();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        try {
            // ScreenUtil is initialised only while its density is still 0. If reading the density
            // throws, it is initialised anyway and the error is logged.
            if (ScreenUtil.getDensity() == 0f)
                ScreenUtil.init(this);
        }catch (Exception e) {
            ScreenUtil.init(this);
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG,"onDestroy()");
        CommonApplication.getGlobalApplicationContext().removeActivity(this);

        // Every destroyed activity, not just MainActivity, stamps the current time as the service
        // retry time.
        AppPreferences.getInstance(getApplicationContext()).setServiceRetryTime(System.currentTimeMillis());

        if (getClass().getSimpleName().contains("MainActivity")) {
            Logger.i(TAG, "----------------------------------------");
            Logger.i(TAG, "onDestroy() of MainActivity");
            Logger.i(TAG, "----------------------------------------");
        }

        try {
            // When quickPassAniHandler never ran, mTimer is null; the resulting exception is
            // caught and only logged.
            mTimer.cancel();
            mTimer = null;
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
        }
    }

    // 파일 다운로드 (파일명 받기)
    @Override
    public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
        // Asks for WRITE_EXTERNAL_STORAGE with request code 2000404. The download is queued only
        // when the callback reports result code 0 or 100; the exception and cancel callbacks do
        // nothing.
        final DownloadManager mdownloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        PermissionsControl.PermissionCallBack permissionCallBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int requestCode, int resultCode) {
                if (resultCode == 0 || resultCode == 100) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    String FilenameStr = null;
                    try {
                        // If decoding fails, FilenameStr stays null and is still passed to
                        // guessFileName.
                        FilenameStr = URLDecoder.decode(contentDisposition, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.i(TAG,e.toString());
                    }
                    request.setMimeType(mimeType);
                    String fileName = guessFileName(url, FilenameStr, mimeType);
                    // Copies the WebView's cookies for this URL onto the request, so
                    // DownloadManager sends the same session cookies as the page.
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    request.setTitle(fileName);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saves into the public Downloads directory under the derived name, and the
                    // notification stays visible after completion.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    mDownloadedFileID = mdownloadManager.enqueue(request);
                }
            }

            @Override
            public void exceptionOccured(Exception e) {

            }
            @Override
            public void cancelled() {

            }
        };
        PermissionManager.getInstance().setListener(2000404, permissionCallBack).requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2000404);
    }

    /**
     * Only TYPE_CART_TOAST events act, by showing the toast at the event's vertical position;
     * every other type is ignored.
     */
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_CART_TOAST) {
            showBottomToast(event.uri, event.toast_position_y);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG,"onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG,"onResume()");
    }

    /**
     * The timer fires at once and then every 5000 ms on its own thread, and each tick hops to the
     * UI thread to restart mGif. Since setQuickPassBtn sets the loop count to 1, the GIF plays
     * once per five-second cycle.
     */
    protected void quickPassAniHandler() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        if (mGif != null)
                            mGif.start();
                    }
                });
            }
        };
        // Each call creates a new Timer and overwrites mTimer, so onDestroy cancels only the
        // latest one.
        mTimer = new Timer();
        mTimer.schedule(timerTask, 0, 5000);
    }

    protected void setQuickPassBtn()
    {
        // When the layout has no quick-pass view, no GIF is loaded and the timer never starts.
        ImageView btn = findViewById(AppResources.ViewIds.quickpass_btn_ani);
        if (btn != null) {
            Glide.with(this)
                    .asGif()
                    .load(AppResources.RawIds.quickpass_btn)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable @androidx.annotation.Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // onResourceReady returns false, so Glide still puts the GIF into the
                            // view after this stores it and starts the timer.
                            resource.setLoopCount(1);
                            mGif = resource;
                            quickPassAniHandler();
                            return false;
                        }
                    })
                    .into(btn);
        }
    }

    /**
     * An empty or null url is replaced with the default path, so the shared field never stays
     * empty after this call.
     */
    public void setShortPingUrl(String url){
        DataManager.sharedManager().mShortPingURL = url;
        if (TextUtils.isEmpty(url))
            DataManager.sharedManager().mShortPingURL = "/vod/viewShortFormDetail.lotte?mpicIdx=0";
    }

    /**
     * Every query parameter is optional: empty text, button label and colours use defaults, and a
     * non-digit duration falls back to 3000 ms. A bad colour string makes Color.parseColor throw;
     * the catch then logs it and no toast is shown.
     */
    protected void showBottomToast(Uri uri, int toast_position_y) {
        if (uri == null)
            return;

        try {
            String _layerTxt = uri.getQueryParameter("layerTxt");
            String _btnTxt = uri.getQueryParameter("btnTxt");
            String _linkUrl = uri.getQueryParameter("linkUrl");
            String _bgColor = uri.getQueryParameter("bgColor");
            String _txtColor = uri.getQueryParameter("txtColor");
            String _duration = uri.getQueryParameter("duration");
            String _gaStr = uri.getQueryParameter("gaStr");

            LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View msgLayout = inflater.inflate(AppResources.LayoutIds.layout_cart_toast, null);

            ConstraintLayout toast = msgLayout.findViewById(AppResources.ViewIds.floatToastView) ;
            TextView message = msgLayout.findViewById(AppResources.ViewIds.toastMsg);
            TextView link = msgLayout.findViewById(AppResources.ViewIds.toastLink);
            View marginView = msgLayout.findViewById(AppResources.ViewIds.marginView);

            // Hidden by default; it is made visible only when the toast is placed at the bottom.
            marginView.setVisibility(View.GONE);

            message.setText(TextUtils.isEmpty(_layerTxt) ? "장바구니에 담겼습니다." : _layerTxt);
            link.setText(TextUtils.isEmpty(_btnTxt) ? "바로가기" : _btnTxt);

            GradientDrawable draw = (GradientDrawable) ContextCompat.getDrawable(this, AppResources.DrawableIds.bg_cart_toast);
            draw.setColor(Color.parseColor(TextUtils.isEmpty(_bgColor) ? "#E66A46D3" : _bgColor));
            toast.setBackground(draw);
            message.setTextColor(Color.parseColor(TextUtils.isEmpty(_txtColor) ? "#ffffff" : _txtColor));
            link.setTextColor(Color.parseColor(TextUtils.isEmpty(_txtColor) ? "#ffffff" : _txtColor));
            // Captures the activity because `this` inside the click listener refers to the
            // listener.
            BaseActivity activity = this;
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens linkUrl when it is present and, independently, logs gaStr
                    // through WebManager when that is present.
                    if (!TextUtils.isEmpty(_linkUrl)) {
                        EventUtil.openUrl((Context) activity, _linkUrl);
                    }
                    if(!TextUtils.isEmpty(_gaStr)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(_gaStr);
                    }
                }
            });

            if (toastHandler == null)
                toastHandler = new Handler();
            if (toastPopup == null)
                toastPopup = new PopupWindow(msgLayout);

            // Cancels any pending dismiss, so a new toast restarts the timer instead of being
            // closed early by an older one.
            toastHandler.removeCallbacks(toastRunnableCode);
            toastPopup.setContentView(msgLayout);
            toastPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toastPopup.setAnimationStyle(AppResources.StyleIds.cartToastPopupWindow);

            // A popup that is already showing just gets the new content and a fresh dismiss timer.
            // A hidden one is shown after 200 ms: a y of 0 anchors it to the bottom with the
            // margin view shown, and y = 300 places it 300 px below the top.
            if (!toastPopup.isShowing()) {
                final int fToast_position_y = toast_position_y;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fToast_position_y == 0) {
                            toastPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            marginView.setVisibility(View.VISIBLE);
                        } else {
                            toastPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, fToast_position_y);
                        }
                    }
                }, 200);
            }
            // The dismiss delay is 3000 ms unless duration is all digits; for example "1500" gives
            // 1500 ms and "2s" gives 3000 ms.
            toastHandler.postDelayed(toastRunnableCode, TextUtils.isEmpty(_duration) ? 3000 : (TextUtils.isDigitsOnly(_duration) ? Integer.parseInt(_duration) : 3000));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
