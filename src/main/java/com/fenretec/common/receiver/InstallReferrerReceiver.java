/*
 * Handles the Play Store install-referrer broadcast. The "referrer" extra is URL-decoded as UTF-8,
 * saved to AppPreferences, and then re-sent in-app as a local "action_referrer" broadcast carrying
 * the decoded text. Null or empty referrers are ignored.
 */
package com.fenretec.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.Logger;

import java.net.URLDecoder;

@Deprecated
public class InstallReferrerReceiver extends BroadcastReceiver {

	private final String logTag = getClass().getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
				String rawReferrer = intent.getStringExtra("referrer");
				Logger.info(logTag, "InstallReferrerReceiver rawReferrer = " + rawReferrer);
				if (rawReferrer != null && rawReferrer.length() > 0) {
					String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
					Logger.info(logTag, "InstallReferrerReceiver referrer = " + referrer);
					// Saving before the local broadcast lets its receivers read the value from
					// preferences.
					AppPreferences.getInstance(context).setInstallReferrer(referrer);
					Intent referrerIntent = new Intent("action_referrer");
					referrerIntent.putExtra("referrer", referrer);
					LocalBroadcastManager.getInstance(context).sendBroadcast(referrerIntent);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a malformed percent escape or a null action, is logged and
			// the broadcast is dropped.
			Logger.error(logTag, e.getMessage());
		}
	}
}
