/*
 * Handles the internal broadcast that FCMPushService sends, in a fixed order. onReceive rebuilds
 * the extras from the JSON payload, and for an image push it first downloads the picture, then
 * calls handleMessage. handleMessage may wake the screen, drops message IDs already stored in
 * MsgDatabase, broadcasts the push event, and applies the do-not-disturb window and the app's
 * OnReceivePushListener. It then calls showNotification, which picks the picture or text builder.
 * The settings field is reloaded at each onReceive and read by the later steps, and pushImage
 * carries the bitmap from the Volley callback to the picture builder.
 */
package com.drataro.sdk.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;

import com.drataro.sdk.PmsClient;
import com.drataro.sdk.bean.MsgRecord;
import com.drataro.sdk.bean.PushMessage;
import com.drataro.sdk.common.util.DbKeyStore;
import com.drataro.sdk.common.util.OsVersion;
import com.drataro.sdk.common.util.PmsLog;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.PmsUtil;
import com.drataro.sdk.common.util.StringUtil;
import com.drataro.sdk.db.MsgDatabase;
import com.drataro.sdk.image.ImageCache;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/**
 * Turns a rebroadcast push into an app event broadcast and a notification. For each message it
 * copies payload fields into extras, fetches the image if there is one, skips known message IDs,
 * broadcasts com.drataro.sdk.push, then shows a notification unless the do-not-disturb window applies.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final int NOTIFICATION_ID = 2438256;
    /**
     * Set in handleMessage and read by releaseWakeLockTask; a later acquire replaces the
     * reference, and the task releases whichever lock it points to at run time.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Created with the looper of the thread that constructs the receiver; used only to delay the
     * wake lock release.
     */
    private final Handler handler = new Handler();
    /**
     * Reassigned at the start of every onReceive; the channel, pending intent and notification
     * methods depend on it being set before they run.
     */
    private Prefs settings;
    /**
     * Written only by the image download callback and read by showImageNotification; it stays on
     * this receiver instance after the notification is shown.
     */
    private Bitmap pushImage;
    /**
     * While false, handleMessage checks MsgDatabase for a duplicate message ID before doing
     * anything else.
     */
    private Boolean msgIdCheckFlag = false;
    /**
     * Releases only if the lock is still held, so a release after a manual release or a second run
     * does nothing.
     */
    private final Runnable releaseWakeLockTask = new Runnable() {
        public void run() {
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        }
    };

    /**
     * Only the FCM action is processed. A missing action is logged, and any other action is
     * ignored. A text push goes straight to handleMessage. An image push reaches handleMessage
     * only from the download callback, after this method has returned.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            PmsLog.i("onReceive() -> " + intent.toString());
            // Recreated per broadcast so that the preference reads in later steps see current
            // values.
            this.settings = new Prefs(context);

            if ("com.google.android.fcm.intent.RECEIVE".equals(intent.getAction())) {
                String message = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");
                // The JSON string holds the FCM data map; an empty or missing string skips
                // parsing, and the intent then keeps only the extras it arrived with.
                if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(message)) {
                    try {
                        JSONObject msgObj = new JSONObject(message);
                        PmsLog.d("msgObj : " + msgObj.toString());
                        if(msgObj.has("i")) intent.putExtra("i", msgObj.getString("i"));
                        if(msgObj.has("notiTitle")) intent.putExtra("notiTitle", msgObj.getString("notiTitle"));
                        if(msgObj.has("t")) intent.putExtra("t", msgObj.getString("t"));
                        if(msgObj.has("notiMsg")) intent.putExtra("notiMsg", msgObj.getString("notiMsg"));
                        if(msgObj.has("message")) intent.putExtra("message", msgObj.getString("message"));
                        if(msgObj.has("sound")) intent.putExtra("sound", msgObj.getString("sound"));
                        if(msgObj.has("notiImg")) intent.putExtra("notiImg", msgObj.getString("notiImg"));
                        if(msgObj.has("d")) intent.putExtra("d", msgObj.getString("d"));
                    } catch (Exception e) {
                        PmsLog.e(e.getMessage());
                    }
                }

                // Decided by OS support and a non-empty notiImg extra; see isImagePush.
                if (isImagePush(intent.getExtras())) {
                    PmsLog.d("isImagePush");
                    try {
                        // The HTTP stack uses SslHelper's TLS socket factory for the image
                        // download.
                        HurlStack mHurlStack = new HurlStack(null, SslHelper.ApiSSLSocketFactory("TLS"));
                        BasicNetwork mHurlNetWork = new BasicNetwork(mHurlStack);
                        // NoCache plus clear means each push downloads its picture again instead
                        // of reusing a stored response.
                        RequestQueue queue = new RequestQueue(new NoCache(), mHurlNetWork);
                        queue.getCache().clear();
                        queue.start();
                        ImageLoader mImageLoader = new ImageLoader(queue, new ImageCache());

                        // Volley's ImageLoader may first call back immediately with an empty
                        // container while the request is in flight. The null-bitmap check below
                        // skips that call, and the later call with the real bitmap continues. An
                        // error response only logs, so neither the push event nor a notification
                        // follows for that message.
                        mImageLoader.get(intent.getStringExtra("notiImg"), new ImageLoader.ImageListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                PmsLog.e("onErrorResponse:" + volleyError.getMessage());
                            }

                            @Override
                            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                                if (imageContainer == null) {
                                    PmsLog.e("response is null");
                                    return;
                                }
                                if (imageContainer.getBitmap() == null) {
                                    PmsLog.e("bitmap is null");
                                    return;
                                }
                                // Stored before handleMessage so that showImageNotification can
                                // attach it as the big picture.
                                pushImage = imageContainer.getBitmap();
                                PmsLog.i("imageWidth:" + pushImage.getWidth());
                                handleMessage(context, intent);
                            }
                        });
                    } catch (NullPointerException e) {
                        PmsLog.e(e.getMessage());
                    }
                } else {
                    PmsLog.d("isDefaultPush");
                    handleMessage(context, intent);
                }
            }
        } else if (intent != null) {
            PmsLog.e("intent action is null, intent : " + intent.toString());
        }
    }


    /**
     * Creates the channel only when none exists with this ID. An existing channel is returned
     * unchanged, so later changes to the badge, sound or vibration flags do not reach it. The same
     * ID string is always returned.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private String ensureNotificationChannel(Context context, NotificationManager nm, String channelID) {

        NotificationChannel channel = nm.getNotificationChannel(channelID);

        boolean isShowBadge = false;
        boolean isPlaySound = false;
        boolean isEnableVibe = false;

        try {
            // The badge setting comes from the manifest meta-data PMS_NOTI_O_BADGE, and it is on
            // only for "Y".
            String showBadge = (String) context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("PMS_NOTI_O_BADGE");
            isShowBadge = "Y".equals(showBadge);
        } catch (PackageManager.NameNotFoundException e) {
            PmsLog.e(e.getMessage());
        }

        // Unlike the builder path in the show methods, a missing ring_flag or vibe_flag counts as
        // off for a new channel.
        String soundFlag = settings.getString("ring_flag");
        isPlaySound = "Y".equals(soundFlag);

        String vibeFlag = settings.getString("vibe_flag");
        isEnableVibe = "Y".equals(vibeFlag);

        // This second meta-data read only feeds the log line, and its failures are only logged.
        try {
            String showBadge = (String) context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("PMS_NOTI_O_BADGE");
            PmsLog.d("AppSetting isShowBadge " + showBadge + " isPlaySound " + soundFlag + " isEnableVibe " + vibeFlag);
        } catch (Exception e) {
            PmsLog.e(e.getMessage());
        }

        if (channel == null) { // initialize notification channel

            PmsLog.d("notification initialized");

            // The channel's user-visible name is the application name.
            channel = new NotificationChannel(channelID, PmsUtil.getApplicationName(context), NotificationManager.IMPORTANCE_HIGH);

            channel.setShowBadge(isShowBadge);
            channel.enableVibration(isEnableVibe);

            channel.setLightColor(1);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if(isEnableVibe) {
                // Android vibration patterns start with an off duration, so this waits 1000 ms and
                // then vibrates for 1000 ms.
                channel.setVibrationPattern(new long[]{1000, 1000});
            }

            if (isPlaySound) {
                Uri soundUri = null;

                try {
                    int notiSound = settings.getInt("noti_sound");
                    if (notiSound > 0) {
                        soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + notiSound);
                        PmsLog.d("notiSound " + notiSound + " uri " + soundUri.toString());
                    } else {
                        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }

                } catch (Exception e) {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    PmsLog.e(e.getMessage());
                }

                channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                PmsLog.d("setChannelSound ring with initialize notichannel");
            } else {
                // Passing null removes any sound from the new channel.
                channel.setSound(null, null);
                PmsLog.d("setChannelSound muted with initialize notichannel");
            }
            
            nm.createNotificationChannel(channel);
        }else{
            PmsLog.d("notification is exist");
        }

        return channelID;
    }

    /**
     * Returns true only when the OS supports the newer notification styles and notiImg is
     * non-empty; every failure, including a null bundle, is logged and yields false.
     */
    private boolean isImagePush(Bundle extras){
        try{
            if(!OsVersion.isNotificationNewStyle()) throw new Exception("wrong os version");

            String imageType = extras.getString("notiImg");
            PmsLog.i("notiImg:"+imageType);
            if(TextUtils.isEmpty(imageType)) throw new Exception("no image type");
            return true;
        }catch(Exception e){
            PmsLog.e("isImagePush:"+e.getMessage());
        }
        return false;
    }

    /**
     * Tap target is an explicit broadcast to the class named by noti_receiver_cls. Otherwise it is
     * the noti_receiver action (default com.drataro.sdk.notification) limited to this package. The
     * notification ID is the request code, so each notification keeps its own extras.
     */
    private PendingIntent makePendingIntent(Context context, Bundle extras, int notificationId){
        Intent intent = null;
        Intent innerIntent = null;
        String receiverClassStr = settings.getString("noti_receiver_cls");
        PmsLog.d("receiverClass : " + receiverClassStr);
        if (receiverClassStr != null) {
            try {
                Class<?> receiverClass = Class.forName(receiverClassStr);
                innerIntent = new Intent(context, receiverClass).putExtras(extras);
                String action = settings.getString("noti_receiver");
                if (action == null) action = "com.drataro.sdk.notification";
                innerIntent.setAction(action);
            } catch (ClassNotFoundException e) {
            }
        }
        if (innerIntent == null) {
            PmsLog.d("makePendingIntent innerIntent is null");
            String action = settings.getString("noti_receiver");
            if (action == null) {
                action = "com.drataro.sdk.notification";
            }
            innerIntent = new Intent(action).putExtras(extras);
            innerIntent.setPackage(context.getPackageName());
        }

        intent = innerIntent;

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. FLAG_IMMUTABLE
        // exists from API 23, and newer platforms require a mutability flag on pending intents.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, notificationId, intent, flags);
    }

    /**
     * Runs after any image download. Dedup happens before the push event broadcast, so a repeated
     * message ID produces neither the event nor a notification. The push event is always sent for
     * a new ID, even when do-not-disturb later suppresses the notification.
     */
    private synchronized void handleMessage(Context context, Intent intent) {
        PmsLog.d("synchronized void onMessage");
        PmsClient pmsClient = PmsClient.getInstance(context);
        Bundle extras = intent.getExtras();
        PushMessage pushMsg = new PushMessage(extras);

        PmsLog.i("pushMsg parsed =  " + pushMsg);

        // PowerManager, WakeLock
        String wakeup_flag = settings.getString("screen_wakeup_flag");
        // This test passes for any non-empty screen_wakeup_flag value; an empty or missing flag
        // skips this block.
        if ("Y".equals(wakeup_flag) || !StringUtil.isEmpty(wakeup_flag)) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");

            if (!powerManager.isScreenOn()) {
                wakeLock.acquire();
                // The lock is taken only when the screen is off, and releaseWakeLockTask frees it
                // 30 seconds later if it is still held.
                handler.postDelayed(releaseWakeLockTask, 30 * 1000);
            }
        }

        MsgDatabase db = MsgDatabase.getInstance(context);
        PmsLog.i("MsgID Check Process => " + msgIdCheckFlag);
        if (!msgIdCheckFlag) {
            MsgRecord msg = db.selectMsgWhereMsgId(pushMsg.msgId);
            // A matching stored ID ends processing. Otherwise a placeholder record is inserted
            // (unread, group 999999, expiry 0), so a later delivery of the same ID stops here.
            if (msg != null && msg.msgId.equals(pushMsg.msgId)) {
                PmsLog.i("already exist msg");
                return;
            } else {
                MsgRecord newrecord = new MsgRecord();
                newrecord.readYn = "N";
                newrecord.msgGrpCd = "999999";
                newrecord.expireDate = "0";
                newrecord.msgId = pushMsg.msgId;
                db.insertMsg(newrecord);
            }
        }

        // push event
        // 푸시 수신 이벤트(ACTION: com.drataro.sdk.push)를 브로드캐스트로 전송한다.
        {
            Intent innerIntent = null;
            // If push_receiver_class names a loadable class, the event goes explicitly to that
            // class. Otherwise it is an implicit com.drataro.sdk.push broadcast limited to this
            // package. Both carry every extra of the push.
            String receiverClassStr = settings.getString("push_receiver_class");
            if (receiverClassStr != null) {
                try {
                    Class<?> receiverClass = Class.forName(receiverClassStr);
                    innerIntent = new Intent(context, receiverClass).putExtras(extras);
                    innerIntent.setAction("com.drataro.sdk.push");
                } catch (ClassNotFoundException e) {
                    PmsLog.e(e.getMessage());
                }
            }
            if (innerIntent == null) {
                innerIntent = new Intent("com.drataro.sdk.push").putExtras(extras);
                innerIntent.setPackage(context.getPackageName());
            }
            if (innerIntent != null) context.sendBroadcast(innerIntent);
        }

        PmsLog.i("version code :" + Build.VERSION.SDK_INT);
        boolean custom = false;
        // Do-not-disturb is read from DbKeyStore, not from Prefs. When it is "Y" and the current
        // time falls in the window, no notification is shown and the listener is not called.
        if (DbKeyStore.getDBKey(context, "do_not_disturb_flag").equals("Y")){
            String doNotDisturbTime = DbKeyStore.getDBKey(context, "do_not_disturb_time");
            try {
                // The time is expected as HHmmHHmm, start then end, for example 22000700 for 22:00
                // to 07:00. A shorter or non-numeric value throws, the catch logs it, custom stays
                // false, and the notification is shown.
                int fromHour = Integer.parseInt(doNotDisturbTime.substring(0, 2));
                int fromMin = Integer.parseInt(doNotDisturbTime.substring(2, 4));
                int toHour = Integer.parseInt(doNotDisturbTime.substring(4, 6));
                int toMin = Integer.parseInt(doNotDisturbTime.substring(6, 8));

                Date dateTime = new Date();
                Calendar mCal = GregorianCalendar.getInstance();
                mCal.setTime(dateTime);
                int nowHour = mCal.get(Calendar.HOUR_OF_DAY);
                int nowMin = mCal.get(Calendar.MINUTE);

                int fromTmp = fromHour * 60 + fromMin;
                // A window that crosses midnight gets 24 hours added to its end. For 22000700 the
                // start is 1320 minutes and the end becomes 31:00, which is 1860 minutes.
                toHour = fromHour > toHour ? toHour + 24 : toHour;
                int toTmp = toHour * 60 + toMin;
                // For a midnight-crossing window, hours 0 to 12 move to the next day. At 01:30 the
                // time becomes 25:30, or 1530 minutes, which falls in 1320 to 1860, so the push is
                // suppressed. At 12:00 it becomes 2160, which is outside. At 13:00 it stays 780,
                // which is also outside.
                nowHour = nowHour <= 12 && toHour >= 24 ? nowHour + 24 : nowHour;
                int nowTmp = nowHour * 60 + nowMin;

                // Both ends are inclusive. For a same-day window such as 09001800, 10:30 gives 630
                // minutes, which is within 540 to 1080.
                if (nowTmp >= fromTmp && nowTmp <= toTmp) {
                    custom = true;
                } else {
                    custom = false;
                }

                PmsLog.i("doNotDisturbTime = " + doNotDisturbTime + " parsed->" + fromHour + ":" + fromMin + "~" + toHour + ":" + toMin + " currentTime" + nowHour + ":" + nowMin);
            } catch (Exception e) {
                PmsLog.e(e.getMessage());
            }
            PmsLog.i(custom ? "DoNotDisturbTime Y" : "DoNotDisturbTime N");
            // When the app has registered an OnReceivePushListener, its return value decides
            // whether the SDK draws the notification; with no listener, the notification is always
            // drawn.
            if (!custom) {
                if (pmsClient.getOnReceivePushListener() != null) {
                    boolean isSDKShow = pmsClient.getOnReceivePushListener().onReceive(context, extras);
                    if (isSDKShow) showNotification(context, extras);
                } else {
                    showNotification(context, extras);
                }
            }
        } else {
            // This path takes a bright wake lock, and here a "Y" or empty flag qualifies. A "Y"
            // flag can therefore also have taken the dim lock above, and the field then holds only
            // this newer lock.
            if ("Y".equals(wakeup_flag) || StringUtil.isEmpty(wakeup_flag)) {
                powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "myapp:mywakelocktag");

                if (!powerManager.isScreenOn()) {
                    wakeLock.acquire();
                    handler.postDelayed(releaseWakeLockTask, 30 * 1000);
                }
            }
            if (pmsClient.getOnReceivePushListener() != null) {
                boolean isSDKShow = pmsClient.getOnReceivePushListener().onReceive(context, extras);
                if (isSDKShow) showNotification(context, extras);
            } else {
                showNotification(context, extras);
            }
        }
        PmsLog.i("ALERT FLAG : " + settings.getString("alert_flag"));
        return;
    }

    /**
     * The image test runs again on the same extras, so the picture style is used exactly when
     * onReceive chose the download path.
     */
    private synchronized void showNotification(Context context, Bundle extras) {
        PmsLog.i("showNotification");
        if(isImagePush(extras)){
            showImageNotification(context, extras);
        }else{
            showTextNotification(context, extras);
        }
    }

    /**
     * Builds a picture-style notification whose tap target and notification ID come from one
     * getNotificationId value. A null pushImage is logged, but the notification is still posted.
     */
    @SuppressLint("NewApi")
    private synchronized void showImageNotification(Context context, Bundle extras) {
        PmsLog.i("showNotificationImageStyle");

        NotificationCompat.Builder builder = null;
        PushMessage pushMsg = new PushMessage(extras);
        int drawableSmallIconId;
        int drawableLargeIconId = 0;

        // The channel ID comes from DbKeyStore, and an empty value becomes "0".
        String notiChannelId = DbKeyStore.getDBKey(context, "noti_channel_id");
        if (StringUtil.isEmpty(notiChannelId)) {
            notiChannelId = "0";
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is used only when both the app's target SDK and the device are above API 25;
        // otherwise the builder is created without a channel.
        if (PmsUtil.getTargetVersion(context) > 25 && Build.VERSION.SDK_INT > 25) {
            notiChannelId = ensureNotificationChannel(context, nm, notiChannelId);

            builder = new NotificationCompat.Builder(context, notiChannelId);
            builder.setNumber(1);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // The same ID is the PendingIntent request code and the notify ID, so each post gets its
        // own slot and its own extras.
        int notificationId = getNotificationId();
        PendingIntent pendingIntent = makePendingIntent(context, extras, notificationId);

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setContentText(pushMsg.notiMsg);
        builder.setContentTitle(pushMsg.notiTitle);
        builder.setTicker(pushMsg.notiMsg);
        builder.setLights(Color.GREEN, 1000, 2000);
        builder.setPriority(Notification.PRIORITY_MAX);

        // From Lollipop on, a small icon, a large icon and an accent colour are set. Before that,
        // the large icon ID serves as the small icon and no large icon is set, because
        // drawableLargeIconId stays 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawableSmallIconId = PmsUtil.getIconId(context);
            drawableLargeIconId = PmsUtil.getLargeIconId(context);
            builder.setColor(Color.parseColor(PmsUtil.getNotiBackColor(context)));
        } else {
            drawableSmallIconId = PmsUtil.getLargeIconId(context);
        }

        PmsLog.i("small icon :" + drawableSmallIconId);
        if (drawableSmallIconId > 0) builder.setSmallIcon(drawableSmallIconId);

        PmsLog.i("large icon :" + drawableLargeIconId);
        if (drawableLargeIconId > 0) {
            Bitmap mLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), drawableLargeIconId);
            builder.setLargeIcon(mLargeIconBitmap);
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sound is added only in normal ringer mode, and here a "Y" or missing ring_flag enables
        // it. On API 26 and above the channel's sound applies instead of this one.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            String flag = settings.getString("ring_flag");
            if ("Y".equals(flag) || StringUtil.isEmpty(flag)) {
                try {
                    int toneUri = settings.getInt("noti_sound");
                    PmsLog.d("notiSound : " + toneUri);
                    if (toneUri > 0) {
                        builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + toneUri));
                    } else {
                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    }

                } catch (Exception e) {
                    PmsLog.e(e.getMessage());
                }
            }
        }

        {
            // A "Y" or missing vibe_flag adds the default vibration.
            String flag = settings.getString("vibe_flag");
            if ("Y".equals(flag) || StringUtil.isEmpty(flag)) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }
        if(pushImage == null){
            PmsLog.e("mPushImage is null");
        }
        // The bitmap is shown as the big picture, with the title and message repeated as the
        // expanded title and summary.
        builder.setStyle(new NotificationCompat.BigPictureStyle(builder).bigPicture(pushImage).setBigContentTitle(pushMsg.notiTitle).setSummaryText(pushMsg.notiMsg));
        Notification notification = builder.build();
        nm.notify(notificationId, notification);
    }

    /**
     * Mirrors showImageNotification without a picture. A colour parse failure is ignored here, and
     * the expanded big-text style is used only when use_bigtext is "Y".
     */
    private synchronized void showTextNotification(final Context context, Bundle extras) {
        PmsLog.i("showNotificationTextStyle");

        NotificationCompat.Builder builder = null;
        PushMessage pushMsg = new PushMessage(extras);
        int drawableSmallIconId = PmsUtil.getIconId(context);
        int drawableLargeIconId = PmsUtil.getLargeIconId(context);

        String notiChannelId = DbKeyStore.getDBKey(context, "noti_channel_id");
        if (StringUtil.isEmpty(notiChannelId)) {
            notiChannelId = "0";
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (PmsUtil.getTargetVersion(context) > 25 && Build.VERSION.SDK_INT > 25) {
            notiChannelId = ensureNotificationChannel(context, nm, notiChannelId);

            builder = new NotificationCompat.Builder(context, notiChannelId);
            builder.setNumber(1);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        int notificationId = getNotificationId();
        PendingIntent pendingIntent = makePendingIntent(context, extras, notificationId);

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setContentText(pushMsg.notiMsg);
        builder.setContentTitle(pushMsg.notiTitle);
        builder.setTicker(pushMsg.notiMsg);
        builder.setLights(1, 1000, 2000);
        builder.setPriority(Notification.PRIORITY_MAX);

        // On these versions the icon IDs are read again, with the same values as above; before
        // Lollipop, the large icon ID replaces the small one and the large icon is still set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawableSmallIconId = PmsUtil.getIconId(context);
            drawableLargeIconId = PmsUtil.getLargeIconId(context);
            try {
                builder.setColor(Color.parseColor(PmsUtil.getNotiBackColor(context)));
            } catch (Exception e) {
            }
        } else {
            drawableSmallIconId = PmsUtil.getLargeIconId(context);
        }

        PmsLog.i("small icon :" + drawableSmallIconId);
        if (drawableSmallIconId > 0) builder.setSmallIcon(drawableSmallIconId);

        PmsLog.i("large icon :" + drawableLargeIconId);
        if (drawableLargeIconId > 0) {
            Bitmap mLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), drawableLargeIconId);
            builder.setLargeIcon(mLargeIconBitmap);
        }

        {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                String flag = settings.getString("ring_flag");
                if ("Y".equals(flag) || StringUtil.isEmpty(flag)) {
                    try {
                        int toneUri = settings.getInt("noti_sound");
                        PmsLog.d("notiSound : " + toneUri);
                        if (toneUri > 0) {
                            builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + toneUri));
                        } else {
                            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        }

                    } catch (Exception e) {
                        PmsLog.e(e.getMessage());
                    }
                }
            }
        }

        {
            String flag = settings.getString("vibe_flag");
            if ("Y".equals(flag) || StringUtil.isEmpty(flag)) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }

        // Without the "Y" flag, only the collapsed single-line text is shown.
        if ("Y".equals(settings.getString("use_bigtext"))) {
            NotificationCompat.BigTextStyle blockStyle = new NotificationCompat.BigTextStyle();
            blockStyle.setBigContentTitle(pushMsg.notiTitle);
            blockStyle.bigText(pushMsg.notiMsg);
            builder.setStyle(blockStyle);
        }

        Notification notification = builder.build();
        nm.notify(notificationId, notification);
    }

    /**
     * The current time in milliseconds, reduced modulo Integer.MAX_VALUE, gives a non-negative
     * int; for example 4294967296 ms gives 2. Two posts in the same millisecond share an ID, and
     * the second replaces the first.
     */
    public int getNotificationId() {
        return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }
}
