/*
 * Sends JSON POSTs through its own Volley RequestQueue and turns replies into side effects:
 * showing or dispatching in-app messages, saving user, cookie, member and recommendation data to
 * SharedPreferences, or invoking agreement and recommendation callbacks. Each public method builds
 * one request and passes the response to a private handler. All of them except
 * sendEmptyResponseRequest send the content type read at construction.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.config.PreferenceStore;
import app.log.ZalvitraLog;
import app.model.Agreeds;
import app.model.Goods;
import recommend.RecommendData;
import callback.AgreementCallback;
import callback.RecommendCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.zalvitra.message.ConfigKeys;
import io.zalvitra.message.ZalvitraMessageClient;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ApiClient2 {
    static {
        ZalvitraLog.getTag(ZalvitraMessageClient.class);
    }

    /**
     * Opened with mode 0 (private). The save paths below write through PreferenceStore helpers and
     * then call apply(), which persists asynchronously.
     */
    public SharedPreferences preferences;

    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final RequestQueue requestQueue;
    public final String contentType;

    public ApiClient2(Context applicationContext) {
        contentType = applicationContext.getString(ConfigKeys.ContentTypeKeys.CONTENT_TYPE);
        cache = new DiskBasedCache(applicationContext.getCacheDir(), 1024 * 1024); // 1MB cap
        network = new BasicNetwork(new HurlStack());
        requestQueue = new RequestQueue(cache, network);
        // start() launches the queue's dispatcher threads; requests added before this would not be
        // processed.
        requestQueue.start();
        preferences = applicationContext.getSharedPreferences(PreferenceStore.PREFS_NAME, 0);
    }

    /**
     * Only the first entry of campaignMsg.popupLayerCampaign is used. If that array is missing or
     * empty, showInAppMessageAsync is still called with all nulls. If the first entry has no
     * inAppMessage, nothing happens. Parse errors, such as a missing campaignMsg, are printed and
     * swallowed.
     */
    private void showInAppMessage(Activity activity, JSONObject jsonObject) {
        if (activity != null) {
            try {
                /* 인앱메시지 뷰 호출 */
                JSONObject campaignMsg = jsonObject.getJSONObject("campaignMsg");
                if (campaignMsg.has("popupLayerCampaign") && campaignMsg.getJSONArray("popupLayerCampaign").length() > 0) {
                    JSONObject popupLayerCampaign = campaignMsg.getJSONArray("popupLayerCampaign").getJSONObject(0);
                    if (popupLayerCampaign.has("inAppMessage")) {
                        // getString yields the nested value's JSON text, which Gson then maps onto
                        // InAppMessage.
                        InAppMessage inAppMessage = new Gson().fromJson(popupLayerCampaign.getString("inAppMessage"),
                                new TypeToken<InAppMessage>() {
                                }.getType());
                        String actionCd = popupLayerCampaign.getString("campaignKey");
                        String moreCd = popupLayerCampaign.getString("msgType");

                        // The check ignores case. For example, "ab" has no Z and is shown in the
                        // activity, while "az" becomes "AZ" and is registered for touch-event
                        // dispatch instead.
                        if (!moreCd.toUpperCase().contains("Z")) {
                            ZalvitraMessageClient.getInstance().showInAppMessageAsync(activity, inAppMessage, actionCd, moreCd);
                        } else {
                            ZalvitraMessageClient.getInstance().setDispatchTouchEventAsync(actionCd, moreCd);
                        }
                    }
                } else {
                    ZalvitraMessageClient.getInstance().showInAppMessageAsync(activity, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks what to persist by matching the URL against three Constants paths, in order. Because
     * matches() must cover the whole URL, each path has to be its suffix. The user ID path saves
     * the response userId. The cookie path saves the request's webCookieId, the userId, a flag and
     * a timestamp, but only on a success resultCode. The member path saves the request's
     * memberData only when its actionCd is MC. Any other URL returns without writing.
     */
    private void saveUserData(String url, JSONObject json, JSONObject jsonObject) {
        try {
            SharedPreferences.Editor editor;
            if (url.matches(".*" + Constants.userIdPath)) {
                String userId = jsonObject.getString("userId");
                editor = preferences.edit();
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_USER_ID, userId);
            } else if (url.matches(".*" + Constants.webCookiePath)) {
                String webCookieId = json.getString("webCookieId");
                String resultCode = jsonObject.getString("resultCode");
                if (!resultCode.equalsIgnoreCase("success")) return;

                String userId = jsonObject.getString("userId");
                editor = preferences.edit();
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_WEB_COOKIE_ID, webCookieId);
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_USER_ID, userId);

                PreferenceStore.putBooleanIfNotNull(editor, PreferenceStore.KEY_WEB_COOKIE_REGISTERED, Boolean.TRUE);
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_WEB_COOKIE_REGISTERED_AT, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
            } else if (url.matches(".*" + Constants.memberDataPath) && json.getString("actionCd").equalsIgnoreCase("MC")) {
                String userData = json.getString("memberData");
                editor = preferences.edit();
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_MEMBER_DATA, userData);
            } else return;
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Re-parses the response with Gson. A missing status reports failure. A non-200 status, or a
     * 200 status without recommendCampaignMsg, still reports success with an empty list. Otherwise
     * only the first campaign entry is used: its goodsList fills the list, and its RecommendData
     * is stored first. Any exception, such as an empty campaign array, reports failure.
     */
    private void handleRecommendations(RecommendCallback callback, JSONObject jsonObject) {
        try {
            List<Goods> recommendations = new ArrayList<>();
            JsonObject main = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
            if (!main.has("status")) {
                callback.onFailed("No recommended products found.");
                return;
            }

            int status = main.get("status").getAsInt();
            if (status == 200) {
                if (main.has("recommendCampaignMsg")) {
                    JsonArray recommendCampaignMsg = main.getAsJsonArray("recommendCampaignMsg");
                    JsonObject recommendJsonObject = recommendCampaignMsg.get(0).getAsJsonObject();
                    JsonArray goodsList = recommendJsonObject.getAsJsonArray("goodsList");
                    recommendations.addAll(new Gson().fromJson(goodsList, new TypeToken<List<Goods>>() {
                    }.getType()));

                    RecommendData recommendData = new Gson().fromJson(recommendCampaignMsg.get(0), RecommendData.class);
                    // When Gson gives null or no algorithm code, a RecommendData built from two
                    // nulls is stored in place of the parsed one.
                    if (recommendData == null || recommendData.getAlgorithmCd() == null)
                        recommendData = new RecommendData(null, null);

                    String recoData = new Gson().toJson(recommendData);

                    SharedPreferences.Editor editor = preferences.edit();
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_RECOMMEND_DATA, recoData);
                    editor.apply();
                }
            }

            callback.onSuccess(recommendations);
        } catch (Exception e) {
            callback.onFailed("Failure to obtain response result.");
        }
    }

    /**
     * Network errors are dropped. The response is delivered on Volley's default delivery thread,
     * the main thread, so showInAppMessage may use the activity.
     */
    public void requestInAppMessage(Activity activity, String url, JSONObject json) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                response -> showInAppMessage(activity, response),
                error -> {
                }) {
            @Override
            public String getBodyContentType() {
                return contentType;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The string body goes out with Volley's default JSON content type, since getBodyContentType
     * is not overridden; both listeners do nothing.
     */
    public void sendEmptyResponseRequest(String url, String json) {
        JsonRequest<JSONObject> jsonObjectRequest = new JsonRequest<JSONObject>(Request.Method.POST, url, json,
                response -> {
                }, error -> {
        }) {

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // An empty body cannot be parsed as JSON. It is replaced by an empty JSONObject,
                // and a response is rebuilt around that object's bytes so cache headers can be
                // derived and Volley can deliver success.
                if (response.data.length == 0) {
                    JSONObject jsonObject = new JSONObject();
                    NetworkResponse successNetworkResponse = new NetworkResponse(response.statusCode, jsonObject.toString().getBytes(), response.notModified,
                            response.networkTimeMs, response.allHeaders);
                    return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(successNetworkResponse));
                }
                return null;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 회원 정보 저장 요청
     */
    public void requestUserUpdate(String url, JSONObject json) {
        // The listener also needs the original url and json, because saveUserData picks its branch
        // from the URL and reads some values from the request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                response -> saveUserData(url, json, response),
                error -> {
                }) {
            @Override
            public String getBodyContentType() {
                return contentType;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Succeeds only when the response holds an agreeds object that Gson can map. A missing key, a
     * mapping error or a network error all reach onFailed with the same message.
     */
    public void fetchAgreements(String url, JSONObject json, AgreementCallback callback) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                response -> {
                    try {
                        Agreeds agreeds = new Gson().fromJson(response.getJSONObject("agreeds").toString(), Agreeds.class);

                        callback.onSuccess(agreeds);
                    } catch (Exception e) {
                        callback.onFailed("Failure to obtain response result.");
                    }
                },
                error -> {
                    callback.onFailed("Failure to obtain response result.");
                }) {
            @Override
            public String getBodyContentType() {
                return contentType;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    public void fetchRecommendations(String url, JSONObject json, RecommendCallback callback) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                response -> handleRecommendations(callback, response),
                error -> callback.onFailed("Failure to obtain response result.")) {
            @Override
            public String getBodyContentType() {
                return contentType;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }
}
