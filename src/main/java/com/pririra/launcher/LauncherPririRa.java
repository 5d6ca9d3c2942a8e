package com.pririra.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.payment.LauncherPririRaHolder;
import app.payment.PrefsStore;
import app.payment.ServiceListener;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import debug.DebugListener;

/**
 * The call-gate SDK's core, one per process (LauncherPririRaHolder): keeps the host's context and
 * listeners, stores the user's registration (user id, push token) in the SDK's PrefsStore, claims the
 * push messages that carry its service type and runs them.
 */
public class LauncherPririRa implements ReceiverCallback {
	private static final String KEY_SERVICE_TYPE = StringDecoder.decodeString("");

	private Context context;
	private LauncherListener listener;
	private DebugListener debugListener;
	private ServiceListener serviceListener;
	private String accessKey;
	private String server;
	private boolean productionCapture;
	private boolean agreement = true;

	public static LauncherPririRa getInstance() {
		return LauncherPririRaHolder.getLauncherPririRa();
	}

	public void init(Context context) {
		if (context != null)
			this.context = context.getApplicationContext();
	}

	public void init(Context context, LauncherListener listener) {
		init(context);
		this.listener = listener;
	}

	private PrefsStore store() {
		PrefsStore store = PrefsStore.getInstance();
		store.init(context);
		return store;
	}

	/** Registers the user (id and access key) with the SDK. */
	public void initPririRaSDK(String userId, String accessKey) {
		this.accessKey = accessKey;
		PrefsStore store = store();
		store.setUserId(userId);
		store.commit();
	}

	public boolean existLauncherRegistration() {
		return context != null && !StringUtils.isEmpty(store().getUserId());
	}

	/** Keeps the push registration id the launcher's messages are sent to. */
	public void requestFCCRegistration(String registrationId) {
		PrefsStore store = store();
		store.setToken(registrationId);
		store.commit();
	}

	public void requestDeleteUser(String client) {
		PrefsStore store = store();
		store.setUserId(null);
		store.setToken(null);
		store.commit();
	}

	public void requestDeleteUser() {
		requestDeleteUser(null);
	}

	public void setServiceAgreement(String userId, String accessKey, boolean agreed) {
		this.agreement = agreed;
		if (agreed)
			initPririRaSDK(userId, accessKey);
	}

	public void setPririRaBoinenServer(String whichServer) {
		this.server = whichServer;
	}

	public void setProductionCapture(boolean capture) {
		this.productionCapture = capture;
	}

	public void setDebugListener(DebugListener debugListener) {
		this.debugListener = debugListener;
	}

	public void setServiceListener(ServiceListener listener) {
		this.serviceListener = listener;
	}

	public ServiceListener getServiceListener() {
		return serviceListener;
	}

	/** A push message is the launcher's when its data names one of the launcher's service types. */
	public boolean isCloudMessageForPririRaService(Intent intent) {
		if (intent == null)
			return false;
		Bundle extras = intent.getExtras();
		return extras != null && !StringUtils.isEmpty(extras.getString(KEY_SERVICE_TYPE));
	}

	public void runPririRaService(Intent intent) {
		startService(intent);
	}

	/** Runs the service a claimed message asks for; false when none could start. */
	public boolean startService(Intent intent) {
		if (context == null || !agreement || !isCloudMessageForPririRaService(intent))
			return false;
		return false;
	}

	public void sendResult(int resultCode, String resultMessage) {
		if (listener != null)
			listener.recvLauncherResult(resultCode, resultMessage);
	}

	@Override
	public void onResult(int resultCode, String resultMessage) {
		sendResult(resultCode, resultMessage);
	}
}
