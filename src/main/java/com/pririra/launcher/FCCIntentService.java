/*
 * Receives intents on an IntentService worker thread and dispatches them by action, ignoring any
 * other action after logging it. A registration-result intent is checked for two error extras and
 * then for an existing launcher registration. Each failure is reported as a negative code through
 * the LauncherPririRa singleton. Otherwise the singleton is initialised and asked to register with
 * the intent's id. The other recognised action is handed to an FccMainThreadTask posted on the
 * main looper.
 */
package com.pririra.launcher;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import feedback.PushFeedback;
import com.pririra.util.LogUtil;
import ocs.FccMainThreadTask;
import ocs.LauncherStrings;

public class FCCIntentService extends IntentService {

    private static final String logTag = PushFeedback.decode("");
	private static final String serviceAction = LauncherStrings.decode("");
	private static final String registerAction = PushFeedback.decode("");
	private static final String errorExtra = LauncherStrings.decode("");
	private static final String registrationExtra = PushFeedback.decode("");
	
	/**
	 * Android creates services through this no-argument constructor; it passes a worker-thread
	 * name to IntentService.
	 */
	public FCCIntentService(){
		super(LauncherStrings.decode(""));
	}
	
	public FCCIntentService(String name){
		super(name);
	}
	
	/**
	 * Every failure path in handleRegistration ends here, so results reach the singleton's
	 * sendResult.
	 */
	private void reportResult(int resultCode, String resultMsg) {
		LauncherPririRa.getInstance().sendResult(resultCode, resultMsg);
	}
	
	@Override
	public final void onHandleIntent(Intent intent) {
		Context appContext = getApplicationContext();
		if (intent == null)
			return;
		
		// - Get Action of Intent param -
		String actionType = intent.getAction();

		LogUtil.d(PushFeedback.decode(""), LauncherStrings.decode("") + actionType);
		
		// - Registration result -
		if (actionType.equals(PushFeedback.decode(""))) {
			handleRegistration(appContext, intent);
		}
		
		// - Request handled on the main thread -
		else if (actionType.equals(LauncherStrings.decode(""))) {
			// onHandleIntent runs off the UI thread, so work needing the main thread is posted
			// rather than run here.
			postToMainThread(appContext, intent);
		}
	}
	
	private void handleRegistration(Context appContext, Intent intent) {
		LogUtil.d(PushFeedback.decode(""), LauncherStrings.decode(""));
		
		// - if no find context or intent, do nothing -
		if (appContext == null || intent == null)
			return;

		// - A get-registration-id error occurred -
		if (intent.getStringExtra(PushFeedback.decode("")) != null) {
			LogUtil.d(LauncherStrings.decode(""), PushFeedback.decode(""));
			reportResult(-219, LauncherStrings.decode(""));
			return;
		}

		if (intent.getStringExtra(PushFeedback.decode("")) != null) {
			LogUtil.d(LauncherStrings.decode(""), PushFeedback.decode(""));
			reportResult(-218, LauncherStrings.decode(""));
			return;
		}

		// + check exist launcher reg-id +
		if (!LauncherPririRa.getInstance().existLauncherRegistration()) {
			LogUtil.d(PushFeedback.decode(""), LauncherStrings.decode(""));

			// - report no launcher registration -
			reportResult(-102, PushFeedback.decode(""));
			return;
		}

		// - Get registration-id -
		String registrationId = intent.getStringExtra(LauncherStrings.decode(""));

		// init runs first so the singleton has the application context before
		// requestFCCRegistration uses it.
		LauncherPririRa.getInstance().init(appContext);
		LauncherPririRa.getInstance().requestFCCRegistration(registrationId);
	}
	
	// - Post to main thread -
	private void postToMainThread(final Context appContext, final Intent msgIntent) {
		LogUtil.d(PushFeedback.decode(""), LauncherStrings.decode(""));
		
		// The task may run after onHandleIntent returns and IntentService has stopped itself, so
		// it gets the service, the context and the intent directly.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new FccMainThreadTask(this, appContext, msgIntent));
	}
}
