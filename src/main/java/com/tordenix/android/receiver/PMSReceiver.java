/*
 * Opens LotteHomeShoppingActivity in response to a push broadcast. When the boolean extra "isWeb"
 * is true, the "url" extra is used directly. Otherwise, the text after the first "||" in the "l"
 * extra becomes the URL. When a URL is present, a PushApiRequest is sent if PmsClient.getInstance
 * returns non-null, and the URL plus the current epoch milliseconds are added as extras. Either
 * way, the activity is launched through launchActivity.
 */
package com.tordenix.android.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tordenix.android.lottewebview.LotteHomeShoppingActivity;
import com.drataro.sdk.PmsClient;
import com.drataro.sdk.api.request.PushApiRequest;

import java.util.Calendar;
import java.util.TimeZone;

public class PMSReceiver extends BroadcastReceiver {
	private String pushUrl;

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isWeb = intent.getBooleanExtra("isWeb", false);
		Log.i("OJH", "리치 Push 입니까? " + isWeb);
		if (isWeb) {
			String url = intent.getStringExtra("url");
			Intent webIntent = new Intent(context, LotteHomeShoppingActivity.class);
			webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// With a null or empty url, the activity is still opened, but without the URL and
			// timestamp extras.
			if (url == null || url.equals("") || url.length() <= 0) {

			} else {
				if (PmsClient.getInstance(context) != null) {
					new PushApiRequest(context).request(
							new WebPushCallback(this));
				}
				Log.i("OJH", "리치 Push URL = " + pushUrl);
				webIntent.putExtra(LotteHomeShoppingActivity.EXTRA_URL, url);
				webIntent.putExtra(LotteHomeShoppingActivity.EXTRA_TIMESTAMP, currentTimestamp());
			}

			launchActivity(context, webIntent);
		} else {
			String linkUrl = intent.getStringExtra("l");

			try {
				int indexFrontTemp = linkUrl.indexOf("||") + 2;
				int indexBackTemp = linkUrl.length();
				pushUrl = linkUrl.substring(indexFrontTemp, indexBackTemp);
			} catch (Exception e) {
				e.printStackTrace();
				linkUrl = "";
			}

			Intent intent2 = new Intent(context, LotteHomeShoppingActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			if (linkUrl.equals("") || linkUrl == null || linkUrl.length() <= 0) {
				
			} else {
				if (PmsClient.getInstance(context) != null) {
					new PushApiRequest(context).request(
							new PlainPushCallback(this));
				}
				Log.i("OJH", "일반 PUSH URL = " + pushUrl);
				intent2.putExtra(LotteHomeShoppingActivity.EXTRA_URL, pushUrl);
				intent2.putExtra(LotteHomeShoppingActivity.EXTRA_TIMESTAMP, currentTimestamp());
			}

			launchActivity(context, intent2);
		}
	}

	private static void launchActivity(Context context,
			Intent intent) {

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
		// extras on each launch; it is sent immediately.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		try {
			pendingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The time zone does not affect getTimeInMillis, which is always milliseconds since the epoch.
	 */
	private static String currentTimestamp() {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZone
				.getDefault().getID()));
		return String.valueOf(calendar.getTimeInMillis());
	}
}
