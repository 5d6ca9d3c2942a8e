package com.pririra.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.payment.LauncherPririRaHolder;
import app.payment.ServiceListener;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import debug.DebugListener;
import ocs.LauncherStrings;

/**
 * The launcher SDK's core, one per process: it keeps the host's user registration and push token, tells whether a
 * push message is the SDK's, hands such messages to FCCIntentService, and reports results to the host's listener.
 * The SDK's server addresses are blank in this tree, so registration stays on the device.
 */
public class LauncherPririRa {
    private static final String PREFS = "pririra_launcher";
    private static final String KEY_USER = "user_id";
    private static final String KEY_SERVER = "access_server";
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_AGREEMENT = "agreement";
    /** The extra that marks the SDK's push messages (the payload parsers' event type; a hidden string). */
    private static final String KEY_EVENT_TYPE = StringDecoder.decodeString("");

    private Context context;
    private LauncherListener listener;
    private DebugListener debugListener;
    private ServiceListener serviceListener;
    private String boinenServer;
    private boolean productionCapture;

    public static LauncherPririRa getInstance() {
        return LauncherPririRaHolder.getLauncherPririRa();
    }

    public void init(Context context) {
        if (context != null) this.context = context.getApplicationContext();
    }

    public void init(Context context, LauncherListener listener) {
        init(context);
        if (listener != null) this.listener = listener;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the host's user (and the server it names) with the SDK. */
    public void initPririRaSDK(String userId, String server) {
        if (StringUtils.isEmpty(userId)) {
            sendResult(-101, "");
            return;
        }
        prefs().edit().putString(KEY_USER, userId).putString(KEY_SERVER, server).apply();
        sendResult(0, userId);
    }

    public boolean existLauncherRegistration() {
        return context != null && !StringUtils.isEmpty(prefs().getString(KEY_USER, null));
    }

    /** Keeps the push registration id for the registered user. */
    public void requestFCCRegistration(String registrationId) {
        if (StringUtils.isEmpty(registrationId)) {
            sendResult(-218, "");
            return;
        }
        prefs().edit().putString(KEY_TOKEN, registrationId).apply();
        sendResult(0, registrationId);
    }

    public void requestDeleteUser(String client) {
        prefs().edit().clear().apply();
        sendResult(0, client);
    }

    public void requestDeleteUser() {
        requestDeleteUser(null);
    }

    public void setServiceAgreement(String userId, String server, boolean agreed) {
        if (!agreed) {
            requestDeleteUser(userId);
            prefs().edit().putBoolean(KEY_AGREEMENT, false).apply();
            return;
        }
        prefs().edit().putBoolean(KEY_AGREEMENT, true).apply();
        initPririRaSDK(userId, server);
    }

    public boolean isCloudMessageForPririRaService(Intent intent) {
        return intent != null && !StringUtils.isEmpty(intent.getStringExtra(KEY_EVENT_TYPE));
    }

    /** Hands an SDK push message to FCCIntentService, which runs it on the main thread. */
    public void runPririRaService(Intent intent) {
        startService(intent);
    }

    public boolean startService(Intent intent) {
        if (context == null || intent == null || !prefs().getBoolean(KEY_AGREEMENT, true)) return false;
        Intent service = new Intent(context, FCCIntentService.class).setAction(LauncherStrings.decode(""));
        if (intent.getExtras() != null) service.putExtras(intent.getExtras());
        return context.startService(service) != null;
    }

    public void sendResult(int resultCode, String resultMessage) {
        if (listener != null) listener.recvLauncherResult(resultCode, resultMessage);
    }

    public ReceiverCallback getReceiverCallback() {
        return new ReceiverCallback() {
            @Override
            public void onResult(int resultCode, String resultMessage) {
                sendResult(resultCode, resultMessage);
            }
        };
    }

    public void setDebugListener(DebugListener debugListener) {
        this.debugListener = debugListener;
    }

    public void setPririRaBoinenServer(String whichServer) {
        this.boinenServer = whichServer;
    }

    public void setProductionCapture(boolean capture) {
        this.productionCapture = capture;
    }

    public void setServiceListener(ServiceListener listener) {
        this.serviceListener = listener;
    }

    public ServiceListener getServiceListener() {
        return serviceListener;
    }
}
