package com.pririra.service.callquest.infopush;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.callquest.CallQuestServiceData;

import app.payment.Logging.Logger;

import app.payment.FeedbackReporter;
import app.payment.InfoPushReceiver;
import app.payment.ServiceFlags;
import app.payment.StringDecoder;

public class IPEEmptyActivity extends Activity {
	private CallQuestServiceData serviceData = null;
	private Intent savedIntent = null;
	private CallQuestPayloadData payloadData = null;
	private long launchTime;
	private boolean hasAlertFlag;

	private InfoPushReceiver receiver  = null;

	private void clearReceiver()  {
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		clearReceiver();

		if (savedInstanceState == null) {
			savedIntent = getIntent();
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				try {
					savedIntent = savedInstanceState.getParcelable(StringDecoder.decodeString(""), Intent.class);
				} catch (Exception e) {
					FeedbackReporter.reportFeedback(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
					finish();
					return;
				}
			} else {
				savedIntent = savedInstanceState.getParcelable(StringDecoder.decodeString(""));
			}	
		}

		if (savedIntent != null) {
			Bundle bundle;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					payloadData = savedIntent.getParcelableExtra(StringDecoder.decodeString(""), CallQuestPayloadData.class);
					serviceData = savedIntent.getParcelableExtra(StringDecoder.decodeString(""), CallQuestServiceData.class);
				} else {
					bundle = savedIntent.getBundleExtra(StringDecoder.decodeString(""));
					payloadData = bundle.getParcelable(StringDecoder.decodeString(""));
					serviceData = bundle.getParcelable(StringDecoder.decodeString(""));
				}
			} catch (Exception e) {
				FeedbackReporter.reportFeedback(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
				finish();
			}

			launchTime = savedIntent.getLongExtra(StringDecoder.decodeString(""), 0);

			if (serviceData != null) {
				byte flags = serviceData.getFlags();

				hasAlertFlag = ((flags & ServiceFlags.PRIMARY_ALERT_FLAG) != 0) || ((flags & ServiceFlags.SECONDARY_ALERT_FLAG) != 0) || ((flags & ServiceFlags.TERTIARY_ALERT_FLAG) != 0);

				receiver = new InfoPushReceiver(this, null);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					registerReceiver(receiver, new IntentFilter(StringDecoder.decodeString("")), RECEIVER_EXPORTED);
				}
			}
		}

		if (receiver == null) {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		clearReceiver();
		super.onDestroy();
	}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (savedIntent != null) {
        	outState.putParcelable(StringDecoder.decodeString(""), savedIntent);
        }
    }

	public static long getLaunchTime(IPEEmptyActivity activity) {
		return activity.launchTime;
	}

	public static CallQuestPayloadData getPayloadData(IPEEmptyActivity activity) {
		return activity.payloadData;
	}

	public static CallQuestServiceData getServiceData(IPEEmptyActivity activity) {
		return activity.serviceData;
	}

	public static void clearReceiverFrom(IPEEmptyActivity activity) {
		activity.clearReceiver();
	}

	public static boolean isAlertFlagged(IPEEmptyActivity activity) {
		return activity.hasAlertFlag;
	}
}
