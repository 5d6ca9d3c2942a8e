package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.util.Log;

import com.fenretec.common.lottewebview.CommonApplication;

import java.util.List;

public class MainApplication extends CommonApplication {

	/** The older shell's name for the application's list of open screens. */
	public static List<Activity> activityList;

	private String TAG2 = getClass().getSimpleName();

	@Override
	public void onCreate() {
		// Logged before super.onCreate, so it comes before the shared setup.
		Log.i(TAG2, "onCreate()");

		super.onCreate();
		activityList = actList;
	}

	/** The device id of the older shell's user agent: the one the shop's server knows the device by. */
	public static String getUuid() {
		return getDeviceIdForLotte();
	}

	public static String getHttpUserAgent() {
		return getUserAgent();
	}
}
