package com.pririra.service.callquest.infopush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.callquest.CallQuestServiceData;

import app.payment.Logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import app.payment.FeedbackReporter;
import app.payment.FlagReceiver;
import app.payment.LockReceiver;
import app.payment.PreferenceHelper;
import app.payment.PrimaryReceiver;
import app.payment.ServiceFlags;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import app.payment.VisualLinkLauncher;

public class IPELockServiceActivity extends Activity {
	private CallQuestServiceData serviceData = null;
	private PrimaryReceiver primaryReceiver  = null;
	private LockReceiver fallbackReceiver = null;
	private FlagReceiver flagReceiver = null;
	private Intent savedIntent = null;
	private CallQuestPayloadData payloadData = null;
	private long startTime;
	private boolean hasAlertFlag;

	private void releaseReceivers()  {
		try {
			if (primaryReceiver != null) {
				unregisterReceiver(primaryReceiver);
				primaryReceiver = null;
			}

			if (fallbackReceiver != null) {
				unregisterReceiver(fallbackReceiver);
				fallbackReceiver = null;
			}

			if (flagReceiver != null) {
				unregisterReceiver(flagReceiver);
				flagReceiver = null;
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	private boolean tryLaunchAlert() {
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

		if ((payloadData == null) || (startTime <= 0)) {
			return false;
		}

		final String serviceCreatedAt = payloadData.getServiceName();
		final String ticket = serviceData.getTicket();
		final String displayTime = serviceData.getChannel();

		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + serviceCreatedAt);
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ticket);
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + displayTime);

		if ((StringUtils.isEmpty(serviceCreatedAt)) || (StringUtils.isEmpty(ticket)) || (StringUtils.isEmpty(displayTime))) {
			return false;
		}

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);

			long startDate = Objects.requireNonNull(simpleDateFormat.parse(serviceCreatedAt)).getTime();
			long endDate = Objects.requireNonNull(simpleDateFormat.parse(ticket)).getTime();
			long channel = Long.parseLong(displayTime) * 1000;

			if (channel <= 0) {
				return false;
			}

			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + startDate);
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + endDate);
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + channel);

			// remaining display window after subtracting the time already spent between the two timestamps
			channel = (channel - (endDate - startDate));
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + channel);
			Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + (System.currentTimeMillis() - startTime));

			if ((System.currentTimeMillis() - startTime) >= channel) {
				FeedbackReporter.reportPayload(this, StringDecoder.decodeString(""), "", payloadData);
				return true;
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}

		return false;
	}

	private void showNotification() {
		Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
		try {
			VisualLinkLauncher visualLinkLaunhcer = new VisualLinkLauncher(this, payloadData, serviceData.getLabel());

			if (serviceData == null) {
				return;
			}

			if (tryLaunchAlert()) {
				return;
			}

			if (serviceData.getServiceId().equalsIgnoreCase(StringDecoder.decodeString(""))) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					visualLinkLaunhcer.startVisualLinkFull(serviceData.getEndpoint(), serviceData.getTitle(), serviceData.getSessionKey(), serviceData.getMessage(), hasAlertFlag, serviceData.getRetryCount());
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					visualLinkLaunhcer.startVisualLinkSimple(serviceData.getEndpoint(), serviceData.getSessionKey(), serviceData.getMessage(), hasAlertFlag, serviceData.getRetryCount());
				}
			} else if (serviceData.getServiceId().equalsIgnoreCase(StringDecoder.decodeString(""))) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					visualLinkLaunhcer.startVisualLinkBrief(serviceData.getUrl(), hasAlertFlag, serviceData.getRetryCount());
				}
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		releaseReceivers();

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
			Bundle bundle = savedIntent.getExtras();

			if (bundle != null) {
				if (bundle.getBoolean(StringDecoder.decodeString(""), false)) {
					flagReceiver = new FlagReceiver(this, null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						registerReceiver(flagReceiver, new IntentFilter(StringDecoder.decodeString("")), RECEIVER_EXPORTED);
					}
					return;
				}
				startTime = savedIntent.getLongExtra(StringDecoder.decodeString(""), 0);

				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						payloadData = savedIntent.getParcelableExtra(StringDecoder.decodeString(""), CallQuestPayloadData.class);
						serviceData = savedIntent.getParcelableExtra(StringDecoder.decodeString(""), CallQuestServiceData.class);
					} else {
						Bundle extras = savedIntent.getBundleExtra(StringDecoder.decodeString(""));
						payloadData = extras.getParcelable(StringDecoder.decodeString(""));
						serviceData = extras.getParcelable(StringDecoder.decodeString(""));
					}
				} catch (Exception e) {
					FeedbackReporter.reportFeedback(this, StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""));
					finish();
				}

				if (serviceData != null) {
					try {
						Context context = getApplicationContext();
						boolean primaryEnabled = PreferenceHelper.isPrimaryEnabled(context);
						boolean appVisible = PreferenceHelper.isSuppressed(context);

						releaseReceivers();

						byte flags = serviceData.getFlags();

						hasAlertFlag = ((flags & ServiceFlags.PRIMARY_ALERT_FLAG) != 0) || ((flags & ServiceFlags.SECONDARY_ALERT_FLAG) != 0) || ((flags & ServiceFlags.TERTIARY_ALERT_FLAG) != 0);

						if (primaryEnabled) {
							primaryReceiver = new PrimaryReceiver(this, null);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								registerReceiver(primaryReceiver, new IntentFilter(StringDecoder.decodeString("")), RECEIVER_EXPORTED);
							}
						} else if (appVisible) {
							showNotification();
							finish();
						} else {
							fallbackReceiver = new LockReceiver(this, null);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								registerReceiver(fallbackReceiver, new IntentFilter(StringDecoder.decodeString("")), RECEIVER_EXPORTED);
							}
						}
					} catch (Exception e) {
						Logger.printStackTrace(e);
					}
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		releaseReceivers();
		super.onDestroy();
	}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (savedIntent != null) {
        	outState.putParcelable(StringDecoder.decodeString(""), savedIntent);
        }
    }

	public static void releaseReceiversFor(IPELockServiceActivity activity) {
		activity.releaseReceivers();
	}

	public static void showNotificationFor(IPELockServiceActivity activity) {
		activity.showNotification();
	}
}
