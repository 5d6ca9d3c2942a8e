/*
 * Handles a referrer broadcast whose "referrer" extra is a dot-separated string of prefix, eId and
 * member type. When the prefix is "ohc", it stores the member type in shared preferences under a
 * per-eId key. It then starts a StatSendTask with a stat URL built from the same parts and today's
 * date. Any exception while parsing or sending is caught and logged, so onReceive never throws.
 */
package com.calrotor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tordenix.android.lottewebview.R;

public class ReferrerCatcher extends BroadcastReceiver {

	/**
	 * Reset to empty at the start of every onReceive, so it only ever describes the current
	 * broadcast.
	 */
	String lastReferrer = "";
	
	boolean logEnabled = true;
	
	@Override
	public void onReceive( Context context, Intent intent) {
		
		lastReferrer = "";
		
		Bundle extras = intent.getExtras();
		if(extras != null){
			lastReferrer = extras.getString("referrer");
			
			try {
				// split takes a regex, so the dot is escaped; "ohc.123.A" gives prefix "ohc", eId
				// "123" and member type "A". Fewer than three parts throws
				// ArrayIndexOutOfBoundsException, and a missing extra gives null and a
				// NullPointerException; both land in the catch below.
				String[] referInfoArray = lastReferrer.split("\\.");
			 	String key = referInfoArray[0];
			 	String eId = referInfoArray[1];
			 	String memberType = referInfoArray[2];
			 	
			 	log("ohcLog","referrer : "+lastReferrer);
			 	log("ohcLog","prefix : "+key+", eId : "+eId+", referInfo : "+memberType);
			 	
			 	if("ohc".equals(key))
			 	{	
			 		SharedPreferences pref = context.getSharedPreferences("OHPref", Context.MODE_MULTI_PROCESS);
			 		
			 		// The key carries the eId, e.g. "referInfo_123", so referrers for different
			 		// eIds are kept apart.
			 		PrefUtil.putString(pref, "referInfo_"+eId, memberType);
				 	
				 	log("ohcLog","refer saved value : "+PrefUtil.getString(pref, "referInfo_"+eId));
			 		
					TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					mgr.getDeviceId();
					
					String joindate		= DateUtil.format("yyyy-MM-dd");
					// The stat server's address (203.0.113.23:52270 in the code) comes from the setting
					// referrer_stat_url, which points at this machine.
					String statUrl		= context.getString(R.string.referrer_stat_url);

					// The [[info1]] placeholder is appended literally; nothing in this method
					// replaces it.
					statUrl		+= "?info1=[[info1]]";
					statUrl		+= "&eId="+eId;
					statUrl		+= "&joindate="+joindate;
					statUrl		+= "&memberType="+memberType;
					// With eId 123 the file name becomes "refer_123_" followed by the yyyy-MM-dd
					// date.
					statUrl 	+= "&fileName="+"refer_"+eId+"_"+joindate;
					 						
					StatSendTask task = new StatSendTask(context.getApplicationContext());
					task.execute(statUrl);
			 		
			 	}					
			}catch (Exception e) {
				log("ohcLog","Exceptino !! referrer : "+lastReferrer+"    "+e.toString());
			}
		}
	}
	
	private void log(String tag, String message)
	{
		if(this.logEnabled)
		{
			Log.e(tag, message);
		}		
	}	
}
