/*
 * Handles incoming FCM data messages and token refreshes, turns each message into a system
 * notification and optionally a popup activity, and keeps the FCM token in a private file.
 * onMessageReceived copies the payload into a PushInfo, drops message IDs already recorded in
 * PushClientDB, records new ones, and branches on the "kind" field. CCS kinds send an upstream
 * receipt and notify at once, CCS-NR notifies at once, and any other kind first posts to
 * /mrc/android and notifies from the response callback on a new thread. Static fields hold
 * configuration shared by every instance and by the static helpers: icon, target activity, channel
 * ID, sound and badge switches, sender ID and the auto-update switch. setNotification reads those
 * statics, so they must be set before messages arrive for them to take effect.
 */
package com.veltania.pushlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;


import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veltania.pushlib.util.CCSUtil;
import com.veltania.pushlib.util.SystemUtil;

import app.ui.views.NotificationBuilders;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * FCM 수신 및 노티생성
 */
public class SafeOnFcmListenerService extends FirebaseMessagingService implements PushConst
{
    final static String TAG = SafeOnFcmListenerService.class.getSimpleName();

    private final String MESSAGE_TYPE_SEND_ERROR = "101";
    private final String MESSAGE_TYPE_DELETED = "102";
    private final String ERROR_MAIN_THREAD = "103";
    private final String ERROR_SERVICE_NOT_AVAILABLE = "104";

    /**
     * Callback handed to PushCoreHttp in setMRC; it receives the response type and JSON body of
     * the /mrc/android request.
     */
    interface OnMrcListener
    {
        void onMrc(String type, JSONObject result);
    }

    /**
     * Static configuration shared process-wide; ALRAM_ID is used as both ID and name of the
     * fallback notification channel on Android O and later.
     */
    public static String BASE_URL = "";
    public static String PACKAGE_NAME = "";
    public static String ALRAM_ID = "";
    public static String API_KEY = "";

    /**
     * Static and reassigned on every isMessageId and regMessageId call; each call opens its own
     * adapter and closes it before returning.
     */
    private static PushClientDB dbAdapter = null;

    public static OnMrcListener mrcListener = null; // MRC 콜백 핸들러

    public static boolean isNewPushActivityRun = false;

    /**
     * Read in onNewToken: when true, a changed token goes to SafeOnPushClient.updateToken instead
     * of being saved and reported here.
     */
    private static boolean isAutoTokenUpdate = false;

    //앱의 뱃지
    public static boolean isShowBadge = true;

    //앱의 사운드 설정
    public static boolean isSound = true;

    /**
     * Empty means setNotification targets the package's launch intent; otherwise this class name
     * plus the app package forms the explicit component.
     */
    static String mActivityName = "";
    /**
     * -1 means unset; setNotification then resolves it once through SystemUtil and stores it here
     * for later calls.
     */
    static int mPushIconId = -1;
    private static Class<?> mRunClass = null;

    /**
     * Read by SafeOnGCMReregisterReceiver.onReceive, so it must be set before that receiver fires.
     */
    public static String mSenderId = "";

    /**
     * The icon is stored in a static, so it applies to every instance and to the static
     * setNotification, not just this one.
     */
    public SafeOnFcmListenerService(int pushIconId)
    {
        mPushIconId = pushIconId;
    }

    public SafeOnFcmListenerService()
    {
    }

    public static int getPushIconId()
    {
        return mPushIconId;
    }

    public static void setPushIconId(int iconId)
    {
        mPushIconId = iconId;
    }

    public static Class<?> getRunClass()
    {
        return mRunClass;
    }

    public static void setRunClass(Class<?> clazz)
    {
        mRunClass = clazz;
    }

    public static void setSenderId(String senderId)
    {
        SafeOnFcmListenerService.mSenderId =senderId;
    }


    public static boolean isAutoTokenUpdate()
    {
        return isAutoTokenUpdate;
    }

    public static void setAutoTokenUpdate(boolean autoTokenUpdate)
    {
        SafeOnFcmListenerService.isAutoTokenUpdate = autoTokenUpdate;
    }

    /*
     * 수신한 데이터로 PushInfo를 생성한다
     */
    protected PushInfo createPushInfo(Map<String, String> extras)
    {
        // Copies every payload entry into PushInfo as a string; a null value becomes the text
        // "null" through String.valueOf, and null keys are skipped.
        Set<String> keys;

        PushInfo pushInfo = new PushInfo();

        keys = extras.keySet();

        for ( String key : keys )
        {

            String value = String.valueOf( extras.get( key ) );

            if ( key != null )
            {
                pushInfo.setPushInfo( key, value );
            }
        }

        return pushInfo;
    }

    /**
     * 현재 수신한 메세지ID가 이전에 수신한 메세지의 ID와 같은지 여부 리턴한다.
     *
     * @param msgId
     * @return boolean
     */
    public static boolean isMessageId(Context context, String msgId)
    {
        // Opens the database just for this lookup and closes it again; a true result means the ID
        // was stored by an earlier regMessageId call.
        dbAdapter = new PushClientDB(context);
        dbAdapter.open();
        boolean isGetMessageId = dbAdapter.selectColumnMessage(msgId);
        dbAdapter.close();
        SafeOnLog.d(TAG, "isMessageId:" + msgId + " [" + isGetMessageId + "]");
        return isGetMessageId;
    }

    /**
     * 수신한 메세지ID를 디비에 저장한다. messageId가 없는 메세지는 디비에 저장하지 않는다.
     *
     * @param context
     * @param msgId
     */
    public static void regMessageId(Context context, String msgId, PushInfo pushInfo)
    {
        // A null ID stores nothing, so messages without a messageId are never treated as
        // duplicates later.
        if (msgId != null)
        {
            Date currDate = new Date();
            // The receive time is stored as fourteen digits (year, month, day, hour, minute,
            // second) in the device's default locale.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            dbAdapter = new PushClientDB(context);
            dbAdapter.open();
            dbAdapter.insertColumnMessage(msgId, dateFormat.format(currDate));
            dbAdapter.close();
        }
	}

	/*
     * 내부에서 호출 (수신한 push 메시지로 Notification을 생성)
	 */

    public static void setNotification(Context context, PushInfo pushInfo, long soundSettext)
    {
        Notification notification = null;

        // Type "00" produces no notification at all.
        if (pushInfo.getPushInfo("type").equals("00"))
        {
            return;
        }

        try
        {
            // The messageId must be numeric or parsing throws and the outer catch drops the
            // notification; the cast keeps the low 32 bits, so 4294967297 becomes 1. The same ID
            // serves as the PendingIntent request code and the notification ID.
            int notifyID = (int) Long.parseLong(pushInfo.getPushInfo("messageId"));

            if (mPushIconId < 0)
            {
                mPushIconId = SystemUtil.getPushIconId(context);
            }
            Intent notificationIntent = null;

            if (mActivityName != null && mActivityName.length() > 0)
            {
                notificationIntent = new Intent();
                notificationIntent.setComponent(new ComponentName(SystemUtil.getPackageName(context), mActivityName));
            }
            else
            {
                notificationIntent = context.getPackageManager().getLaunchIntentForPackage(SystemUtil.getPackageName(context));
            }

            // A non-negative running order adds CLEAR_TOP and NEW_TASK, so tapping the
            // notification brings back the existing task instead of stacking another copy of the
            // activity.
            int runningOrder = SystemUtil.getAppRunningOrder(context, SystemUtil.getPackageName(context), 100);
            if (runningOrder >= 0)
            {
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The tapped activity receives the whole PushInfo under the "pushInfo" extra.
            notificationIntent.putExtra("pushInfo", pushInfo);

            PendingIntent intent = null;
            // Android 12 and later require a mutability flag on PendingIntents. The per-message
            // request code keeps each notification's PendingIntent, and so its pushInfo extra,
            // apart from the others.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                intent = PendingIntent.getActivity(context, notifyID, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            else
            {
                intent = PendingIntent.getActivity(context, notifyID, notificationIntent, 0);
            }

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder = null;
            String soundUri = pushInfo.getPushInfo("sound");

            // From Android O a notification must name a channel. Sound selection therefore picks a
            // channel, while older versions set the sound on the builder directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                if (soundUri != null && isSound)
                {
                    //사운드 이름과 같은 설명을 가진 채널이 있으면 그 채널을 사용
                    if (soundUri.indexOf(".") > -1)
                    {
                        // The file extension is stripped, so "ding.mp3" becomes "ding", which is
                        // then matched against channel descriptions.
                        soundUri = soundUri.substring(0, soundUri.indexOf("."));
                    }

                    NotificationChannel channel = null;
                    List<NotificationChannel> list = nm.getNotificationChannels();
                    if (list != null)
                    {
                        for (int i = 0; i < list.size(); i++)
                        {
                            if (soundUri.equals(list.get(i).getDescription()))
                            {
                                channel = list.get(i);
                                break;
                            }
                        }
                    }

                    if (channel != null)
                    {
                        channel.setShowBadge(isShowBadge);
                        builder = NotificationBuilders.createBuilder(context, channel.getId());
                        builder.setChannelId(channel.getId());
                    }
                    else
                    {
                        // No channel described by that sound name exists, so the notification
                        // falls back to the ALRAM_ID channel, created here if needed.
                        channel = new NotificationChannel(ALRAM_ID, ALRAM_ID, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setShowBadge(isShowBadge);
                        nm.createNotificationChannel(channel);
                        builder = NotificationBuilders.createBuilder(context, ALRAM_ID);
                        builder.setChannelId(ALRAM_ID);
                    }
                }
                else
                {
                    // No sound in the payload, or sound switched off: the ALRAM_ID channel is
                    // used, created without sound when isSound is false.
                    NotificationChannel channel = new NotificationChannel(ALRAM_ID, ALRAM_ID, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(isShowBadge);
                    if (!isSound)
                    {
                        channel.setSound(null, null);
                    }
                    nm.createNotificationChannel(channel);
                    builder = NotificationBuilders.createBuilder(context, ALRAM_ID);
                    builder.setChannelId(ALRAM_ID);
                }
            }
            else
            {
                builder = new Notification.Builder(context);

                if (soundUri != null && !soundUri.isEmpty() && isSound)
                {
                    if (soundUri.indexOf(".") > -1)
                    {
                        soundUri = soundUri.substring(0, soundUri.indexOf("."));
                    }
                    // Builds an android.resource URI from the package name and the numeric ID of
                    // the raw resource named by the stripped sound, for example raw/ding.
                    Uri sound = Uri.parse("android.resource://" + SystemUtil.getPackageName(context) + "/" + context.getResources().getIdentifier(soundUri, "raw", SystemUtil.getPackageName(context)));
                    builder.setSound(sound, AudioManager.STREAM_NOTIFICATION);
                }
                else
                {
                    // Without a custom sound, the system default sound, vibration and lights are
                    // used unless isSound turns the sound off.
                    builder.setDefaults(Notification.DEFAULT_ALL);

                    if (!isSound)
                    {
                        //apply 사운드 설정(false)
                        builder.setSound(null);
                    }
                }

            }

            String pushTitle = pushInfo.getPushInfo("title");
            String pushMsg = pushInfo.getPushInfo("alert");


            if (pushTitle == null && pushMsg != null)
            {
                builder.setContentTitle(pushInfo.getPushInfo("title"));
            }

            builder.setContentTitle(pushInfo.getPushInfo("title"));
            builder.setContentText(pushInfo.getPushInfo("alert"));
            builder.setTicker(pushInfo.getPushInfo("alert"));
            builder.setContentIntent(intent);
            // Callers in this file pass System.currentTimeMillis(), so the shown time is the
            // moment of receipt.
            builder.setWhen(soundSettext);
            builder.setDefaults(Notification.DEFAULT_ALL);
            // The notification is removed when the user taps it.
            builder.setAutoCancel(true);//선택하면 삭제
            builder.setSmallIcon(mPushIconId);

            //큰 이미지 Notification 설정
            String imageUrl = pushInfo.getPushInfo("STS_URL");
            String STS_YN = pushInfo.getPushInfo("STS_YN");
            String THUMBNAIL_URL = "";

            // The big picture style is used only when STS_YN is "Y" and STS_URL is non-empty; a
            // thumbnail URL, when present, supplies the large icon, and otherwise the downloaded
            // picture is used.
            if ("Y".equals(STS_YN) && imageUrl != null && imageUrl.length() > 0)
            {
                try
                {
                    Bitmap bitmap = SystemUtil.downloadBitmapImage(imageUrl);

                    if (bitmap != null)
                    {
                        //큰 이미지 사용시 Thumnail 체크
                        THUMBNAIL_URL = pushInfo.getPushInfo("THUMBNAIL_URL");

                        if (THUMBNAIL_URL != null && THUMBNAIL_URL.length() > 0)
                        {
                            try
                            {
                                builder.setLargeIcon(SystemUtil.downloadBitmapImage(THUMBNAIL_URL));
                            }
                            catch (Exception e)
                            {
                                SafeOnLog.e(TAG, e.getMessage(), e);
                            }
                        }
                        else
                        {
                            builder.setLargeIcon(bitmap);
                        }
                        Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle(builder);
                        bigPicStyle.bigPicture(bitmap);
                        bigPicStyle.setBigContentTitle(pushInfo.getPushInfo("title"));
                        bigPicStyle.setSummaryText(pushInfo.getPushInfo("alert"));
                        notification = bigPicStyle.build();
                    }
                }
                catch (Exception ie)
                {
                    SafeOnLog.d(TAG, ie.getMessage());
                }
            }
            else
            {
                // BigTextStyle is chosen only when STS_YN is not "Y" and SystemUtil.getBigTextYn
                // returns "Y"; every other case builds a plain notification.
                if ("Y".equals(STS_YN) || !"Y".equals(SystemUtil.getBigTextYn(context)))
                {
                    notification = builder.build();
                }
                else
                {
                    Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder);
                    bigTextStyle.bigText(pushMsg);
                    bigTextStyle.setBigContentTitle(pushTitle);

                    notification = bigTextStyle.build();
                }
            }

            // id값은 정의해주기 나름
            nm.notify(notifyID, notification);															//id값은 중복 Notification 체크에 사용

        }
        catch (Exception e)
        {
            SafeOnLog.d(TAG, e.getMessage());
        }
    }

    /**
     * Sets the shared static target, so the change affects notifications built afterwards by any
     * instance.
     */
    public void setReceiveIntentActivityClassName(String activityClassName)
    {
        mActivityName = activityClassName;
    }

    @Override
    public void onNewToken(String regId)
    {

        super.onNewToken(regId);
        SafeOnLog.d(TAG, "Refreshed token: " + regId);

        try
        {
            if (regId != null)
            {
                // No stored token, or a different one without auto-update, saves the new token and
                // reports "000". A changed token with auto-update is passed to updateToken, and an
                // unchanged token does nothing.
                String prevToken = SafeOnPushClient.getInstance(this).getPushToken();

                if (prevToken == null || prevToken.isEmpty())
                {
                    saveNewToken(regId);
                    SafeOnPushClient.getInstance(this).onRegPushTokenResult("000", regId);
                }
                else if (!prevToken.equals(regId))
                {
                    SafeOnLog.d(TAG, "isAutoTokenUpdate=" + isAutoTokenUpdate);
                    //자동갱신에 의한 앱토큰 변경시도
                    if (isAutoTokenUpdate)
                    {
                        SafeOnPushClient.getInstance(this).updateToken(regId);
                    }
                    else
                    {
                        saveNewToken(regId);
                        SafeOnPushClient.getInstance(this).onRegPushTokenResult("000", regId);
                    }
                }
            }
            else
            {
                // A null token is reported with "999", and any exception in this flow is reported
                // with "900".
                SafeOnPushClient.getInstance(this).onRegPushTokenResult("999", regId);
            }
        }
        catch (Exception e)
        {
            SafeOnLog.d(TAG, e.getMessage());
            SafeOnPushClient.getInstance(this).onRegPushTokenResult("900", regId);
        }

    }

    public void onErrorReceived(String messageId, String msg)
    {

    }

    protected void saveNewToken(String regId) throws IOException
    {

        SafeOnLog.d(TAG, "saveToken=" + regId);

        FileOutputStream fos = null;
        // MODE_PRIVATE overwrites regId.dat each time; SafeOnGCMReregisterReceiver writes the same
        // file when it refreshes the token.
        fos = openFileOutput("regId.dat", Context.MODE_PRIVATE);
        fos.write(regId.getBytes());
        fos.close();
    }

    protected void saveKindFile(String kind)
    {
        // "CCS-US" and "CCS-NR" both collapse to "CCS", and a null kind is written as an empty
        // file; write failures are ignored.
        if (kind != null && kind.startsWith("CCS"))
        {
            kind = "CCS";
        }
        else if (kind == null)

        {
            kind = "";
        }

        try
        {
            SafeOnLog.d(TAG, "saveKindFile" + kind);
            FileOutputStream fos = openFileOutput("kind.dat", Context.MODE_PRIVATE);
            fos.write(kind.getBytes());
            fos.close();
        }
        catch (IOException fex)
        {

        }
    }

    /**
     * Hook that returns true by default; a subclass returning false suppresses both the popup and
     * the notification for that message.
     */
    public boolean onPushMessageReceived(Context sContext, RemoteMessage msg, PushInfo pushInfo)
    {
        return true;
    }

    /**
     * Hook that returns true by default; a subclass returning false skips only the popup, and the
     * notification is still posted.
     */
    public boolean onPopupPushReceived(Context sContext, RemoteMessage msg, PushInfo pushInfo)
    {
        return true;
    }

    void setMRC(Context sContext, RemoteMessage msg, PushInfo pushInfo)
    {

        if (pushInfo.getPushInfo("messageId") != null && pushInfo.getPushInfo("messageId").length() >= 0 && pushInfo.getPushInfo("type") != null && pushInfo.getPushInfo("type").length() >= 0)
        {
            try
            {
                Map<String, String> params = new HashMap<String, String>();
                // The first two characters of messageId are sent as tableKey and the rest as
                // messageId, so "AB12345" becomes tableKey "AB" and messageId "12345"; an ID
                // shorter than two characters throws, and the catch below logs it.
                params.put("messageId", pushInfo.getPushInfo("messageId").substring(2));
                params.put("tableKey", pushInfo.getPushInfo("messageId").substring(0, 2));
                params.put("type", pushInfo.getPushInfo("type"));

                PushCoreHttp http = new PushCoreHttp(this);
                http.setMrcListener(new OnMrcListener()
                {
                    @Override
                    public void onMrc(String type, JSONObject result)
                    {
                        // The callback does its work on a new thread. The response JSON is stored
                        // in PushInfo under "detail" before the hooks and the notification read
                        // it.
                        new Thread(new Runnable()
                        {
                            public void run()
                            {
                                if (result != null) pushInfo.setPushInfo("detail", result.toString());

                                if (onPushMessageReceived(sContext, msg, pushInfo))
                                {
                                    /**
                                     * POPUP PUSH 수신 - 앱이 실행 중이면 팝업을 띄우고, Notification 생성
                                     */
                                    if ("Y".equals(pushInfo.getPushInfo("POPUP_YN")))
                                    {        // 팝업 PUSH 인 경우
                                        if (onPopupPushReceived(sContext, msg, pushInfo))
                                        {
                                            // The popup activity starts only when the
                                            // running-order check returns non-negative; the
                                            // notification is posted either way.
                                            int runningOrder = SystemUtil.getAppRunningOrder(sContext, SystemUtil.getPackageName(sContext), 1);

                                            if (runningOrder >= 0)
                                            {
                                                Intent pushPopupIntent = new Intent(sContext, SafeOnPopupPushActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pushInfo", pushInfo);
                                                startActivity(pushPopupIntent);
                                            }
                                        }
                                    }

                                    setNotification(sContext, pushInfo, System.currentTimeMillis());
                                }
                            }
                        }).start();
                    }
                });
                http.request("/mrc/android", params);
            }
            catch (Exception e)
            {
                SafeOnLog.d(TAG, e.getMessage());
            }
        }

    }

    /*
     * 메시지 보내기(upstream message)
     */

    @Override
    public void onSendError(String msgId, Exception e)
    {
        // Upstream send results are only logged; no retry or state change follows.
        super.onSendError(msgId, e);
        SafeOnLog.d(TAG, "Upstream Send Error  :  " + msgId);
    }

    @Override
    public void onMessageSent(String msgId)
    {
        super.onMessageSent(msgId);
        SafeOnLog.d(TAG, "Upstream Send Success MessageId   :  " + msgId);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        PushInfo pushInfo = null;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            SafeOnLog.d(TAG, "Message data payload: " + remoteMessage.getData());

            try
            {
                pushInfo = createPushInfo(remoteMessage.getData());

                // 이미 수신한 Message ID이면 처리하지 않는다.
                String messageId = pushInfo.getPushInfo("messageId");
                // Duplicate IDs stop processing here, before anything is recorded or shown; an
                // empty ID skips the check.
                if (messageId != null && messageId.length() > 0)
                {
                    if (isMessageId(this, messageId) == true)
                    {
                        SafeOnLog.e(TAG, "Duplicate Message ID : " + messageId);
                        return;
                    }
                }
                regMessageId(this, messageId, pushInfo);

                String kind = pushInfo.getPushInfo("kind");
                //CCS-US, CCS로 전송된 경우 수신 결과를 upstream으로 전달한 후 노티처리한다.
                if ("CCS-US".equals(kind) || "CCS".equals(kind))
                {
                    // For CCS kinds, the receipt goes upstream before the hooks run, using the
                    // same two-character tableKey split as setMRC.
                    Bundle data2 = new Bundle();
                    data2.putString("messageId", pushInfo.getPushInfo("messageId").substring(2));
                    data2.putString("tableKey", pushInfo.getPushInfo("messageId").substring(0, 2));
                    data2.putString("pnsType", "receive");
                    CCSUtil.sendUpStream(this, remoteMessage.getFrom(), data2);
                    if (onPushMessageReceived(this, remoteMessage, pushInfo))
                    {
                        /**
                         * POPUP PUSH 수신 - 앱이 실행 중이면 팝업을 띄우고, Notification 생성
                         */
                        if ("Y".equals(pushInfo.getPushInfo("POPUP_YN")))
                        {        // 팝업 PUSH 인 경우
                            if (onPopupPushReceived(this, remoteMessage, pushInfo))
                            {
                                int runningOrder = SystemUtil.getAppRunningOrder(this, SystemUtil.getPackageName(this), 1);

                                if (runningOrder >= 0)
                                {
                                    Intent pushPopupIntent = new Intent(this, SafeOnPopupPushActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pushInfo", pushInfo);
                                    startActivity(pushPopupIntent);
                                }
                            }
                        }

                        setNotification(this, pushInfo, System.currentTimeMillis());
                    }

                }
                else if ("CCS-NR".equals(kind))
                {
                    if (onPushMessageReceived(this, remoteMessage, pushInfo))
                    {
                        /**
                         * POPUP PUSH 수신 - 앱이 실행 중이면 팝업을 띄우고, Notification 생성
                         */
                        if ("Y".equals(pushInfo.getPushInfo("POPUP_YN")))
                        {        // 팝업 PUSH 인 경우
                            if (onPopupPushReceived(this, remoteMessage, pushInfo))
                            {
                                int runningOrder = SystemUtil.getAppRunningOrder(this, SystemUtil.getPackageName(this), 1);

                                if (runningOrder >= 0)
                                {
                                    Intent pushPopupIntent = new Intent(this, SafeOnPopupPushActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pushInfo", pushInfo);
                                    startActivity(pushPopupIntent);
                                }
                            }
                        }

                        setNotification(this, pushInfo, System.currentTimeMillis());
                    }
                }
                else
                {
                    // Any other kind, including a missing one, defers the notification until the
                    // /mrc/android response arrives.
                    setMRC(this, remoteMessage, pushInfo);
                }

                // Runs after every branch that did not throw; the kind file is not written for
                // duplicates or on exceptions.
                saveKindFile(kind);
            }
            catch (Exception ex)
            {
                SafeOnLog.e(TAG, "onMessage:" + ex.getMessage(), ex);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null)
        {
            // Notification payloads are only logged; the system displays them when the app is in
            // the background.
            SafeOnLog.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
