package com.pririra.launcher.paycoq.tappay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pririra.launcher.jsg.JSCallFun_NFC;
import app.payment.Logging.Logger;
import com.pririra.util.ResourceUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import nfc.card.reader.CardReader;
import nfc.card.tag.NfcTagHandler;

import java.util.ArrayList;
import java.util.Iterator;

import ocs.ScriptRunnable;
import ocs.ClosePaymentRunnable;
import ocs.ActivityResultRunnable;
import ocs.SessionReceiver;
import ocs.PayTimeoutRunnable;
import ocs.DeviceInfo;
import ocs.ItemProcessor;
import ocs.StringUtil;
import ocs.StringDecoder2;
import ocs.TagReceiver;
import ocs.AppReceiver;
import ocs.PaymentCallback;
import ocs.PayWebViewClient;
import ocs.TagReadCallback;
import ocs.NfcStateReceiver;
import ocs.PayWebChromeClient;
import ocs.TtsInitListener;

import org.json.JSONObject;

public class TapPayActivity extends Activity implements PaymentCallback {
    public static final String TAG;
    private WebView webView;

    private PendingIntent nfcPendingIntent;
    private NfcAdapter nfcAdapter;
    private IntentFilter[] intentFilters;
    private String[][] techLists;
    private TagReceiver tagReceiver = null;

    private boolean nfcForeground = false;
    private JSONObject jsonParams = null;
    private String launchUrl = null;
    private boolean waitingResult = false;
    private boolean paused = false;
    private String sessionToken;
    private String accessKey;
    private String savedUrl;
    private byte[] savedState;
    private String cardNumber = null;
    private PaymentCallback activityCallback;
    private static Handler messageHandler = null;
    private Context appContext;
    private boolean ready = false;
    private boolean secondaryReady = false;
    private boolean awaitingActivity = false;
    private Vibrator vibrator = null;
    private String pendingData;
    private TextToSpeech textToSpeech = null;

    static {
        String decode = JSCallFun_NFC.decodeString("");
        TAG = decode;
    }
    private boolean ttsReady = false;
    private int callState = 0;
    private NfcStateReceiver nfcStateReceiver;

    private void setupNfc() {
        nfcPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0,
                new Intent(getApplicationContext(), TapPayActivity.class).addFlags(0x20000000),
                Build.VERSION.SDK_INT >= 31 ? 0x2000000 : 0);
        nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());

        intentFilters = new IntentFilter[] {
                new IntentFilter(JSCallFun_NFC.decodeString(""))
        };
        techLists = new String[][] {{MifareClassic.class.getName()}};
    }

    private final BroadcastReceiver sessionReceiver = new SessionReceiver(this);

    private void setupWebView() {
        webView = findViewById(ResourceUtil.getIdentifier(this, StringDecoder2.decode(""), JSCallFun_NFC.decodeString("")));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setVerticalScrollbarOverlay(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.addJavascriptInterface(new JSCallFun_NFC(this), StringDecoder2.decode(""));
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setTextZoom(100);

        String userAgent = webView.getSettings().getUserAgentString();
        String sb = new StringBuilder().insert(0, userAgent).append(JSCallFun_NFC.decodeString("")).append(StringDecoder2.decode("")).toString();
        webView.getSettings().setUserAgentString(sb);
        webView.setBackgroundColor(0x00000000);
    }

    private void unregisterTagReceiver() {
        try {
            if (tagReceiver != null) {
                unregisterReceiver(tagReceiver);
                tagReceiver = null;
            }
        } catch (Exception ignored) {}
    }

    private void exitApp() {
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        unregisterTagReceiver();
        if (nfcAdapter != null) {
            try {
                nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        moveTaskToBack(true);
        finishAndRemoveTask();
        System.exit(0);
    }

    private void fadeInWebView() {
        try {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new DecelerateInterpolator());
            alphaAnimation.setDuration(500L);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(alphaAnimation);
            webView.startAnimation(animationSet);
        } catch (Exception e) {
            Logger.e(JSCallFun_NFC.decodeString(""), e.getMessage());
        }
    }

    public static String getSessionToken(TapPayActivity activity) {
        return activity.sessionToken;
    }

    public static Context getAppContext(TapPayActivity activity) {
        return activity.appContext;
    }

    public void disableNfcForeground() {
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        nfcForeground = false;
        if (nfcAdapter != null) {
            try {
                nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public void cancelVibration() {
        vibrator.cancel();
    }

    public void enableNfcForeground() {
        nfcForeground = true;
        if (nfcAdapter != null) {
            try {
                nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, intentFilters, techLists);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public void stopSpeech() {
        if (textToSpeech != null && ttsReady) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(pendingData).toString());
        if (StringUtil.isEmpty(pendingData)) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (nfcAdapter == null) {
            return;
        }
        webView.post(new ActivityResultRunnable(this));
    }

    @Override
    public void onBackPressed() {
        Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
        webView.loadUrl(StringDecoder2.decode(""));
    }

    @SuppressLint({"WrongThread"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getIdentifier(this, JSCallFun_NFC.decodeString(""), StringDecoder2.decode("")));
        setRequestedOrientation(1);
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(DeviceInfo.getInfo())
                .toString());
        unregisterTagReceiver();
        appContext = getApplicationContext();
        vibrator = (Vibrator) getSystemService(JSCallFun_NFC.decodeString(""));
        setupNfc();
        setupWebView();
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                launchUrl = uri.getQueryParameter(StringDecoder2.decode(""));
            }
        }
        appContext = getApplicationContext();
        tagReceiver = new TagReceiver(this, null);
        registerReceiver(tagReceiver, new IntentFilter(JSCallFun_NFC.decodeString("")), 2);
        ready = false;
        secondaryReady = false;
        String url = StringDecoder2.decode("");
        if (launchUrl != null) {
            String postData = new StringBuilder().insert(0, JSCallFun_NFC.decodeString("")).append(launchUrl).toString();
            webView.postUrl(url, postData.getBytes());
        } else {
            nfcForeground = false;
            webView.postUrl(url, null);
        }
        fadeInWebView();
        activityCallback = this;
        nfcStateReceiver = new NfcStateReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(appReceiver, new IntentFilter(StringDecoder2.decode("")));
    }

    private final BroadcastReceiver appReceiver = new AppReceiver(this);

    @Override
    public void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(appReceiver);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        if (textToSpeech != null) {
            ttsReady = false;
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        unregisterTagReceiver();
        if (nfcAdapter != null) {
            try {
                nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
        if (nfcForeground) {
            if (launchUrl != null) {
                if (intent != null) {
                    if (!intent.hasExtra(StringDecoder2.decode(""))) {
                        return;
                    }
                    try {
                        if (webView != null) {
                            webView.post(new PayTimeoutRunnable(this));
                        }
                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                    Tag tag = intent.getParcelableExtra(JSCallFun_NFC.decodeString(""));
                    NfcTagHandler nfcTagHandler = new NfcTagHandler(getApplicationContext());
                    nfcTagHandler.nfcTAG(Build.VERSION.SDK_INT, tag);
                    nfcTagHandler.setBackData(new TagReadCallback(this));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        unregisterReceiver(nfcStateReceiver);
        if (nfcAdapter != null) {
            try {
                nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        registerReceiver(nfcStateReceiver, new IntentFilter(JSCallFun_NFC.decodeString("")), 2);
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, new IntentFilter(StringDecoder2.decode("")));
        awaitingActivity = false;
        paused = false;
        if (messageHandler == null) {
            return;
        }
        if (ready) {
            if (secondaryReady) {
                Message message = Message.obtain(messageHandler, 6, null);
                messageHandler.sendMessage(message);
                return;
            }
            Message message = Message.obtain(messageHandler, 5, null);
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(StringDecoder2.decode(""), savedUrl);
        outState.putByteArray(JSCallFun_NFC.decodeString(""), savedState);
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public static String setSavedUrl(TapPayActivity activity, String value) {
        activity.savedUrl = value;
        return value;
    }

    public static NfcAdapter getNfcAdapter(TapPayActivity activity) {
        return activity.nfcAdapter;
    }

    public static boolean setTtsReady(TapPayActivity activity, boolean value) {
        activity.ttsReady = value;
        return value;
    }

    public static Vibrator getVibrator(TapPayActivity activity) {
        return activity.vibrator;
    }

    public static TextToSpeech getTextToSpeech(TapPayActivity activity) {
        return activity.textToSpeech;
    }

    public void showErrorAndExit(String title, String message) {
        Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(title).append(JSCallFun_NFC.decodeString("")).append(message).toString());
        exitApp();
    }

    public static WebView getWebView(TapPayActivity activity) {
        return activity.webView;
    }

    private void runScript(String jsCodeString) {
        if (webView == null) {
            return;
        }
        Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(jsCodeString).toString());
        webView.post(new ScriptRunnable(this, jsCodeString));
    }

    public static String getPendingData(TapPayActivity activity) {
        return activity.pendingData;
    }

    public static String setCardNumber(TapPayActivity activity, String value) {
        activity.cardNumber = value;
        return value;
    }

    public static PaymentCallback getActivityCallback(TapPayActivity activity) {
        return activity.activityCallback;
    }

    public static JSONObject getJsonParams(TapPayActivity activity) {
        return activity.jsonParams;
    }

    @Override
    public void onPaymentRetry() {
        Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
        paused = true;
        showErrorAndExit(StringDecoder2.decode(""), cardNumber);
    }

    public static void processCardData(TapPayActivity activity, CardReader cardReader, ArrayList keys, ArrayList values, int index, String callbackId) {
        activity.processCardData(cardReader, keys, values, index, callbackId);
    }

    public static void runScriptStatic(TapPayActivity activity, String script) {
        activity.runScript(script);
    }

    public static boolean isAwaitingActivity(TapPayActivity activity) {
        return activity.awaitingActivity;
    }

    public static boolean setWaitingResult(TapPayActivity activity, boolean value) {
        activity.waitingResult = value;
        return value;
    }

    public void onPaymentFailure(String message) {
        Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(message).toString());
        exitApp();
    }

    public static void setMessageHandler(Handler handler) {
        messageHandler = handler;
    }

    public void startNfcPayment(String data, boolean checkNfc) {
        Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
        pendingData = data;
        if (checkNfc) {
            if (nfcAdapter.isEnabled()) {
                Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
            } else {
                awaitingActivity = true;
                startActivityForResult(new Intent(StringDecoder2.decode("")), 1000);
            }
        } else {
            webView.post(new ClosePaymentRunnable(this));
        }
    }

    public static String getAccessKey(TapPayActivity activity) {
        return activity.accessKey;
    }

    public void beginSession(String token, String key) {
        Logger.d(JSCallFun_NFC.decodeString(""), StringDecoder2.decode(""));
        sessionToken = token;
        accessKey = key;
        enableNfcForeground();
    }

    @Override
    public void onPaymentFinish() {
        Logger.d(StringDecoder2.decode(""), JSCallFun_NFC.decodeString(""));
        paused = true;
        showErrorAndExit(StringDecoder2.decode(""), cardNumber);
    }

    private void processCardData(CardReader cardReader, ArrayList<String> keys, ArrayList<String> values, int index, String callbackId) {
        cardReader.getEncodedData(Build.VERSION.SDK_INT, savedUrl, values.get(index));
        ItemProcessor listener = new ItemProcessor(this, keys, index, callbackId, cardReader, values);
        cardReader.setBackKeyData(listener);
    }

    public void speak(String text) {
        if (textToSpeech != null && ttsReady) {
            if (StringUtil.isEmpty(text)) {
                return;
            }
            if (!textToSpeech.isSpeaking()) {
                textToSpeech.speak(text, 0, null, null);
            }
        }
    }

    public void vibratePattern(int type, long[] timings, int[] amplitudes, int repeat) {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.cancel();
            if (type == 0) {
                vibrator.vibrate(VibrationEffect.createOneShot(timings[0], amplitudes[0]));
            } else if (type == 1) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat));
            }
        }
    }

    // The names the call-gate payment classes (app.payment) give this screen's state and commands.
    public static String getServiceName(TapPayActivity activity) {
        return activity.sessionToken;
    }

    public static String getUserId(TapPayActivity activity) {
        return activity.accessKey;
    }

    public static String getResultUrl(TapPayActivity activity) {
        return activity.launchUrl;
    }

    public static byte[] getSavedState(TapPayActivity activity) {
        return activity.savedState;
    }

    public static void postStatusFor(TapPayActivity activity, byte[] state) {
        activity.webView.postUrl(activity.savedUrl, state);
    }

    public static void loadUrlFor(TapPayActivity activity, String url) {
        activity.webView.loadUrl(url);
    }

    public static void setUiHandler(Handler handler) {
        setMessageHandler(handler);
    }

    public static void setResumeHandler(Handler handler) {
        setMessageHandler(handler);
    }

    public static void setFallbackMode(TapPayActivity activity, boolean value) {
        setWaitingResult(activity, value);
    }

    public static void dispatchMessageFor(TapPayActivity activity, Bundle extras) {
        activity.appReceiver.onReceive(activity, new Intent().putExtras(extras));
    }

    /** a call's state (TapPayCallback2): the screen closes when a call that was picked up ends */
    public static void applyValue(TapPayActivity activity, int state) {
        if (state == 2) {
            activity.callState = 2;
        } else if (state == 0 && activity.callState == 2) {
            activity.finish();
        }
    }

    public void promptEnableNfc(String data) {
        startNfcPayment(data, true);
    }

    public void startPayment(String token, String key) {
        beginSession(token, key);
    }

    public void notifyMessage(String message) {
        onPaymentFailure(message);
    }

    public void notifyResult(String title, String message) {
        showErrorAndExit(title, message);
    }

    public void speakText(String text) {
        speak(text);
    }

    public void showMessageView(String script) {
        runScript(script);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void resetPaymentStarted() {
        waitingResult = false;
    }

    public void processJsonParams(String jsonString, String callbackId) {
        try {
            jsonParams = new JSONObject(jsonString);
            Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(jsonString).toString());
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            Iterator<String> keysIter = jsonParams.keys();
            while (keysIter.hasNext()) {
                String key = keysIter.next();
                String value = jsonParams.getString(key);
                keys.add(key);
                values.add(value);
                Logger.d(JSCallFun_NFC.decodeString(""), new StringBuilder().insert(0, StringDecoder2.decode("")).append(key).toString());
            }
            processCardData(new CardReader(appContext), keys, values, 0, callbackId);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
