/*
 * Hosts a mobile TV web page on top of SubActivity and adds picture-in-picture handling.
 * onWebOverrideUrl intercepts lotteunityapp URLs. Host mobileTv with PIPMode=ON enters a 9:16 PiP
 * window after a permission check, and host snsShare reads title, url and image from a JSON query
 * and opens a share. The application-wide isShowMobileTVPip flag is set just before PiP starts and
 * cleared in finish, finishAndRemoveTask and when PiP ends. stoppedInBackground is set in onStop
 * and reset on each PiP change, and it decides whether leaving PiP closes the task. init registers
 * a weakly held receiver that passes BR_SUB broadcasts to handleBroadcastIntent.
 */
package com.fenretec.common.lottewebview;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.fcm.PririRaServiceAgreement;
import com.fenretec.common.lottewebview.manager.BiometricForSimpleOrder;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.WebScriptUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import res.R;

public class MobileTVActivity  extends SubActivity{
    private final String logTag2 = this.getClass().getSimpleName();
    private final boolean isPipCapable = false;
    private final boolean isSubActivityLocked = false;

    /**
     * Scans this app's tasks for one whose base intent has the LAUNCHER category and brings the
     * first match to the front. It returns false, moving nothing, when every task was started by
     * an intent without that category.
     */
    public static boolean navToLauncherTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();

        for (ActivityManager.AppTask appTask : appTaskList) {
            Intent baseIntent = appTask.getTaskInfo().baseIntent;

            // getCategories returns null for an intent with no categories, hence the null check
            // before contains.
            Set<String> categories = baseIntent.getCategories();
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                appTask.moveToFront();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the shared PiP flag before finishing, so it does not stay true after this activity is
     * gone.
     */
    @Override
    public void finish() {
        //PIP 세팅한 거 처리
        CommonApplication.getGlobalApplicationContext().isShowMobileTVPip = false;
        super.finish();
    }

    @Override
    public void finishAndRemoveTask() {
        //PIP 세팅한 거 처리
        CommonApplication.getGlobalApplicationContext().isShowMobileTVPip = false;
        super.finishAndRemoveTask();
    }

    /**
     * True once onStop has run since the last PiP mode change; onPictureInPictureModeChanged reads
     * it and then resets it.
     */
    private boolean stoppedInBackground = false;
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Back does not return to a previous screen here: it brings the launcher task forward and
     * removes this whole task.
     */
    @Override
    public void onBackPressed() {
        finishAndMoveTask();
    }

    /**
     * The parent handles the event first. A TYPE_PIP_CLOSE event then removes the whole task, and
     * finishAndRemoveTask also clears the PiP flag.
     */
    @Override
    public void onEvent(DataEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case TYPE_PIP_CLOSE:
                finishAndRemoveTask();
                break;
            default:
                break;
        }
    }

    /**
     * The launcher task is moved forward before this task is removed. The boolean result is
     * ignored, so the task is removed even when no launcher task was found.
     */
    public void finishAndMoveTask() {
        navToLauncherTask(this);
        //앱종료
        finishAndRemoveTask();
    }

    /**
     * When the user dismisses a PiP window, Android stops the activity before reporting the mode
     * change. This flag therefore lets onPictureInPictureModeChanged tell a dismissal from an
     * expand back to full screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stoppedInBackground = true;
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {

        // Any exception while handling is logged and the URL falls through to the parent handler.
        // An example is the NullPointerException from equals when a relative URL has no scheme.
        try {
            Uri mUri = Uri.parse(url);
            //---------------------------------------------
            //Mobile Tv요청
            //---------------------------------------------
            if(mUri.getScheme().equals("lotteunityapp") && mUri.getHost() != null){
                if(mUri.getHost().equals("mobileTv")){
                    if("ON".equals(mUri.getQueryParameter("PIPMode"))){
                        //pip모드로 전환

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Only a return code of 0 leads to PiP; any other code leaves the
                            // activity in its normal window.
                            int errorCode = EventUtil.checkPIPPermissionWithPopup(this, "PIP 설정을 확인 해주세요");
                            if(errorCode == 0){
                                CommonApplication.getGlobalApplicationContext().isShowMobileTVPip = true;
                                EmptyHelper.doNothing();
                                //PIP모드전환
                                enterPictureInPictureMode(PipParamsFactory.newPipParamsBuilder()
                                        .setAspectRatio(new Rational(9, 16))
                                        .build());
                            }

                        }

                        // Returning true tells the web view the app consumed the URL, so the page
                        // does not navigate to it.
                        return true;
                    }

                }else if(mUri.getHost().equals("snsShare")) {
                    //---------------------------------------------
                    // SNS 공유 요청
                    //---------------------------------------------
                    Logger.debug(logTag2, "snsShare mUri " + mUri);

                    // These stay empty strings when the query is missing or is not valid JSON. The
                    // exceptions are caught, so shareText still runs, with blanks.
                    String snsTitle = "";
                    String snsUrl = "";
                    String snsImage = "";

                    try {
                        // The decoded query string as a whole is parsed as one JSON object. For
                        // example, ?{"title":"T","url":"U"} gives snsTitle T, snsUrl U and an
                        // empty snsImage.
                        JSONObject mJsonObject = new JSONObject(mUri.getQuery());
                        snsTitle = getJsonString(mJsonObject, "title");
                        snsUrl = getJsonString(mJsonObject, "url");
                        snsImage = getJsonString(mJsonObject, "image");

                        Logger.debug(logTag2, "snsUrl = " + snsUrl);

                        String templateId = getJsonString(mJsonObject, "templateId");
                        if(!TextUtils.isEmpty(templateId)){
                            String subTitle = getJsonString(mJsonObject, "subTitle");
                            String imgCount = getJsonString(mJsonObject, "imgCount");
                            String linkUrl = getJsonString(mJsonObject, "linkUrl");
                            String ApplinkUrl = getJsonString(mJsonObject, "ApplinkUrl");
                            String img1 = getJsonString(mJsonObject, "img1");
                            String img2 = getJsonString(mJsonObject, "img2");
                            String img3 = getJsonString(mJsonObject, "img3");
                        }
                    } catch ( JSONException jex ) {
                        Logger.error(logTag2, jex.getMessage());
                    } catch ( Exception ex ) {
                        Logger.error(logTag2, ex.getMessage());
                    }
                    EventUtil.shareText(this, snsTitle, snsUrl, snsImage);

                    return true;

                }



            }


        } catch (Exception ex) {
            Logger.error(logTag2, ex.getMessage());
        }

        return super.onWebOverrideUrl(view, url);
    }

    /**
     * Returns the value for key as a string. It returns an empty string when the object is null,
     * the key is absent or JSON null, or reading throws, so callers never get null. getString
     * coerces non-string values, so 3 becomes "3".
     */
    private String getJsonString( JSONObject targetJson, String key ) {
        String ret = "";

        try {
            if ( targetJson != null ) {
                if ( !targetJson.isNull(key) )
                    ret = targetJson.getString(key);
            }
        } catch ( Exception ex ) {
            Logger.error(logTag2, ex.getMessage());
        }

        return ret;
    }

    /**
     * 권한 요청 결과 콜백
     */
    private PermissionsControl.PermissionCallBack createPermissionCallback () {
        // Response codes -1, 0 and 100 are ignored. 2000410 opens PririRaServiceAgreement with
        // request code 3003. Any other response to request code 1000000 pushes the app-function
        // permission state to the web page and re-syncs permissions.
        return new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int requestCode, int responseCode) {
                switch(responseCode){
                    case -1:
                        break;
                    case 0:
                    case 100:
                        break;
                    case 2000410:
                        startActivityForResult(new Intent(MobileTVActivity.this, PririRaServiceAgreement.class), 3003);
                        break;
                    default: {
                        if(requestCode == 1000000){
                            PermissionManager.getInstance();
                            PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION);
                            PermissionManager.getInstance().syncPermissions();
                        }
                        break;
                    }
                }
            }

            @Override
            public void cancelled() { }

            @Override
            public void exceptionOccured(Exception e) { }
        };
    }

    @Override
    protected void init(){
        // Binds the progress views, then registers one receiver for BR_SUB both with the system
        // and with LocalBroadcastManager, so the action is handled whichever way it is sent.
        mProgressImg           = (RelativeLayout) findViewById(R.id.pbAddress);
        progessImg = (ProgressImage) findViewById(R.id.progressImg);

        try{
            this.receiver = new InternalBroadcastReceiver(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BR_SUB");

            // From API 33 the export flag is passed, and RECEIVER_NOT_EXPORTED accepts the
            // broadcast only from within this app.
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(this.receiver, intentFilter);
            }

            LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
        } catch ( Exception e ) {
            // A registration failure is only logged, and init returns normally with the receiver
            // possibly unregistered.
            Logger.error(logTag2, e.getMessage());
        }
    }


    /**
     * A static class holding a weak reference, so a registered receiver does not keep a finished
     * activity alive. A broadcast that arrives after the activity has been collected is dropped.
     */
    protected static class InternalBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<MobileTVActivity> activityRef;

        public InternalBroadcastReceiver(final MobileTVActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Logger.debug("SubActivity", "onReceive() intent = " + intent);
            MobileTVActivity activity = this.activityRef.get();
            if(activity != null) {
                activity.handleBroadcastIntent(intent);
            }

        }
    }

    protected InternalBroadcastReceiver receiver;

    /**
     * 업로드 결과 리스너
     */
    protected UploadResultListener uploadCallback2 = new UploadResultListener() {
        @Override
        public void onUploadFailed(String msg) {
            Logger.debug(logTag2, "onUploadFailed() msg = " + msg);
        }

        @Override
        public void onUploadSuccess(String returnUrl) {
            Logger.debug(logTag2, "onUploadSuccess() returnUrl = " + returnUrl);

            if (TextUtils.isEmpty(returnUrl)) {
                Logger.error(logTag2, "returnUrl is empty!!");

            } else {
                // WebView calls must run on the UI thread, so the load is posted there. It is
                // skipped if the web view is gone or the activity is no longer active.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mWebView != null && EventUtil.isActive(MobileTVActivity.this)) {
                            String convertedStr = WebUrlHelper.getWebServerUrl();
                            mWebView.loadUrl(convertedStr + returnUrl);

                        }
                    }
                });

            }
        }
    };

    @Override
    protected void onNewIntent(Intent paramIntent) {
        // Refreshes the recent-item icon first. ACTION_VIEW intents then load their rewritten data
        // URL; other intents may load a push link from the link extra.
        MainUtil.showRecentIcon(this, mRecentLatestIcon, mRecentProductImg, mRecentNameText, mRecentBoundIcon);

        if(paramIntent != null) {

            if (Intent.ACTION_VIEW.equals(paramIntent.getAction())) {
                Uri mUri = paramIntent.getData();
                if (mUri != null) {
                    String url = WebUrlHelper.replaceUrl(mUri.toString(), MobileTVActivity.this);

                    Logger.debug(logTag2, "onNewIntent has Action(), url = " + url);

                    if (!TextUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);

                        // SSO gate pages are shown with no action bar.
                        if(url.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                            setHeader(WebUrlHelper.ActionBarMode.NONE, "");
                        }
                    }
                }

            } else {
                String ov = paramIntent.getStringExtra("link");
                String nv = paramIntent.getStringExtra("link_id");
               String sourceId = paramIntent.hasExtra("url") ? paramIntent.getStringExtra("url") : "";

                   // A push link loads only when no link ID is stored or its link_id differs from
                   // the stored one, ignoring case. A repeated link_id is not loaded.
                   if(mWebView != null && ov != null && nv != null && (loginPrefs.getPushLinkID() == null || !nv.equalsIgnoreCase(loginPrefs.getPushLinkID()))) {

                    Logger.debug(logTag2, "onNewIntent has not Action(), link url = " + ov);

                    if(ov.contains(WebUrlHelper.ApiEndpoint.WEB_SSO_GATE.getValue())) {
                        setHeader(WebUrlHelper.ActionBarMode.NONE, "");
                    }

                    mWebView.loadUrl(ov);

                    // The link extra is removed before setIntent, so the intent kept as the
                    // activity's current intent no longer carries it.
                    paramIntent.removeExtra("link");
                    setIntent(paramIntent);

                    // MobileTVActivity 다시 실행
                    Intent subIntent = new Intent(this, MobileTVActivity.class);
                    startActivity(subIntent);
                    // In this branch the activity is started again with a plain intent and
                    // paramIntent is nulled, so super.onNewIntent receives null.
                    paramIntent = null;
                }

            }
        }

        super.onNewIntent(paramIntent);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // On leaving PiP, the page's player is told PiP is off and the flag is cleared. If onStop
        // ran first, the window was dismissed rather than expanded, so the task is closed.
        if(!isInPictureInPictureMode){
            WebScriptUtil.callScript(mWebView, "SoyPlayer.dispatch(\"SET_PIP_MODE\", false);");
            CommonApplication.getGlobalApplicationContext().isShowMobileTVPip = false;
            if(stoppedInBackground){
                finishAndRemoveTask();
            }

        }
        // Reset on every change, so the next stop is judged afresh.
        stoppedInBackground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Steps run in order: recent icon, biometric setup, Facebook app activation, and an
        // availability check. If the check fails, the method returns early, skipping the data URL
        // load and the permission push.
        MainUtil.showRecentIcon(this, mRecentLatestIcon, mRecentProductImg, mRecentNameText, mRecentBoundIcon);

        //BIO
        BiometricForSimpleOrder.sharedManager().init(this, this);

        //Facebook 설정
        int resId = getResources().getIdentifier("facebook_app_id", "string", getPackageName());
        // If activation throws, the SDK is initialized and activation is retried once. The retry
        // happens only when the facebook_app_id resource exists; getIdentifier returns 0 when it
        // is missing.
        try{
            AppEventsLogger.activateApp(getApplicationContext(), getString(resId));
        }catch (Exception e){
            Logger.error(logTag2, e.getMessage());

            FacebookSdk.sdkInitialize(getApplicationContext());
            if(resId > 0) {
                try {
                    AppEventsLogger.activateApp(getApplicationContext(), getString(resId));
                } catch (Exception e2) {
                    Logger.error(logTag2, e2.getMessage());
                }
            }
        }

        try {
            if (!DataManager.sharedManager().isAvailableExecuteApp(this)) {
                return;
            }
        } catch (Exception e) {
            Logger.error(logTag2, e.getMessage());
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();

            // Each resume reloads the current intent's data URL, rewritten by replaceUrl, when one
            // is set. An empty rewrite result skips the load.
            if(uri != null) {
                String getScheme = uri.toString();
                String reTrn = WebUrlHelper.replaceUrl(getScheme, this);

                if (!TextUtils.isEmpty(reTrn)){
                    mWebView.loadUrl(reTrn);
                }
            }
        }

        try{
            if(mWebView != null){
                // While the web view shows the settings page, permission state is sent to the page
                // again on every resume.
                if(mWebView.getUrl() != null && mWebView.getUrl().contains(WebUrlHelper.ApiEndpoint.WEB_SETTING.getValue())) {
                    PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION );
                }
            }
        }catch(Exception e){
            Logger.error(logTag2, e.getMessage());
        }

    }






}
