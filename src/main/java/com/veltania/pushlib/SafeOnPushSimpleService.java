/*
 * Turns an FCM data message into an Android status-bar notification and holds push settings shared
 * by every instance. The public showNotification copies the data map into a PushInfo and adds the
 * badge count. When duplicate checking is on, it drops a message whose messageId is already
 * recorded in PushClientDB. It then reports receipt to "/mrc/android", builds and posts the
 * notification, and writes "HTTP" to kind.dat. Sender id, channel id and the badge and sound flags
 * live in static fields set through static setters, while the API key and base URL live in
 * SafeOnFcmListenerService. setSenderId has to run before construction, because the constructor
 * passes SENDER_ID to the push client.
 */
package com.veltania.pushlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;


import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.util.SystemUtil;

import app.ui.views.NotificationBuilders;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SafeOnPushSimpleService implements PushConst {
	static final String TAG = SafeOnPushSimpleService.class.getSimpleName();

	Context context;
	/**
	 * Shared client from SafeOnPushClient.getInstance; regOpen forwards to it.
	 */
	SafeOnPushClient pushClient;
	
	/**
	 * Passed to initPushService only when an instance is constructed.
	 */
	protected static String SENDER_ID = "";
	/**
	 * When true, showNotification drops messages whose messageId is already stored and records new
	 * ones.
	 */
	protected static boolean isDuplicateCheck = true;
	/**
	 * Fallback channel id, used when the payload has no sound and also set as the channel of every
	 * API 26+ builder.
	 */
	protected static String ALRAM_ID = "notice";
	/**
	 * Copied onto each notification channel this class creates or updates.
	 */
	protected static boolean isShowBadge = true;
	/**
	 * When false, no custom sound is attached; API 26+ fallback channels and pre-26 builders are
	 * made silent.
	 */
	protected static boolean isSound = true;
	/**
	 * Explicit activity to open on tap; an empty value means the package's launch intent is used
	 * instead.
	 */
	String activityName = "";
	/**
	 * Keeps the last positive small icon across calls; while it stays -1, no small icon is set.
	 */
	int pushIconId = -1;

	public SafeOnPushSimpleService(Context context) {
		this.context = context;
		pushClient = SafeOnPushClient.getInstance(context);
		pushClient.initPushService(SENDER_ID);		
	}

	/**
	 * RemoteMessage data를 파싱하여 PushInfo에 적재
	 */
	private PushInfo createPushInfo(Map<String,String> data) {
		PushInfo pi = new PushInfo();
		Set<String> keys = data.keySet();

		Iterator<String> keyItr = keys.iterator();
		while (keyItr.hasNext()) {
			String key = keyItr.next();
			// String.valueOf turns a null value into the text "null" instead of skipping the
			// entry; only null keys are skipped.
			String value = String.valueOf(data.get(key));
			if (key != null) {
				pi.setPushInfo(key, value);
			}
		}
		return pi;
	}

	public static String getAlramId() {
		return ALRAM_ID;
	}

	/**
	 * The API key and base URL are stored in SafeOnFcmListenerService, so these accessors share
	 * that class's static state.
	 */
	public static String getApiKey() {
		return SafeOnFcmListenerService.API_KEY;
	}

	public static String getBaseUrl() {
		return SafeOnFcmListenerService.BASE_URL;
	}

	/**
	 * Scans MAIN/LAUNCHER activities and returns the first one belonging to this package, or null
	 * when there is none, which makes setBadgeSamsung skip its broadcast.
	 */
	private String getLauncherMainClassName(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo launchable : list) {
			if(context.getPackageName().equals(launchable.activityInfo.applicationInfo.packageName)) {
				return launchable.activityInfo.name.toString();
			}
		}
		return null;
	}

	public static String getSenderId() {
		return SENDER_ID;
	}

	private Uri getSoundUri(String soundName) {
		return Uri.parse("android.resource://" + SystemUtil.getPackageName(context) + "/" + context.getResources().getIdentifier(soundName, "raw", SystemUtil.getPackageName(context)));
	}

	public static boolean isDuplicateCheck() {
		return isDuplicateCheck;
	}

	/**
	 * The database is opened only for this lookup and closed before returning.
	 */
	private boolean isMessageId(Context context, String messageId) {
		PushClientDB db = new PushClientDB(context);
		db.open();
		boolean rc = db.selectColumnMessage(messageId);
		db.close();
		SafeOnLog.d(TAG, "isMessageId:"+messageId+" ["+rc+"]");
		return rc;
	}

	public static boolean isShowBadge() {
		return isShowBadge;
	}

	public static boolean isSound() {
		return isSound;
	}

	/**
	 * Stores the id with a 14-digit local timestamp in yyyyMMddHHmmss form; a null id is not
	 * stored.
	 */
	private void regMessageId(Context context, String messageId, PushInfo pi) {
		if(messageId != null) {
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	
			String registDate = formatter.format(date);
			PushClientDB db = new PushClientDB(context);
			db.open();
			db.insertColumnMessage(messageId, registDate);
			db.close();
		}
	}

	private void saveKindFile(String kind) {
		// 전송방식저장. CCS, HTTP, RCS
		if (kind != null && kind.startsWith("CCS")) kind = "CCS";
		else if (kind == null) kind = "";
	
		try {
			SafeOnLog.d(TAG, "saveKindFile"+kind);
			// Mode 0 is MODE_PRIVATE, so each call replaces the previous content of kind.dat.
			FileOutputStream fos = context.openFileOutput("kind.dat", 0);
			fos.write(kind.getBytes());
			fos.close();
		}
		catch (IOException ioe) {
		}
	}

	public static void setAlramId(String alramId) {
		ALRAM_ID = alramId;
		SafeOnLog.d(TAG, "SET ALRAM_ID:"+ALRAM_ID);
	}

	/**
	 * Writes into SafeOnFcmListenerService's static field; the log line leaves the key itself out.
	 */
	public static void setApiKey(String apiKey) {
		SafeOnFcmListenerService.API_KEY = apiKey;
		SafeOnLog.d(TAG, "SET API_KEY");
	}

	/**
	 * Broadcasts the count together with this package and its launcher activity class; nothing is
	 * sent when no launcher activity is found.
	 */
	private void setBadgeSamsung(Context context, int count) {
        String mainClassName = getLauncherMainClassName(context);
		SafeOnLog.d(TAG, "mainClassName:"+mainClassName);
        if(mainClassName == null) return;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", mainClassName);

		SafeOnLog.d(TAG, "mainClassName:"+mainClassName+" "+"badge_count: "+count+" "+"badge_count_package_name: "+context.getPackageName());
        context.sendBroadcast(intent);
 
    }

	public static void setBaseUrl(String url) {
		SafeOnFcmListenerService.BASE_URL = url;
		SafeOnLog.d(TAG, "SET BASE_URL:"+SafeOnFcmListenerService.BASE_URL);
	}
	
	public static void setIsDuplicateCheck(boolean check) {
		isDuplicateCheck = check;
	}

	public static void setIsShowBadge(boolean show) {
		isShowBadge = show;
	}

	public static void setIsSound(boolean sound) {
		isSound = sound;
	}

	private void setMRC(RemoteMessage remoteMessage, PushInfo pushInfo) {

		// A report is sent only when both messageId and type are present.
		if(pushInfo.getPushInfo("messageId") != null && pushInfo.getPushInfo("messageId").length() >= 0 && pushInfo.getPushInfo("type") != null && pushInfo.getPushInfo("type").length() >= 0) {
			try {
				Map<String,String> params = new HashMap<String,String>();
				// The first two characters of messageId are the table key and the rest is the id,
				// so "0712345" sends tableKey "07" and messageId "12345"; an id shorter than two
				// characters throws and is only logged.
				params.put("messageId", pushInfo.getPushInfo("messageId").substring(2));
				params.put("tableKey",  pushInfo.getPushInfo("messageId").substring(0,2));
				params.put("type",  pushInfo.getPushInfo("type"));
				
				PushCoreHttp http = new PushCoreHttp(this.context);
				http.request("/mrc/android", params);
			}catch (Exception e) {
				SafeOnLog.d(TAG, e.getMessage());	
			}
		}
 
    }

	public static void setSenderId(String senderId) {
		SENDER_ID = senderId;
		SafeOnLog.d(TAG, "SET SENDER_ID:"+SENDER_ID);
	}

	public void regOpen(String messageId) {
		pushClient.regOpen(messageId);
	}

	/**
	 * 푸시 표출 후 Intent를 넘길 Activity 클래스명을 설정한다.
	 */
	public void setReceiveIntentActivityClassName(String className) {
		this.activityName = className;
	}

	/**
	 * FCM message handling
	 */
	public void showNotification(RemoteMessage remoteMessage, int badgeCount, int largeIconId, int smallIconId) {
		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			SafeOnLog.d(TAG, "Message data payload: " + remoteMessage.getData());

			try {
				// The badge count is stored as a string in pushInfo and parsed back to an int when
				// the notification is built.
				PushInfo pushInfo = createPushInfo(remoteMessage.getData());
				pushInfo.setPushInfo("badge", String.valueOf(badgeCount));
				
				String messageId = pushInfo.getPushInfo("messageId");
				if(isDuplicateCheck) { // 중복제거일 경우 체크한다.
					// A missing or empty id never counts as a duplicate. A new id is recorded
					// before display, so a redelivery is dropped even if showing the first copy
					// fails below.
					if(messageId != null && messageId.length() > 0 && isMessageId(this.context, messageId)) {
						SafeOnLog.e(TAG, "Duplicate Message ID : " + messageId);
						return;
					}
					else {
						regMessageId(this.context, messageId, pushInfo);
					}
				}
				
				// Receipt is reported before the notification is built, including for type "00"
				// messages that are never shown.
				setMRC(remoteMessage, pushInfo);
				
				// A missing "type" makes the private overload throw before its own try block,
				// landing in the catch below; kind.dat is then not written.
				showNotification(this.context, pushInfo, System.currentTimeMillis(), largeIconId, smallIconId);
				saveKindFile("HTTP");
			}
			catch(Exception e) {
				SafeOnLog.e(TAG, "onMessage:" + e.getMessage(), e);
			}
		}

		// Notification-only payloads are logged here but never displayed.
		if (remoteMessage.getNotification() != null) {
			SafeOnLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}
	}

	/**
	 * FCM호출이 있을때 단말에 표출하는 함수
	 */
	private void showNotification(Context context, PushInfo pushInfo, long when, int largeIconId, int smallIconId) {
		if(pushInfo.getPushInfo("type").equals("00")) {
			return;
		}

		try {
			// The numeric messageId, narrowed to int, serves as both the PendingIntent request
			// code and the notification id; a missing or non-numeric id throws and nothing is
			// shown.
			int serial = (int)Long.parseLong(pushInfo.getPushInfo("messageId"));
			
			if(smallIconId > 0) {
				pushIconId = smallIconId;
			}
			else {
				SafeOnLog.d(TAG, "pushIconId:"+pushIconId+", smallIconId: " + smallIconId);
			}

			Intent intent = null;
			if(this.activityName != null && this.activityName.length() > 0) {
				intent = new Intent();
				ComponentName cn = new ComponentName(SystemUtil.getPackageName(context), this.activityName);
				intent.setComponent(cn);
			}
			else {
				PackageManager pm = context.getPackageManager();
				intent = pm.getLaunchIntentForPackage(SystemUtil.getPackageName(context));
			}
			// NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
			// replaces the app's existing task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("pushInfo", pushInfo);

			PendingIntent pendingIntent;
			// API 31 and later require a mutability flag on PendingIntents; the per-message
			// request code keeps each notification's pushInfo extra separate.
			if(Build.VERSION.SDK_INT >= 31) {
				pendingIntent = PendingIntent.getActivity(context, serial, intent, PendingIntent.FLAG_IMMUTABLE);
			}
			else {
				pendingIntent = PendingIntent.getActivity(context, serial, intent, 0);
			}

			NotificationManager notifyManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			String sound = pushInfo.getPushInfo("sound");			
			// The extension is dropped, so "ding.mp3" becomes "ding" for both the channel id and
			// the raw resource name.
			if(sound != null && sound.indexOf(".") > -1) {
				sound = sound.substring(0, sound.indexOf("."));
			}

			String channelId;
			if(sound != null) {
				channelId = sound;
			}
			else {
				channelId = ALRAM_ID;
			}

			Notification.Builder notificationBuilder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26버전이후
				// A sound-specific channel is reused when one with that id exists; otherwise it is
				// created with the raw sound and the badge setting.
				if(sound != null && isSound()) {
					List<NotificationChannel> nchannels = notifyManager.getNotificationChannels();
					NotificationChannel notificationChannel = null;
					for (int i = 0; nchannels != null && i < nchannels.size(); i++) {
						if (channelId.equals(nchannels.get(i).getId())) {
							notificationChannel = nchannels.get(i);
							SafeOnLog.d(TAG, "FIND NotificationChannel : " + channelId);
							break;
						}
					}

					if (notificationChannel == null) {
						NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
						channel.setShowBadge(isShowBadge);
						if (isSound()) {
							channel.setSound(getSoundUri(sound),
									new AudioAttributes.Builder()
											.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
											.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
											.build());
						}
						notifyManager.createNotificationChannel(channel);

						notificationChannel = channel;
					}
					else {
						notificationChannel.setShowBadge(isShowBadge);
						if (isSound()) {
							notificationChannel.setSound(getSoundUri(sound),
									new AudioAttributes.Builder()
											.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
											.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
											.build());
						}
					}
					notificationBuilder = NotificationBuilders.createBuilder(context, notificationChannel.getId());
				}
				else {
					SafeOnLog.d(TAG, "SOUND IS NULL!!!!");
	
					// Without a custom sound, the ALRAM_ID channel is created on each call, and it
					// is made silent when sound is disabled.
					NotificationChannel channel = new NotificationChannel(ALRAM_ID, ALRAM_ID, NotificationManager.IMPORTANCE_DEFAULT);
					channel.setShowBadge(isShowBadge);
					if(!isSound()) {
						channel.setSound(null, null);
					}
					notifyManager.createNotificationChannel(channel);
					notificationBuilder = NotificationBuilders.createBuilder(context, ALRAM_ID);
				}			
				notificationBuilder.setChannelId(ALRAM_ID);
			}
			else {
				// Before API 26, sound is set on each notification rather than on a channel.
				notificationBuilder = new Notification.Builder(context);
	
				if (sound != null && !sound.isEmpty() && isSound()) {
					notificationBuilder.setSound(getSoundUri(sound.indexOf(".")>-1?sound.substring(0,sound.indexOf(".")):sound));
				}
				else {
					notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
	 				if(!isSound()) {
						notificationBuilder.setSound(null);
					}
				}
			}
	
			int notiCnt = 0;
			if(Build.VERSION.SDK_INT >= 23) {
				// The active-notification count is used only in the badge log line below.
				StatusBarNotification[] noti = notifyManager.getActiveNotifications();
				notiCnt = noti.length;
			}
			
			String title = pushInfo.getPushInfo("title");
			String alert = pushInfo.getPushInfo("alert");
			// Always parses, since the public showNotification filled "badge" from an int.
			int badge = Integer.valueOf(pushInfo.getPushInfo("badge"));
			if(title == null && alert != null) {
				notificationBuilder.setContentTitle(pushInfo.getPushInfo("title"));
			}
			notificationBuilder.setContentTitle(pushInfo.getPushInfo("title"));
			notificationBuilder.setContentText(pushInfo.getPushInfo("alert"));
			notificationBuilder.setTicker(pushInfo.getPushInfo("alert"));
			notificationBuilder.setContentIntent(pendingIntent);
			notificationBuilder.setShowWhen(true);
			notificationBuilder.setWhen(when);
			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);    // 사운드
			notificationBuilder.setAutoCancel(true);
			
			if(pushIconId >0) notificationBuilder.setSmallIcon(pushIconId);
			// A negative largeIconId skips the resource large icon.
			if(largeIconId >= 0) notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),largeIconId));
	
			if(isShowBadge()) {
				SafeOnLog.d(TAG, "SHOW BADGE:"+isShowBadge()+" ACTIVATE NOTIFY COUNT: "+notiCnt+" BADGE COUNT: "+badge);
			}


			Notification notification = null;
			String stsUrl = pushInfo.getPushInfo("STS_URL");
			String stsYn = pushInfo.getPushInfo("STS_YN");
			// Big-picture style needs STS_YN "Y" and a non-empty STS_URL. The large icon is the
			// thumbnail when THUMBNAIL_URL is set, otherwise the big picture itself.
			if("Y".equals(stsYn) && stsUrl != null && stsUrl.length() > 0) {
				try {
					Bitmap bitmap = SystemUtil.downloadBitmapImage(stsUrl);
					if(bitmap != null) {
						String thumbUrl = pushInfo.getPushInfo("THUMBNAIL_URL");
						if(thumbUrl != null && thumbUrl.length() > 0) {
							try {
								notificationBuilder.setLargeIcon(SystemUtil.downloadBitmapImage(thumbUrl));
							} catch (Exception e) {
								SafeOnLog.e(TAG, e.getMessage(), e);
							}
						}
						else {
							notificationBuilder.setLargeIcon(bitmap);
						}

						Notification.BigPictureStyle notificationStyle = new Notification.BigPictureStyle(notificationBuilder);
				
						notification = notificationStyle.bigPicture(bitmap)
								.setBigContentTitle(pushInfo.getPushInfo("title"))
								.setSummaryText(pushInfo.getPushInfo("alert"))
								.build();
					}
				} catch (Exception e) {
					SafeOnLog.d(TAG, e.getMessage());
				}
			}
			else if(!"Y".equals(stsYn) && "Y".equals(SystemUtil.getBigTextYn(context))) {
				// Big-text style applies only when STS_YN is not "Y" and the app-level big-text
				// flag is "Y"; STS_YN "Y" with an empty STS_URL falls through to the plain build.
				Notification.BigTextStyle notificationStyle = new Notification.BigTextStyle(notificationBuilder);
				notification = notificationStyle.bigText(alert)
						.setBigContentTitle(title)
						.build();
			}
			else {
				notification = notificationBuilder.build();
			}

			// Posting with the same serial replaces any notification already shown under that id.
			notifyManager.notify(serial, notification);
		}
		catch(Exception e) {
			SafeOnLog.e(TAG, "ERROR : " + e.getMessage(), e);
		}
	}
	
}
