/*
 * Turns incoming push-message broadcasts and the package's own notification callback broadcasts
 * into system notifications or follow-up actions. For a cloud-messaging receive action, it either
 * logs a deleted-messages count or builds a notification from the message extras: id, channel,
 * title and text, tap and dismiss intents, icons, sound, expanded style, action buttons, accent
 * color, category, visibility and badge number. It then posts the notification under one fixed tag
 * and calls the delivery-receipt handler. Tap and dismiss are wired with the PUSH_CLICKED and
 * PUSH_DELETED actions, which later branches of the same method handle alongside
 * CANCEL_NOTIFICATION and PUSH_ACTION_CLICKED. Icon and accent-color defaults resolved through
 * NotificationConfig are stored in that config's cache map.
 */
package io.zalvitra.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.AppUtils;
import app.config.NotificationConfig;
import app.config.ResourceConfig;
import app.log.ZalvitraLog;
import notification.SingletonHolder;
import notification.NotificationStyleHelper;
import push.PushActionHelper;
import push.PushNotificationUtils;
import util.PackageNameCache;

/**
 * Handles both the cloud-messaging receive actions and the io.zalvitra.action callback actions in
 * a single onReceive, which dispatches purely on the intent's action string.
 */
public class ZalvitraFirebaseReceiver extends BroadcastReceiver {
    /**
     * Used only for the entry and unmatched-action log lines; most building steps log under the
     * PushNotificationUtils, NotificationStyleHelper or PushActionHelper tags instead.
     */
    public static final String TAG = ZalvitraLog.getTag(ZalvitraFirebaseReceiver.class);

    /**
     * Nothing here calls goAsync, so every branch finishes inside onReceive, including bitmaps
     * returned by the message client's image loader, before the method returns.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 로그: 리시버에서 인텐트 수신 로그 기록
        ZalvitraLog.info(TAG, context.getString(R.string.ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE, intent.toString()));

        // 인텐트 액션 확인
        String action = intent.getAction();

        // FCM 수신 액션인 경우 처리
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "firebase_messaging_service_routing_action".equals(action)) {

            // NotificationManagerCompat 인스턴스 가져오기
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

            // 메시지 타입이 "deleted_messages"인 경우 처리
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                // -1 marks a missing or non-int extra, since getIntExtra returns the default in
                // both cases. No notification is built on this path either way, but the
                // delivery-receipt call further down still runs.
                int totalDeleted = intent.getIntExtra("total_deleted", -1);
                if (totalDeleted == -1) {
                    // 로그: 삭제된 메시지 수를 확인할 수 없음
                    ZalvitraLog.error(TAG, context.getString(R.string.ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_UNABLE_FCM, intent.toString()));
                } else {
                    // 로그: 삭제된 메시지 수 기록
                    ZalvitraLog.info(TAG, context.getString(R.string.ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_FCM_DELETE, String.valueOf(totalDeleted)));
                }
            } else {
                // 인텐트의 모든 extra 데이터 로그 기록
                Bundle extras = intent.getExtras();
                // extras is null when the intent carries none. Each later direct read checks for
                // null, while the intent builders receive it as is, so a null bundle yields a
                // notification with no title, text or style.
                ZalvitraLog.info(TAG, context.getString(R.string.ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE, (Object) extras));

                // 기본 notification ID 지정
                int notificationId = -1;

                // FCM 메시지가 notification 데이터가 없는 경우에도 처리하도록 기본값 -1로 셋팅 및 hash 처리
                Bundle notificationExtras = new Bundle();
                String logTag = PushNotificationUtils.TAG;
                // Id choice: an explicit "n" string wins, otherwise a hash of title plus body,
                // otherwise -1. For example, n="42" gives 42, while n="4x2" fails to parse and
                // stays -1; a null "n" value also throws NumberFormatException from parseInt and
                // stays -1. With no "n", title "Sale" and body "Today" give
                // "SaleToday".hashCode(), so a repeat with the same title and body reuses that id
                // and replaces the earlier notification under the same tag.
                if (extras != null) {
                    if (extras.containsKey("n")) {
                        try {
                            // extras에서 notification ID가 있을 경우 파싱하여 사용
                            notificationId = Integer.parseInt(extras.getString("n"));
                            ZalvitraLog.debug(logTag, "Using notification id provided in the message's extras bundle: " + notificationId);
                        } catch (NumberFormatException e) {
                            // 에러 발생 시 기본값 사용
                            ZalvitraLog.error(PushNotificationUtils.TAG, "Unable to parse notification id provided in the message's extras bundle. Using default notification id instead: -1", e);
                        }
                    } else {
                        // extras에 notification ID가 없는 경우, title과 body를 해시로 변환해 ID로 사용
                        String messageText = extras.getString("title", "") + extras.getString("body", "");
                        // A missing title or body counts as an empty string, so a message with
                        // neither hashes "" to 0, and all such messages share id 0.
                        notificationId = messageText.hashCode();
                        ZalvitraLog.debug(logTag, "Message without notification id provided in the extras bundle received. Using a hash of the message: " + notificationId);
                    }
                } else {
                    // Without extras the id stays at -1, so every extras-less message lands in the
                    // same notification slot.
                    ZalvitraLog.debug(logTag, "Message without extras bundle received. Using default notification id: ");
                }

                // 푸시 알림 설정 가져오기
                NotificationConfig notificationConfig = new NotificationConfig(context);

                // NotificationChannelUtil 인스턴스 생성
                if (SingletonHolder.instance == null) {
                    // Double-checked lazy creation: the outer check skips locking once the
                    // instance exists, and the inner check stops two receivers that both saw null
                    // from each constructing one.
                    synchronized (SingletonHolder.class) {
                        if (SingletonHolder.instance == null) {
                            SingletonHolder.instance = new SingletonHolder();
                        }
                    }
                }

                // 알림 채널 ID 결정: extras의 채널이 없거나 존재하지 않으면 기본 채널 사용
                String channelId = null;
                if (extras != null) {
                    // Whatever AppUtils.isBlank treats as blank is turned into null, so the
                    // branches below only need to test for null.
                    channelId = extras.getString("pn_cid", null);
                    if (AppUtils.isBlank(channelId)) {
                        channelId = null;
                    }
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // Before API 26 there are no channels, so the requested id is handed to the
                // builder unchecked and only defaults when absent; NotificationCompat ignores the
                // channel on those versions.
                if (sdkInt < 26) {
                    if (channelId == null) {
                        channelId = "default_notification_channel";
                    }
                } else {
                    // From API 26 a notification needs a registered channel, so pn_cid is used
                    // only if that channel already exists. Otherwise the default channel is
                    // created on first need and used; for example, pn_cid="promo" with no such
                    // channel logs the miss and falls back to "default_notification_channel".
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (channelId != null && notificationManager.getNotificationChannel(channelId) != null) {
                        ZalvitraLog.debug(logTag, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID, channelId));
                    } else {
                        if (channelId != null) {
                            ZalvitraLog.debug(logTag, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_IS_NULL, channelId));
                        }
                        // 기본 채널이 없으면 생성
                        if (notificationManager.getNotificationChannel("default_notification_channel") == null) {
                            ZalvitraLog.debug(logTag, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_DEFAULT_NOT_EXIST));
                            // The name and description come from config keys whose names are
                            // string resources, falling back to "General" and an empty
                            // description, and importance is fixed at default. Because an existing
                            // default channel is never recreated here, later config changes do not
                            // alter it.
                            NotificationChannel channel = new NotificationChannel("default_notification_channel",
                                    notificationConfig.getString2(notificationConfig.context.getString(R.string.KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_NAME), "General"),
                                    NotificationManager.IMPORTANCE_DEFAULT);
                            channel.setDescription(notificationConfig.getString2(notificationConfig.context.getString(R.string.KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_DESCRIPTION), ""));
                            notificationManager.createNotificationChannel(channel);
                        }
                        channelId = "default_notification_channel";
                    }
                }
                // Auto-cancel removes the notification once the user taps it.
                NotificationCompat.Builder b = (new NotificationCompat.Builder(context, channelId)).setAutoCancel(true);

                // getString returns null when a key is absent, which leaves that field unset; the
                // ticker below reuses the same title value.
                if (extras != null) {
                    ZalvitraLog.debug(logTag, "Setting title for notification");
                    b.setContentTitle(extras.getString("title"));
                }

                if (extras != null) {
                    ZalvitraLog.debug(logTag, "Setting content for notification");
                    b.setContentText(extras.getString("body"));
                }

                // 티커(ticker) 설정: 알림 제목 설정
                if (extras != null) {
                    ZalvitraLog.debug(logTag, "Setting ticker for notification");
                    b.setTicker(extras.getString("title"));
                }

                // 콘텐츠 인텐트 설정: 사용자가 알림을 클릭했을 때 실행될 동작
                try {
                    // Above API 30 (R), the tap starts the deep-link activity stack directly
                    // through getActivities, with FLAG_IMMUTABLE as the platform demands from API
                    // 31. On older versions the tap fires a broadcast whose action matches the
                    // PUSH_CLICKED branch at the end of this method.
                    int CurrentAPI = Build.VERSION.SDK_INT;
                    // Android API 레벨에 따라 다른 방식으로 설정
                    if (CurrentAPI > Build.VERSION_CODES.R) {
                        Intent[] buildDeepLinkIntentList = PushNotificationUtils.buildDeepLinkIntents(notificationConfig, context, extras);
                        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification whose
                        // intents match an earlier one's reuses that PendingIntent and overwrites
                        // its extras. If building either intent throws, the catch logs it and the
                        // notification is posted without a tap action.
                        PendingIntent contIntent = PendingIntent.getActivities(context, 0, buildDeepLinkIntentList, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        b.setContentIntent(contIntent);
                    } else {
                        PendingIntent contentIntent = PushNotificationUtils.createPendingBroadcast(context, "io.zalvitra.action.PUSH_CLICKED", extras);
                        b.setContentIntent(contentIntent);
                    }


                } catch (Exception var10) {
                    // 알림 클릭 시 브로드캐스트를 설정하는 중에 예외 발생
                    ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_CONTENT_INTENT_EXCEPTION), var10);
                }

                // The dismiss intent uses the PUSH_DELETED action on every API level, matching the
                // branch that calls handleNotificationDeleted. If creating it throws, the
                // notification is still posted, just without one.
                ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT));

                try {
                    // 알림 삭제 시 브로드캐스트 설정: 사용자가 알림을 닫았을 때 실행될 동작
                    PendingIntent deleteIntent = PushNotificationUtils.createPendingBroadcast(context, "io.zalvitra.action.PUSH_DELETED", extras);
                    b.setDeleteIntent(deleteIntent);

                } catch (Exception var9) {
                    // 알림 삭제 시 브로드캐스트를 설정하는 중에 예외 발생
                    ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT_EXCEPTION), var9);
                }

                // 알림 아이콘 설정
                int smallIconResourceId = notificationConfig.getNotificationIcon(NotificationConfig.IconSize.small);
                int smallIcon;
                // 0 means no small-icon resource is configured. The fallback is the application
                // icon, read first from the config cache and then from PackageManager, and the
                // resolved value is cached so later lookups through the same cache skip
                // PackageManager.
                if (smallIconResourceId == 0) {
                    // 아이콘 리소스 ID가 없으면 기본 앱 아이콘을 사용 (캐시 우선)
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Small notification icon resource was not found. Will use the app icon when displaying notifications.");
                    String iconKey = notificationConfig.context.getString(R.string.KEY_VARIABLE_APPLICATION_ICON);
                    if (notificationConfig.cache.containsKey(iconKey)) {
                        smallIcon = (Integer) notificationConfig.cache.get(iconKey);
                    } else {
                        String packageName = notificationConfig.context.getPackageName();
                        try {
                            smallIcon = notificationConfig.context.getPackageManager().getApplicationInfo(packageName, 0).icon;
                        } catch (PackageManager.NameNotFoundException e) {
                            ZalvitraLog.error(NotificationConfig.logTag3, notificationConfig.context.getString(R.string.ZALVITRA_CONFIG_PROVIDER_GET_APPLICATION_ICON_RESOURCE_ID_EXCEPTION, packageName));
                            // When the package's own info cannot be read, 0 is used and also
                            // cached, so this cache does not retry the lookup.
                            smallIcon = 0;
                        }
                        notificationConfig.cache.put(iconKey, smallIcon);
                    }
                } else {
                    // 아이콘 리소스 ID가 있을 때, 'Small' 크기로 설정
                    smallIcon = smallIconResourceId;
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting small icon for notification via resource id");
                }
                // 결정된 아이콘을 알림에 적용
                b.setSmallIcon(smallIcon);

                // Tracks whether a large icon was applied, only so the no-icon case can be logged
                // afterwards. A URL in l_icon takes precedence over the configured large-icon
                // resource.
                boolean largeIconSet = false;
                try {
                    // 큰 아이콘 설정
                    if (extras != null && extras.containsKey("l_icon")) {
                        // extras에서 'l_icon' 키가 있으면 해당 URL로 비트맵을 로드하여 설정
                        ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_URL));
                        String largeIconUrl = extras.getString("l_icon");
                        // Any exception from loading, decoding or setting the icon jumps to the
                        // catch below, before the flag is set, so the flag stays false and no
                        // large icon is applied from this branch.
                        Bitmap largeIconBitmap = ZalvitraMessageClient.getInstance().getImageLoader().loadBitmap(largeIconUrl);
                        b.setLargeIcon(largeIconBitmap);
                        largeIconSet = true;
                    } else {
                        // 'l_icon'이 없는 경우, 로컬 리소스에서 큰 아이콘 로드
                        ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE));
                        int largeIconId = notificationConfig.getNotificationIcon(NotificationConfig.IconSize.large);
                        // 0 means no large-icon resource is configured, in which case the builder
                        // keeps no large icon.
                        if (largeIconId != 0) {
                            // 로컬 리소스에서 비트맵을 로드하여 큰 아이콘으로 설정
                            b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
                            largeIconSet = true;
                        } else {
                            // 큰 아이콘 리소스를 찾을 수 없으면 로그 기록
                            ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE_NOT_FOUND));
                        }
                    }
                } catch (Exception var8) {
                    // 큰 아이콘 설정 중 예외 발생 시 로그 기록
                    ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_EXCEPTION), var8);
                }

                // 큰 아이콘이 설정되지 않은 경우 로그 기록
                if (!largeIconSet) {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_NO_SETTING));
                }

                // 알림 사운드 설정: "d"이면 기본 사운드, 그 외에는 URI로 지정
                if (extras != null && extras.containsKey("s")) {
                    // A key mapped to null sets nothing. "d" sets the DEFAULT_SOUND bit (value 1)
                    // through setDefaults, and any other string is parsed as a sound URI. On API
                    // 26 and above the channel's own sound settings take the place of both.
                    String soundUriPath = extras.getString("s");
                    if (soundUriPath != null) {
                        if (soundUriPath.equals("d")) {
                            ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting default sound for notification.");
                            b.setDefaults(1);
                        } else {
                            ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting sound for notification via uri.");
                            b.setSound(Uri.parse(soundUriPath));
                        }
                    }
                } else {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Sound key not present in notification extras. Not setting sound for notification.");
                }

                // 하위 텍스트(sub_txt) 설정
                if (extras != null && extras.containsKey("sub_txt")) {
                    // sub_txt becomes the notification's sub text. A key mapped to null is skipped
                    // silently, unlike a missing key, which gets a log line.
                    String summaryText = extras.getString("sub_txt");
                    if (summaryText != null) {
                        ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting summary text for notification");
                        b.setSubText(summaryText);
                    }
                } else {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Summary text not present in notification extras. Not setting summary text for notification.");
                }

                // Holds the expanded style chosen below: a BigPictureStyle when an image or
                // big-icon bitmap was built, otherwise the BigTextStyle fallback. It stays null,
                // and no style is set, when b_title or b_body is missing.
                NotificationCompat.Style BigStyleExtender = null;

                // 큰 스타일(big text, big picture) 설정
                if (extras != null && extras.containsKey("b_title") && extras.containsKey("b_body")) {
                    // Both b_title and b_body must be present for any expanded style. img_url
                    // selects the picture style, and b_l_icon selects the big-icon variant only
                    // when img_url is absent. Each picture branch leaves BigStyleExtender null on
                    // a blank URL, a failed load or an exception, which drops through to the text
                    // style.
                    ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SET_STYLE));
                    String styleTag = NotificationStyleHelper.TAG;
                    if (extras.containsKey("img_url")) {
                        // 큰 이미지 스타일
                        ZalvitraLog.debug(styleTag, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_PICTURE));
                        if (extras.containsKey("img_url")) {
                            String imageUrl = extras.getString("img_url");
                            if (!AppUtils.isBlank(imageUrl)) {
                                Bitmap bitmap = ZalvitraMessageClient.getInstance().getImageLoader().loadBitmap(imageUrl);
                                if (bitmap == null) {
                                    ZalvitraLog.debug(styleTag, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_URL, imageUrl));
                                } else {
                                    try {
                                        // 가로로 긴 이미지는 화면 밀도 기준 크기로 축소
                                        if (bitmap.getWidth() > bitmap.getHeight()) {
                                            WindowManager windowManager = (WindowManager) context.getSystemService("window");
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            windowManager.getDefaultDisplay().getMetrics(metrics);
                                            // Only landscape bitmaps are scaled. Height is 192dp
                                            // in pixels (densityDpi * 192 / 160), and width is
                                            // twice that height capped at the screen width.
                                            // Example: at 480 dpi on a 1080-pixel-wide screen,
                                            // height = 576, and 2*576 = 1152 exceeds 1080, so the
                                            // image becomes 1080x576; at 420 dpi it becomes
                                            // 1008x504. The source aspect ratio is not kept.
                                            int scaledHeight = Math.abs(metrics.densityDpi * 192 / 160);
                                            int doubleHeight = scaledHeight * 2;
                                            int widthPixels = metrics.widthPixels;
                                            int scaledWidth = doubleHeight > widthPixels ? widthPixels : doubleHeight;
                                            try {
                                                // If scaling throws, the unscaled bitmap is kept and
                                                // used as is.
                                                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                                            } catch (Exception e) {
                                                ZalvitraLog.error(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE, e.toString()));
                                            }
                                        }
                                        if (bitmap != null) {
                                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                            BigStyleExtender = bigPictureStyle;
                                            bigPictureStyle.bigPicture(bitmap);
                                            // With b_l_icon, that loaded bitmap becomes the large
                                            // icon of the expanded view; otherwise
                                            // bigLargeIcon(null) hides the large icon while the
                                            // notification is expanded.
                                            if (extras.containsKey("b_l_icon")) {
                                                bigPictureStyle.bigLargeIcon(ZalvitraMessageClient.getInstance().getImageLoader().loadBitmap(extras.getString("b_l_icon")));
                                            } else {
                                                bigPictureStyle.bigLargeIcon((Bitmap) null);
                                            }
                                            NotificationStyleHelper.applyContentText(bigPictureStyle, extras);
                                        } else {
                                            ZalvitraLog.info(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD));
                                        }
                                    } catch (Exception e) {
                                        ZalvitraLog.error(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_EXCEPTION, e.toString()));
                                        // Any failure after the style was assigned resets it to
                                        // null, so a partly built picture style is never applied
                                        // and the text style takes over.
                                        BigStyleExtender = null;
                                    }
                                }
                            }
                        }
                    } else if (extras.containsKey("b_l_icon") && !extras.containsKey("img_url")) {
                        // 큰 아이콘만 있는 스타일
                        ZalvitraLog.debug(styleTag, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_PICTURE));
                        if (extras.containsKey("b_l_icon")) {
                            String iconUrl = extras.getString("b_l_icon");
                            if (!AppUtils.isBlank(iconUrl)) {
                                // Big-icon-only variant: the b_l_icon bitmap, scaled by the same
                                // landscape rule as the picture branch, becomes the expanded large
                                // icon, with no big picture set.
                                Bitmap bitmap = ZalvitraMessageClient.getInstance().getImageLoader().loadBitmap(iconUrl);
                                if (bitmap == null) {
                                    ZalvitraLog.debug(styleTag, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_URL, iconUrl));
                                } else {
                                    try {
                                        // 가로로 긴 이미지는 화면 밀도 기준 크기로 축소
                                        if (bitmap.getWidth() > bitmap.getHeight()) {
                                            WindowManager windowManager = (WindowManager) context.getSystemService("window");
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            windowManager.getDefaultDisplay().getMetrics(metrics);
                                            int scaledHeight = Math.abs(metrics.densityDpi * 192 / 160);
                                            int doubleHeight = scaledHeight * 2;
                                            int widthPixels = metrics.widthPixels;
                                            int scaledWidth = doubleHeight > widthPixels ? widthPixels : doubleHeight;
                                            try {
                                                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                                            } catch (Exception e) {
                                                ZalvitraLog.error(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE, e.toString()));
                                            }
                                        }
                                        if (bitmap != null) {
                                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                            BigStyleExtender = bigPictureStyle;
                                            bigPictureStyle.bigLargeIcon(bitmap);
                                            NotificationStyleHelper.applyContentText(bigPictureStyle, extras);
                                        } else {
                                            ZalvitraLog.info(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD));
                                        }
                                    } catch (Exception e) {
                                        ZalvitraLog.error(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_EXCEPTION, e.toString()));
                                        BigStyleExtender = null;
                                    }
                                }
                            }
                        }
                    }
                    // Text fallback, reached whenever no picture style was built, including after
                    // image load failures. b_body becomes the expanded text and b_title the
                    // expanded title, each only if its value is non-null; the outer check
                    // guarantees the keys exist, not that their values do.
                    if (BigStyleExtender == null) {
                        ZalvitraLog.debug(NotificationStyleHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_TEXT));
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        String bigText = null;
                        String bigTitle = null;
                        if (extras.containsKey("b_body")) {
                            bigText = extras.getString("b_body");
                        }

                        if (extras.containsKey("b_title")) {
                            bigTitle = extras.getString("b_title");
                        }

                        if (bigText != null) {
                            bigTextStyle.bigText(bigText);
                        }

                        if (bigTitle != null) {
                            bigTextStyle.setBigContentTitle(bigTitle);
                        }

                        BigStyleExtender = bigTextStyle;
                    }

                    // setStyle runs only inside the b_title/b_body block, so messages lacking
                    // either key keep the plain collapsed layout.
                    b.setStyle(BigStyleExtender);
                }

                try {
                    if (extras == null) {
                        ZalvitraLog.warn(PushActionHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_EXTRA_IS_NULL));
                    } else {
                        // Buttons are read by index from 0 until the first index whose pa_type_tp
                        // value is blank. For example, types at 0 and 1 and nothing at 2 add two
                        // buttons, and a type at 3 after a blank 2 is never read. An exception
                        // stops adding buttons but keeps those already added to the builder.
                        int actionSize = 0;

                        for (boolean hasMoreActions = true; hasMoreActions; ++actionSize) {
                            String actionValue = PushActionHelper.getActionValue(actionSize, extras, "pa_type_tp");
                            if (!AppUtils.isBlank(actionValue)) {
                                PushActionHelper.addPushActionButton(context, b, extras, actionSize);
                            } else {
                                hasMoreActions = false;
                            }
                        }
                    }
                } catch (Exception var7) {
                    ZalvitraLog.error(PushActionHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_EXCEPTION), var7);
                }


                // 악센트 색상 설정: extras에 지정된 색상이 없으면 기본 색상 사용
                if (extras != null && extras.containsKey("ac_color")) {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Using accent color for notification from extras bundle");
                    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named
                    // color like "red".
                    b.setColor(Color.parseColor(extras.getString("ac_color")));
                } else {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Using default accent color for notification");
                    // 캐시, 저장된 설정, 색상 리소스 순으로 기본 색상 조회
                    String colorKey = notificationConfig.context.getString(R.string.KEY_VARIABLE_DEFAULT_NOTIFICATION_ACCENT_COLOR);
                    Integer accentColor;
                    if (notificationConfig.cache.containsKey(colorKey)) {
                        accentColor = (Integer) notificationConfig.cache.get(colorKey);
                    } else if (notificationConfig.preferences.prefs.contains(colorKey)) {
                        accentColor = notificationConfig.preferences.prefs.getInt(colorKey, 0);
                        notificationConfig.cache.put(colorKey, accentColor);
                        ZalvitraLog.debug(ResourceConfig.logTag, notificationConfig.context.getString(R.string.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, colorKey, String.valueOf(accentColor)));
                    } else {
                        try {
                            if (colorKey != null) {
                                // getIdentifier returns 0 when no resource of that name and type
                                // exists, which is treated as a miss; the type name comes from the
                                // DEF_TYPE_COLOR string resource.
                                int identifier = notificationConfig.context.getResources()
                                        .getIdentifier(colorKey, notificationConfig.context.getString(R.string.DEF_TYPE_COLOR), PackageNameCache.getCachedPackageName(notificationConfig.context));
                                if (identifier != 0) {
                                    accentColor = notificationConfig.context.getResources().getColor(identifier);
                                } else {
                                    ZalvitraLog.debug(ResourceConfig.logTag, notificationConfig.context.getString(R.string.TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE, colorKey));
                                    accentColor = null;
                                }
                            } else {
                                accentColor = null;
                            }
                        } catch (Exception e) {
                            ZalvitraLog.error(ResourceConfig.logTag, notificationConfig.context.getString(R.string.TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE_EXCEPTION, colorKey, e.toString()));
                            accentColor = null;
                        }
                        if (accentColor != null) {
                            notificationConfig.cache.put(colorKey, accentColor);
                            ZalvitraLog.debug(ResourceConfig.logTag, notificationConfig.context.getString(R.string.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, colorKey, String.valueOf(accentColor)));
                        }
                    }
                    if (accentColor != null) {
                        ZalvitraLog.debug(NotificationConfig.logTag3, notificationConfig.context.getString(R.string.ZALVITRA_CONFIG_PROVIDER_GET_DEFAULT_NOTIFICATION_ACCENT_COLOR));
                        b.setColor(accentColor);
                    } else {
                        // Final fallback when cache, preferences and resources all miss. The
                        // default 0 equals NotificationCompat.COLOR_DEFAULT, meaning no accent
                        // color.
                        b.setColor(notificationConfig.getInt(notificationConfig.context.getString(R.string.KEY_VARIABLE_DEFAULT_NOTIFICATION_ACCENT_COLOR), 0));
                    }
                }
                // 알림 카테고리 설정
                if (extras != null && extras.containsKey("p_ct")) {
                    // p_ct is passed through unchecked as the category string, for example a
                    // standard value such as "promo".
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting category for notification");
                    b.setCategory(extras.getString("p_ct"));
                } else {
                    ZalvitraLog.debug(PushNotificationUtils.TAG, "Category not present in notification extras. Not setting category for notification.");
                }

                // 알림 가시성 설정
                if (extras != null && extras.containsKey("p_vs")) {
                    try {
                        // Accepted values are -1, 0 and 1, the builder's secret, private and
                        // public visibilities. "2" is logged as invalid, and a non-numeric or null
                        // string is caught by the parse and logged; both leave the builder's
                        // default visibility in place.
                        int visibility = Integer.parseInt(extras.getString("p_vs"));
                        boolean isValidVisibility = visibility == -1 || visibility == 0 || visibility == 1;
                        if (isValidVisibility) {
                            ZalvitraLog.debug(PushNotificationUtils.TAG, "Setting visibility for notification");
                            b.setVisibility(visibility);
                        } else {
                            ZalvitraLog.error(PushNotificationUtils.TAG, "Received invalid notification visibility " + visibility);
                        }
                    } catch (Exception var6) {
                        ZalvitraLog.error(PushNotificationUtils.TAG, "Failed to parse visibility from notificationExtras", var6);
                    }

                }

                if (Build.VERSION.SDK_INT >= 26 && extras != null) {
                    // The number is set only from API 26, where it is used as the badge count; "5"
                    // sets 5, while a non-numeric value is logged and ignored.
                    String numberString = extras.getString("pn_bc", null);
                    if (!AppUtils.isBlank(numberString)) {
                        try {
                            b.setNumber(Integer.parseInt(numberString));
                        } catch (NumberFormatException var5) {
                            ZalvitraLog.error(PushNotificationUtils.TAG, "Caught exception while setting number on notification.", var5);
                        }
                    }
                }

                // Posting under the fixed tag makes tag plus id the key. The CANCEL_NOTIFICATION
                // branch cancels with this same tag, and a message whose id is already showing
                // replaces that notification instead of adding a second one.
                notificationManagerCompat.notify("push_notification_tag", notificationId, b.build());
            }

            try {
                // 메시지 전달 확인
                String logTag = PushNotificationUtils.TAG;
                // Runs after both the deleted-messages path and the notification path, so every
                // receive action reaches handleDeliveryReceipt. A failure here is only logged and
                // does not affect a notification already posted.
                PushNotificationUtils.handleDeliveryReceipt(context, intent.getExtras());
            } catch (Exception var13) {
                ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_RECEIVED_EXCEPTION), var13);
            }

        } else {  // 푸시 클릭 후 이벤트 수신 이벤트 감지 액션
            if ("io.zalvitra.action.CANCEL_NOTIFICATION".equals(action)) {

                // Cancels by the same tag used when posting. Without an nid extra nothing happens,
                // and -1 results only when nid is present but not an int.
                String logTag = PushNotificationUtils.TAG;

                try {
                    if (intent.hasExtra("nid")) {
                        int notificationId = intent.getIntExtra("nid", -1);  // nid가 없으면 -1 기본값 반환
                        ZalvitraLog.debug(logTag, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION, String.valueOf(notificationId)));  // 메시지 ID
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                        notificationManager.cancel("push_notification_tag", notificationId);
                    }
                } catch (Exception var9) {
                    ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION_EXCEPTION), var9);
                }
            // 푸시 액션 버튼 클릭
            } else if ("io.zalvitra.action.PUSH_ACTION_CLICKED".equals(action)) {
                String logTag = PushActionHelper.TAG;

                try {
                // The action type picks the behaviour: pa_uri and pa_open cancel the notification,
                // close system dialogs and forward an opened broadcast; pa_none only cancels; any
                // other type is logged as unknown.
                String actionType = intent.getStringExtra("push_action_type");
                if (AppUtils.isBlank(actionType)) {
                    ZalvitraLog.warn(PushActionHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_ACTION_TYPE_IS_NULL));
                } else {
                    int notificationId = intent.getIntExtra("nid", -1);  // nid가 없으면 -1 기본값 반환
                    String campaignId = intent.getStringExtra("cid");
                    String buttonId = intent.getStringExtra("push_action_id");

                    // The click is logged before the type is checked, so an unknown action type
                    // still counts as a click.
                    ZalvitraMessageClient.getInstance().logPushNotificationActionClicked();

                    // 액션 타입별 처리
                    if (!actionType.equals("pa_uri") && !actionType.equals("pa_open")) {
                        if (actionType.equals("pa_none")) {
                            PushNotificationUtils.cancelNotification(context, notificationId);
                        } else {
                            ZalvitraLog.warn(PushActionHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_UNKNOWN_ACTION));
                        }
                    } else {
                        PushNotificationUtils.cancelNotification(context, notificationId);
                        // CLOSE_SYSTEM_DIALOGS collapses the notification shade before the opened
                        // broadcast goes out.
                        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                        // For pa_uri with push_action_uri present, url_link is copied to deep_link
                        // and the web-view flag to push_use_webview on this same intent. Otherwise
                        // deep_link is removed, so pa_open never carries a leftover link, and
                        // these adjusted extras are what gets forwarded below.
                        if (actionType.equals("pa_uri") && intent.getExtras().containsKey("push_action_uri")) {
                            intent.putExtra("deep_link", intent.getStringExtra("url_link"));

                            // 웹뷰 사용 여부 전달
                            if(intent.getExtras().containsKey("push_action_use_webview")) {
                                intent.putExtra("push_use_webview", intent.getStringExtra("push_action_use_webview"));
                            }
                        } else {
                            intent.removeExtra("deep_link");
                        }

                        ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SEND_NOTIFICATION_OPENED_BROADCAST));
                        PushNotificationUtils.sendPackageBroadcast(context, ".intent.PUSH_NOTIFICATION_OPENED", intent.getExtras());
                    }
                }
                } catch (Exception var9) {
                    ZalvitraLog.error(PushActionHelper.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_EXCEPTION), var9);
                }
            //푸시 클릭시 이벤트 로깅
            } else if("io.zalvitra.action.PUSH_CLICKED".equals(action)) {

                String logTag = PushNotificationUtils.TAG;
                try {
                    // Handles the PUSH_CLICKED action used by the pre-API-31 tap intent built
                    // above. The open is logged asynchronously and the opened broadcast carries
                    // the tap's extras; handleNotificationOpened runs only when deep-link handling
                    // or activity moving is enabled, and it is told whether activity moving is on.
                    ZalvitraMessageClient.getInstance().logPushCampaignOpenedAsync(intent);

                    // 알림 열림 브로드캐스트 전송
                    ZalvitraLog.debug(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_SEND_NOTIFICATION_OPENED_BROADCAST));
                    PushNotificationUtils.sendPackageBroadcast(context, ".intent.PUSH_NOTIFICATION_OPENED", intent.getExtras());

                    // 딥링크 처리 또는 액티비티 이동이 설정된 경우 알림 열림 처리
                    NotificationConfig notificationConfig = new NotificationConfig(context);

                    if(notificationConfig.isHandleDeepLinks() || notificationConfig.isPushMoveActivityEnabled()) {
                        PushNotificationUtils.handleNotificationOpened(context, intent, notificationConfig.isPushMoveActivityEnabled());
                    }

                } catch (Exception var9) {
                    ZalvitraLog.error(PushNotificationUtils.TAG, context.getString(R.string.ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_OPENED_EXCEPTION), var9);
                }
            }
            //푸시 삭제 처리
            else if ("io.zalvitra.action.PUSH_DELETED".equals(action)) {

                // Handles the PUSH_DELETED action set as the delete intent above; all dismissal
                // handling is delegated to PushNotificationUtils.
                PushNotificationUtils.handleNotificationDeleted(context, intent);

            } else {
                // Any other action, including a null one, since equals(null) is false on every
                // check, is only logged.
                ZalvitraLog.warn(TAG, context.getString(R.string.ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE_NOT_MATCHING_ACTION));
            }
        }
    }
}
