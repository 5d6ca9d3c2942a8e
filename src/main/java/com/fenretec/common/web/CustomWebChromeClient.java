/*
 * Routes WebView browser events to the hosting screen: file-chooser requests go to a
 * WebHostCallback, page progress goes to a WebEventListener, and JavaScript alert and confirm
 * dialogs and web permission requests are shown as native AlertDialogs. HTML5 fullscreen video is
 * handled by attaching the page's custom view to the activity's decor view inside a black holder
 * that consumes touches, then restoring window flags and orientation when it is hidden. The
 * activity, context and webView fields are set only by some constructors, so fullscreen needs an
 * Activity and permission handling needs a context that is an Activity. Camera capture requests
 * pass through the app's PermissionManager before the page is granted access.
 */
package com.fenretec.common.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import resources.AppResources;

import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class CustomWebChromeClient extends WebChromeClient {
    private final String TAG = getClass().getSimpleName();
    /**
     * Host activity used for fullscreen video; taken from the listener when the listener is an
     * Activity, or from an explicit Activity argument, and null otherwise.
     */
    private Activity activity = null;
    /**
     * Set only by the constructors that take a Context; permission handling returns early or
     * denies when it is null or not an Activity.
     */
    private Context context;
    private WebView webView;
    private final WebEventListener listener;
    private WebHostCallback hostCallback;

    /**
     * 파일 업로드
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The accept type is dropped and only the single-argument overload does the work.
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
        // Forwards with an empty accept type to the two-argument overload, which drops it in turn.
        openFileChooser(uploadMsgs, "");
    }

    /**
     * Single-file path: a null callback is ignored, and nothing is passed on when no host callback
     * was supplied.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (uploadMsg != null) {
            Logger.d(TAG, "openFileChooser() uploadMsg = " + uploadMsg);
            if (hostCallback != null) hostCallback.openWebFileChooser(uploadMsg);
        }
    }

    /**
     * Multi-file path: only the first accept type is passed to the host with the callback, and
     * returning true tells WebView that the app shows the chooser itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.d (TAG, "onShowFileChooser() uploadMsg = " + fileChooserParams.toString ( ));
        if (hostCallback != null) hostCallback.openWebFileChoosers(filePathCallback, fileChooserParams.getAcceptTypes()[0]);
        return true;
    }

    /**
     * Shared by the holder and the custom view so that both fill their parent.
     */
    private static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Black backdrop wrapped around the fullscreen view; its onTouchEvent returns true, so touches
     * the video view does not take are consumed here and do not reach the page beneath.
     */
    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super (ctx);
            setBackgroundColor (ContextCompat.getColor(ctx, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * State of the current fullscreen session: a non-null customView means a session is active,
     * and originalOrientation is restored when it ends.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;
    private int originalOrientation;
    /**
     * Leaves the listener, activity and host callback null.
     */
    public CustomWebChromeClient() {
        this((WebEventListener) null);
    }
    /**
     * Adopts the listener as the host activity when the listener is one.
     */
    public CustomWebChromeClient(WebEventListener listener) {
        this.listener = listener;
        if (this.listener instanceof Activity) activity = (Activity) this.listener;
    }
    /**
     * Runs the listener and host constructor first, then keeps the context and WebView that
     * permission handling needs.
     */
    public CustomWebChromeClient(Context ctx, WebEventListener listener, WebHostCallback hostCallback, WebView web) {
        this (listener, hostCallback);
        this.context = ctx;
        this.webView = web;
    }

    /**
     * Unlike the single-argument constructor, this one does not take the activity from the
     * listener.
     */
    public CustomWebChromeClient(WebEventListener listener, WebHostCallback hostCallback) {
        this.listener = listener;
        this.hostCallback = hostCallback;
    }

    /**
     * A null act fails the instanceof check, so the activity already taken from the listener is
     * kept.
     */
    public CustomWebChromeClient(WebEventListener listener, Activity act) {
        this (listener);
        if (act instanceof Activity) activity = act;
    }

    /**
     * Sets the full set of fields; an Activity argument overrides nothing else.
     */
    public CustomWebChromeClient(Context ctx, WebEventListener listener, WebHostCallback hostCallback, WebView web, Activity act) {
        this (ctx, listener, hostCallback, web);
        if (act instanceof Activity) activity = act;
    }

    public CustomWebChromeClient(WebEventListener listener, WebHostCallback hostCallback, Activity act) {
        this (listener, hostCallback);
        if (act instanceof Activity) activity = act;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; setOrientation decides the orientation instead.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

        // Only one custom view can show at a time, so a second request is dismissed at once
        // through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden ( );
            return;
        }

        // Saves the current orientation, then stacks the view in the holder over the whole decor
        // view; with a null activity this throws and is only logged, which leaves customView null.
        try {
            originalOrientation = activity.getRequestedOrientation ();
            FrameLayout decor = (FrameLayout) activity.getWindow ( ).getDecorView ( );
            fullscreenContainer = new FullscreenHolder (activity);
            fullscreenContainer.addView (view, fullScreenParams);
            decor.addView (fullscreenContainer, fullScreenParams);
            customView = view;
            // Sets FLAG_FULLSCREEN and switches to landscape unless setOrientation asked for
            // portrait.
            setFullscreen (true);
            customViewCallback = callback;
        } catch (Exception e) {
            Logger.i(TAG, e.toString ( ));
        }
        super.onShowCustomView (view, callback);
    }

    @Override
    public void onHideCustomView() {
        // Does nothing unless a custom view is showing.
        if (customView == null) return;
        try {
            // Flags are cleared first, while customView is still set, so setFullscreen can reset
            // the view's system UI visibility; after that the holder is removed, the state is
            // cleared, WebView is told the view is gone, and the saved orientation is restored.
            setFullscreen (false);
            FrameLayout decor = (FrameLayout) activity.getWindow ( ).getDecorView ( );
            decor.removeView (fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden ( );
            activity.setRequestedOrientation (originalOrientation);
        } catch (Exception e) {
            Logger.i(TAG, e.toString ( ));
        }
    }

    /**
     * Toggles FLAG_FULLSCREEN on the activity window by editing its layout params and applying
     * them again; does nothing without an activity.
     */
    private void setFullscreen(boolean enabled) {
        try {
            if (activity == null) return;
            Window win = activity.getWindow ( );
            WindowManager.LayoutParams winParams = win.getAttributes ( );
            final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (enabled) {
                winParams.flags |= bits;
                // Landscape is forced only when portrait was not requested; leaving fullscreen
                // does not change orientation here, because onHideCustomView restores it.
                if (!isPortrait) {
                    activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);     //화면 회전 설정
                }
            } else {
                winParams.flags &= ~bits;
                if (customView != null) {
                    customView.setSystemUiVisibility (View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            win.setAttributes (winParams);
        } catch (Exception e) {
            Logger.i(TAG, e.toString ( ));
        }
    }

    private boolean isPortrait = false;
    /**
     * Reset on every call: any value containing "port" in any case, such as "Portrait" becoming
     * "portrait", selects portrait, while null, empty or "landscape" leaves it false.
     */
    public void setOrientation(String screen_orientation) {

        isPortrait = false;
        if (!TextUtils.isEmpty (screen_orientation)) {
            screen_orientation = screen_orientation.toLowerCase ( );
            if (screen_orientation.contains ("port"))      //portrait or landscape
                isPortrait = true;
        }

    }



    /**
     * WEB console log
     *
     * @param message consoleMessage
     * @return true
     */

    public boolean onConsoleMessage(ConsoleMessage message) {
        // Logs the message with its line number and source id; returning true marks the message as
        // handled.
        String logmessage = message.message ( ) + " -- From line " + message.lineNumber ( ) + " of " + message.sourceId ( );
        Logger.i(getClass().getSimpleName(), logmessage);

        return true;
    }

    /**
     * 웹뷰 DatabaseStorage 할당량 초과 시 할당량을 10MB로 설정한다
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                        long totalUsedQuota, WebStorage.QuotaUpdater l) {

        // 10 * 1024 * 1024 = 10,485,760 bytes, granted whatever estimatedSize or currentQuota
        // were.
        l.updateQuota (10 * 1024 * 1024);
        super.onExceededDatabaseQuota (url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, l);
    }


    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Progress is forwarded only when a listener was supplied.
        if (listener != null) listener.onWebProgressChanged(webView, newProgress);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        super.onRequestFocus (webView);
    }


    /**
     * js 팝업 그대로 덮습니다.
     */

    @Override
    public boolean onJsAlert(final WebView webView, String url, String message, final JsResult result) {
        try {
            // When the context is an Activity that EventUtil reports inactive, no dialog is shown,
            // yet returning true still tells WebView the alert was handled.
            if ((webView.getContext ( ) != null && webView.getContext ( ) instanceof Activity)) {
                if (!EventUtil.isActive (webView.getContext ( ))) {
                    return true;
                }
            }
            // The dialog shows only while the activity is not finishing; it cannot be cancelled,
            // so the page waits until OK confirms the result.
            if (!((Activity) webView.getContext ( )).isFinishing ( )){
                new AlertDialog.Builder (webView.getContext()).setMessage (message)
                        .setPositiveButton (webView.getContext().getString (AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener ( ) {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    result.confirm ( );

                                } catch (Exception e) {
                                    Logger.e(TAG, e.getMessage ( ));
                                }
                            }
                        }).setCancelable (false).create ( ).show ( );
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }
        return true;
    }

    /**
     * Uses the same guards as onJsAlert; OK confirms and Cancel cancels the JsResult, which
     * becomes true or false for the page's confirm() call.
     */
    public boolean onJsConfirm(final WebView webView, String url, String message, final JsResult result) {
        try {
            if ((webView.getContext ( ) != null && webView.getContext ( ) instanceof Activity)) {
                if (!EventUtil.isActive (webView.getContext ( ))) {
                    return true;
                }
            }
            if (!((Activity) webView.getContext ( )).isFinishing ( )) {
                AlertDialog dialog = new AlertDialog.Builder (webView.getContext()).setMessage (message)
                        .setPositiveButton (webView.getContext().getString (AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener ( ) {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm ( );
                            }
                        })
                        .setNegativeButton (webView.getContext().getString (AppResources.StringIds.popup_cancel01), new DialogInterface.OnClickListener ( ) {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel ( );
                            }
                        })
                        .setCancelable (false).create ( );
                dialog.show ( );
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }
        return true;
    }

    /**
     * 웹서버 docType이 html이고 script에 onBeforeunload 이벤트가 존재하면 onJsBeforeUnload가 실행됨
     * 화면 종료 중에는 onBeforeUnload 처리를 막는다
     *
     * @param view    웹뷰
     * @param url     현재 화면 url
     * @param message js alert 메시지
     * @param result  JsResult
     * @return boolean
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Returns true with no dialog while the activity is finishing; otherwise it uses the
        // default handling, and returns false if that throws.
        try {
            if (view.getContext ( ) != null && (view.getContext ( ) instanceof Activity)) {
                final Activity activity = (Activity) view.getContext ( );
                if (activity.isFinishing ( )) {
                    return true;
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }

        try {
            return super.onJsBeforeUnload (view, url, message, result);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage ( ));
        }
        return false;
    }

    // 웹뷰 권한 요청 결과 처리 (카메라 권한)
    private void respondToPermission(final PermissionRequest request, final boolean Granted) {
        // Runs on the UI thread of the context activity, so it needs the context that only the
        // Context-taking constructors set.
        if (context == null) {
            return;
        }

        ((Activity) context).runOnUiThread (new Runnable ( ) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                Logger.d(TAG, "response Permission " + Granted);
                try {
                    if (request != null) {
                        // When granted, the user is asked to confirm the page's access; when
                        // denied, the WebView goes back, or the activity finishes if there is no
                        // history.
                        if (Granted) {
                            confirmPermission (request);
                        } else {
                            if (webView.canGoBack ( )) {
                                webView.goBack ( );
                            } else {
                                if (context != null) {
                                    ((Activity) context).finish ( );
                                }
                            }
                        }
                    }
                } catch (Exception e) {
            Logger.i(TAG, e.toString ( ));
                }
            }
        });
    }

    // 요청한 사이트와 권한을 사용자에게 보여주고 허용 여부를 확인한다
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void confirmPermission(final PermissionRequest request) {
        // Denies outright when the context is not an Activity that is still running.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing ( )) {
            request.deny ( );
            return;
        }
        // The prompt lists the requesting origin and the requested resource strings joined with
        // commas.
        String message = "다음 권한을 허용하시겠습니까?\n" + request.getOrigin ( ) + "\n" + TextUtils.join (", ", request.getResources ( ));
        new AlertDialog.Builder (context).setMessage (message)
                .setPositiveButton (context.getString (AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener ( ) {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants every resource that was requested, not a subset.
                        request.grant (request.getResources ( ));
                    }
                })
                .setNegativeButton (context.getString (AppResources.StringIds.popup_cancel01), new DialogInterface.OnClickListener ( ) {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny ( );
                    }
                })
                .setCancelable (false).create ( ).show ( );
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {

        // Ignores the request unless EventUtil reports the screen as active.
        if (!EventUtil.isActive(context)) return;   // 화면 Active 확인

        // All three callback paths end in respondToPermission; a result of PERMISSION_GRANTED or
        // 100 counts as granted.
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void cancelled() {
                respondToPermission (request, false);
            }

            @Override
            public void exceptionOccured(Exception e) {
                respondToPermission (request, false);
            }

            @Override
            public void onResult(int requestCode, int resp) {
                respondToPermission (request,
                        resp == PackageManager.PERMISSION_GRANTED || resp == 100 ? true : false);
            }
        };

        // Builds parallel arrays of each web resource and its Android permission: video capture
        // maps to CAMERA, and other resources are copied unchanged.
        String[] chromePermissionArray = new String[request.getResources ( ).length];
        String[] androidPermissionArray = new String[request.getResources ( ).length];
        boolean isRequestCameraPermission = false;
        for (int i = 0; i < request.getResources ( ).length; i++) {
            String chromePermission = request.getResources ( )[i];
            chromePermissionArray[i] = chromePermission;

            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals (chromePermission)) {
                androidPermissionArray[i] = Manifest.permission.CAMERA;
                isRequestCameraPermission = true;
            } else {
                androidPermissionArray[i] = chromePermission;
            }
        }

        if (isRequestCameraPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the whole array goes out as one runtime request under request
            // code 1000000.
            PermissionManager.getInstance ( ).setListener (1000000, callBack).requestPermission ((Activity) context, androidPermissionArray, 1000000);
        } else if (isRequestCameraPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            // Below API 23, each permission that PermissionManager gives a key other than -1 is
            // requested separately, and all of them share the same callback.
            for (int i = 0; i < chromePermissionArray.length; i++) {
                int requestKey = PermissionManager.getInstance ( ).getRequestKey (androidPermissionArray[i]);
                if (requestKey != -1) {
                    PermissionManager.getInstance ( ).setListener (requestKey, callBack).requestPermission ((Activity) context, androidPermissionArray[i], requestKey);
                }
            }
        } else {
            // When no camera is involved, the runtime request is skipped and the user is asked
            // directly.
            confirmPermission (request);
        }
    }
}
