package com.tordenix.android.lottewebview;

import android.util.Log;

import com.fenretec.common.lottewebview.CommonApplication;

public class MainApplication extends CommonApplication {

	private String TAG2 = getClass().getSimpleName();

	@Override
	public void onCreate() {
		// Logged before super.onCreate, so it comes before the shared setup.
		Log.i(TAG2, "onCreate()");

		super.onCreate();
	}
}
