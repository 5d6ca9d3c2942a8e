/*
 * Broadcast receiver whose onReceive has an empty body. It defines intent extra keys for a link
 * and a link id.
 */
package com.fenretec.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

public class PushNotiReceiver extends BroadcastReceiver {
	private static final String TAG = "[" + PushNotiReceiver.class.getName() + "]";

	public final static String PARAM_LINK = "link";
	public final static String PARAM_LINK_ID = "link_id";

	private String sendMSG;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
	
	/**
	 * Returns the current epoch milliseconds as decimal text. The time zone lookup does not change
	 * the value, since getTimeInMillis does not depend on the time zone.
	 */
	private String getLinkID() {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		long currentTimeMillis = calendar.getTimeInMillis();
		return String.valueOf(currentTimeMillis);
	}
}
