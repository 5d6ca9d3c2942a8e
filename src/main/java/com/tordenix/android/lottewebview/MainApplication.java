package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.fenretec.common.lottewebview.CommonApplication;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends CommonApplication {

	/** The older shell's name for the application's list of open screens. */
	public static List<Activity> activityList;
	/** The category screens open over the web screen. */
	public static List<Activity> categoryActivities = new ArrayList<>();
	/** The web server of the chosen server (region), which the older search screen prefixes to its paths. */
	public static String baseUrl = "";
	/** Set by the older web screen's logo: the screens over the home screen close back to it. */
	public static int returnHome = 0;

	private String TAG2 = getClass().getSimpleName();

	@Override
	public void onCreate() {
		// Logged before super.onCreate, so it comes before the shared setup.
		Log.i(TAG2, "onCreate()");

		super.onCreate();
		activityList = actList;
		baseUrl = DebugFlags.getBaseUrl(this, PrefSettings.getInstance(this).getRegionCode());
		// the older shell's web screens start and stop the cookie sync on resume and pause
		CookieSyncManager.createInstance(this);
	}

	/** The device id of the older shell's user agent: the one the shop's server knows the device by. */
	public static String getUuid() {
		return getDeviceIdForLotte();
	}

	/** What the user agent carries after the app version: the shared header of {@link CommonApplication#getAddHeader}. */
	public static String getUserAgentSuffix() {
		return getAddHeader();
	}

	/** The older shell's http client names itself with the app's user agent. */
	public static String getServiceKey() {
		return getUserAgent();
	}

	public static String getAgentSuffix() {
		return getAddHeader();
	}

	public static String getHttpUserAgent() {
		return getUserAgent();
	}
}
