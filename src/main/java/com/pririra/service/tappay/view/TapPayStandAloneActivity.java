package com.pririra.service.tappay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anbkorea.cellfie.entry.data.ReturnData;
import com.anbkorea.cellfie.entry.deviceManagement.CheckIntegrity;
import com.anbkorea.cellfie.entry.payment.PayOn;

import app.payment.Logging.Logger;
import app.payment.Logging.ResourceLookup;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Flow;

import app.bridge.NativeBridge;
import app.payment.ActivityHolder;
import app.payment.ActivityUrlLoader;
import app.payment.BridgeAction;
import app.payment.ConfigCrypto;
import app.payment.ConfigFetcher;
import app.payment.EventBus2;
import app.payment.JsonLogBuilder;
import app.payment.LocalReceiver;
import app.payment.NfcStateLoader;
import app.payment.PaymentRecord;
import app.payment.PaymentType;
import app.payment.PhoneReceiver;
import app.payment.PhoneStateCallback;
import app.payment.ResultCallback;
import app.payment.StandAloneCallback;
import app.payment.StandAloneEventReceiver;
import app.payment.StandAloneMessageHandler;
import app.payment.StandAloneSubscriber;
import app.payment.StandAloneWebViewClient;
import app.payment.StatusRefreshTask;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import app.payment.TapPayCallListener;
import app.payment.TapPayEventReceiver;
import app.payment.TapPayEventSubscriber;
import app.payment.TapPayHost;
import app.payment.TapPayResultCallback;
import app.payment.TaskRunner;
import app.payment.ToastWebChromeClient;
import app.payment.TtsInitListener;

import org.json.JSONObject;

public class TapPayStandAloneActivity extends Activity implements ResultCallback {
    private WebView webView;
    public static final String logTag = StringDecoder.decodeString("");
    private Context appContext;
    private NfcAdapter nfcAdapter;
    private IntentFilter[] intentFilters;
    private PendingIntent pendingIntent;
    private String returnUrl;
    private String transactionId;
    private String payload;
    private byte[] buffer;
    private String[][] techLists;
    private String resultText;
    private boolean nfcActive;
    private String token;
    private ResultCallback callback;
    private JSONObject jsonResult;
    private Boolean retryEnabled = Boolean.TRUE;
    private TelephonyManager telephonyManager;
    private int exitState = -1;
    private String reference;
    private PhoneStateCallback telephonyCallback;
    private boolean initialized;
    private boolean paused;
    private PaymentRecord request;
    private String cachedMessage;
    private boolean pendingResult;
    private boolean hasPendingError;
    private boolean waitingForNfc;
    private Vibrator vibrator;
    private TextToSpeech tts;
    private boolean ttsReady;
    private PayOn payOn;
    private Intent launchIntent;
    private final PhoneStateListener phoneStateListener;
    private PhoneReceiver phoneReceiver;
    private final BroadcastReceiver resumeReceiver;
    @RequiresApi(api = 33)
    private Flow.Subscriber resumeSubscriber;
    private final BroadcastReceiver localReceiver;
    @RequiresApi(api = 33)
    private Flow.Subscriber createdSubscriber;
    private StandAloneEventReceiver statusReceiver;
    private static Handler callbackHandler;
    private final Handler handler = new StandAloneMessageHandler(this, Looper.getMainLooper());

    @Override
    @SuppressLint({"WrongThread", "SourceLockedOrientationActivity"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLookup.getIdentifier(this, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        unregisterPhoneListeners();
        this.appContext = getApplicationContext();
        this.vibrator = (Vibrator) getSystemService(StringDecoder.decodeString(""));
        setupNfc();
        setupWebView();
        this.tts = new TextToSpeech(this, new TtsInitListener(this));
        if (bundle == null) {
            this.launchIntent = getIntent();
        } else if (Build.VERSION.SDK_INT >= 33) {
            try {
                this.launchIntent = bundle.getParcelable(StringDecoder.decodeString(""), Intent.class);
            } catch (Exception e2) {
                exitWithError(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                return;
            }
        } else {
            this.launchIntent = (Intent) bundle.getParcelable(StringDecoder.decodeString(""));
        }
        Intent intent = this.launchIntent;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String string = data.toString();
                if (!StringUtils.isEmpty(string) && string.contains(StringDecoder.decodeString(""))) {
                    int indexOf = string.indexOf(StringDecoder.decodeString(""));
                    if (indexOf > 0) {
                        this.returnUrl = string.substring(indexOf + 1);
                        this.returnUrl += StringDecoder.decodeString("") + getApplicationContext().getPackageName() + StringDecoder.decodeString("") + StringDecoder.decodeString("");
                    }
                }
            }
        }
        if (this.returnUrl != null) {
            if (this.returnUrl.contains(StringDecoder.decodeString(""))) {
                new ConfigFetcher(this.appContext, StringDecoder.decodeString(""), this.handler, true).start();
            } else {
                new ConfigFetcher(this.appContext, StringDecoder.decodeString(""), this.handler, true).start();
            }
        }
        this.phoneReceiver = new PhoneReceiver(this, null);
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(this.phoneReceiver, new IntentFilter(StringDecoder.decodeString("")), 2);
        }
        this.pendingResult = false;
        this.hasPendingError = false;
        fadeInWebView();
        this.callback = this;
        this.statusReceiver = new StandAloneEventReceiver(this);
        registerPhoneStateListener();
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.createdSubscriber == null) {
                this.createdSubscriber = new StandAloneSubscriber(this);
            }
            EventBus2.getInstance().subscribe(this.createdSubscriber);
            return;
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.localReceiver, new IntentFilter(StringDecoder.decodeString("")));
    }

    public static Context getAppContext(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.appContext;
    }

    public static String getReturnUrl(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.returnUrl;
    }

    public static String getReference(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.reference;
    }

    public static String getTransactionId(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.transactionId;
    }

    public static WebView getWebView(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.webView;
    }

    public static NfcAdapter getNfcAdapter(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.nfcAdapter;
    }

    public static boolean isWaitingForNfc(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.waitingForNfc;
    }

    public static String getResultText(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.resultText;
    }

    public static TextToSpeech getTts(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.tts;
    }

    public static Vibrator getVibrator(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.vibrator;
    }

    public static ResultCallback getCallback(TapPayStandAloneActivity tapPayStandAloneActivity) {
        return tapPayStandAloneActivity.callback;
    }

    public static boolean setNfcActive(TapPayStandAloneActivity tapPayStandAloneActivity, boolean z) {
        tapPayStandAloneActivity.nfcActive = z;
        return z;
    }

    public static String setCachedMessage(TapPayStandAloneActivity tapPayStandAloneActivity, String str) {
        tapPayStandAloneActivity.cachedMessage = str;
        return str;
    }

    public static boolean setTtsReady(TapPayStandAloneActivity tapPayStandAloneActivity, boolean z) {
        tapPayStandAloneActivity.ttsReady = z;
        return z;
    }

    private void showMessage(String str) {
        if (this.webView == null) {
            return;
        }
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + str);
        this.webView.post(new NfcStateLoader(this, str));
    }

    public static void showMessageFor(TapPayStandAloneActivity tapPayStandAloneActivity, String str) {
        tapPayStandAloneActivity.showMessage(str);
    }

    public static void verifyIntegrityFor(TapPayStandAloneActivity tapPayStandAloneActivity) {
        tapPayStandAloneActivity.verifyIntegrity();
    }

    public static void handleStateFor(TapPayStandAloneActivity tapPayStandAloneActivity, int i) {
        tapPayStandAloneActivity.handleState(i);
    }

    public static void handleCommandFor(TapPayStandAloneActivity tapPayStandAloneActivity, Bundle bundle) {
        tapPayStandAloneActivity.handleCommand(bundle);
    }

    public static String decryptFor(TapPayStandAloneActivity tapPayStandAloneActivity, byte[] bArr, String str) {
        return tapPayStandAloneActivity.decryptData(bArr, str);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        this.webView = (WebView) findViewById(ResourceLookup.getIdentifier(this, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        this.webView.setWebViewClient(new StandAloneWebViewClient(this));
        this.webView.setWebChromeClient(new ToastWebChromeClient(this));
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        this.webView.addJavascriptInterface(new NativeBridge(this), StringDecoder.decodeString(""));
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setLayerType(2, null);
        this.webView.getSettings().setMixedContentMode(0);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setAcceptThirdPartyCookies(this.webView, true);
        this.webView.getSettings().setTextZoom(100);
        String userAgent = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(userAgent + StringDecoder.decodeString("") + StringDecoder.decodeString(""));
        this.webView.setBackgroundColor(0);
    }

    private void startNfcReader() {
        if (this.request == null) {
            return;
        }
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        ReturnData returnData = new ReturnData();
        try {
            this.payOn.nfcReader(this, this, this.request.getPhone(), this.request.getCardHolderName(), this.request.getCardBrand(), this.request.getInstallments(), this.request.getTerminalType(), this.request.getFeeAmount(), returnData, this.request.getMerchantNote(), this.request.getTraceId(), this.request.getPoints(), this.request.isCaptured(), this.request.getSequenceNo(), this.request.getPaymentType(), this.request.getCashback(), this.request.getStatusCode(), new ActivityHolder(this, returnData));
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private void setupNfc() {
        if (Build.VERSION.SDK_INT >= 23) {
            this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), getClass()).addFlags(536870912), 201326592);
        } else {
            this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), getClass()).addFlags(536870912), 1073741824);
        }
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        this.intentFilters = new IntentFilter[]{new IntentFilter(StringDecoder.decodeString(""))};
        this.techLists = new String[][]{new String[]{MifareClassic.class.getName()}};
    }

    private void registerPhoneStateListener() {
        this.telephonyManager = (TelephonyManager) getSystemService(StringDecoder.decodeString(""));
        if (this.telephonyManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= 31) {
                    this.telephonyCallback = new PhoneStateCallback(new StandAloneCallback(this));
                    this.telephonyManager.registerTelephonyCallback(this.appContext.getMainExecutor(), this.telephonyCallback);
                } else {
                    this.telephonyManager.listen(this.phoneStateListener, 32);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    private void verifyIntegrity() {
        try {
            if (new CheckIntegrity(this).checkIntegrity() == 200) {
                enableNfcDispatch();
            } else {
                new CheckIntegrity(this).updateKey(this.request.getCardHolderName(), this.request.getCardBrand(), true, new TapPayHost(this));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void startNfcRead(String str, boolean z) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.resultText = str;
        if (this.webView == null || this.nfcAdapter == null) {
            return;
        }
        if (!z) {
            this.webView.post(new StatusRefreshTask(this));
        } else if (this.nfcAdapter.isEnabled()) {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        } else {
            this.waitingForNfc = true;
            startActivityForResult(new Intent(StringDecoder.decodeString("")), 1000);
        }
    }

    public void stopSpeech() {
        if (this.tts != null && this.ttsReady) {
            this.tts.stop();
        }
    }

    public void speak(String str) {
        if (this.tts != null && this.ttsReady && !StringUtils.isEmpty(str) && !this.tts.isSpeaking()) {
            this.tts.speak(str, 0, null, null);
        }
    }

    private String decryptData(byte[] bArr, String str) {
        try {
            return ConfigCrypto.encryptRsa(bArr, ConfigCrypto.parsePublicKey(str));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            throw new RuntimeException(e2);
        } catch (Exception e3) {
            Logger.printStackTrace(e3);
            return null;
        }
    }

    public void sendPayment(byte[] bArr) {
        if (bArr == null) {
            return;
        }
        try {
            String configUrl = ConfigCrypto.loadConfig(this.appContext);
            String configFromStore = ConfigCrypto.getConfigFromStore(this.appContext);
            if (!StringUtils.isEmpty(configFromStore)) {
                configUrl = configFromStore;
            }
            Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("") + configUrl);
            String logData = JsonLogBuilder.buildLog(PaymentType.STAND_ALONE, this.appContext.getApplicationContext().getPackageName());
            new TaskRunner().executeWithCallback(new TapPayResultCallback(this, bArr, logData), configUrl, logData, PaymentType.STAND_ALONE);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void exitWithMessage(String str) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + str);
        exitActivity();
    }

    public void exitWithError(String str, String str2) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + str + StringDecoder.decodeString("") + str2);
        exitActivity();
    }

    public void enableNfcDispatch() {
        this.nfcActive = true;
        startNfcReader();
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.enableForegroundDispatch(this, this.pendingIntent, this.intentFilters, this.techLists);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public void disableNfcDispatch() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.nfcActive = false;
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public void vibratePattern(int i, long[] jArr, int[] iArr, int i2) {
        if (Build.VERSION.SDK_INT >= 26) {
            this.vibrator.cancel();
            if (i == 0) {
                this.vibrator.vibrate(VibrationEffect.createOneShot(jArr[0], iArr[0]));
            } else if (i == 1) {
                this.vibrator.vibrate(VibrationEffect.createWaveform(jArr, iArr, i2));
            }
        }
    }

    public void cancelVibration() {
        this.vibrator.cancel();
    }

    private void exitActivity() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        unregisterPhoneListeners();
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        finish();
    }

    private void handleCommand(Bundle bundle) {
        int i = bundle.getInt(StringDecoder.decodeString(""), -1);
        if (i == BridgeAction.SHOW_MESSAGE.ordinal()) {
            showMessage(bundle.getString(StringDecoder.decodeString("")));
            return;
        } else if (i == BridgeAction.START_NFC_READ.ordinal()) {
            startNfcRead(bundle.getString(StringDecoder.decodeString("")), true);
            return;
        } else if (i == BridgeAction.START_PAYMENT.ordinal()) {
            startPaymentWithToken(bundle.getString(StringDecoder.decodeString("")), bundle.getString(StringDecoder.decodeString("")), bundle.getString(StringDecoder.decodeString("")));
            return;
        } else if (i == BridgeAction.EXIT.ordinal()) {
            exitWithMessage(bundle.getString(StringDecoder.decodeString("")));
            return;
        } else if (i == BridgeAction.EXIT_WITH_ERROR.ordinal()) {
            exitWithError(bundle.getString(StringDecoder.decodeString("")), bundle.getString(StringDecoder.decodeString("")));
            return;
        } else if (i == BridgeAction.SPEAK.ordinal()) {
            speak(bundle.getString(StringDecoder.decodeString("")));
            return;
        } else if (i == BridgeAction.STOP_SPEECH.ordinal()) {
            stopSpeech();
            return;
        } else if (i == BridgeAction.VIBRATE.ordinal()) {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            vibratePattern(bundle.getInt(StringDecoder.decodeString(""), -1), bundle.getLongArray(StringDecoder.decodeString("")), bundle.getIntArray(StringDecoder.decodeString("")), bundle.getInt(StringDecoder.decodeString(""), 0));
            return;
        } else if (i == BridgeAction.CANCEL_VIBRATION.ordinal()) {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            cancelVibration();
            return;
        } else {
            return;
        }
    }

    private void handleState(int i) {
        if (i == 2) {
            this.exitState = 2;
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        } else if (i == 0) {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            if (this.exitState == 2) {
                finish();
            }
        } else {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }
    }

    private void fadeInWebView() {
        try {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new DecelerateInterpolator());
            alphaAnimation.setDuration(500L);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(alphaAnimation);
            this.webView.startAnimation(animationSet);
        } catch (Exception e) {
            Logger.e(StringDecoder.decodeString(""), e.getMessage());
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void setRequestedOrientation(int i) {
        if (Build.VERSION.SDK_INT != 26) {
            super.setRequestedOrientation(i);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    }

    @Override
    public void onDestroy() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (this.tts != null) {
            this.ttsReady = false;
            this.tts.stop();
            this.tts.shutdown();
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        if (Build.VERSION.SDK_INT >= 33) {
            EventBus2.getInstance().close();
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.localReceiver);
        }
        unregisterPhoneListeners();
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        super.onDestroy();
    }

    public static void setCallbackHandler(Handler handler) {
        callbackHandler = handler;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.resumeSubscriber != null) {
                this.resumeSubscriber.onComplete();
            }
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.resumeReceiver);
        }
        try {
            unregisterReceiver(this.statusReceiver);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e2) {
                Logger.printStackTrace(e2);
            }
        }
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(this.statusReceiver, new IntentFilter(StringDecoder.decodeString("")), 2);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.resumeSubscriber == null) {
                this.resumeSubscriber = new TapPayEventSubscriber(this);
            }
            EventBus2.getInstance().subscribe(this.resumeSubscriber);
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(this.resumeReceiver, new IntentFilter(StringDecoder.decodeString("")));
        }
        this.waitingForNfc = false;
        this.paused = false;
        if (callbackHandler == null) {
            return;
        }
        if (!this.pendingResult) {
            return;
        }
        if (this.hasPendingError) {
            Message message = Message.obtain(callbackHandler, 6, null);
            if (callbackHandler != null) {
                callbackHandler.sendMessage(message);
            }
        } else {
            Message message2 = Message.obtain(callbackHandler, 5, null);
            if (callbackHandler != null) {
                callbackHandler.sendMessage(message2);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.launchIntent != null) {
            bundle.putParcelable(StringDecoder.decodeString(""), this.launchIntent);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + this.resultText);
        if (StringUtils.isEmpty(this.resultText)) {
            return;
        }
        if (this.webView != null && this.nfcAdapter != null) {
            this.webView.post(new ActivityUrlLoader(this));
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.webView.loadUrl(StringDecoder.decodeString(""));
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    public void startPaymentWithToken(String str, String str2, String str3) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.payOn = new PayOn();
        this.reference = str;
        this.transactionId = str2;
        this.payload = str3;
        this.request = ConfigCrypto.parseResponse(str3);
        verifyIntegrity();
    }

    public void startPayment(String str, String str2) {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.reference = str;
        this.transactionId = str2;
        this.request = ConfigCrypto.parseResponse(this.payload);
        verifyIntegrity();
    }

    private void unregisterPhoneListeners() {
        try {
            if (this.phoneReceiver != null) {
                unregisterReceiver(this.phoneReceiver);
                this.phoneReceiver = null;
            }
            if (Build.VERSION.SDK_INT >= 31) {
                if (this.telephonyCallback != null) {
                    this.telephonyManager.unregisterTelephonyCallback(this.telephonyCallback);
                }
            } else {
                this.telephonyManager.listen(this.phoneStateListener, 0);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onSuccess() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.paused = true;
        exitWithError(StringDecoder.decodeString(""), this.cachedMessage);
    }

    @Override
    public void onFailure() {
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        this.paused = true;
        exitWithError(StringDecoder.decodeString(""), this.cachedMessage);
    }

    public TapPayStandAloneActivity() {
        this.phoneStateListener = new TapPayCallListener(this);
        this.resumeReceiver = new TapPayEventReceiver(this);
        this.resumeSubscriber = null;
        this.localReceiver = new LocalReceiver(this);
        this.createdSubscriber = null;
    }

    static {
        callbackHandler = null;
    }
}
