/*
 * Hosts a chatbot web page in a WebView and connects it to native voice input and output, popup
 * layers and app navigation. The page calls the activity by navigating to custom-scheme URLs, and
 * onWebOverrideUrl dispatches them by host. Voice results reach handleMessage through the two
 * handlers given to VoiceManager. They are packed into WebMessage objects by requestToWeb, posted
 * back through mainHandler, and only then run as JavaScript on the callback names the page
 * registered. Navigation requests end in a new activity, a result Intent for the caller, or a
 * main-tab jump, usually followed by a finish delayed by 500 ms. mainHandler is shared by the web
 * clients, VoiceManager and requestToWeb, and is set to null when the WebView is stopped or the
 * activity finishes.
 */
package com.fenretec.common.lottewebview;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.shop.core.R;
import app.shop.core.activity.BaseActivity;
import app.shop.core.analytics.Analytics;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.goodsdetail.GoodDetailActivity;
import com.fenretec.common.goodsdetail.TvshopLiveLinkedActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.util.ShopUtil;
import com.fenretec.common.view.CommonDialog2;
import com.fenretec.common.voiceOrder.VoiceOrderResponse;
import com.fenretec.common.voiceOrder.VoiceManager;
import com.fenretec.common.voiceOrder.WebMessage;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.WebHostCallback;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.WebEventListener;
import com.naver.speech.clientapi.SpeechRecognitionResult;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WebEventListener handed to the web clients, so page start, page end, load errors and
 * URL overrides arrive in the onWeb* methods further down.
 */
public class WebChatBotActivity extends BaseActivity implements WebEventListener{
    public static final String TAG = "WebChatBotActivity";
    public static final String CHATBOT_URL = "/chatbot/main.lotte";
    private CustomWebView webView;
    private VoiceManager voiceManager;

    private VoiceHandler voiceHandler;
    private Context context;
    private String url;
    /**
     * Names of JavaScript functions taken from the func query parameter of startTTS and startSTT
     * links; handleMessage calls them with the results.
     */
    private String ttsCallback, sttCallback;
    /**
     * popupWebWindow is the focusable layer opened by openLayerWebView links; popupInvisibleWindow
     * is the non-focusable layer opened by openCsWebView links.
     */
    private PopupWindow popupWebWindow, popupInvisibleWindow;// qna 화면 팝업
    private CustomWebView popupWebView, popupInvisibleWebView;
    /**
     * Script taken from a callRequest link once the call permission is granted; onPause runs it
     * once and clears it.
     */
    private String pendingJs;
    /**
     * Set when STT could not start because the voice manager was paused, and on every pause;
     * onResume restarts STT once and clears it.
     */
    private boolean resumeSttPending;

    /**
     * Computed in initControl and sent to the page as voiceAble=Y or voiceAble=N on the start URL.
     */
    private boolean voiceAble = true;
    /**
     * Extra query text from a VOICEORDER shortcut; finishWithVoiceOrderUrl appends it to the order
     * URL it returns.
     */
    private String voiceOrderParam ="";
    /**
     * Script from the launching Intent's "callback" extra; onWebPageEnded runs it after the first
     * finished page and then sets it to null, so it runs only once.
     */
    private String pendingCallback = "";
    /**
     * Reset at the start of every checkTabScheme call and set only by the SCHEDULE type; goMainTab
     * passes it on to ShopUtil.goMainTab.
     */
    private String scheduleParam = "";

    private ActivityHandler mainHandler = new ActivityHandler(this);
    /**
     * Holds the activity through a weak reference so queued messages do not keep a finished
     * activity alive; once the activity is collected, messages are dropped.
     */
    public class ActivityHandler extends Handler {
        private final WeakReference<WebChatBotActivity> activityRef;
        ActivityHandler(WebChatBotActivity activity) {activityRef = new WeakReference<>(activity);}
        @Override
        public void handleMessage(Message msg) {
            WebChatBotActivity activity = activityRef.get();
            if (activity != null) activity.handleMessage(msg);
        }
    }
    /**
     * Forwards messages to the same handleMessage as ActivityHandler; it is a separate instance so
     * VoiceManager can be given two distinct handlers.
     */
    public class VoiceHandler extends Handler {
        private final WeakReference<WebChatBotActivity> activityRef;
        VoiceHandler(WebChatBotActivity activity) {activityRef = new WeakReference<>(activity);}
        @Override
        public void handleMessage(Message msg) {
            WebChatBotActivity activity = activityRef.get();
            if (activity != null) activity.handleMessage(msg);
        }
    }

    /**
     * Dispatches on msg.what. The partial result, final result and recognition error ids turn
     * speech output into STT statuses. 100005 carries shortcut JSON. 100006 carries a WebMessage
     * built by requestToWeb and is the step that actually runs JavaScript. A recognizer result
     * therefore passes through this method twice: once to build the WebMessage and once to deliver
     * it.
     */
    private void handleMessage(Message msg) {
        if (msg == null) return;
        LogUtil.d(TAG, "handleMessage() what = " + msg.what);
        if (msg == null) return;
        int what = msg.what;
        if (what == R.id.partialResult) {
            // Each partial result replaces the buffer's contents instead of adding to them, so
            // sttBuffer always holds the latest partial text. That text is sent to the page with
            // status "part".
            String content = (String) msg.obj;

            if (sttBuffer.length() > 0) {
                sttBuffer.delete(0, sttBuffer.length());
            }
            sttBuffer.append(content);
            requestToWeb(KEY_STT_REQ, "part", 0, (String) msg.obj);
        } else if (what == R.id.finalResult) {
            // Status choice, traced: with a non-null result list and buffered partial text, the
            // status is "final" if the first result is non-empty and "unknown" otherwise. With an
            // empty buffer it is always "final". With a null result list, the status is "final"
            // with empty text when the buffer is empty, and "unknown" carrying the buffered text
            // otherwise. For example, a partial "hello" followed by a null list gives ("unknown",
            // "hello").
            SpeechRecognitionResult speechRecognitionResult = (SpeechRecognitionResult) msg.obj;
            LogUtil.d(WebChatBotActivity.class.getCanonicalName(), "naver >>" + speechRecognitionResult.getResults().get(0));
            String str_final = "";
            if (speechRecognitionResult != null && speechRecognitionResult.getResults() != null) {
                if (!TextUtils.isEmpty(sttBuffer.toString())) {
                    requestToWeb(KEY_STT_REQ, !TextUtils.isEmpty(speechRecognitionResult.getResults().get(0)) ? "final" : "unknown", 0, speechRecognitionResult.getResults().get(0));
                } else {
                    requestToWeb(KEY_STT_REQ, "final", 0, speechRecognitionResult.getResults().get(0));
                }
            } else {
                requestToWeb(KEY_STT_REQ, TextUtils.isEmpty(sttBuffer.toString()) ? "final" : "unknown", 0, !TextUtils.isEmpty(sttBuffer.toString()) ? sttBuffer.toString() : str_final);
            }
        } else if (what == R.id.recognitionError) {
            // A recognizer error reaches the page as status "fail" with empty text.
            requestToWeb(KEY_STT_REQ, "fail", 0, "");
        } else if (what == R.id.clientInactive) {
            // nothing to do for an inactive client
        } else if (what == 100005) {
            // The message object's string form is shortcut JSON, handled the same way as a
            // shortcutUri link.
            this.checkTabScheme(msg.obj.toString());
        } else if (what == 100006) {
            // Delivery step: nothing runs after onDestroy has cleared webView or when the message
            // carries no WebMessage.
            if (webView == null) return;
            WebMessage webData = (WebMessage) msg.obj;
            if (webData == null) return;
            switch (webData.type) {
                case KEY_STT_REQ:
                    if (!TextUtils.isEmpty(sttCallback)) {
                        // Skipped until the page has registered an STT callback. For example,
                        // func=onStt with status final and text hi evaluates
                        // javascript:onStt("final","hi").
                        evaluateJs("javascript:" + sttCallback +"(\""+ webData.statusSTT + "\",\"" + webData.msg + "\")");
                    }
                    break;
                case KEY_PEED_REQ:
                    // The TTS status is passed as a bare number, so a ttsCallback of onTts with
                    // status 0 evaluates javascript:onTts(0).
                    evaluateJs("javascript:" + ttsCallback + "(" + webData.statusTTS + ")");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Latest partial recognition text, read when the final result or a null result arrives.
     */
    private StringBuffer sttBuffer = new StringBuffer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CommonApplication application = (CommonApplication) getApplicationContext();

        context = this;

        url = "https://ai.shop.example/chatbot/main.lotte";
        if (getIntent().hasExtra("url")) {
            String requestedUrl = getIntent().getStringExtra("url");
            // A rejected extra leaves the default URL in place, without logging or notice.
            if (isChatBotHost(requestedUrl, url)) {
                url = requestedUrl;
            }
        }

        if (getIntent().hasExtra("callback")) {
            pendingCallback = getIntent().getStringExtra("callback");
        }

        overridePendingTransition(R.anim.start_enter_bottom, R.anim.start_exit);
        setContentView(R.layout.activity_chatbot);
        changeStatusColor(false);

        ScreenUtil.init(this);

        initControl();
        initWebview();
    }

    private boolean isChatBotHost(String candidate, String defaultUrl) {
        if (TextUtils.isEmpty(candidate)) return false;
        Uri uri = Uri.parse(candidate);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) return false;
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) return false;
        if (host.equalsIgnoreCase(Uri.parse(defaultUrl).getHost())) return true;
        // The web server comparison is skipped when that URL is empty, so only the default host
        // can match then.
        String webServerUrl = WebUrlHelper.getWebServerUrl();
        return !TextUtils.isEmpty(webServerUrl) && host.equalsIgnoreCase(Uri.parse(webServerUrl).getHost());
    }

    /**
     * Binds the WebView, creates the VoiceManager if there is none, asks it whether voice can run
     * on this device, and records the answer on url. startSTT and startTTS also call it again when
     * voiceManager is null.
     */
    private void initControl() {
        webView = (CustomWebView) findViewById(R.id.chatbot_webView);
        voiceHandler = new VoiceHandler(this);

        if (voiceManager == null) {
            voiceManager = new VoiceManager();
        }

        //음성모드 실행 가능여부 결정
        voiceAble  = voiceManager.checkExecuteVoice(this);

        //음성구매가능 디바이스여부 전달
        url = url + (url.contains("?") ? "&" : "?");
        url += "voiceAble=";
        url += voiceAble?"Y":"N";

        // Both handlers are given to VoiceManager; whatever it posts ends up in handleMessage.
        voiceManager.initControl(getBaseContext(), webView, voiceHandler, mainHandler);
    }

    @SuppressLint("NewApi")
    private void initWebview() {
        webView.setWebViewClient(new CustomWebViewClient(this, this.webEventListener, this.mainHandler));
        webView.setWebChromeClient(new CustomWebChromeClient(this, this.webEventListener, this));
        // Returning false leaves normal touch handling to the WebView; the listener only moves
        // focus to the WebView when a touch is released and it does not have focus yet.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        if (url != null) {
            LogUtil.d(TAG, "strHome = " + url);
            loadUrl(url);
        }
    }

    /**
     * Clears invisiblePopupActive before anything else, so the pending 30-second timer does
     * nothing even when the window is already gone. The popup WebView is switched to a software
     * layer, blanked and emptied before the window is dismissed.
     */
    public void closePopupInvisibleWebView() {
        invisiblePopupActive = false;
        if (popupInvisibleWindow != null && popupInvisibleWindow.isShowing()) {
            if (popupInvisibleWebView != null) {
                popupInvisibleWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                popupInvisibleWebView.loadUrl("about:blank");
                popupInvisibleWebView.removeAllViews();
                popupInvisibleWebView = null;
            }
            popupInvisibleWindow.dismiss();
        }
    }

    /**
     * An empty url goes home through ShopUtil.goHome. Otherwise stopWebview runs first, which sets
     * mainHandler to null so later replies to the page are dropped, and then ShopUtil.goMainTab
     * receives the url and scheduleParam.
     */
    public void goMainTab(String url) {
        LogUtil.d(TAG, "goMainTap() url = " + url);
        if (TextUtils.isEmpty(url)) {
            ShopUtil.goHome(this);
        }else {
            stopWebview();
            ShopUtil.goMainTab(this, url, scheduleParam);
        }
    }

    /**
     * Ignored until initControl has bound webView, and also for a null url.
     */
    private void loadUrl(String url) {
        if (webView != null) {
            if (url == null) return;
            LogUtil.d(TAG, "url is = " + url);
            webView.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        // super.finish() runs first. The voice teardown then stops STT, drops both handlers and
        // runs onStop, finish and onDestroy on the manager. Because voiceManager is then null, the
        // several delayed finish() calls posted elsewhere skip this block when they repeat.
        super.finish();

        if(voiceManager!=null) {
            voiceManager.stopSTT();
            mainHandler = null;
            voiceHandler = null;
            voiceManager.onStop();
            voiceManager.finish();
            voiceManager.onDestroy();
            voiceManager = null;
        }

        stopWebview();

        // The closing animation pairs with the bottom-entry animation set in onCreate.
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /*************************************************
     STT move to voiceManager
     *************************************************/

    private void startSTT() {
        // Requests RECORD_AUDIO under request code 2000409. Result codes 0 and 100 count as
        // granted. If the voice manager is paused, resumeSttPending defers the start to onResume;
        // any other result calls the page's closeVoice().
        try{
            PermissionsControl.PermissionCallBack permissionCallBack = new PermissionsControl.PermissionCallBack() {
                @Override
                public void onResult(int resultCode, int beGrantedPermission) {
                    LogUtil.i("STT", String.format("resultCode %d , beGrantedPermission is %d", resultCode, beGrantedPermission));
                    if(beGrantedPermission==0 || beGrantedPermission==100) {
                        if(voiceManager.isPause()==false) {
                            if(voiceManager!=null) {
                                voiceManager.startSTT(WebChatBotActivity.this);
                            }
                            else {
                                initControl();
                                voiceManager.startSTT(WebChatBotActivity.this);
                            }
                        }
                        else {
                            resumeSttPending = true;
                        }
                    }else{
                        evaluateJs("javascript:closeVoice()");
                    }
                }

                @Override
                public void cancelled() {

                }

                @Override
                public void exceptionOccured(Exception e) {

                }
            };
            // PermissionManager is initialised with this activity before the listener is
            // registered and the request is made; onRequestPermissionsResult routes the answer
            // back by the same code.
            PermissionManager.getInstance().init(this);
            PermissionManager.getInstance().setListener(2000409, permissionCallBack).requestPermission(this, Manifest.permission.RECORD_AUDIO, 2000409);
        }catch(Exception e){
            LogUtil.e(TAG,e.getMessage());
        }
    }


    /*************************************************
     TTS move to voiceManager
     *************************************************/

    private void startTTS(String speechText) {
        // Recreates the voice manager through initControl when finish() has cleared it.
        if (voiceManager != null) {
            voiceManager.startTTS(speechText);
        } else {
            initControl();
            voiceManager.startTTS(speechText);
        }
    }

    private void stopWebview() {
        // Stops loading and detaches the chrome client, then sets mainHandler to null so
        // requestToWeb no longer posts anything; exceptions are only logged.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.setWebChromeClient(null);
            }
            mainHandler = null;
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks and strips the main WebView before releasing it, then tears down the focusable
        // popup before the base class is destroyed.
        context = null;
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView = null;
        }

        closePopupWebView();
        super.onDestroy();
    }

    private boolean checkCallRequest(String number, final String func){
        // Builds a tel: URI (tel=123 gives "tel:123") and requests CALL_PHONE under code 2000406.
        // On a grant (0 or 100) it stores func as pendingJs and opens the dialer with ACTION_DIAL;
        // on API 22 and lower it first informs the page through requestPermissionToWeb. It returns
        // true in every case, so callRequest links are always consumed.
        try {
            final String pNumber = "tel:" + number;
            PermissionsControl.PermissionCallBack permissionCallBack = new PermissionsControl.PermissionCallBack() {
                @Override
                public void onResult(int i, int beGrantedPermission) {
                    if (beGrantedPermission == 0 || beGrantedPermission == 100) {
                        if (Build.VERSION.SDK_INT <= 22) {
                            PermissionManager.getInstance().requestPermissionToWeb(webView, PermissionManager.APP_FUNCTION);
                        }
                        pendingJs = func;
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(pNumber));
                            intent.setAction(Intent.ACTION_DIAL);
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.e(TAG,e.getMessage());
                        }
                    }
                }

                @Override
                public void cancelled() {

                }

                @Override
                public void exceptionOccured(Exception e) {

                }
            };

            PermissionManager.getInstance().setListener(2000406, permissionCallBack).requestPermission(this, android.Manifest.permission.CALL_PHONE, 2000406);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
        return true;
    }

    private void openSubActivity(String CallTvshopLiveLinkedURL, String callback) {
        // Relative links are joined to the web server URL, adding a leading slash when missing:
        // "goods/x?goods_no=1" becomes server + "/goods/x?goods_no=1". The test is a plain
        // startsWith("http"), so case matters here.
        if (!CallTvshopLiveLinkedURL.startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if (!CallTvshopLiveLinkedURL.startsWith("/")) {
                CallTvshopLiveLinkedURL = "/" + CallTvshopLiveLinkedURL;
            }
            CallTvshopLiveLinkedURL = webServerUrl + CallTvshopLiveLinkedURL;
        }

        Uri mUri = Uri.parse(CallTvshopLiveLinkedURL);
        String path = mUri.getPath();
        // Goods-detail paths open GoodDetailActivity, TV-live paths open TvshopLiveLinkedActivity,
        // and anything else goes back to the caller as a result. Each branch stops STT and
        // finishes after 500 ms.
        if(!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_GOODS_DETAIL.getValue())){
            String goods_no = Uri.parse(CallTvshopLiveLinkedURL).getQueryParameter("goods_no");
            // ShopUtil.mCallGoodDetailURL remembers the last goods number opened, so a repeat
            // request for the same number does nothing, not even finish. An empty or missing
            // goods_no always opens the screen.
            if (!ShopUtil.mCallGoodDetailURL.equalsIgnoreCase(goods_no) || TextUtils.isEmpty(goods_no)) {
                ShopUtil.mCallGoodDetailURL = goods_no;
                Intent i = new Intent(this, GoodDetailActivity.class);
                // The isNativeDetail flag is appended with "&", after the query that holds
                // goods_no.
                i.putExtra("url", CallTvshopLiveLinkedURL + "&isNativeDetail");
                startActivity(i);
                if(voiceManager!=null) {
                    voiceManager.stopSTT();
                }
                // The finish is delayed 500 ms so the next screen can start before this one
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        } else if(!TextUtils.isEmpty(path) && path.contains(WebUrlHelper.ApiEndpoint.WEB_TVSHOPLIVE.getValue())){
            // The TV-live screen is skipped when the same full URL is already recorded in
            // ShopUtil.mCallTvshopLiveLinkedURL.
            if (!ShopUtil.mCallTvshopLiveLinkedURL.equalsIgnoreCase(CallTvshopLiveLinkedURL)) {
                ShopUtil.mCallTvshopLiveLinkedURL = CallTvshopLiveLinkedURL;
                Intent i = new Intent(WebChatBotActivity.this, TvshopLiveLinkedActivity.class);
                i.putExtra("url", CallTvshopLiveLinkedURL);
                startActivity(i);
                if(voiceManager!=null) {
                    voiceManager.stopSTT();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        } else {
            Intent i = new Intent();
            i.putExtra("url", CallTvshopLiveLinkedURL);
            if (!TextUtils.isEmpty(callback)) {
                i.putExtra("callback", callback);
            }
            // -1 is Activity.RESULT_OK; the caller gets the URL under "url" and, when one is
            // given, the page callback under "callback".
            setResult(-1, i);
            if(voiceManager!=null) {
                voiceManager.stopSTT();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    private void finishWithVoiceOrderUrl(String url) {
        // Same relative-URL joining as openSubActivity, except the scheme test ignores case.
        // voiceOrderParam is then appended with "?" or "&": "/order?id=1" with "src=v" becomes
        // server + "/order?id=1&src=v".
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = webServerUrl + url;
        }
        LogUtil.d(TAG, "VOICEORDER URL " + url);
        Intent intent = new Intent();

        if (!TextUtils.isEmpty(voiceOrderParam)) {
            if (url.contains("?")) {
                url +="&" + voiceOrderParam;
            }else {
                url +="?" + voiceOrderParam;
            }
        }
        LogUtil.d(TAG, "VOICEORDER WebLOG URL " + url);

        intent.putExtra("url", url);
        setResult(-1, intent);
        if(voiceManager!=null) {
            voiceManager.stopSTT();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    private void finishWithBaroUrl(String url) {
        // Returns the link unchanged under the "baroUrl" key as an OK result, then stops STT and
        // finishes after 500 ms.
        Intent i = new Intent();
        i.putExtra("baroUrl", url);
        setResult(-1, i);
        if(voiceManager!=null) {
            voiceManager.stopSTT();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // While a real page is loaded, back does not leave the screen directly. It closes the
        // focusable popup if one is open, does nothing while the CS layer is showing, and
        // otherwise asks the page to run closeActivity(). Only a missing or blank page falls back
        // to the normal back behaviour.
        if (webView != null && webView.getUrl() != null && !webView.getUrl().contains("blank")) {
            if (popupWebWindow != null && popupWebWindow.isShowing()) {
                closePopupWebView();
            } else if (popupInvisibleWindow != null && popupInvisibleWindow.isShowing()) {

            } else {
                evaluateJs("javascript:closeActivity();");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void evaluateJs(String javascript) {
        // Does nothing once onDestroy has cleared webView; the result of the script is not read.
        if (webView != null) {
            webView.evaluateJavascript(javascript, null);
            LogUtil.d(TAG,"requestToWeb " + javascript);
        }
    }

    private void showAlimPopup(VoiceOrderResponse.Body orderBody, String callback) {
        // Returns at once when ShopUtil.isActive reports the activity is not usable. The TextView
        // becomes the custom title only if fillAlimText gave it a title.
        if(!ShopUtil.isActive(this)) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final TextView textView = new TextView(this);
        fillAlimText(textView, orderBody.alimPopInfo.alimTxt1, orderBody.alimPopInfo.alimTxt2,orderBody.alimPopInfo.title ,builder);
        setPopupButtons(orderBody, orderBody.alimPopInfo.btnInfoList, builder, callback);
        if (!TextUtils.isEmpty(textView.getText())) {
            textView.setBackgroundColor(Color.WHITE);
            textView.setPadding(10, 10, 10, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(20);

            builder.setCustomTitle(textView);
        }
        builder.show();
    }

    private void showAuthPopup(VoiceOrderResponse
            .Body body, String callback) {
        final CommonDialog2 dialog = new CommonDialog2(this);
        if (body.authYn != null && body.authYn.toLowerCase().equals("n")) {
            setDialogTitles(body.alimPopInfo.alimTxt1, body.alimPopInfo.alimTxt2,body.alimPopInfo.title, dialog);
            setPopupCustomButtons(body, body.alimPopInfo.btnInfoList, dialog, callback, "noauth");
        } else if (body.onepassYn != null && body.onepassYn.toLowerCase().equals("n") && body.onePassPopInfo != null) {
            setDialogTitles( body.onePassPopInfo.alimTxt1, body.onePassPopInfo.alimTxt2, body.onePassPopInfo.title, dialog);
            setPopupCustomButtons(body, body.onePassPopInfo.btnInfoList, dialog, callback, body.onepassYn);
        } else {
            setDialogTitles(body.alimPopInfo.alimTxt1, body.alimPopInfo.alimTxt2,body.alimPopInfo.title,dialog);
            setPopupCustomButtons(body, body.alimPopInfo.btnInfoList, dialog, callback, body.onepassYn);
        }

        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtil.e(TAG,e.getMessage());
            }
        }
    }

    private void setPopupButtons(final VoiceOrderResponse.Body body, final ArrayList<VoiceOrderResponse.Body.BtnInfo> btnInfoList, final AlertDialog.Builder builder, final String callback) {
        // The first entry becomes the negative button and the second the positive one; with an
        // empty list the dialog gets neither. Links containing the WEB_BAROBUY_GOODS path go to
        // ShopUtil.runBaroOrder, other links to ShopUtil.openUrl, and an empty link only
        // dismisses.
        if (btnInfoList.size() >= 1){
            builder.setNegativeButton(btnInfoList.get(0).btnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(btnInfoList.get(0).btnLnkUrl)) {
                        if (btnInfoList.get(0).btnLnkUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())) {
                            ShopUtil.runBaroOrder(WebChatBotActivity.this, btnInfoList.get(0).btnLnkUrl);
                        } else {
                            ShopUtil.openUrl(WebChatBotActivity.this, btnInfoList.get(0).btnLnkUrl);
                        }
                    }
                }
            });
        }

        if (btnInfoList.size() >= 2){
            builder.setPositiveButton(btnInfoList.get(1).btnTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The positive link is followed only when onepassYn is "y", ignoring case; any
                    // other value shows the alim popup again.
                    if(body.onepassYn.toLowerCase().equals("y")){
                        if (!TextUtils.isEmpty(btnInfoList.get(1).btnLnkUrl)) {
                            if (btnInfoList.get(1).btnLnkUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())) {
                                ShopUtil.runBaroOrder(WebChatBotActivity.this, btnInfoList.get(1).btnLnkUrl);
                            } else {
                                ShopUtil.openUrl(WebChatBotActivity.this, btnInfoList.get(1).btnLnkUrl);
                            }
                        }
                    }else{
                        showAlimPopup(body, callback);
                    }
                }
            });
        }
    }

    private void setPopupCustomButtons(final VoiceOrderResponse.Body body, final ArrayList<VoiceOrderResponse.Body.BtnInfo> btnInfoList, final CommonDialog2
            dialog, final String callback, final String authYn) {
        // Entry 0 drives the positive action and entry 1 the negative one. WEB_BAROBUY_GOODS links
        // are returned through finishWithBaroUrl; any other link goes through openSubActivity with
        // no callback.
        dialog.setCustomButton(btnInfoList, new CommonDialog2.OnDialogClickListener() {
            @Override
            public void onClickPositive() {
                if (!TextUtils.isEmpty(btnInfoList.get(0).btnLnkUrl)) {
                    //baro URL
                    if (btnInfoList.get(0).btnLnkUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())) {
                        finishWithBaroUrl(btnInfoList.get(0).btnLnkUrl);
                    } else {
                        openSubActivity(btnInfoList.get(0).btnLnkUrl, "");
                    }
                }
            }

            @Override
            public void onClickNegative() {
                // In mode "y" or "noauth" the negative button follows entry 1. In any other mode
                // it sends an analytics event, then finishes with the order URL when vOrderTp is
                // "in" or shows the alim popup otherwise. For example, mode "n" with "soldOut"
                // leads to the analytics event and showAlimPopup.
                if(authYn!=null && (authYn.toLowerCase().equals("y") || authYn.toLowerCase().equals("noauth"))){
                    if (!TextUtils.isEmpty(btnInfoList.get(1).btnLnkUrl)) {
                        //baro URL
                        if (btnInfoList.get(1).btnLnkUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())) {
                            finishWithBaroUrl(btnInfoList.get(1).btnLnkUrl);
                        } else {
                            openSubActivity(btnInfoList.get(1).btnLnkUrl, "");
                        }
                    }
                }else{
                    Analytics.send(Analytics.voice_order_popup_ok);

                    if(body.vOrderTp.equals("in")){
                        // inLnkUrl is decoded here, and finishWithVoiceOrderUrl then makes it
                        // absolute.
                        finishWithVoiceOrderUrl(URLDecoder.decode(body.inLnkUrl));
                    }else {
                        showAlimPopup(body, callback);
                    }
                }
            }
        });
    }

    private void fillAlimText(TextView textView, String alimTitle1, String alimTitle2, String title, final AlertDialog.Builder builder) {
        // The title goes on the TextView; the message is alimTitle1, followed by a newline and
        // alimTitle2 when that is present. ("A", "B") gives "A\nB", while ("", "B") sets no
        // message at all, because alimTitle2 is only added after alimTitle1.
        if(!TextUtils.isEmpty(title)){
            textView.setText(title);
        }

        if (!TextUtils.isEmpty(alimTitle1)) {
            StringBuilder message = new StringBuilder();
            message.append(alimTitle1);
            if (!TextUtils.isEmpty(alimTitle2)) {
                message.append("\n");
                message.append(alimTitle2);
            }
            builder.setMessage(message.toString());
        }
    }

    private void setDialogTitles(String alimTitle1, String alimTitle2, String title, final CommonDialog2 dialog) {
        // alimTitle1 is always set as the main title; alimTitle2 becomes the subtitle only when it
        // is non-empty.
        dialog.setCustomTitle(alimTitle1);
        if(!TextUtils.isEmpty(alimTitle2)) {
            dialog.setSubCustomTitle(alimTitle2);
        }
    }

    /**
     * Values for WebMessage.type: KEY_STT_REQ replies go to sttCallback and KEY_PEED_REQ replies
     * to ttsCallback in handleMessage.
     */
    private final static int KEY_STT_REQ = 292;
    private final static int KEY_PEED_REQ = 291;

    private void requestToWeb(int type, String statusSTT, int statusTTS, String msg) {
        // Packs the values into a WebMessage posted as what 100006, so the JavaScript runs later
        // when mainHandler handles it, not inside the caller. Nothing is sent once stopWebview or
        // finish has set mainHandler to null.
        if (mainHandler != null) {
            WebMessage webData = new WebMessage();
            webData.statusSTT = statusSTT;
            webData.statusTTS = statusTTS;
            webData.type = type;
            webData.msg = msg;
            Message message = mainHandler.obtainMessage();
            message.obj = webData;
            message.what = 100006;
            mainHandler.sendMessage(message);
        }
    }

    /**
     * True from openPopupInvisibleWebView until closePopupInvisibleWebView; read by the 30-second
     * timer.
     */
    private boolean invisiblePopupActive = false;
    /**
     * The msg query parameter of the CS popup URL, passed back to the page if the timer fires.
     */
    private String invisibleMessage = "";
    public void openPopupInvisibleWebView(String callback) {
        // Expects JSON with a "url" field and replaces any CS popup that is already showing. The
        // popup is full screen and not focusable, with a transparent WebView over a loading GIF. A
        // tap outside the inner view group closes it, and load errors close it through
        // PopupWebViewClient.
        if (popupInvisibleWindow != null && popupInvisibleWindow.isShowing()) {
            closePopupInvisibleWebView();
        }
        invisiblePopupActive = true;
        try {
            JSONObject json = new JSONObject(callback);
            String url = json.getString("url");
            // An empty url stops here, before any window is created.
            if (TextUtils.isEmpty(url)) return;

            // For a url ending in "?msg=abc", invisibleMessage becomes "abc"; it is null when the
            // parameter is absent.
            invisibleMessage = Uri.parse(url).getQueryParameter("msg");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_invisible_chatbot, null);
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupInvisibleWebView();
                }
            });
            // Not focusable, so key events such as back still reach the activity, whose
            // onBackPressed does nothing while this window is showing.
            popupInvisibleWindow = new PopupWindow(popupView, MATCH_PARENT, MATCH_PARENT,false);

            // This empty listener consumes taps inside the content, so only taps on the
            // surrounding area reach the close listener on popupView.
            popupView.findViewById(R.id.chatbot_popup_invisible_viewGroup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            popupInvisibleWebView = (CustomWebView) popupView.findViewById(R.id.chatbot_popup_invisible_webview);
            popupInvisibleWebView.setWebViewClient(new PopupWebViewClient(this, this.webEventListener, this.mainHandler));
            popupInvisibleWebView.setWebChromeClient(new CustomWebChromeClient(this, this.webEventListener));
            popupInvisibleWebView.setBackgroundColor(Color.TRANSPARENT);
            popupInvisibleWebView.loadUrl(url);


            ImageView loadPopup = (ImageView) popupView.findViewById(R.id.chatbot_popup_invisible_image);
            GlideUtils.with(this)
                    .asGif()
                    .load(R.drawable.chat_loading)
                    .placeholder(R.drawable.btn_chat_bg)
                    .into(loadPopup);

            // The window is only shown while the activity is not finishing; the WebView still
            // loads either way.
            if (!((Activity) context).isFinishing()) {
                popupInvisibleWindow.setAnimationStyle(R.style.popup_window_animation);
                popupInvisibleWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }

            // After 30 * 1000 = 30,000 ms, a popup that is still active is closed and the page
            // runs chat.commonCs with the saved message and code '9999', for example
            // chat.commonCs('abc', '9999').
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(invisiblePopupActive) {
                        closePopupInvisibleWebView();
                        evaluateJs("javascript:chat.commonCs('" + invisibleMessage + "', '9999')");
                    }
                }
            }, 30 * 1000);

        } catch (JSONException e) {
            // A missing "url" field or bad JSON is logged here; other failures are logged at info
            // level below.
            LogUtil.e(TAG,e.getMessage());
        } catch (Exception e){
            LogUtil.i(TAG, e.toString());
        }
    }



    public void closePopupWebView() {
        // Does nothing unless the focusable popup is showing; otherwise it performs the same
        // blank-and-strip teardown as the CS popup.
        if (popupWebWindow != null && popupWebWindow.isShowing()) {
            if (popupWebView != null) {
                popupWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                popupWebView.loadUrl("about:blank");
                popupWebView.removeAllViews();
                popupWebView = null;
            }
            popupWebWindow.dismiss();
        }
    }

    /**
     * 상품 구매 명령
     */
    public void requestWithSomeHttpHeaders(String callback) {
        // Runs asynchronously through a Retrofit Callback. The response body and the page's
        // callback name go to handleVoiceOrderResponse, and any exception thrown there is logged.
        // A network failure is only logged, so the page receives no reply.
        DataManager.sharedManager().requestVoiceOrder(WebUrlHelper.ApiEndpoint.VOICE_ORDER_API.getUrl(), new Callback<VoiceOrderResponse>() {
            @Override
            public void onResponse(Call<VoiceOrderResponse> call, Response<VoiceOrderResponse> response) {
                try {
                    handleVoiceOrderResponse(response.body(), callback);
                } catch (Exception e) {
                    LogUtil.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoiceOrderResponse> call, Throwable t) {
                LogUtil.d("ERROR", "error => " + t.toString());
            }
        });
    }

    private void handleVoiceOrderResponse(VoiceOrderResponse response, String callbackname) {
        // With authYn null or "y": an empty vOrderTp stops here, onepassYn "n" shows the auth
        // popup, "in" finishes with the decoded order URL, and "soldOut" or "none" show the auth
        // popup. authYn "n" shows the auth popup; other authYn values do nothing. For example,
        // authYn "Y", onepassYn "Y" and vOrderTp "in" lead to finishWithVoiceOrderUrl.
        LogUtil.d(TAG, " VoiceOrder " + response.toString());

        if (response.body.authYn == null || response.body.authYn.toLowerCase().equals("y")) {
            if (TextUtils.isEmpty(response.body.vOrderTp)) return;

            // case onepass = n : 원패스 이용동의 팝업
            if (response.body.onepassYn != null && response.body.onepassYn.toLowerCase().equals("n")) {
                showAuthPopup(response.body, callbackname);
                return;
            }

            switch (response.body.vOrderTp) {
                case "in":       //상품 구매 성공
                    finishWithVoiceOrderUrl(URLDecoder.decode(response.body.inLnkUrl));
                    break;
                case "soldOut":  //일시품절
                    showAuthPopup(response.body, callbackname);
                    break;
                case "none":     //품절
                    showAuthPopup(response.body, callbackname);
                    break;
                default:
                    break;
            }
            // case auth = n : 이용동의팝업
        } else if (response.body.authYn.toLowerCase().equals("n")) {
            showAuthPopup(response.body, callbackname);
        }
    }

    private void showNoVoiceOrderTimeDialog() {
        // A single-button CommonDialog2 whose title and button label are fixed literals.
        final CommonDialog2 dialog = new CommonDialog2(this);
        dialog.setCustomTitle("\uc74c\uc131\uad6c\ub9e4 \uac00\ub2a5\ud55c \ubc29\uc1a1 \uc2dc\uac04\uc774 \uc544\ub2d9\ub2c8\ub2e4.\n\ub2e4\uc74c \ubc29\uc1a1\uc744 \uc774\uc6a9\ud574\uc8fc\uc138\uc694.");
        dialog.setmCustomButton("\ud655\uc778");
        dialog.show();
    }

    private void startVoiceOrder(final String callbackname) {
        // While CommonApplication.isOmbuseTime is set, only the notice dialog is shown and no
        // order is made.
        if (CommonApplication.isOmbuseTime) {
            showNoVoiceOrderTimeDialog();
            return;
        }

        // The server setting read here is only used to log the order API URL.
        int capacity = AppPreferences.getInstance(this).get_control_Server();
        LogUtil.i(TAG, "VOICEORDER " + WebUrlHelper.ApiEndpoint.VOICE_ORDER_API.getUrl(capacity));

        // Uses the same RECORD_AUDIO request code as startSTT. A denial calls the page's callback
        // with n, so "onOrder" gives onOrder(n). A grant opens the login footer page through
        // openSubActivity when the user is not logged in, and sends the order request otherwise.
        PermissionsControl.PermissionCallBack permissionCallBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int beGrantedPermission) {
                if (beGrantedPermission != 0 && beGrantedPermission != 100) {
                    runJavascript(callbackname + "(n)");
                    return;
                }

                if (!CommonApplication.getGlobalApplicationContext().gLogin) {
                    openSubActivity(WebUrlHelper.ApiEndpoint.WEB_LOGIN_FOOTER.getUrl(), "");
                }
                else {
                    requestWithSomeHttpHeaders(callbackname);
                }
            }

            @Override
            public void cancelled() {

            }

            @Override
            public void exceptionOccured(Exception e) {

            }
        };

        PermissionManager.getInstance().init(this);
        PermissionManager.getInstance().setListener(2000409, permissionCallBack).requestPermission(this, Manifest.permission.RECORD_AUDIO, 2000409);
    }

    private void runJavascript(final String param) {
        // Prefixes "javascript:" and evaluates the script on webView directly, without the null
        // check that evaluateJs has.
        LogUtil.d(TAG, "requestToWeb " + param);
        CustomWebView target = webView;

        target.evaluateJavascript("javascript:" + param, null);
    }

    private void cookieSync() {
        // Writes the WebView's cookies to storage; onWebPageEnded calls it after every finished
        // page.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Hands the answer to PermissionManager, which looks up the listener by request code
        // (2000406 for calls, 2000409 for audio) and calls its onResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    private void setProgressDialog(boolean show) {
        // Shows or hides the voice progress bar; failures such as a missing view are only logged.
        try {
            findViewById(R.id.voice_progress_bar).setVisibility(show? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Used by both popup WebViews. Once a page finishes it switches the view to a hardware layer,
     * since openPopupWebView starts with a software layer. Any load error closes the CS popup.
     */
    public class PopupWebViewClient extends CustomWebViewClient {
        public PopupWebViewClient(WebEventListener listener, WebHostCallback callback, Handler handler) {
            super(listener, callback, handler);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            closePopupInvisibleWebView();
        }
    }

    public void openPopupWebView(String callback) {
        // Expects JSON with a "url" field and shows a focusable full-screen popup; tapping the
        // background closes it. Only JSONException is caught here, so other exceptions reach
        // onWebOverrideUrl, which logs them.
        try {
            JSONObject json = new JSONObject(callback);
            String url = json.getString("url");

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_chatbot, null);

            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closePopupWebView();
                }
            });

            popupWebWindow = new PopupWindow(popupView, MATCH_PARENT, MATCH_PARENT,true);

            popupWebView = (CustomWebView) popupView.findViewById(R.id.chatbot_popup_webview);
            popupWebView.setWebViewClient(new PopupWebViewClient(this, this.webEventListener, this.mainHandler));
            popupWebView.setWebChromeClient(new CustomWebChromeClient(this, this.webEventListener, this));
            popupWebView.setBackgroundColor(Color.TRANSPARENT);
            // The software layer lasts until PopupWebViewClient.onPageFinished switches it to
            // hardware.
            popupWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            popupWebView.loadUrl(url);

            if (!((Activity) context).isFinishing()) {
                popupWebWindow.setAnimationStyle(R.style.popup_window_animation);
                popupWebWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }

        } catch (JSONException e) {
            LogUtil.e(TAG,e.getMessage());

        }
    }

    private void checkTabScheme(String callback) {
        // Reads "type", "param" and "callback"; getString throws if any is missing, and the error
        // is logged. tabIndex does nothing, URL goes to openSubActivity, SEARCH opens
        // SearchActivity, MAINTAB calls goMainTab, SCHEDULE stores param and jumps to tab "501",
        // and VOICEORDER starts a voice order. The focusable popup is closed afterwards, except on
        // the early return for an empty type.
        try {
            scheduleParam = "";
            JSONObject json = new JSONObject(callback);
            String tabNumber = json.getString("type");
            String param = json.getString("param");
            String cb = json.getString("callback");
            if(TextUtils.isEmpty(tabNumber) ) return;

            if (tabNumber.equals("tabIndex")) {
            } else if (tabNumber.equals("URL")) {
                openSubActivity(param, cb);

            } else if (tabNumber.equals("SEARCH")) {
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                // The result carries the same Intent that started the search screen, followed by
                // the usual STT stop and delayed finish.
                setResult(-1, intent);
                if(voiceManager!=null) {
                    voiceManager.stopSTT();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (tabNumber.equals("MAINTAB")) {
                goMainTab(param);
            } else if(tabNumber.equals("SCHEDULE")) {
                // {"type":"SCHEDULE","param":"x","callback":""} sets scheduleParam to "x", then
                // goMainTab("501") stops the WebView and calls ShopUtil.goMainTab(this, "501",
                // "x").
                scheduleParam = param;
                goMainTab("501");
            } else if(tabNumber.equals("VOICEORDER")) {
                if (!TextUtils.isEmpty(param)) {
                    // An empty param keeps the previous voiceOrderParam, because it is reset only
                    // here.
                    voiceOrderParam = param;
                }
                startVoiceOrder(cb);
            }

        } catch (JSONException e) {
            LogUtil.e(TAG,e.getMessage());
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
        closePopupWebView();
    }

    @Override
    public void onWebHistoryBack() {
    }

    @Override
    public void onWebPageClose() {
    }

    @Override
    public void onWebProgressChanged(WebView view, int progress) {
    }

    @Override
    public void onWebPageStarted(WebView webView, String url) {
        // Stops listening whenever a new page starts loading, so recognition does not carry over
        // from one page to the next.
        if(voiceManager!=null) {
            voiceManager.stopSTT();
        }
    }

    @Override
    public void onWebPageEnded(WebView webView, String url) {

        // On every finished page: stop STT, hide the progress bar and flush cookies. Then
        // pendingCallback runs once; setting it to null keeps it from running on later pages.
        if(voiceManager!=null) {
            voiceManager.stopSTT();
        }
        setProgressDialog(false);
        cookieSync();

        if (!TextUtils.isEmpty(pendingCallback)) {
            evaluateJs("javascript:" + pendingCallback);
            pendingCallback = null;
        }
    }

    @Override
    public void onWebReceivedError(String url) {
        // Sets an OK result, stops STT, opens NetworkErrorActivity at once and finishes this
        // screen 500 ms later.
        setResult(RESULT_OK);
        if(voiceManager!=null) {
            voiceManager.stopSTT();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

        Intent intent = new Intent(this, NetworkErrorActivity.class);
        startActivity(intent);
    }

    /**
     * Given to every web client created here; each override calls the base implementation and at
     * most logs.
     */
    private EmptyWebHostCallback webEventListener = new EmptyWebHostCallback() {
        @Override
        public void openWebFileChoosers(ValueCallback<Uri[]> uploadMsgs, String acceptTypes) {
            super.openWebFileChoosers(uploadMsgs, acceptTypes);
            LogUtil.d(TAG, "openWebFileChoosers() uploadMsgs = " + uploadMsgs);
        }

        @Override
        public void openWebFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openWebFileChooser(uploadMsg);
            LogUtil.d(TAG, "openWebFileChooser() uploadMsg = " + uploadMsg);
        }

        @Override
        public void pageName(String landingName, String pageOverride) {
            super.pageName(landingName, pageOverride);
        }

        @Override
        public void showHideTitle(boolean visible) {
            super.showHideTitle(visible);
            LogUtil.d(TAG, "showHideTitle() show = " + visible);

        }

        @Override
        public void showActionBar(boolean visible) {
            super.showActionBar(visible);
            LogUtil.d(TAG, "showActionBar() show = " + visible);
        }
    };

    @Override
    protected void onPause() {
        // Marks STT for restart whenever a voice manager exists, whether or not it was listening.
        // Then pendingJs runs once, so a callRequest's func reaches the page when the dialer takes
        // over the screen.
        super.onPause();
        if (voiceManager != null) {
            voiceManager.onPause();
            resumeSttPending = true;
        }
        if (!TextUtils.isEmpty(pendingJs)) {
            evaluateJs("javascript:" + pendingJs);
            pendingJs = null;
        }
    }

    @Override
    protected void onResume() {
        // After resuming the voice manager, STT is restarted once if a pause or a deferred start
        // left it pending.
        super.onResume();
        if (voiceManager != null){
            voiceManager.onResume();
        }
        if(resumeSttPending) {
            resumeSttPending = false;
            if(voiceManager!=null) {
                voiceManager.startSTT(this);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Lifecycle forwarding; onStop below mirrors it.
        super.onStart();
        if(voiceManager!=null) {
            voiceManager.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(voiceManager!=null) {
            voiceManager.onStop();
        }
    }

    @Override
    public boolean onWebOverrideUrl(WebView view, String url) {
        Uri fullUrl = Uri.parse(url);

        if (fullUrl == null) {
            return false;
        }
        String mUrl = "";

        if (fullUrl.getScheme().equals("lotteunityapp")) {

            // Starts the launch Intent for a fixed package, tries once more if that throws, and
            // logs the first error if both attempts fail.
            if (fullUrl.getHost() != null && fullUrl.getHost().equals("launchOneTvApp")) {
                try {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.fenretec.onetv.android");
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.fenretec.onetv.android");
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                }
                return true;
            } else if (fullUrl.getHost().equals("closeWindow")) {
                if(voiceManager!=null) {
                    voiceManager.stopSTT();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                return true;
            } else if (fullUrl.getHost().equals("callRequest")) {
                if (checkCallRequest(fullUrl.getQueryParameter("tel"), fullUrl.getQueryParameter("func"))) {
                    return true;
                }

            } else if (fullUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("shortcuturi") != -1) {
                try {
                    // When the host is exactly "shortcutUri", the query string holds the JSON;
                    // otherwise the "shortcutUri?" prefix is removed from the host itself. The
                    // result goes to checkTabScheme.
                    String shcutType = fullUrl.getHost().equals("shortcutUri") ? fullUrl.getQuery() : fullUrl.getHost().
                            replaceFirst("shortcutUri\\?", "");
                    checkTabScheme(shcutType);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());

                }
                return true;
            } else if (fullUrl.getHost().equals("goMainTab")) {
                // With a url parameter it sets CommonApplication.goMenuFromSub to 1, then runs
                // goMainTab and ShopUtil.goHome. If either throws, STT is stopped and the screen
                // finishes after 500 ms. Without the parameter nothing happens.
                mUrl = fullUrl.getQueryParameter("url");
                if (mUrl != null) {
                    CommonApplication.goMenuFromSub = 1;
                    try {
                        goMainTab(mUrl);
                        ShopUtil.goHome(view.getContext());
                    } catch (Exception e) {
                        LogUtil.e(TAG,e.getMessage());
                        if(voiceManager!=null) {
                            voiceManager.stopSTT();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                }
            } else if (fullUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("startSTT".toLowerCase()) != -1) {
                // A startSTT link without func is ignored; with one, func becomes sttCallback,
                // e.g. startSTT?func=onStt makes results call onStt.
                if (fullUrl.getQueryParameter("func") != null) {
                    sttCallback = fullUrl.getQueryParameter("func");
                    startSTT();
                }
            } else if (fullUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("startTTS".toLowerCase()) != -1) {
                LogUtil.d(TAG,"voiceORDER TTS >> "+ fullUrl.toString());
                // msg is decoded, or empty when absent. A KEY_PEED_REQ reply with status 0 is
                // queued before speech starts, and because it is posted through mainHandler the
                // page's callback runs after this method returns.
                if (fullUrl.getQueryParameter("func") != null) {
                    ttsCallback = fullUrl.getQueryParameter("func");
                    String text = (fullUrl.getQueryParameter("msg") != null) ? fullUrl.getQueryParameter("msg") : "";
                    text = URLDecoder.decode(text);
                    LogUtil.d(TAG,"voiceORDER TTS msg >> " + text);
                    requestToWeb(KEY_PEED_REQ, "", 0, "");
                    startTTS(text);
                }
            } else if (fullUrl.getHost().toLowerCase(Locale.ENGLISH).contains("voiceOrder".toLowerCase())) {
                // action is examined only when no volume parameter is present. "tts_stop" calls
                // checkMediaPlayer and "stt_stop" calls stopSTT, ignoring case, and an empty
                // action is consumed without effect.
                if (fullUrl.getQueryParameter("volume") != null) {
                    fullUrl.getQueryParameter("volume");
                }else if (fullUrl.getQueryParameter("action") != null) {
                    String action = fullUrl.getQueryParameter("action");

                    if(TextUtils.isEmpty(action)) return true;

                    if(action.toLowerCase().equals("tts_stop")){
                        if(voiceManager!=null) {
                            voiceManager.checkMediaPlayer();
                        }
                    } else if(action.toLowerCase().equals("stt_stop")){
                        if(voiceManager!=null) {
                            voiceManager.stopSTT();
                        }
                    }
                }
                return true;
            } else if (fullUrl.getHost().equalsIgnoreCase("openLayerWebView")) {
                try {
                    // The query string is the JSON that openPopupWebView parses.
                    openPopupWebView(fullUrl.getQuery());
                } catch (Exception e) {
                    LogUtil.e(TAG,e.getMessage());
                }
                return true;
            } else if (fullUrl.getHost().equalsIgnoreCase("closeLayerWebView")) {
                closePopupWebView();
                return true;
            } else if (fullUrl.getHost().equalsIgnoreCase("qnaComplete")) {
                Log.d("qnaComplete", "qnaComplete");
                try {
                    // The raw query becomes the argument, so ?A1 evaluates
                    // chat.qnaComplete('A1');, and the focusable popup is then closed even if that
                    // step threw.
                    String code = fullUrl.getQuery();
                    evaluateJs("javascript:chat.qnaComplete('" + code + "');");
                } catch (Exception e) {
                    LogUtil.e(TAG,e.getMessage());
                }
                closePopupWebView();
                return true;
            } else if (fullUrl.getHost().equalsIgnoreCase("openCsWebView")) {
                Log.d("openCsWebView", "openCsWebView");
                try {
                    // The query string is the JSON that openPopupInvisibleWebView parses.
                    openPopupInvisibleWebView(fullUrl.getQuery());
                } catch (Exception e) {
                    LogUtil.e(TAG,e.getMessage());
                }
                return true;
            } else if (fullUrl.getHost().equalsIgnoreCase("closeCsWebView")) {
                Log.d("closeCsWebView", "closeCsWebView");
                try {
                    // The CS popup is closed before the query is parsed, so it closes even when
                    // the JSON is bad. The JSON's "callback" string then runs as script, and parse
                    // errors are logged at info level.
                    String callback = fullUrl.getQuery();

                    closePopupInvisibleWebView();

                    JSONObject json = new JSONObject(callback);
                    String body = json.getString("callback");
                    evaluateJs("javascript:" + body);
                } catch (Exception e) {
                    LogUtil.i(TAG, e.toString());
                }
                return true;
            } else {
                // any other app-scheme host is consumed here
                return true;
            }

        } else if (url.startsWith("browser://")) {
            mUrl = url.replace("browser://", "");
            if(!mUrl.contains("http")){
                mUrl = "http://"+mUrl;
            }
            if(mUrl.contains("https//")){
                mUrl = mUrl.replace("https//","https://");
            }
            if(mUrl.contains("http//")){
                mUrl = mUrl.replace("http//","http://");
            }

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
            } catch (Exception e) {
                LogUtil.e(TAG,e.getMessage());
            }
            return true;
        }

        // Any other scheme is left to the WebView to load normally.
        return false;
    }

}
