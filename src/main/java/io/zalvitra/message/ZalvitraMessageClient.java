package io.zalvitra.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.config.NotificationConfig;
import app.log.ZalvitraLog;
import app.util.BitmapDownloader;
import app.util.SuccessPostThread;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-app message SDK's client, one per process, set up by {@link ZalvitraInitProvider} with the
 * application. It loads the images of push notifications and reports push and in-app events to the
 * SDK's server (config key KEY_VARIABLE_ZALVITRA_SERVER_URL; none set: events are only logged).
 */
public class ZalvitraMessageClient {
    public static final String TAG = ZalvitraLog.getTag(ZalvitraMessageClient.class);
    private static final long IMAGE_TIMEOUT_MS = 10000;
    private static ZalvitraMessageClient instance;

    public NotificationConfig config;
    private final ImageLoader imageLoader = new ImageLoader();

    public static synchronized ZalvitraMessageClient getInstance() {
        if (instance == null) instance = new ZalvitraMessageClient();
        return instance;
    }

    static synchronized void init(Context context) {
        getInstance().config = new NotificationConfig(context.getApplicationContext());
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void logPushDeliveryEventAsync(String campaignId, String type, String pushMsgCount) {
        sendEvent("push_delivered", "cid", campaignId, "type", type, "push_msg_cnt", pushMsgCount);
    }

    public void logPushCampaignOpenedAsync(Intent intent) {
        sendEvent("push_opened", "cid", intent.getStringExtra("cid"), "type", intent.getStringExtra("type"));
    }

    public void logPushNotificationOpenedAsync(Intent intent) {
        sendEvent("push_notification_opened", "cid", intent.getStringExtra("cid"), "type", intent.getStringExtra("type"));
    }

    public void logPushNotificationActionClicked() {
        sendEvent("push_action_clicked");
    }

    /** Posts the event (name plus key/value pairs) to the server's event path, on a thread of its own. */
    void sendEvent(String name, String... keyValues) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", name);
            for (int i = 0; i + 1 < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            return;
        }
        String server = serverUrl();
        ZalvitraLog.debug(TAG, "event " + body);
        if (!TextUtils.isEmpty(server)) new SuccessPostThread(server + "/event", body, new boolean[1]).start();
    }

    String serverUrl() {
        if (config == null) return "";
        return config.getString2(config.context.getString(R.string.KEY_VARIABLE_ZALVITRA_SERVER_URL), "");
    }

    /** Loads a notification's image from its URL (null when it can't be had), waiting up to 10 s. */
    public static class ImageLoader {
        public Bitmap loadBitmap(String url) {
            Bitmap[] result = new Bitmap[1];
            BitmapDownloader downloader = new BitmapDownloader(url, result);
            downloader.start();
            try {
                downloader.join(IMAGE_TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return result[0];
        }
    }
}
