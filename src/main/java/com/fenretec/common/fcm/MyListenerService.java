/*
 * Receives Firebase Cloud Messaging callbacks and sends each data message either to the PRIRIRA
 * agent or to the app's own notification path. onMessageReceived copies the data map into an
 * intent and lets LauncherLinker claim agent messages. A claimed message is run only when the
 * stored agreement preference is set and not "N". Any other message goes to the SafeOnManager
 * singleton with badge count 0. A token refresh, or a -240 result reported back through the
 * LauncherListener callback, queues a push-update job in RegistrationIntentService. The inner
 * CustomPushService holds a separate notification pipeline: duplicate filtering by message id in
 * PushClientDB, a receipt report over PushCoreHttp, channel and sound setup, and big-picture or
 * big-text styles.
 */
package com.fenretec.common.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.pririra.launcher.PririraConstants;
import com.pririra.launcher.LauncherLinker;
import com.pririra.launcher.LauncherListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.util.AppLog;
import com.veltania.pushlib.PushClientDB;
import com.veltania.pushlib.PushCoreHttp;
import com.veltania.pushlib.PushInfo;
import com.veltania.pushlib.SafeOnFcmListenerService;
import com.veltania.pushlib.SafeOnLog;
import com.veltania.pushlib.SafeOnPushClient;
import com.veltania.pushlib.util.SystemUtil;

import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 푸시값을 받아서 처리하는 서비스
 * */
public class MyListenerService extends FirebaseMessagingService implements LauncherListener {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Turns a RemoteMessage's data map into a PushInfo and shows it as a system notification.
     * Display behaviour comes from its flags and ids; the server URL and API key live in static
     * fields of SafeOnFcmListenerService.
     */
    class CustomPushService {
        final String TAG = CustomPushService.class.getSimpleName();

        /**
         * Obtained once in the constructor and used for initPushService and regOpen.
         */
        SafeOnPushClient pushClient;
        Context context;
        /**
         * When true, a message whose messageId is already stored in PushClientDB is dropped before
         * any notification or receipt report.
         */
        protected boolean isDuplicateCheck = true;
        protected boolean isSound = true;
        protected boolean isShowBadge = true;

        /**
         * Fallback notification channel id, used when the payload has no "sound" value or sound is
         * disabled.
         */
        protected String ALRAM_ID = "notice";
        /**
         * The constructor passes this value, still empty, to initPushService, so a later
         * setSenderId only changes the stored field and does not reinitialise the client.
         */
        protected String SENDER_ID = "";

        /**
         * An empty or null value makes the notification open the package's launch intent instead
         * of a named activity.
         */
        String activityName = "";
        /**
         * A value of -1 means not yet resolved; the first notification fills it from
         * SystemUtil.getPushIconId and later ones reuse it.
         */
        int pushIconId = -1;

        public CustomPushService(Context context) {
            super();
            this.context = context;
            pushClient = SafeOnPushClient.getInstance(context);
            pushClient.initPushService(SENDER_ID);           // FCM 초기화
        }

        /* ************************************************
         *
         * 동일한 메시지 ID 무시 여부 설정
         * @param check boolean
         *
         * ************************************************ */
        public void setIsDuplicateCheck(boolean check) {
            this.isDuplicateCheck = check;
        }

        /* ************************************************
         *
         * 동일한 메시지 ID 무시 여부
         *
         * ************************************************ */
        public boolean isDuplicateCheck() {
            return this.isDuplicateCheck;
        }

        /* ************************************************
         *
         * 푸시 알림 받았을 때 소리 재생 여부 설정
         * @param isSound boolean
         *
         * ************************************************ */
        public void setIsSound(boolean isSound) {
            this.isSound = isSound;
        }

        public boolean isSound() {
            return this.isSound;
        }

        public void setIsShowBadge(boolean badge) {
            this.isShowBadge = badge;
        }

        public boolean isShowBadge() {
            return this.isShowBadge;
        }

        /* ************************************************
         *
         * 푸시 받은 메시지를 받을 액티비티 설정
         * @param className String
         *
         * ************************************************ */
        public void setReceiveIntentActivityClassName(String className) {
            this.activityName = className;
        }

        /* ************************************************
         *
         * SAFE-ON 푸시 서버의 메시지 전달 서버 BASE URL 설정
         * @param url String
         * ************************************************ */
        public void setBaseUrl(String url) {
            // Writes a static field, so the new URL applies process-wide to every user of
            // SafeOnFcmListenerService, not just this instance.
            SafeOnFcmListenerService.BASE_URL = url;
            SafeOnLog.d(TAG, "SET BASE_URL:" + url);
        }

        public String getBaseUrl() {
            return SafeOnFcmListenerService.BASE_URL;
        }

        /* ************************************************
         *
         * SAFE-ON 푸시 서버 전송을 위한 API KEY 설정
         * @param key String
         * ************************************************ */
        public void setApiKey(String key) {
            SafeOnFcmListenerService.API_KEY = key;
            // Only the fact of the change is logged, never the key itself.
            SafeOnLog.d(TAG, "SET API_KEY");
        }

        public String getApiKey() {
            return SafeOnFcmListenerService.API_KEY;
        }

        /* ************************************************
         *
         * 푸시 채널 ID 설정
         * @param id String
         *
         * ************************************************ */
        public void setAlramId(String id) {
            this.ALRAM_ID = id;
            SafeOnLog.d(TAG, "SET ALRAM_ID:" + id);
        }

        public String getAlramId() {
            return this.ALRAM_ID;
        }

        /* ************************************************
         *
         * 푸시 SENDER ID 설정
         * @param id String
         * ************************************************ */
        public void setSenderId(String id) {
            this.SENDER_ID = id;
            SafeOnLog.d(TAG, "SET SENDER_ID:" + id);
        }

        public String getSenderId() {
            return this.SENDER_ID;
        }

        /* ************************************************
         *
         * 수신된 메시지 푸시 노티 보여주기
         * @param message RemoteMessage
         * @param badgeCount int
         * @param iconResId int
         * ************************************************ */
        public void showNotification(RemoteMessage message, int badgeCount, int iconResId) {

            // Only the data payload drives a notification; a notification-only message is just
            // logged by the check below.
            if (message.getData().size() > 0) {

                SafeOnLog.d(TAG, "Message data payload: " + message.getData());

                try {
                    PushInfo pushInfo = createPushInfo(message.getData());
                    // The badge count is stored as a string so the private overload can read it
                    // back through the same PushInfo and parse it with Integer.valueOf.
                    pushInfo.setPushInfo("badge", String.valueOf(badgeCount));

                    String messageId = pushInfo.getPushInfo("messageId");
                    if (isDuplicateCheck) {
                        // A null or empty messageId skips the lookup, so such messages are never
                        // treated as duplicates; regMessageId still runs and ignores only null.
                        if (messageId != null && messageId.length() > 0) {
                            if (isMessageId(context, messageId)) {
                                SafeOnLog.e(TAG, "Duplicate Message ID : " + messageId);
                                return;
                            }
                        }
                        regMessageId(context, messageId, pushInfo);
                    }

                    // The receipt report goes out before display, so it is sent even if building
                    // the notification later fails.
                    setMRC(message, pushInfo);          // MRC 로그 전송

                    showNotification(context, pushInfo, System.currentTimeMillis(), iconResId);
                    // Records "HTTP" as the delivery kind in kind.dat after display was attempted.
                    saveKindFile("HTTP");

                } catch (Exception e) {
                    // Any failure here skips the remaining steps of this block but still lets the
                    // notification-body log below run.
                    SafeOnLog.e(TAG, "onMessage:" + e.getMessage(), e);
                }
            }

            if (message.getNotification() != null) {
                SafeOnLog.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            }
        }

        /* ************************************************
         *
         * 푸시 알림 생성 및 표시
         *
         * @param   context
         * @param   pushInfo
         * @param   when
         * @param   largeIconId
         * ************************************************ */
        private void showNotification(Context context, PushInfo pushInfo, long when, int largeIconId) {

            // Type "00" means receipt only: no notification is shown. This check sits outside the
            // try, so a missing type throws to the caller's catch.
            if (pushInfo.getPushInfo("type").equals("00")) {
                return;
            }

            try {

                // The messageId doubles as the notification id and the PendingIntent request code,
                // so a repeated id replaces the earlier notification. The cast keeps the low 32
                // bits: 1234567890123 becomes 1912276171. A non-numeric id throws
                // NumberFormatException, which the catch below logs, and nothing is shown.
                int notiId = (int) Long.parseLong(pushInfo.getPushInfo("messageId"));

                if (pushIconId < 0) {
                    pushIconId = SystemUtil.getPushIconId(context);
                }

                Intent viewIntent;

                // A named activity is loaded by reflection, so a wrong class name throws
                // ClassNotFoundException into the catch below.
                if (activityName != null && activityName.length() > 0) {
                    viewIntent = new Intent(context, Class.forName(activityName));
                } else {
                    viewIntent = context.getPackageManager().getLaunchIntentForPackage(SystemUtil.getPackageName(context));
                }

                // NEW_TASK is needed because the start comes from a service context; CLEAR_TASK
                // drops any existing task so the target activity starts fresh.
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                viewIntent.putExtra("pushInfo", pushInfo);

                PendingIntent viewPendingIntent;
                // Android S and later require an explicit mutability flag; UPDATE_CURRENT lets a
                // reused request code carry the newest pushInfo extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // PendingIntent.FLAG_IMMUTABLE 플래그 추가: 수신 인텐트 변경 불가능
                    viewPendingIntent = PendingIntent.getActivity(context, notiId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    viewPendingIntent = PendingIntent.getActivity(context, notiId, viewIntent, 0);
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String strSound = pushInfo.getPushInfo("sound");         // 푸시 소리

                // Drops a file extension so the value can act as a raw resource name and channel
                // id; for example, "bell.mp3" becomes "bell".
                if (strSound != null && strSound.indexOf(".") > -1) {
                    strSound = strSound.substring(0, strSound.indexOf("."));
                }

                // Each distinct sound gets its own channel, because on Android O and later a
                // channel's sound is fixed per channel id.
                String alramId = strSound != null ? strSound : ALRAM_ID;

                Notification.Builder builder;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context);
                    // Without a usable sound name, or with sound off, the builder falls back to
                    // the default flags; setSound(null) then silences it when sound is disabled.
                    if (strSound == null || strSound.isEmpty() || !isSound) {
                        builder.setDefaults(-1);
                        if (!isSound) builder.setSound(null);
                    } else {
                        builder.setSound(getSoundUri(strSound.indexOf(".") > -1 ? strSound.substring(0, strSound.indexOf(".")) : strSound));
                    }
                } else {

                    NotificationChannel mChannel = null;

                    // On O and later, an existing channel with the sound's id is reused; otherwise
                    // a new one is created with that sound as a ringtone-usage audio attribute.
                    if (strSound != null && isSound) {
                        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                        if (channels != null) {
                            for (int i = 0; i < channels.size(); i++) {
                                if (alramId.equals(channels.get(i).getId())) {
                                    mChannel = channels.get(i);
                                    SafeOnLog.d(TAG, "FIND NotificationChannel : " + alramId);
                                    break;
                                }
                            }
                        }

                        if (mChannel == null) {
                            // The channel's user-visible name is the same string as its id.
                            mChannel = new NotificationChannel(alramId, alramId, NotificationManager.IMPORTANCE_DEFAULT);
                            mChannel.setShowBadge(isShowBadge);
                            if (isSound) {
                                mChannel.setSound(getSoundUri(strSound), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                            }
                            notificationManager.createNotificationChannel(mChannel);
                        } else {
                            mChannel.setShowBadge(isShowBadge);
                            if (isSound) {
                                mChannel.setSound(getSoundUri(strSound), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                            }
                        }
                        builder = new Notification.Builder(context, mChannel.getId());
                    } else {
                        SafeOnLog.d(TAG, "SOUND IS NULL!!!!");

                        // BEGIN - Android O >= 버전에서 Notification.Builder 사용 시 반드시 포함
                        mChannel = new NotificationChannel(ALRAM_ID, ALRAM_ID, NotificationManager.IMPORTANCE_DEFAULT);
                        mChannel.setShowBadge(isShowBadge);
                        if (!isSound) {
                            mChannel.setSound(null, null);
                        }
                        notificationManager.createNotificationChannel(mChannel);
                        // END - Android O >= 버전에서 Notification.Builder  사용 시 반드시 포함

                        builder = new Notification.Builder(context, ALRAM_ID);
                    }
                    builder.setChannelId(ALRAM_ID);
                }

                int notifyCount = 0;
                // getActiveNotifications needs API 23; the count is used only in the badge log
                // line.
                if (Build.VERSION.SDK_INT >= 23) {
                    StatusBarNotification[] noti = notificationManager.getActiveNotifications();
                    notifyCount = noti.length;
                }

                String pushTitle = pushInfo.getPushInfo("title");
                String pushMsg = pushInfo.getPushInfo("alert");

                // The badge always holds a numeric string here, because the public
                // showNotification stores String.valueOf of an int.
                int badgeCount = Integer.valueOf(pushInfo.getPushInfo("badge"));

                if (pushTitle == null && pushMsg != null) {
                    builder.setContentTitle(pushInfo.getPushInfo("title"));
                }

                builder.setContentTitle(pushInfo.getPushInfo("title"));
                builder.setContentText(pushInfo.getPushInfo("alert"));
                builder.setTicker(pushInfo.getPushInfo("alert"));

                builder.setContentIntent(viewPendingIntent);
                builder.setShowWhen(true);
                builder.setWhen(when);
                // DEFAULT_ALL switches on the default sound, vibration and lights flags for
                // builders that still honour them.
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setAutoCancel(true);
                builder.setSmallIcon(pushIconId);                                   // 푸시 아이콘 설정

                // 대용량 아이콘 설정
                if (largeIconId >= 0) {
                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconId);
                    builder.setLargeIcon(largeIcon);
                }

                if (isShowBadge) {
                    SafeOnLog.d(TAG, "SHOW BADGE:" + isShowBadge + " ACTIVATE NOTIFY COUNT: " + notifyCount + " BADGE COUNT: " + badgeCount);
                }

                Notification summaryNoti = null;

                String strImageUrl = pushInfo.getPushInfo("STS_URL");
                String strImageYn = pushInfo.getPushInfo("STS_YN");

                // The big-picture style needs STS_YN equal to "Y" and a non-empty STS_URL. If the
                // STS_URL is empty, even with "Y", the else branch builds a plain notification,
                // because the big-text test there requires STS_YN to differ from "Y".
                if ("Y".equals(strImageYn) && strImageUrl != null && strImageUrl.length() > 0) {
                    try {
                        Bitmap bigPicture = SystemUtil.downloadBitmapImage(strImageUrl);
                        if (bigPicture != null) {

                            // THUMBNAIL_URL, when present, supplies the collapsed large icon;
                            // otherwise the big picture itself is used there too.
                            String strThumbUrl = pushInfo.getPushInfo("THUMBNAIL_URL");
                            if (strThumbUrl != null && strThumbUrl.length() > 0) {
                                try {
                                    Bitmap thumbnail = SystemUtil.downloadBitmapImage(strThumbUrl);
                                    builder.setLargeIcon(thumbnail);
                                } catch (Exception ex) {
                                    SafeOnLog.e(TAG, ex.getMessage(), ex);
                                }
                            } else {
                                builder.setLargeIcon(bigPicture);
                            }

                            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder);
                            bigPictureStyle.bigPicture(bigPicture);
                            bigPictureStyle.setBigContentTitle(pushInfo.getPushInfo("title"));
                            bigPictureStyle.setSummaryText(pushInfo.getPushInfo("alert"));

                            summaryNoti = bigPictureStyle.build();
                        }

                    } catch (Exception e) {
                        SafeOnLog.d(TAG, e.getMessage());
                    }
                } else {

                    // Big text applies only when no image was requested and
                    // SystemUtil.getBigTextYn returns "Y"; the full alert and title then show when
                    // expanded.
                    if ("Y".equals(strImageYn) == false && "Y".equals(SystemUtil.getBigTextYn(context))) {
                        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
                        bigTextStyle.bigText(pushMsg);
                        bigTextStyle.setBigContentTitle(pushTitle);
                        summaryNoti = bigTextStyle.build();
                    } else {
                        summaryNoti = builder.build();
                    }
                }

                notificationManager.notify(notiId, summaryNoti);

            } catch (Exception e) {
                SafeOnLog.e(TAG, "ERROR : " + e.getMessage(), e);
            }
        }

        /**
         * 사운드 리소스 URI 생성
         *
         * @param soundName raw 리소스 이름
         */
        private Uri getSoundUri(String soundName) {

            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            sb.append(SystemUtil.getPackageName(context));
            sb.append("/");

            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(soundName, "raw", SystemUtil.getPackageName(context));

            sb.append(resourceId);

            return Uri.parse(sb.toString());
        }

        /* ************************************************
         *
         * 푸시 앱 오픈을 콜백 받는 메서드
         *
         * ************************************************ */
        public void regOpen(String deviceUid) {
            pushClient.regOpen(deviceUid);
        }

        private void setMRC(RemoteMessage message, PushInfo pushInfo) {
            // Both fields must be non-null; the length tests accept any string, including an empty
            // one.
            if (pushInfo.getPushInfo("messageId") != null && pushInfo.getPushInfo("messageId").length() >= 0 &&
                    pushInfo.getPushInfo("type") != null && pushInfo.getPushInfo("type").length() >= 0) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    // The first two characters of messageId are sent as tableKey and the rest as
                    // messageId: "AB12345" gives tableKey "AB" and messageId "12345". An id
                    // shorter than two characters throws, and the catch below logs it.
                    params.put("messageId", pushInfo.getPushInfo("messageId").substring(2));
                    params.put("tableKey", pushInfo.getPushInfo("messageId").substring(0, 2));
                    params.put("type", pushInfo.getPushInfo("type"));

                    PushCoreHttp http = new PushCoreHttp(context);
                    http.request("/mrc/android", params);
                } catch (Exception e) {
                    SafeOnLog.d(TAG, e.getMessage());
                }
            }
        }

        // 수신한 메시지 ID 등록 - 데이타베이스
        private void regMessageId(Context context, String messageId, PushInfo pushInfo) {
            // A null id is not stored; the receive time is stored as yyyyMMddHHmmss. The database
            // is opened and closed on each call.
            if (messageId != null) {
                Date date = new Date();
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                PushClientDB db = new PushClientDB(context);
                db.open();
                db.insertColumnMessage(messageId, dateFormat.format(date));
                db.close();
            }
        }

        // 메시지 ID 존재 유무
        private boolean isMessageId(Context context, String messageId) {
            // Opens and closes its own PushClientDB handle, so it does not depend on
            // regMessageId's connection.
            PushClientDB db = new PushClientDB(context);
            db.open();
            boolean isMessageId = db.selectColumnMessage(messageId);
            db.close();

            SafeOnLog.d(TAG, "isMessageId:" + messageId + " [" + isMessageId + "]");

            return isMessageId;
        }

        private PushInfo createPushInfo(Map<String, String> dataMap) {
            PushInfo pushInfo = new PushInfo();

            for (String key : dataMap.keySet()) {
                // String.valueOf turns a null value into the text "null" rather than skipping the
                // entry; only null keys are skipped.
                String value = String.valueOf(dataMap.get(key));
                if (key != null) {
                    pushInfo.setPushInfo(key, value);
                }
            }

            return pushInfo;
        }

        private void saveKindFile(String message) {
            // Any value starting with "CCS" is reduced to "CCS", and null becomes an empty string;
            // everything else is written unchanged.
            if (message != null && message.startsWith("CCS")) {
                message = "CCS";
            } else if (message == null) {
                message = "";
            }

            try {
                SafeOnLog.d(TAG, "saveKindFile" + message);

                // MODE_PRIVATE overwrites kind.dat each time, so the file holds only the latest
                // kind. An IOException is silently ignored.
                FileOutputStream fos = context.openFileOutput("kind.dat", Context.MODE_PRIVATE);
                byte[] mess = message.getBytes();
                fos.write(mess);
                fos.close();
            } catch (java.io.IOException e) {
            }
        }

        /* ************************************************
         *
         * 삼성 런처 배지 개수 표시
         *
         * @param badgeCount: int
         * ************************************************ */
        private void setBadgeSamsung(Context context, int badgeCount) {

            String mainClassName = getLauncherMainClassName(context);
            SafeOnLog.d(TAG, "mainClassName:" + mainClassName);

            // The broadcast is sent only when a launcher activity of this package was found,
            // because the receiver needs its class name.
            if (mainClassName != null) {
                // ------------------------------------------------
                // SAMSUNG
                // ------------------------------------------------
                Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");

                badgeIntent.putExtra("badge_count", badgeCount);
                badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
                badgeIntent.putExtra("badge_count_class_name", mainClassName);

                SafeOnLog.d(TAG, "mainClassName:" + mainClassName + " badge_count: " + badgeCount + " badge_count_package_name: " + context.getPackageName());

                context.sendBroadcast(badgeIntent);
                // ------------------------------------------------
            }
        }


        // 런처액티비티의 메인 클래스명을 구한다
        private String getLauncherMainClassName(Context context) {
            // Queries every activity that answers MAIN plus LAUNCHER and returns the first one
            // owned by this package, or null when there is none.
            String mainClassName = null;

            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                    mainClassName = resolveInfo.activityInfo.name;
                    break;
                }
            }

            return mainClassName;
        }
    }

    /**
     * Same conversion as CustomPushService.createPushInfo: null keys are skipped and null values
     * become "null".
     */
    private PushInfo createPushInfo(Map<String, String> dataMap) {
        PushInfo pushInfo = new PushInfo();

        for (String key : dataMap.keySet()) {
            String value = String.valueOf(dataMap.get(key));
            if (key != null) {
                pushInfo.setPushInfo(key, value);
            }
        }

        return pushInfo;
    }

    /* FCM 푸시메시지 수신시 호출 */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The intent is only an envelope holding the data as string extras so LauncherLinker can
        // inspect it; it is never broadcast.
        Intent intent = new Intent();
        intent.setAction("com.google.android.c2dm.intent.RECEIVE");

        Bundle bundle = new Bundle();

        if(remoteMessage != null) {
            if(remoteMessage.getData() != null) {
                for (Map.Entry<String, String> messageBody : remoteMessage.getData().entrySet()){
                    String key = messageBody.getKey();
                    String value = messageBody.getValue();
                    bundle.putString(key, value);
                }

                intent.putExtras(bundle);

                try {

                    // PRIRIRA AGENT PUSH 판단 로직
                    LauncherLinker linker = new LauncherLinker(this.getApplicationContext(), this);
                    // A message the linker recognises is handled only here and never reaches the
                    // app notification path, whether or not the agreement allows it to run.
                    if(linker.isCloudMessageForFCC(intent)) {
                        try {
                            String strPririRaAgreement = AppPreferences.getInstance(getBaseContext()).getStringRegistry("PREF_PRIRIRA_AGREEMENT");
                            // 약관동의 상태인경우만 수행한다
                            if (!TextUtils.isEmpty(strPririRaAgreement) && !"N".equals(strPririRaAgreement)) {
                                linker.runPririraService(intent);
                            }
                        }catch (Exception ignore) {
                            AppLog.e(TAG,ignore.getMessage());
                        }

                        return;
                    }
                } catch (Exception e) {
                    AppLog.i(TAG, e.toString());
                    return;
                }

                int pushIconId = -1;

                // 아이콘 ID 설정
                try{
                    // getIdentifier returns 0 when no mipmap named "icon" exists, and that 0 is
                    // passed on as the icon id.
                    pushIconId = getResources().getIdentifier("icon", "mipmap", getPackageName());
                } catch (Exception e) {

                }
                try{
                    // SafeOnManager must already have been initialised through initSafeOn or
                    // getPushClient; otherwise this call throws and the exception is only logged.
                    SafeOnManager.sharedManager().showNotification(remoteMessage, 0, pushIconId);
                    AppLog.i(TAG, "===================================================");
                } catch (Exception e) {
                    AppLog.e(TAG, e.getMessage());
                }

            }
        }

    }

    /* FCM 업스트림 메시지 전송 후 호출 */
    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

    }

    /* FCM 푸시 토큰 신규 발급시 호출 */
    @Override
    public void onNewToken(String s) {
        // The push-update job is queued only when the agreement preference is non-empty and not
        // "N"; otherwise the new token is not forwarded here.
        super.onNewToken(s);
        try {
            String strPririRaAgreement = AppPreferences.getInstance(getBaseContext()).getStringRegistry("PREF_PRIRIRA_AGREEMENT");
            // 약관동의 상태인경우만 수행한다
            if (!TextUtils.isEmpty(strPririRaAgreement) && !"N".equals(strPririRaAgreement)) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                intent.setAction(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE);
                startService(intent);
                RegistrationIntentService.enqueueWork(this, intent);

            }
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onSendError(String msgID, Exception exceoption) {
        AppLog.e(this.getClass().getCanonicalName(), "onSendError() " + msgID + ", " + exceoption.toString());
        super.onSendError(msgID, exceoption);
    }

    // 데이터 리스너 구현 부분, 전달된 처리 값을 받는다
    @Override
    public void recvLauncherResult(int resultCode, String resultMessage) {
        // The linker reports back here because onMessageReceived registers this service as its
        // listener; only result -240 triggers a fresh token update.
        if (resultCode == -240) {
            try {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                intent.setAction(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE);
                startService(intent);
                RegistrationIntentService.enqueueWork(this, intent);
            } catch (Exception e) {
                AppLog.e(TAG, e.getMessage());
            }
        }
    }

}
