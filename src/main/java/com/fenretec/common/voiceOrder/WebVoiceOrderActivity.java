/*
 * Hosts a voice-ordering web page in a web view and connects it to a speech manager for
 * speech-to-text and text-to-speech. The page drives the native side through custom-scheme URLs
 * caught in onWebOverrideUrl, which starts recognition or speech, changes volume, dials a phone
 * number, or closes the screen. Recognition results come back as handler messages to
 * handleMessage. Those results are repackaged by requestToWeb and posted once more, so every
 * JavaScript callback into the page runs from the same message queue. Navigation out of the screen
 * happens by returning a url and callback to the caller through setResult, or by a local broadcast
 * to the main tabs, and finish then releases the voice manager and handlers.
 */
package com.fenretec.common.voiceOrder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.util.ShopUtil;
import com.fenretec.common.view.BaseDialog;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.EmptyWebHostCallback;
import com.fenretec.common.web.WebEventListener;
import com.naver.speech.clientapi.SpeechRecognitionResult;

import com.shop.app.R;
import com.shop.app.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebVoiceOrderActivity extends BaseActivity implements WebEventListener {

    public static final String TAG = "WebVoiceOrderActivity";
    private CustomWebView mWebView;
    private String mLinkUrl = "";
    private String strHome;
    /**
     * Script run on every page-load end. It comes from the launching intent's "callback" extra and
     * is never cleared, so it repeats on each page the web view finishes.
     */
    private String mCallBack = ""; // 페이지 로딩 후 호출할 callback 값
    private Context mContext;
    private VoiceManager mVoice;
    /**
     * Created in the field initializer, so it exists before onCreate. finish and stopWebview set
     * it to null, and after that requestToWeb drops every result.
     */
    private WeakActivityHandler mHandler = new WeakActivityHandler(this);
    private ActivityMessageHandler handler;
    /**
     * Holds the latest partial recognition text. handleMessage replaces it on each partial result
     * and reads it when the final result arrives.
     */
    private StringBuffer mPartString = new StringBuffer();
    /**
     * Set from the voice manager's setVolume result, and sent to the page as "off" or "on" at each
     * page-load end.
     */
    private boolean isMute;
    private String mMakeVoCFunc;                // pause 처리시 호출되는 callback
    private String mSTTFunc;                    // startSTT
    private String mTTSFunc;                    // startTTS
    private boolean isAbleVoiceOrder;           // 음성인식 사용 가능 여부

    /**
     * Every override here only calls the default implementation and logs, so title, action bar and
     * file-chooser requests from the page get no extra handling on this screen.
     */
    private EmptyWebHostCallback mWebControlListener = new EmptyWebHostCallback() {
        @Override
        public void showHideTitle(boolean bShow) {
            super.showHideTitle(bShow);
            LogUtil.d(TAG, "showHideTitle() show = " + bShow);
        }

        @Override
        public void pageName(String functionName, String message) {
            super.pageName(functionName, message);
        }

        @Override
        public void showActionBar(boolean show) {
            super.showActionBar(show);
            LogUtil.d(TAG, "showActionBar() show = " + show);
        }

        @Override
        public void openWebFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openWebFileChooser(uploadMsg);
            LogUtil.d(TAG, "openWebFileChooser() uploadMsg = " + uploadMsg);
        }

        @Override
        public void openWebFileChoosers(ValueCallback<Uri[]> uploadMsgs, String acceptType) {
            super.openWebFileChoosers(uploadMsgs, acceptType);
            LogUtil.d(TAG, "openWebFileChoosers() uploadMsgs = " + uploadMsgs);
        }
    };

    /**
     * notification type : 291 > TTS , 292 > STT
     * @param type 291 TTS, 292 STT
     */
    private void requestToWeb(int type, String statusSTT, int statusTTS, String msg) {
        // Does not call the page directly; it queues a WebMessage under what 100006, and
        // handleMessage later turns it into the JavaScript call. Once mHandler is null after
        // finish, results are silently dropped.
        if (mHandler == null) return;
        WebMessage notification = new WebMessage();
        notification.statusSTT = statusSTT;
        notification.statusTTS = statusTTS;
        notification.type = type;
        notification.msg = msg;

        Message message = mHandler.obtainMessage();
        message.obj = notification;
        message.what = 100006;
        mHandler.sendMessage(message);
    }

    /**
     * Static handler with only a weak reference, so queued messages do not keep a finished
     * activity alive; a message that arrives after the activity is collected is ignored.
     */
    public static class WeakActivityHandler extends Handler {
        private final WeakReference<WebVoiceOrderActivity> mActivity;

        WeakActivityHandler(WebVoiceOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebVoiceOrderActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }

        }
    }

    /**
     * Passed to the voice manager together with mHandler, and forwards messages to the same
     * handleMessage, so recognition events and web notifications share one dispatch path.
     */
    public class ActivityMessageHandler extends Handler {
        private final WeakReference<WebVoiceOrderActivity> mActivity;

        ActivityMessageHandler(WebVoiceOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebVoiceOrderActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }

        }
    }

    /**
     * 음성인식 결과 및 웹 전달 메시지 처리
     */
    private void handleMessage(Message msg) {
        LogUtil.d(TAG, "handleMessage() what = " + msg.what);
        if(msg == null) return;
        // Each partial result overwrites the buffer instead of appending, so it always holds only
        // the most recent partial text, sent to the page with state "part".
        if (msg.what == R.id.partialResult) {
            String previousResult = (String) msg.obj;
            if (mPartString.length() > 0) {
                mPartString.delete(0, mPartString.length());
            }
            mPartString.append(previousResult);
            requestToWeb(292, "part", 0, previousResult);

        } else if (msg.what == R.id.finalResult) {
            SpeechRecognitionResult speechRecognitionResult = (SpeechRecognitionResult) msg.obj;
            String resultFinal = "";
            String sTTSstate = "unknown";
            LogUtil.d(WebVoiceOrderActivity.class.getCanonicalName(), "naver >>" + speechRecognitionResult.getResults().get(0));
            // With results present, the state is "final" when nothing partial was buffered;
            // otherwise it is "final" only if the first result is non-empty, else "unknown". For
            // example, partial "coffee" then an empty first result sends ("unknown", "").
            if ((speechRecognitionResult != null) && (speechRecognitionResult.getResults() != null)) {
                if (!TextUtils.isEmpty(mPartString.toString())) {
                    sTTSstate = (!TextUtils.isEmpty(speechRecognitionResult.getResults().get(0))) ? "final" : sTTSstate;
                    requestToWeb(292, sTTSstate, 0, speechRecognitionResult.getResults().get(0));
                } else {
                    requestToWeb(292, "final", 0, speechRecognitionResult.getResults().get(0));
                }
            } else {
                // With no result list, the buffered partial text is sent as "unknown"; with an
                // empty buffer, an empty string is sent as "final".
                sTTSstate = "unknown";
                resultFinal = "";
                requestToWeb(292, (TextUtils.isEmpty(mPartString.toString()) ? "final" : sTTSstate), 0, ((!TextUtils.isEmpty(mPartString.toString())) ? mPartString.toString() : resultFinal));
            }

        } else if (msg.what == R.id.clientInactive) {

        } else if (msg.what == R.id.recognitionError) {
            // A recognition error always reaches the page as state "fail" with an empty message.
            String sttState = "fail";
            String ttsMsg = "";
            requestToWeb(292, sttState, 0, ttsMsg);

        } else if (msg.what == 100005) {
            // Passes the message object's text to the same JSON tab-scheme handler that
            // shortcutUri links use.
            checkTabScheme(msg.obj.toString());

        } else if (msg.what == 100006) {
            if (mWebView == null) return;
            WebMessage message = (WebMessage) msg.obj;
            if (message == null) return;
            switch (message.type) {
                case 291:
                    // For TTS the status is an int and is concatenated unquoted, producing for
                    // example func(0), where func is the name the page sent with startTTS.
                    mWebView.evaluateJavascript("javascript:" + mTTSFunc + "(" + message.statusTTS + ")", null);
                    LogUtil.d(TAG, "requestToWeb " + "javascript:" + mTTSFunc + "(" + message.statusTTS + ")");
                    break;

                // For STT, nothing is sent until the page has registered a callback name through
                // startSTT.
                case 292:
                    if (!TextUtils.isEmpty(mSTTFunc)) {
                        // 인식 결과 문자열은 JS 문자열 리터럴로 이스케이프하여 전달
                        mWebView.evaluateJavascript("javascript:" + mSTTFunc + "(" + JSONObject.quote(message.statusSTT) + "," + JSONObject.quote(message.msg) + ")", null);
                        LogUtil.d(TAG, "requestToWeb " + "javascript:" + mSTTFunc + "(" + "\"" + message.statusSTT + "\"" + "," + "\"" + message.msg + "\"" + ")");
                    }
                    break;
            }


        }
    }


    /**
     * 음성인식 기능 컨트롤 초기화
     */
    private void initControl() {
        // Needs setContentView to have run already, and must run before initWebview, which
        // dereferences mWebView.
        mWebView = (CustomWebView) findViewById(R.id.chatbot_webView);

        handler = new ActivityMessageHandler(this);
        if(mVoice == null) {
            mVoice = new VoiceManager();
        }
        // The voice manager gets both handlers. Results go through handler, while mHandler is the
        // queue that requestToWeb also uses.
        mVoice.initControl(getBaseContext(), mWebView, handler, mHandler);

        // The stored flag is read by startSTT, which shows a not-available popup when it is false.
        isAbleVoiceOrder = mVoice.checkExecuteVoice(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri inputUri;
        // Without a "url" extra, strHome stays null and initWebview loads nothing.
        if (getIntent().hasExtra("url")) {
            strHome = getIntent().getStringExtra("url");
            inputUri = Uri.parse(strHome);
            String inputDomain = inputUri.getHost();

        }

        if (getIntent().hasExtra("callback"))
            mCallBack = getIntent().getStringExtra("callback");

        overridePendingTransition(R.anim.start_enter_bottom, R.anim.start_exit);

        setContentView(R.layout.activity_chatbot);

        changeStatusColor(false);

        setProgressDialog(false);

        ScreenUtil.init(this);
        mContext = this;

        // The order matters: the voice control first finds the web view, and the web view setup
        // then depends on that reference.
        initControl();          // 음성인식(STT, TTS 기능)
        initWebview();          // 챗봇 UI (wos)
    }






    /**
     * 웹뷰 설정
     */
    @SuppressLint("NewApi")
    private void initWebview() {
        // The web view client gets mHandler and the chrome client gets this activity as its event
        // listener, which is how onWebPageStarted, onWebOverrideUrl and the others are reached.
        mWebView.setWebViewClient(new CustomWebViewClient(this, mWebControlListener, mHandler));
        mWebView.setWebChromeClient(new CustomWebChromeClient(this, mWebControlListener, this));
        // 터치가 끝났을 때 웹뷰에 포커스가 없으면 포커스 요청
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!mWebView.hasFocus()) mWebView.requestFocus();
                        break;
                }
                // Returning false leaves the touch to the web view, so the focus request is an
                // addition, not a replacement of normal scrolling or clicks.
                return false;
            }

        });
        if (strHome != null)
            loadUrl(strHome);
    }


    /**
     * Hands the url and optional callback back to the launching screen as RESULT_OK data and
     * closes; the caller decides what to open.
     */
    public void openSubActivity(String url, String callback) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(callback))
            intent.putExtra("callback", callback);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void checkTabScheme(String str) {
        try {
            // Reset first so that goMainTab forwards a link only when this call's type is
            // SCHEDULE.
            mLinkUrl = "";
            // Expects JSON with all three keys; getString throws when any is missing, and the
            // catch below logs it and nothing happens. Example:
            // {"type":"MAINTAB","param":"3","callback":""} calls goMainTab("3").
            JSONObject jsonObject = new JSONObject(str);
            String type = jsonObject.getString("type");
            String param = jsonObject.getString("param");
            String callback = jsonObject.getString("callback");

            if (TextUtils.isEmpty(type)) {
                return;
            } else if (type.equals("tabIndex")) {
            } else if (type.equals("URL")) {
                openSubActivity(param, callback);
            } else if (type.equals("SEARCH")) {
                // For SEARCH, the type word itself is returned in place of a url.
                openSubActivity(type, callback);
            } else if (type.equals("MAINTAB")) {
                goMainTab(param);
            } else if (type.equals("SCHEDULE")) {
                // SCHEDULE keeps the param as the link and always goes to tab code "501", so the
                // broadcast carries both.
                mLinkUrl = param;
                goMainTab("501");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private void goChatBot(String param) {
        String callBackStr;
        // A null or empty order number becomes "none", giving "chat.addOrder();". An order number
        // such as 123 gives chat.addOrder("123"), quoted and escaped by JSONObject.quote.
        param = TextUtils.isEmpty(param) ? "none" : param;

        if (param.equals("none")) {
            callBackStr = "chat.addOrder();";
        } else {
            callBackStr = "chat.addOrder(" + JSONObject.quote(param) + ");";
        }

        // Returns the chatbot page address and the addOrder script as result data, then closes
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("url", "https://ai.shop.example/chatbot/main.html");
        if (!TextUtils.isEmpty(callBackStr))
            intent.putExtra("callback", callBackStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 메인 탭 이동을 브로드캐스트하고 현재 화면을 종료, 탭 코드가 없으면 홈으로 이동
     *
     * @param tabCode
     */
    public void goMainTab(String tabCode) {
        LogUtil.d(TAG, "goMainTap() url = " + tabCode);
        if(!TextUtils.isEmpty(tabCode)) {
            // The same intent is sent as a local broadcast and returned as the activity result, so
            // both a registered receiver and the caller see the tab code and the optional link.
            Intent goMainTap = new Intent("BR_MAIN");
            goMainTap.putExtra("BR_GO_CHAT_MAIN_TAB", tabCode);
            if (!TextUtils.isEmpty(mLinkUrl))
                goMainTap.putExtra("BR_GO_MAIN_TAB", mLinkUrl);
            LocalBroadcastManager.getInstance(this).sendBroadcast(goMainTap);
            stopWebview();
            setResult(RESULT_OK, goMainTap);
            finish();
        } else {
            ShopUtil.goHome(this);
        }
    }

    private void loadUrl(String strUrl) {
        if (mWebView == null) return;
        if (strUrl == null) return;
        mWebView.loadUrl(strUrl);
    }

    private void cookieSync() {
        // Writes the in-memory cookies to storage so that other web views see cookies set by this
        // page.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onWebPageStarted(WebView webView, String url) {
        setProgressDialog(true);
        // Stops recording as soon as a new page begins, so speech is not captured while the page
        // is half built.
        if(mVoice != null) mVoice.stopSTT();  // 페이지 구성이 종료되기전 녹음기능 중지
    }

    /**
     * 현재 웹페이지 로딩이 끝난 이벤트 처리 함수
     */
    @Override
    public void onWebPageEnded(WebView webView, String url) {
        cookieSync();
        setProgressDialog(false);

        // The launch callback runs before volumeOnOff, so the page receives its own script first,
        // then the current mute state.
        if(!TextUtils.isEmpty(mCallBack))
            webView.evaluateJavascript("javascript:" + mCallBack, null);

        String onStatus = (isMute) ? "off" : "on";
        webView.evaluateJavascript("javascript:"
                + "volumeOnOff(" + "\"" + onStatus + "\"" + ")", null);
    }

    @Override
    public void onWebProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public void onWebReceivedError(String description) {
        // Any load error closes the screen with RESULT_OK and no data, so the caller gets no url
        // to open.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWebHistoryBack() {

    }

    @Override
    public void onWebPageClose() {

    }

    /**
     * 웹페이지에서 호출한 앱 스키마 처리
     * @return 현재페이지에서 Url 처리를 해야하는 경우 return true, 그렇지 않은 경우 return false 처리해준다.
     *
     */
    @Override
    public boolean onWebOverrideUrl(WebView webView, String url) {
        boolean res = false;
        Uri uriAllUrl = null;
        uriAllUrl = Uri.parse(url);
        if (uriAllUrl != null) {
            if (uriAllUrl.getScheme().equals("lotteunityapp")) { // 웹 인터페이스 함수 호출 스키마
                // The launch is tried a second time if the first try throws; the finally block
                // marks the url as handled whether or not either try succeeds.
                if (uriAllUrl.getHost() != null && uriAllUrl.getHost().equals("launchOneTvApp")) {
                    try {
                        Intent launchIntent = null;
                        launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.fenretec.onetv.android");
                        mContext.startActivity(launchIntent);
                    } catch (Exception e) {
                        try {
                            Intent launchIntent = null;
                            launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.fenretec.onetv.android");
                            mContext.startActivity(launchIntent);
                        } catch (Exception e2) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    } finally {
                        res = true;
                    }
                } else if (uriAllUrl.getHost().equals("closeWindow")) {
                    res = true;
                    finish();
                } else if (uriAllUrl.getHost().equals("callRequest")) {
                    // checkCallRequest always returns true, so a callRequest url is always
                    // consumed.
                    if (checkCallRequest(uriAllUrl.getQueryParameter("tel"), uriAllUrl.getQueryParameter("func"))) {
                        res = true;
                    }
                } else if (uriAllUrl.getHost() != null && uriAllUrl.getHost().equals("hideIndicator")) {
                    // This branch and the startSTT, startTTS and goMainTab branches leave the
                    // result false.
                    setProgressDialog(false);

                } else if (uriAllUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("shortcuturi") != -1) {         // 딥링크 처리

                    try {
                        String query;
                        // A host of exactly "shortcutUri" takes its JSON from the query. For any
                        // other matching host, the first "shortcutUri?" is stripped from the host
                        // text and the rest is parsed.
                        if (uriAllUrl.getHost().equals("shortcutUri")) {
                            query = uriAllUrl.getQuery();
                        } else {
                            query = uriAllUrl.getHost();
                            query = query.replaceFirst("shortcutUri\\?", "");
                        }
                        checkTabScheme(query);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    }
                    // Consumed even when parsing fails, because the exception is caught and logged
                    // above.
                    return true;

                } else if (uriAllUrl.getHost().equals("goMainTab")) {               // 메인탭 이동
                    String goMainTabStr = uriAllUrl.getQueryParameter("url");
                    if (goMainTabStr != null) {
                        // Sets a shared flag before leaving; if goMainTab throws, the activity
                        // that owns the web view is finished instead.
                        CommonApplication.goMenuFromSub = 1;
                        try {
                            goMainTab(goMainTabStr);
                            ShopUtil.goHome(webView.getContext());
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                            ((Activity) webView.getContext()).finish();
                        }
                    }

                } else if (uriAllUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("startSTT".toLowerCase()) != -1) {
                    if (uriAllUrl.getQueryParameter("func") != null) {
                        // The callback name is stored before recognition starts, so results that
                        // arrive later go to this function; without a func parameter, nothing
                        // starts.
                        mSTTFunc = uriAllUrl.getQueryParameter("func");
                        startSTT();
                    }

                } else if (uriAllUrl.getHost().toLowerCase(Locale.ENGLISH).indexOf("startTTS".toLowerCase()) != -1) {
                    LogUtil.d(TAG, "voiceORDER TTS >> " + uriAllUrl.toString());
                    if (uriAllUrl.getQueryParameter("func") != null) {
                        mTTSFunc = uriAllUrl.getQueryParameter("func");

                        String msg;
                        msg = (uriAllUrl.getQueryParameter("msg") != null) ? uriAllUrl.getQueryParameter("msg") : "";
                        // getQueryParameter has already decoded the value once, and URLDecoder
                        // decodes it again, so a literal '+' in the text becomes a space.
                        msg = URLDecoder.decode(msg);
                        LogUtil.d(TAG, "voiceORDER TTS msg >> " + msg);

                        // The page is told that TTS is starting before playback, and neither
                        // happens while isPause is true.
                        if(!isPause) {
                            requestToWeb(291, "", 0, "");  // TTS 시작을 웹에 알림
                            startTTS(msg);
                        }
                    }

                } else if (uriAllUrl.getHost().toLowerCase(Locale.ENGLISH).contains("voiceOrder".toLowerCase())){  // 음성주문 관련 처리
                    // Only one query key is acted on per url, checked in this order: volume,
                    // closeStatus, action.
                    if(uriAllUrl.getQueryParameter("volume") != null) {
                        String setSound = uriAllUrl.getQueryParameter("volume");
                        if (mVoice != null) {
                            isMute = mVoice.setVolume(setSound);
                        }

                    } else if (uriAllUrl.getQueryParameter("closeStatus") != null) {
                        String closeStatus = uriAllUrl.getQueryParameter("closeStatus");
                        if(TextUtils.isEmpty(closeStatus)) return true;
                        // "complete" reopens the chatbot with addOrder for the order number,
                        // "cancel" reopens it with no order, "fail" just closes, and any other
                        // value does nothing.
                        if(closeStatus.toLowerCase().equals("complete")) {
                            goChatBot(uriAllUrl.getQueryParameter("orderNo"));

                        } else if(closeStatus.toLowerCase().equals("cancel")) {
                            goChatBot("none");
                        } else if(closeStatus.toLowerCase().equals("fail")) {
                            finish();
                        }

                    } else if (uriAllUrl.getQueryParameter("action") != null) { // action 중지
                        String action = uriAllUrl.getQueryParameter("action");
                        if(TextUtils.isEmpty(action)) return true;
                        if(action.toLowerCase().equals("tts_stop")) {    // TTS 중지
                            if (mVoice != null)
                                mVoice.checkMediaPlayer();

                        } else if(action.toLowerCase().equals("stt_stop")) {  // STT 중지
                            if (mVoice != null)
                                mVoice.stopSTT();
                        }
                    }
                    // Every voiceOrder url is consumed, including those with none of the three
                    // keys.
                    res = true;
                } else {
                    res = true;
                }

            } else if (url.startsWith("browser://")) {
                String urlStr = url.replace("browser://", "");
                if (urlStr.contains("http") == false) {
                    urlStr = "http://" + urlStr;
                }
                if (urlStr.contains("https//") == true) {
                    urlStr = urlStr.replace("https//", "https://");
                }
                if (urlStr.contains("http//") == true) {
                    urlStr = urlStr.replace("http//", "http://");
                }
                try {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                    startActivity(mIntent);
                } catch (Exception ex) {
                    LogUtil.e(TAG, ex.getMessage());
                }
                res = true;
            }
        }

        return res;
    }

    /**
     * Asks for CALL_PHONE and, on grant, opens the dialer with the number filled in; ACTION_DIAL
     * does not place the call itself.
     */
    private boolean checkCallRequest(final String phoneNum, final String result) {
        try{
            final String telUrl = "tel:" + phoneNum;
            PermissionsControl.PermissionCallBack permissionResultCallback = new PermissionsControl.PermissionCallBack() {
                @Override
                public void onResult(int resultCode, int beGrantedPermission) {
                    // The value 100 is accepted as granted alongside PERMISSION_GRANTED.
                    if(beGrantedPermission ==  PackageManager.PERMISSION_GRANTED || beGrantedPermission == 100) {
                        if (Build.VERSION.SDK_INT <= 22) {
                            PermissionManager.getInstance().requestPermissionToWeb(mWebView, PermissionManager.APP_FUNCTION);
                        }

                        // Stored so onPause runs it. Opening the dialer pauses this activity, so
                        // the page's callback fires as the user leaves for the dialer.
                        mMakeVoCFunc = result;

                        try{
                            Intent callIntent = new Intent() ;
                            callIntent.setData( Uri.parse( telUrl ) ) ;
                            callIntent.setAction( Intent.ACTION_DIAL ) ;
                            startActivity(callIntent) ;
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }

                @Override
                public void exceptionOccured(Exception e) {
                }

                @Override
                public void cancelled() {
                }
            };
            PermissionManager.getInstance().setListener(2000406, permissionResultCallback).requestPermission(this , Manifest.permission.CALL_PHONE, 2000406);

        } catch(Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return true;
    }


    private void setProgressDialog(boolean bValue) {
        try {
            // A missing view or any other failure here is logged rather than thrown, so callers
            // during page events are not interrupted.
            findViewById(R.id.voice_progress_bar).setVisibility((bValue) ? View.VISIBLE : View.GONE);
            ProgressImage mProgressImg = (ProgressImage) findViewById(R.id.voice_progressImg);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.getMessage());
        }
    }

    private void stopWebview() {
        try {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            // Clearing mHandler turns later requestToWeb calls into no-ops.
            mHandler = null;
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        if(mWebView!=null){
            // While a web view exists, back is handed to the page's movePrev and never closes the
            // activity directly.
            mWebView.evaluateJavascript("javascript: movePrev();",null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mContext = null;
        if (mWebView != null) {
            // Loading a blank page and removing child views before dropping the reference leaves
            // the view with no active content as it is destroyed.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if(mVoice != null) {
            // The handlers are cleared before the voice manager is stopped, so any result it posts
            // during shutdown is dropped.
            mHandler = null;            // 이후 메시지가 처리되지 않도록 핸들러 해제
            handler = null;
            // stopWebview runs even when mVoice is already null, and its own catch covers a
            // missing web view.
            mVoice.onStop();
            mVoice.finish();
            mVoice.onDestroy();
            mVoice = null;
        }

        stopWebview();
        overridePendingTransition(R.anim.end_enter, R.anim.end_exit_bottom);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clears the pause flag so that TTS requests from the page are accepted again.
        isPause = false;
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        if(mVoice != null)
            mVoice.onPause();

        // Runs the pending call callback once, then clears it so a later pause does not repeat it.
        if(!TextUtils.isEmpty(mMakeVoCFunc)) {
            mWebView.evaluateJavascript("javascript:" + mMakeVoCFunc, null);
            mMakeVoCFunc = null;
        }

        super.onPause();
    }

    /**
     * 일시정지 상태이면 웹에서 요청한 TTS를 실행하지 않음
     */
    private boolean isPause = false;
    /**
     * If finish already released the voice manager, initControl builds a new one before speaking.
     */
    private void startTTS(String msg) {
        if(mVoice != null) {
            mVoice.startTTS(msg);
        } else {
            initControl();
            mVoice.startTTS(msg);
        }
    }

    private void startSTT() {
        try{
            // When voice ordering is unavailable, a popup is shown whose confirm button returns to
            // the chatbot.
            if(!isAbleVoiceOrder) {
                closePopup(R.string.info_not_service_voice);
            }
            if(mVoice != null) {
                mVoice.startSTT(this);
            } else {
                initControl();
                mVoice.startSTT(this);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private void closePopup(int msgId) {
        try {
            // No dialog is built when the activity is no longer active.
            if (!ShopUtil.isActive(this))
                return;

            BaseDialog.DialogListener mBaseDialogListener = new BaseDialog.DialogListener() {
                @Override
                public void onClickPositive() {
                    goChatBot("none");
                }

                @Override
                public void onClickNegative() {
                }
            };

            BaseDialog mDialog = new BaseDialog(this);
            mDialog.setCustomTitle(getString(msgId));
            mDialog.setmCustomButton("확인", mBaseDialogListener);
            mDialog.show();

        } catch (Exception e) {
            LogUtil.i(TAG, e.toString());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The voice manager is resumed before the microphone check below.
        if(mVoice != null) {
            mVoice.onResume();
        }
        PermissionsControl.PermissionCallBack permissionResultCallback = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int beGrantedPermission) {
                LogUtil.i("KAI", String.format("resultCode %d , beGrantedPermission is %d", resultCode, beGrantedPermission));
                // Recording permission is checked on every resume. Anything other than granted or
                // 100 closes the screen, since recognition cannot work without it.
                if(beGrantedPermission ==  PackageManager.PERMISSION_GRANTED || beGrantedPermission == 100) {
                } else {
                    finish();
                }
            }

            @Override
            public void exceptionOccured(Exception e) {
            }

            @Override
            public void cancelled() {
            }
        };
        // init is called before setListener and requestPermission, so the permission manager is
        // bound to this activity for the request.
        PermissionManager.getInstance().init(this);
        PermissionManager.getInstance().setListener(2000409, permissionResultCallback).requestPermission(this, Manifest.permission.RECORD_AUDIO, 2000409);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The voice manager follows the activity's start and stop; after finish nulls mVoice these
        // calls do nothing.
        if(mVoice != null) mVoice.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();

        if(mVoice != null) mVoice.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
