package com.pririra.launcher.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.LinearLayout;

import com.pririra.launcher.CallQuestServiceInfo;
import app.payment.Logging.Logger;

import ocs.StringDecoderC;

public class LauncherView extends Activity {

	public static String VIBRATE_EXTRA_KEY = StringDecoderC.decode("");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(StringDecoderC.decode(""), CallQuestServiceInfo.decodeString(""));
		LinearLayout.LayoutParams params =
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(params);
		setContentView(ll);
		if (getIntent().getBooleanExtra(VIBRATE_EXTRA_KEY, false)) {
			Vibrator vibrator = (Vibrator) this.getSystemService(StringDecoderC.decode(""));
			try {
				if (Build.VERSION.SDK_INT < 26) return;
				vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
				Logger.d(CallQuestServiceInfo.decodeString(""), StringDecoderC.decode(""));
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.d(CallQuestServiceInfo.decodeString(""), StringDecoderC.decode(""));
		LinearLayout.LayoutParams params =
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(params);
		setContentView(ll);
		if (intent.getBooleanExtra(VIBRATE_EXTRA_KEY, false)) {
			Vibrator vibrator = (Vibrator) this.getSystemService(CallQuestServiceInfo.decodeString(""));
			try {
				if (Build.VERSION.SDK_INT < 26) return;
				vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
				Logger.d(StringDecoderC.decode(""), CallQuestServiceInfo.decodeString(""));
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		finish();
	}
}
