package io.zalvitra.message;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import app.config.NotificationConfig;
import app.inappmessage.view.InAppMessageManager;
import app.log.ZalvitraLog;
import app.model.Goods;
import app.util.ApiClient2;
import app.util.BitmapDownloader;
import app.util.SuccessPostThread;
import helper.PeriodicScheduler;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import tracking.ClickInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-app message SDK's client, one per process, set up by {@link ZalvitraInitProvider} with the
 * application. It loads the images of push notifications, reports push, session, screen and in-app
 * events to the SDK's server (config key KEY_VARIABLE_ZALVITRA_SERVER_URL; none set: events are only
 * logged), and asks the server for the in-app message of each screen the app names, which
 * {@link InAppMessageManager} shows.
 */
public class ZalvitraMessageClient {
    public static final String TAG = ZalvitraLog.getTag(ZalvitraMessageClient.class);
    private static final long IMAGE_TIMEOUT_MS = 10000;
    private static ZalvitraMessageClient instance;

    public NotificationConfig config;
    /** The indirect-open report's timer; a resumed activity cancels it and reports the open itself. */
    public PeriodicScheduler periodicScheduler;
    private final ImageLoader imageLoader = new ImageLoader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ApiClient2 apiClient;

    public static synchronized ZalvitraMessageClient getInstance() {
        if (instance == null) instance = new ZalvitraMessageClient();
        return instance;
    }

    static synchronized void init(Context context) {
        ZalvitraMessageClient client = getInstance();
        client.config = new NotificationConfig(context.getApplicationContext());
        client.apiClient = new ApiClient2(context.getApplicationContext());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(InAppMessageManager.SingletonHolder.INSTANCE);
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

    public void logPushIndirectOpenedAsync(JsonArray payload) {
        sendEvent("push_indirect_opened", "payload", payload.toString());
    }

    public void logSessionStartedAsync() {
        sendEvent("session_started");
    }

    public void logSessionEndedAsync() {
        sendEvent("session_ended");
    }

    public void setAdvertisingIdAsync(String advertisingId) {
        sendEvent("advertising_id", "adid", advertisingId);
    }

    public void setWebViewLogger(String url) {
        sendEvent("webview", "url", url);
    }

    /** Reports the screen and asks for its in-app message. */
    public void setScreenData(Activity activity, String screenId) {
        sendEvent("screen", "screenId", screenId);
        requestInAppMessage(activity, screenId);
    }

    public void setSearchKeyword(Activity activity, String keyword, String screenId) {
        sendEvent("search", "keyword", keyword, "screenId", screenId);
        requestInAppMessage(activity, screenId);
    }

    public void setViewGoods(Activity activity, Goods goods, String screenId) {
        sendEvent("view_goods", "goods", new Gson().toJson(goods), "screenId", screenId);
        requestInAppMessage(activity, screenId);
    }

    private void requestInAppMessage(Activity activity, String screenId) {
        String server = serverUrl();
        if (TextUtils.isEmpty(server) || apiClient == null) return;
        try {
            apiClient.requestInAppMessage(activity, server + "/inapp", new JSONObject().put("screenId", screenId));
        } catch (JSONException ignored) {
        }
    }

    /** Shows the message on the activity (on the main thread); no message: nothing is shown. */
    public void showInAppMessageAsync(Activity activity, InAppMessage message, String campaignKey, String msgType) {
        if (message == null) return;
        main.post(() -> {
            InAppMessageManager manager = InAppMessageManager.SingletonHolder.INSTANCE;
            manager.message = message;
            manager.messageId = campaignKey;
            manager.campaignId = msgType;
            manager.show(activity);
        });
    }

    public void setDispatchTouchEventAsync(String messageId, String campaignId) {
        sendEvent("inapp_displayed", "messageId", messageId, "campaignId", campaignId);
    }

    public void setClickEventAsync(String messageId, String campaignId, String trackingId, ClickInfo click) {
        sendEvent("inapp_clicked", "messageId", messageId, "campaignId", campaignId, "trackingId", trackingId,
                "clickType", click.clickType, "url", click.url);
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
