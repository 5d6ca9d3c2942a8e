/*
 * Wraps one Retrofit API interface and one OkHttp client, and exposes one method per backend call.
 * Each call attaches the user agent, and most also attach the current cookie string. Most methods
 * pass their Call to requestCall, which enqueues it and turns non-2xx responses into onFailure, so
 * caller callbacks see only successful responses. A few methods enqueue directly, and others
 * return the Call unstarted for the caller to run. Some methods handle the reply themselves: they
 * write into AppPreferences, CommonApplication globals, IntroManager or WebManager, or show
 * dialogs. The Retrofit instance and API interface are static and built in the constructor;
 * callers usually reach them through the lazily created sharedManager() singleton.
 */
package com.fenretec.common.lottewebview.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.utils.ARWishBean;
import com.fenretec.common.biometric.BiometricResponse;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.biometric.ResultResponse;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.gnb.GnbMenuBean;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.gnb.WebPageOpen;
import com.fenretec.common.gnb.main_popup_bean;
import com.fenretec.common.goodsdetail.GoodDetailResponse;
import com.fenretec.common.goodsdetail.GoodsDetailResponse;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2;
import com.fenretec.common.goodsdetail.RecomGoodsResponse;
import com.fenretec.common.intro.IntroBean;
import com.fenretec.common.intro.IntroLoginInfoBean;
import com.fenretec.common.intro.IntroManager;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.liveorder.GnbResponse;
import com.fenretec.common.liveorder.LiveOrderResponse;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.data.AppPushContsInfoBean;
import com.fenretec.common.lottewebview.data.AppPushRcvBean;
import com.fenretec.common.lottewebview.data.AppVersionBean;
import com.fenretec.common.lottewebview.data.SsoUserInfoBean;
import com.fenretec.common.lottewebview.data.chkGoodsPossibleBean;
import com.fenretec.common.lottewebview.data.getLoginYnBean;
import com.fenretec.common.lottewebview.data.getLogoutYnBean;
import com.fenretec.common.lottewebview.data.loginInfoChkBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.common.Zalvitra_bean;
import com.fenretec.common.main.bean.common.SauceLiveMem_bean;
import com.fenretec.common.main.bean.common.gdas_info_bean;
import com.fenretec.common.main.bean.common.redirect_bean;
import com.fenretec.common.main.bean.crdfund.crdfund_encore_bean;
import com.fenretec.common.main.bean.today.today_banner_with_popup_response_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.gd_coupon_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.mediacommerce.LiveLinkedMcInfoBean;
import com.fenretec.common.mediacommerce.LiveTalkBean;
import com.fenretec.common.mediacommerce.LiveTvInfoListBean;
import com.fenretec.common.mediacommerce.MobileTvInfoListBean;
import com.fenretec.common.mediacommerce.NextBroadInfo;
import com.fenretec.common.offerwall.OfferAgreeResult;
import com.fenretec.common.offerwall.OfferContsInfoResult;
import com.fenretec.common.player.VodListResponse;
import com.fenretec.common.search.bean.AutoBean;
import com.fenretec.common.search.bean.PopularFeelBean;
import com.fenretec.common.search.bean.RecommendedBean;
import com.fenretec.common.search.bean.SearchAdvertiseBean;
import com.fenretec.common.search.bean.SearchDirectBean;
import com.fenretec.common.search.bean.SearchResultInAppReviewBean;
import com.fenretec.common.unit.bean.bnr.ResponseBnrCoupon;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_offer_wall_bean;
import com.fenretec.common.unit.bean.etc.ResponseMbrCouDown;
import com.fenretec.common.unit.bean.etc.ResponseMbrLpoint;
import com.fenretec.common.unit.bean.etc.ResponseMbsh;
import com.fenretec.common.unit.bean.prd.PrdBestListPopup_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_new_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_buy_bean;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.CommonDialog;
import com.fenretec.common.view.CommonDialog2;
import com.fenretec.common.voiceOrder.VoiceOrderResponse;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DataManager {
    private final String TAG = getClass().getSimpleName();

    /**
     * Context used to choose appbit in requestMainContsInfo and passed along by safeOnPush. Only
     * the DataManager(Context) constructor assigns it, so it stays null for instances made with
     * the no-argument constructor.
     */
    private Context mContext;

    /**
     * Singleton reference. It is volatile so that the double-checked locking in sharedManager
     * hands other threads a fully constructed instance.
     */
    private static volatile DataManager instance = null;
    /**
     * Header names read by timeoutInterceptor. A request that carries one of them with a
     * millisecond value overrides that timeout for that call only.
     */
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

    /**
     * Static, so every DataManager construction replaces the Retrofit and API interface shared by
     * all instances, including the singleton.
     */
    private static Retrofit mRetrofit;
    private static APIInterface mApiInterface;
    /**
     * Set to true by requestVersion when the server marks a newer version as forced. It is read by
     * isAvailableExecuteApp and by the update dialog's second button. It is an instance field, so
     * it affects only the instance that ran requestVersion.
     */
    private boolean isForceUpdate = false;
    /**
     * Milliseconds. getClient sets it back to 5000 before applying it to the connect, read and
     * write timeouts.
     */
    private int DEFAULT_TIMEOUT = 5000;

    public String mShortPingURL;

    /**
     * Runs the no-argument constructor first, which builds Retrofit and the client, and only then
     * stores the context.
     */
    public DataManager(Context context) {
        this();
        this.mContext = context;
    }


    /**
     * Network interceptor that replaces the response's Cache-Control header with public,
     * max-age=120. When a cache is installed, OkHttp may then serve the stored response for two
     * minutes whatever the server sent. As a network interceptor it does not run for responses
     * served from the cache.
     */
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originResponse = chain.proceed(chain.request());
            int cacheTime = 2 * 60; //캐싱시간 120초

            return originResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + cacheTime)
                    .build();
        }
    };

    // 요청 헤더(CONNECT_TIMEOUT / READ_TIMEOUT / WRITE_TIMEOUT)로 요청별 타임아웃 지정
    private final Interceptor timeoutInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Starts from the client-wide timeouts the chain carries (5000 ms each, from
            // getClient) and replaces only those whose header is present and non-empty.
            Request request = chain.request();

            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();

            String connectNew = request.header(CONNECT_TIMEOUT);
            String readNew = request.header(READ_TIMEOUT);
            String writeNew = request.header(WRITE_TIMEOUT);

            // Header values are parsed as integer milliseconds. For example, READ_TIMEOUT: 15000
            // gives this request a 15 s read timeout while connect and write stay at 5000 ms. A
            // non-numeric value makes Integer.valueOf throw NumberFormatException out of
            // intercept.
            if (!TextUtils.isEmpty(connectNew)) {
                connectTimeout = Integer.valueOf(connectNew);
            }
            if (!TextUtils.isEmpty(readNew)) {
                readTimeout = Integer.valueOf(readNew);
            }
            if (!TextUtils.isEmpty(writeNew)) {
                writeTimeout = Integer.valueOf(writeNew);
            }

            // Each with*Timeout call returns a chain that carries the new value for this request
            // only, leaving the client's own settings unchanged. The override headers stay on the
            // request that is sent.
            return chain
                    .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
    };

    /**
     * Lazily creates the singleton with double-checked locking. The unlocked null check keeps
     * later calls cheap, and the second check inside the lock stops two threads from both
     * constructing it. The instance built here has no context.
     */
    public static DataManager sharedManager() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Works like sharedManager(), but the context is used only if this call creates the instance.
     * Once an instance exists, the argument is ignored and the existing instance is returned.
     */
    public static DataManager sharedManager(Context context) {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * Builds Retrofit against the base URL for MainActivity.server. Retrofit asks converter
     * factories in the order added. String and primitive return types therefore go to the scalars
     * converter, and NullOnEmptyConverterFactory is consulted before Gson for other types.
     */
    public DataManager() {
        try {
            int server = MainActivity.server;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(WebUrlHelper.HttpServerEnv.getValue(server))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();

            mApiInterface = mRetrofit.create(APIInterface.class);
        } catch (Exception e) {
            // Fallback when anything above throws: the same converters and client, with
            // environment index 0. An exception in this path is not caught and leaves the
            // constructor.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(WebUrlHelper.HttpServerEnv.getValue(0))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
            mApiInterface = mRetrofit.create(APIInterface.class);
        }
    }

    /**
     * Enqueues the call and forwards the result to the callback; unsuccessful responses are reported as failures.
     */
    private void requestCall(Call call, Callback callBack) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                // Only 2xx codes reach the caller's onResponse, but a successful response can
                // still carry a null body, which is why handlers here check body() first. Other
                // codes go to onFailure as a plain Throwable whose message ends with the HTTP
                // status message, so the status code and error body are not passed on.
                if (response.isSuccessful()) {
                    callBack.onResponse(call, response);
                } else {
                    callBack.onFailure(call, new Throwable("requestCall onResponse fail " + response.message()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport errors, timeouts, cancellation and conversion errors arrive here and
                // are forwarded unchanged.
                callBack.onFailure(call, t);
            }
        });
    }


    /**
     * Builds the OkHttpClient used by every call. It sets an optional 20 MB disk cache with the
     * caching network interceptor, 5 s default timeouts and the per-request timeout interceptor.
     */
    private OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Cache setup is best effort. If the cache directory cannot be obtained, for example with
        // a null context, the exception is swallowed and the client is built without a cache or
        // the caching interceptor.
        try {
            //캐시 설정 (20MB)
            File httpCacheDirectory = new File(mContext.getCacheDir(), "responses");
            // 20 * 1024 * 1024 = 20,971,520 bytes.
            int cacheSize = 20 * 1024 * 1024; // 20 MB
            Cache cache = new Cache(httpCacheDirectory, cacheSize);
            builder.cache(cache).addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        } catch (Exception e) {
        }

        // time out 설정
        DEFAULT_TIMEOUT = 5 * 1000;
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        // Added as an application interceptor, so it runs once per call before the network layer
        // and its overrides cover connect, read and write for that call. It is an instance field
        // initialised before the constructor body runs, so it is already set when the constructor
        // calls getClient.
        builder.addInterceptor(timeoutInterceptor);

        return builder.build();
    }


    /**
     * Logs each value in the map, one line per entry, without the keys; the order follows the
     * map's own iteration order.
     */
    private void debugFilter(Map filter) {
        Set keys = filter.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            AppLog.debug(TAG, "filter params is " + filter.get(key));
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public Call<ResponseBody> downloadFileWithDynamicUrl(String url) {
        // Returns the Call without enqueuing it. The caller runs it and reads the ResponseBody,
        // and requestCall's success filtering does not apply.
        return mApiInterface.downloadFileWithDynamicUrl(url);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isAvailableExecuteApp(Context context) {

        // Defaults to allowed. Any exception below, such as a missing stored version or a version
        // that is not all digits once dots are removed, leaves the result true.
        boolean resultB = true;
        try {
            // Dots are stripped and the rest is parsed as one integer. A stored latest version
            // 5.3.0 becomes 530, and an app version 5.2.1 becomes 521.
            int currentVersion = Integer.parseInt(AppPreferences.getInstance(context).getVersion().replace(".", ""));
            int appVersion = Integer.parseInt(CommonApplication.getAppVersion().replace(".", ""));

            // When the stored latest version is above the app's (530 > 521), the app is blocked
            // only if requestVersion marked the update as forced on this instance. Otherwise it is
            // blocked only when the stored OS flag is exactly Y.
            boolean blocked = currentVersion > appVersion ? isForceUpdate
                    : AppPreferences.getInstance(context).getOsYn() != null && AppPreferences.getInstance(context).getOsYn().equals("Y");
            resultB = !blocked;
        } catch (Exception e) {
        }
        return resultB;
    }

    /**
     * Case-insensitive match on y; an empty flag, which is the initial value, gives false.
     */
    public boolean isMallBannerFlag() {
        if (!TextUtils.isEmpty(serverMallBannerFlag)) {
            return serverMallBannerFlag.equalsIgnoreCase("y");
        }
        return false;
    }



    /**
     * Plain public strings with no synchronisation. They start empty, and isMallBannerFlag reads
     * serverMallBannerFlag.
     */
    public String serverMediapanFlag = "";
    public String serverMallBannerFlag = "";
    public String serverMediaEndMsg = "";

    public void reqeustPms(Context context, String pmsParam, Callback<String> callback) {
        AppLog.debug(TAG, "requestSauceLiveMem " + pmsParam);
        // Enqueued directly instead of through requestCall, so the callback's onResponse also
        // receives non-2xx responses and must check isSuccessful itself.
        Call<String> call = mApiInterface.requestPMS(pmsParam, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        call.enqueue(callback);
    }



    public void requesetCategory(String menuCategory, String mainListYn, Callback<MainListBean> callback) {
        // Uses the same API interface method as requestCategoryMenu, but lets the caller choose
        // the target, the mainListYn value and the callback.
        Call<MainListBean> call = mApiInterface.requestCategoryMenu(menuCategory, CommonApplication.getUserAgent(), CookieUtil.readCookie(), mainListYn, CommonApplication.getAppVersion());
        requestCall(call, callback);
    }

    //자동 로그인한경우 이력저장
    public void requestAutoLogin(Context context) {
        // Fire-and-forget. The endpoint is resolved from the stored control-server number, and
        // neither success nor failure changes any app state.
        int serverNo = AppPreferences.getInstance(context).get_control_Server();

        String url = ApiEndpoint.NET_SET_AUTOLOGIN_HIST.getUrl(serverNo);

        Call<JsonObject> call = mApiInterface.requestAutoLogin(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    // bio 디바이스등록
    public void requestBioRegister(Context context, String json, Callback<BiometricResponse> callback) {
        int serverNo = AppPreferences.getInstance(context).get_control_Server();

        // The server number comes from the stored control-server setting, not from the
        // MainActivity.server used for the base URL. json is passed through unchanged.
        String url = ApiEndpoint.NET_GET_BIO_DEVICE.getUrl(serverNo);
        Call<BiometricResponse> call = mApiInterface.requestBioRegister(url, json, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestBnrCoupon(String url, String couponNo, Callback<ResponseBnrCoupon> callback) {
        // The coupon issue number travels as the cpn_issu_no entry of a parameter map.
        Map<String, String> param = new HashMap<>();
        param.put("cpn_issu_no", couponNo);

        Call<ResponseBnrCoupon> call = mApiInterface.requestBnrCoupon(url, CommonApplication.getUserAgent(), CookieUtil.readCookie(), param);
        requestCall(call, callback);
    }

    public void requestCategoryHeaderTitle(String lgroup, String mgroup, Callback<String> callback) {
        Call<String> call = mApiInterface.requestCategoryHeaderTitle(lgroup, mgroup, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /**
     * Loads category data into two global slots: index 0 from NET_CATEGORY or NET_STON_CATEGORY,
     * and index 1 from NET_CATEGORY_PSN.
     */
    public void requestCategoryMenu(int serverNo, ApiEndpoint api) {
        String url = api.getUrl(serverNo);

        String lastCategory = CookieUtil.readCookie();

        // The slots are cleared before the request, so readers see null rather than old data while
        // a reload runs. A main reload clears both slots because a successful main response chains
        // a PSN request; a PSN reload clears only slot 1.
        if (api == ApiEndpoint.NET_CATEGORY || api == ApiEndpoint.NET_STON_CATEGORY) {
            CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[0] = null;
            CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[1] = null;
        } else if (api == ApiEndpoint.NET_CATEGORY_PSN) {
            CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[1] = null;
        }
        Call<MainListBean> call = mApiInterface.requestCategoryMenu(url, CommonApplication.getUserAgent(), lastCategory, "N", CommonApplication.getAppVersion());
        requestCall(call, new Callback<MainListBean>() {
            @Override
            public void onResponse(Call<MainListBean> call, retrofit2.Response<MainListBean> response) {
                // Only a non-null body with isSuccess() is stored. Any other reply leaves the
                // cleared slot null, and for a main request it also skips the chained PSN request.
                if (response.body() != null && response.body().isSuccess()) {
                    if (api == ApiEndpoint.NET_CATEGORY || api.equals(ApiEndpoint.NET_STON_CATEGORY)) {
                        CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[0] = response.body();
                        // Chained through the singleton, so the PSN request uses the singleton's
                        // API interface and the same serverNo.
                        sharedManager().requestCategoryMenu(serverNo, ApiEndpoint.NET_CATEGORY_PSN);
                    } else if (api == ApiEndpoint.NET_CATEGORY_PSN) {
                        CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[1] = response.body();
                    }
                }
            }


            @Override
            public void onFailure(Call<MainListBean> call, Throwable t) {
                // Only main requests retry, and only while the global counter is below 5. Starting
                // from 0, that allows five retries, six attempts in total. This method only
                // increments the counter, so retries used earlier in the process count against
                // later loads. PSN failures are not retried.
                if (api == ApiEndpoint.NET_CATEGORY || api == ApiEndpoint.NET_STON_CATEGORY) {
                    if (CommonApplication.getGlobalApplicationContext().gCategoryRequestRetryCnt < 5) {
                        CommonApplication.getGlobalApplicationContext().gCategoryRequestRetryCnt++;
                        requestCategoryMenu(serverNo, api);
                    }
                }
            }
        });
    }

    /**
     * Returns an un-enqueued Call. The caller runs it and handles non-2xx responses itself,
     * because requestCall is not involved.
     */
    public Call<JsonObject> requestCheckCouponForAR(String url, String expectedCouponNum) {
        Call<JsonObject> call = mApiInterface.requestCheckCouponForAR(url, expectedCouponNum, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        return call;
    }


    public void requestChkGoodsPossible(String url, String poNo, Callback<chkGoodsPossibleBean> callback) {
        Call<chkGoodsPossibleBean> call = mApiInterface.requestChkGoodsPossible(url, poNo, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestCoupon(String url, Callback<gd_coupon_bean> callback) {
        Call<gd_coupon_bean> call = mApiInterface.requestCoupon(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /**
     * Un-enqueued, like requestCheckCouponForAR; the caller starts it.
     */
    public Call<JsonObject> requestCouponForAR(String url) {
        Call<JsonObject> call = mApiInterface.requestCouponForAR(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        return call;
    }


    public void requestCustAdtnInfoValue(String url, Callback<SearchResultInAppReviewBean> callback) {
        Call<SearchResultInAppReviewBean> call = mApiInterface.requestCustAdtnInfoValue(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestCustomerBest(String url, Callback<PrdBestListPopup_bean> callback) {
        Call<PrdBestListPopup_bean> call = mApiInterface.requestCustomerBest(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /**
     * Enqueues through requestCall and also returns the Call so the caller can cancel it.
     * Enqueuing or executing it again throws IllegalStateException, because a Retrofit Call runs
     * once. This request sends no cookie.
     */
    public Call<MainListBean> requestDailyBrand(String url, Callback callback) {
        Call<MainListBean> callBeanCall = mApiInterface.requestDailyBrand(url, CommonApplication.getUserAgent());
        requestCall(callBeanCall, callback);
        return callBeanCall;
    }



    // bdalarm 삭제
    public void requestDeleteAlarm(String del_url, Callback<BdAlarmBean> callback) {
        Call<BdAlarmBean> call = mApiInterface.requestDeleteBdAlarm(del_url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /**
     * Un-enqueued. The three coupon values are passed to the interface in the order given,
     * followed by user agent and cookie.
     */
    public Call<JsonObject> requestDownloadCouponForAR(String url, String couponNo, String decoratedIssueNo, String issueCnl) {
        Call<JsonObject> call = mApiInterface.requestDownloadCouponForAR(url, couponNo, decoratedIssueNo, issueCnl, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        return call;
    }


    public void requestEncore(String url, Callback<crdfund_encore_bean> callback) {
        Call<crdfund_encore_bean> cal = mApiInterface.reuqestEncore(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(cal, callback);
    }

    public void requestGdasInfo(String url, Callback<gdas_info_bean> callback) {
        Call<gdas_info_bean> call = mApiInterface.requestGdasInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestGetAppPushInfo(String url, Callback<AppPushContsInfoBean> callback) {
        Call<AppPushContsInfoBean> call = mApiInterface.requestGetAppPushInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestGoodsBadgeDetail(String url, String po_no, Callback<GoodDetailResponse> callback) {
        Call<GoodDetailResponse> call = mApiInterface.requestGoodsBadgeDetail(url, CommonApplication.getUserAgent(), CookieUtil.readCookie(), po_no);
        requestCall(call, callback);
    }


    public void requestGoodsDetail(String pdGoodsDetailUrl, String poNo, Callback<GoodsDetailResponse> callback) {
        Call<GoodsDetailResponse> call = mApiInterface.requestGoodsDetail(pdGoodsDetailUrl, CommonApplication.getUserAgent(), CookieUtil.readCookie(), poNo);
        requestCall(call, callback);
    }

    /**
     * Same name as the callback overload above, but returns an un-enqueued JsonObject Call from
     * the AR-specific interface method.
     */
    public Call<JsonObject> requestGoodsDetail(String url, String po_no) {
        Call<JsonObject> call = mApiInterface.requestGoodsDetailForAR(url, po_no, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        return call;
    }


    /**
     * param is forwarded to the interface as given, so a null map is not replaced here.
     */
    public void requestGoodsDetailPopup(String url, Map param, Callback<String> callback) {
        Call<String> call = mApiInterface.requestGoodsDetailPopup(url, CommonApplication.getUserAgent(), CookieUtil.readCookie(), param);
        requestCall(call, callback);
    }

    public void requestZalvitra(String url, Callback<Zalvitra_bean> callback) {
        Call<Zalvitra_bean> call = mApiInterface.requestZalvitra(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestHK(MainActivity activity, String zone, String order) {
        // Does nothing for an empty zone. Otherwise it sends zone and order with the app version,
        // platform AOS and app code A20.
        if (TextUtils.isEmpty(zone))
            return;

        Call<HKInfoBean> call = mApiInterface.requestHK(zone, CommonApplication.getUserAgent(), order, CommonApplication.getAppVersion(), "AOS", "A20");
        requestCall(call, new Callback<HKInfoBean>() {
            @Override
            public void onResponse(Call<HKInfoBean> call, retrofit2.Response<HKInfoBean> response) {
                try {
                    if (response.body() != null) {
                        // An error dialog is shown only when rtnData is exactly N; any other
                        // value, or a null body, shows nothing.
                        if ("N".equals(response.body().rtnData)) {
                            String msg = response.body().msg;
                            // An empty server message falls back to the built-in message decoded
                            // from AppConfig.info_i2 as UTF-8.
                            if (TextUtils.isEmpty(msg)) {
                                CommonDialog.ed(activity, null, new String(AppConfig.info_i2, StandardCharsets.UTF_8));
                            } else {
                                CommonDialog.ed(activity, null, msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading the reply or showing the dialog are logged and go no
                    // further.
                    AppLog.info(TAG, e.toString());
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }



    /////////
    public void requestIntro(final Context context, int server) {
        // Looks up the string resource named mdmcd at run time. If it does not exist,
        // getIdentifier returns 0 and getString throws Resources.NotFoundException before any
        // request is made.
        int resId = context.getResources().getIdentifier("mdmcd", "string", context.getPackageName());
        String mdmcd = context.getString(resId);

        String url = ApiEndpoint.NET_GET_INTROIMG.getUrl(server);

        Call<IntroBean> call = mApiInterface.requestIntro(url, CommonApplication.getUserAgent(), CookieUtil.readCookie(), mdmcd, "10");
        requestCall(call, new Callback<IntroBean>() {
            @Override
            public void onResponse(Call<IntroBean> call, retrofit2.Response<IntroBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().body != null) {
                        // The animation duration is stored whenever the body exists, even when the
                        // image list is empty.
                        AppPreferences.getInstance(context).setStringRegistry("PREF_ANIMATION_DURATION", response.body().body.DURATION);
                        // A non-empty RES1280 list goes to IntroManager first. It is saved as the
                        // new intro JSON only after the download decision, so that decision still
                        // sees the previously saved value.
                        if (response.body().body.RES1280 != null && response.body().body.RES1280.size() > 0) {
                            IntroManager.sharedManager(context).setArrayList(response.body().body.RES1280);
                            // Download decision: with no saved JSON, download. With saved JSON,
                            // download when changeIntroImage() returns false; when it returns
                            // true, download only if existImageFiles() reports the files missing.
                            if (AppPreferences.getInstance(context).getIntroJson() != null) {
                                if (!IntroManager.sharedManager(context).changeIntroImage()) {
                                    IntroManager.sharedManager(context).introImageDownLoad();
                                } else {
                                    if (!IntroManager.sharedManager(context).existImageFiles()) {
                                        IntroManager.sharedManager(context).introImageDownLoad();
                                    }
                                }
                            } else {
                                IntroManager.sharedManager(context).introImageDownLoad();
                            }
                            AppPreferences.getInstance(context).setIntroJson(response.body().body.RES1280);
                        } else {
                            // A missing or empty list clears the intro_list registry entry
                            // instead.
                            AppPreferences.getInstance(context).setStringRegistry("intro_list", "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IntroBean> call, Throwable t) {
            }
        });
    }


    /* 라이브 주문 탭 정보 */
    public void requestLiveOrderGnb(String url, Callback<GnbResponse> callback) {
        Call<GnbResponse> call = mApiInterface.requestLiveOrderGnb(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /* 라이브 주문 방송 목록 */
    public void requestLiveOrder(String url, Callback<LiveOrderResponse> callback) {
        Call<LiveOrderResponse> call = mApiInterface.requestLiveOrder(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestLiveTalk(String url, Callback<LiveTalkBean> callback) {
        Call<LiveTalkBean> call = mApiInterface.requestLiveTalk(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestLoginCheck(final Context context, int server, Callback<loginInfoChkBean> callback) {
        // The caller's callback is used when given. With null, a default handler is installed that
        // syncs local login state from the server's answer.
        String url = ApiEndpoint.NET_LOGIN_EXPIRE_CHK.getUrl(server);

        if (callback == null) {
            callback = new Callback<loginInfoChkBean>() {
                @Override
                public void onResponse(Call<loginInfoChkBean> call, retrofit2.Response<loginInfoChkBean> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        if (response.body().body != null) {
                            // Only a logged-in answer refreshes the login date and sets gLogin; a
                            // logged-out answer does not set gLogin to false here.
                            if (response.body().body.isLogin) {
                                AppPreferences.getInstance(context).setLoginDate("" + System.currentTimeMillis());
                                CommonApplication.getGlobalApplicationContext().gLogin = response.body().body.isLogin;
                            } else {// 세션만료안됐는데 App 에서만 만료됐을경우 logout 처리
                                // Local logout when the server reports no session. Only when
                                // isChangeBiometricValue(now) is true does it switch the
                                // fingerprint flag from Y to N and clear the stored member number.
                                // The fingerprint flag must be non-null for the equals call.
                                if (AppPreferences.getInstance(context).isChangeBiometricValue(System.currentTimeMillis())) {
                                    if (AppPreferences.getInstance(context).getBiometricFingerPrintFlag().equals("Y")) {
                                        AppPreferences.getInstance(context).setBiometricFingerPrintFlag("N");// 생체인증 off 처리
                                    }
                                    AppPreferences.getInstance(context).setMbrno("");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<loginInfoChkBean> call, Throwable t) {
                }
            };
        }

        Call<loginInfoChkBean> call = mApiInterface.requestLoginCheck(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }



    /**
     * Sends only the cookie, with no user agent, and applies the SSO login state from the reply.
     * isSsoRequest decides whether a missing token triggers a token fetch.
     */
    public void requestLoginInfo(Context context, boolean isSsoRequest) {
        int serverNo = AppPreferences.getInstance(context).get_control_Server();
        String cookie = CookieUtil.readCookie();
        String url = ApiEndpoint.NET_GET_SSO_LOGIN_INFO.getUrl(serverNo);
        Call<SsoUserInfoBean> call = mApiInterface.requestLoginInfo(url, cookie);
        requestCall(call, new Callback<SsoUserInfoBean>() {
            @Override
            public void onResponse(Call<SsoUserInfoBean> call, retrofit2.Response<SsoUserInfoBean> response) {
                try {
                    if (response.body() != null && response.body().isSuccess()) {
                        // Each step requires a successful body, result code 0000 and a loginYn of
                        // y or Y; any other reply changes nothing. A null header or body throws
                        // inside the try, and the catch swallows it.
                        if (response.body().header.resultCode.equals("0000")) {
                            String loginYn = response.body().getBody().getLoginYn();
                            if (!TextUtils.isEmpty(loginYn) && loginYn.equalsIgnoreCase("y")) {// 모바일쿠키로 sso 로그인와료(Y)
                                String autoLoginYn = response.body().getBody().getAutoLoginYn();
                                String lpointYn = response.body().getBody().getLpointRegularYn();
                                String ssoToken = response.body().getBody().getSsoTkn();
                                if (!TextUtils.isEmpty(autoLoginYn)) {
                                    CommonApplication.setAutoLogin(autoLoginYn);
                                }
                                // With lpointYn y, the SSO token is used as given, or fetched
                                // through WebManager only when isSsoRequest is true. Without that
                                // flag, the login is recorded as the app's own login.
                                if (!TextUtils.isEmpty(lpointYn) && lpointYn.equalsIgnoreCase("y")) {
                                    if (!TextUtils.isEmpty(ssoToken)) {// ssoToken 바로 사용
                                        CommonApplication.setSSOToken(ssoToken);
                                    } else {// ssoToken 가져오기
                                        if (isSsoRequest) {
                                            WebManager.sharedManager().getSSOTkn();
                                        }
                                    }
                                } else {
                                    CommonApplication.setOwnLogin();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SsoUserInfoBean> call, Throwable t) {
            }
        });
    }


    public void requestLoginYN(int server) {
        // Copies loginYn and adultCertYn into the application globals and pushes the login state
        // to FragmentObserverManager. The global is set before observers are notified, so any
        // observer reading it sees the new value.
        String url = ApiEndpoint.NET_LOGINYN.getUrl(server);
        Call<getLoginYnBean> call = mApiInterface.requestLoginYN(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, new Callback<getLoginYnBean>() {
            @Override
            public void onResponse(Call<getLoginYnBean> call, retrofit2.Response<getLoginYnBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().body != null) {
                        CommonApplication.getGlobalApplicationContext().gLogin = response.body().body.loginYn;
                        FragmentObserverManager.getInstance().setLogin(CommonApplication.getGlobalApplicationContext().gLogin);
                        CommonApplication.getGlobalApplicationContext().gAdultCert = response.body().body.adultCertYn;
                    }
                }
            }


            @Override
            public void onFailure(Call<getLoginYnBean> call, Throwable t) {
            }
        });
    }

    // logout
    public void requestLogout(String logout_url, Callback<getLogoutYnBean> callback) {
        Call<getLogoutYnBean> call = mApiInterface.requestLogout(logout_url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    // GNB 메인콘텐츠
    public void requestMainContsInfo(String url, Callback<MainContsInfoBean> callback) {
        // appbit is "A30" for package names containing "fenretec.onetv", and "A20" otherwise,
        // including when there is no context.
        String appbit = "A20";
        // mContext is set only through the DataManager(Context) constructor, so an instance
        // created by the no-argument sharedManager() always sends A20.
        if (mContext != null && mContext.getPackageName().contains("fenretec.onetv")) {
            appbit = "A30";
        }
        Call<MainContsInfoBean> call = mApiInterface.requestMainContsInfo(url, CommonApplication.getUserAgent(), CommonApplication.getAppVersion(), appbit);
        requestCall(call, callback);
    }

    // GNB 메인콘텐츠
    public void requestMainContsInfo(String url, String param, Callback<MainContsInfoBean> callback) {
        // Chooses appbit and builds the request exactly as the overload above does.
        String appbit = "A20";
        if (mContext != null && mContext.getPackageName().contains("fenretec.onetv")) {
            appbit = "A30";
        }
        Call<MainContsInfoBean> call = mApiInterface.requestMainContsInfo(url, CommonApplication.getUserAgent(), CommonApplication.getAppVersion(), appbit);
        requestCall(call, callback);
    }

    //main_list 데이터 호출
    public void requestMainList(String url, Map param, Callback<MainListBean> callback) {
        // A null map is replaced by an empty one. An empty map selects the interface call without
        // a query map; a map with entries selects the call that sends them.
        if (param == null) {
            param = new HashMap();
        }
        Call<MainListBean> call = param.isEmpty() ? mApiInterface.requestMainList(url, CommonApplication.getUserAgent(), CookieUtil.readCookie()) :
                mApiInterface.requestMainList(url, param, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    //main_list 데이터 호출 (쿠키 지정)
    public void requestMainList(String url, Map param, Callback<MainListBean> callback, String cookie) {
        // Same as the overload above, but the cookie string is supplied by the caller instead of
        // read from CookieUtil.
        if (param == null) {
            param = new HashMap();
        }
        Call<MainListBean> call = param.isEmpty() ? mApiInterface.requestMainList(url, CommonApplication.getUserAgent(), cookie) :
                mApiInterface.requestMainList(url, param, CommonApplication.getUserAgent(), cookie);
        requestCall(call, callback);
    }

    // 팝업
    public void requestMainPopup(String home_url, Callback<main_popup_bean> callback) {
        Call<main_popup_bean> call = mApiInterface.requestMainPopup(home_url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /**
     * Enqueued and returned, like requestDailyBrand; the returned Call is only good for cancelling
     * or inspecting.
     */
    public Call<ResponseMbrCouDown> requestMbrCouDown(String url, Callback callback) {
        Call<ResponseMbrCouDown> call = mApiInterface.requestMbrCouDown(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return call;
    }

    public Call<ResponseMbrLpoint> requestMbrLpoint(String url, Callback callback) {
        Call<ResponseMbrLpoint> call = mApiInterface.requestMbrLpoint(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return call;
    }

    public void requestMbrno(Context context, Callback<BiometricResult> callback) {
        int serverNo = AppPreferences.getInstance(context).get_control_Server();
        String url = ApiEndpoint.NET_GET_MBRNO.getUrl(serverNo);
        Call<BiometricResult> call = mApiInterface.requestMbrno(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public Call<ResponseMbsh> requestMbsh(String url, Callback callback) {
        Call<ResponseMbsh> call = mApiInterface.requestMbsh(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return call;
    }

    //GNB 메뉴
    public void requestMenu(Context context, String site_url, Callback<GnbMenuBean> callback) {
        // appName is A30 when the given context's package name contains the onetv marker and A20
        // otherwise, followed by appVer and os=aos. This request sends no cookie.
        Map<String, String> param = new HashMap<>();
        if (context.getPackageName().contains("fenretec.onetv")) {
            param.put("appName", "A30");
        } else {
            param.put("appName", "A20");
        }
        param.put("appVer", CommonApplication.getAppVersion());
        param.put("os", "aos");

        Call<GnbMenuBean> call = mApiInterface.requestMenu(site_url, CommonApplication.getUserAgent(), param);
        requestCall(call, callback);
    }

    //GNB 메뉴
    public void requestMenu(Context context, String site_url, Callback<GnbMenuBean> callback, String extra) {
        // Builds the same parameters and request as the overload above.
        Map<String, String> param = new HashMap<>();
        if (context.getPackageName().contains("fenretec.onetv")) {
            param.put("appName", "A30");
        } else {
            param.put("appName", "A20");
        }
        param.put("appVer", CommonApplication.getAppVersion());
        param.put("os", "aos");

        Call<GnbMenuBean> call = mApiInterface.requestMenu(site_url, CommonApplication.getUserAgent(), param);
        requestCall(call, callback);
    }


    public void requestMobileTVMedia(String url, Callback<MobileTvInfoListBean> callback) {
        Call<MobileTvInfoListBean> call = mApiInterface.requestMobileTVMedia(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public RequestCall requestNSHCInfo(String BASE_URL_SSL, String poNo, Callback<String> callback) {
        // Enqueues through requestCall and returns a RequestCall wrapping the same Call. Only the
        // URL and poNo are sent, with no user agent or cookie.
        Call<String> call = mApiInterface.requestNSHCInfo(BASE_URL_SSL, poNo);
        requestCall(call, callback);
        return new RequestCall(call);
    }


    /**
     * Enqueued and returned. Do not enqueue the returned Call again, because a Retrofit Call runs
     * once.
     */
    public Call<NextBroadInfo> requestNextBroadInfo(String url, Callback<NextBroadInfo> callback) {
        Call<NextBroadInfo> call = mApiInterface.requestNextBroadInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return call;
    }


    /*
         오퍼월 정보
     */
    // offerwall > 알림영역 정보
    public void requestOfferAgreeInfo(String url, Callback<c_bnr_band_offer_wall_bean> callback) {
        Call<c_bnr_band_offer_wall_bean> call = mApiInterface.requestOfrAgreeInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    // offerwall > 알림 동의상태 업데이트
    public void requestOfferAgreeUpdate(String url, String param, Callback<OfferAgreeResult> callback) {
        Call<OfferAgreeResult> call = mApiInterface.requestOfrAgreeUpdate(url, param, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    // offerwall > 콘텐츠 정보
    public void requestOfferwallContsInfo(String url, Callback<OfferContsInfoResult> callback) {
        Call<OfferContsInfoResult> call = mApiInterface.requestOfrContsInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }
    //////////

    public void requestOpenBannerPopup(String url, Callback<today_banner_with_popup_response_bean> callback) {
        Call<today_banner_with_popup_response_bean> bannerWithPopupCall = mApiInterface.requeestOpenBannerPopup(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(bannerWithPopupCall, callback);
    }

    public void requestPetHealthCheck(String url, Callback<String> callback) {
        Call<String> call = mApiInterface.requestPetHealthCheck(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    //pgm_info 프로그램 상세정보 조회 api
    public void requestPgmInfo(String url, Callback<MainListBean> callback) {
        Call<MainListBean> call = mApiInterface.requestPgmInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    // playerRec 추천 api
    public void requestPlayerRecDetail(String url, Callback<VodListResponse> callback) {
        // Sends only the user agent, with no cookie.
        Call<VodListResponse> call = mApiInterface.requestPlayerRecInfo(url, CommonApplication.getUserAgent());
        requestCall(call, callback);
    }


    /**
     * Enqueued and returned, with no cookie; the raw Callback type means the caller's handler is
     * not type-checked against the body class.
     */
    public Call<f_prd_recom_gift_bean> requestRecomGiftList(String url, Callback callback) {
        Call<f_prd_recom_gift_bean> call = mApiInterface.requestRecomGiftList(url, CommonApplication.getUserAgent());
        requestCall(call, callback);
        return call;
    }

    public void requestRecomGoodsInfo(String url, Callback<RecomGoodsResponse> callback) {
        Call<RecomGoodsResponse> call = mApiInterface.requestRecomGoodsInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public Call<f_prd_recom_gift_new_bean> requestRecomNewGiftList(String url, Callback callback) {
        Call<f_prd_recom_gift_new_bean> call = mApiInterface.requestRecomNewGiftList(url, CommonApplication.getUserAgent());
        requestCall(call, callback);
        return call;
    }

    public void requestRedirect(Context context, String channel) {
        int serverNo = AppPreferences.getInstance(context).get_control_Server();

        // Adds channel as the url query parameter, which Uri.Builder encodes. A null or empty
        // channel sends the base redirect URL unchanged.
        Uri.Builder builder = Uri.parse(ApiEndpoint.NET_REDIRECT.getUrl(serverNo))
                .buildUpon();
        if (!TextUtils.isEmpty(channel)) {
            builder.appendQueryParameter("url", channel);
        }
        String requestUrl = builder.build().toString();
        Call<redirect_bean> call = mApiInterface.requestRedirect(requestUrl, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, new Callback<redirect_bean>() {
            @Override
            public void onResponse(Call<redirect_bean> call, retrofit2.Response<redirect_bean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().body != null) {
                        try {
                            // A missing or empty url in the reply still navigates, to the main tab
                            // with an empty link.
                            String webLinkUrl = "";
                            if (!TextUtils.isEmpty(response.body().body.url)) {
                                webLinkUrl = response.body().body.url;
                            } else {
                                webLinkUrl = "";
                            }

                            EventUtil.goMainTab(context, null, webLinkUrl);
                            try {
                                // After navigating, channel is URL-decoded and recorded with
                                // WebManager. A null channel makes decode throw, which is caught
                                // and logged.
                                String reqUrl = URLDecoder.decode(channel, "UTF-8");
                                WebManager.sharedManager().addSetChannelInfo(reqUrl);
                            } catch (Exception ex) {
                                AppLog.info(TAG, ex.toString());
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure only the channel recording happens, with no navigation.
                try {
                    String reqUrl = URLDecoder.decode(channel, "UTF-8");
                    WebManager.sharedManager().addSetChannelInfo(reqUrl);
                } catch (Exception ex) {
                    AppLog.info(TAG, ex.toString());
                }
            }
        });
    }

    public void requestRegisterPush(String url, Callback<String> callback) {
        // Sends only the user agent, with no cookie.
        Call<String> call = mApiInterface.requestRegisterPush(url, CommonApplication.getUserAgent());
        requestCall(call, callback);
    }

    public RequestCall requestRelatedGoodsInfo(String url, Callback<MainListBean> callback) {
        // Reuses the main-list interface call without a query map and returns a RequestCall around
        // the enqueued Call.
        Call<MainListBean> call = mApiInterface.requestMainList(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return new RequestCall(call);
    }


    //앱 푸시 정보를 초기화
    public void requestResetAppPushInfo(String url, Callback<String> callback) {
        Call<String> call = mApiInterface.requestResetAppPushInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestSafeOn(Context context, String requestUrl, Callback<String> callback) {
        AppLog.debug(TAG, "requestSafeOn " + requestUrl);
        // Enqueued directly, bypassing requestCall, so the callback's onResponse also receives
        // non-2xx responses.
        Call<String> call = mApiInterface.requestSafeOn(requestUrl, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        call.enqueue(callback);
    }

    public void requestSamsungBiometric(Context context, String json) {
        // No URL is passed, so the interface method fixes the endpoint against the base URL. json
        // is passed through unchanged.
        Call<ResultResponse> call = mApiInterface.requestSamsungBiometric(json, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, retrofit2.Response<ResultResponse> response) {
                try {
                    // The bind state is set to true only for a successful body; other replies and
                    // failures leave it as it was.
                    if (response.body() != null && response.body().isSuccess()) {
                        AppPreferences.getInstance(context).setBindState(true);
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
            }
        });
    }

    //라이브커머스 회원전용 암호화
    public void requestSauceLiveMem(final Context context, final String link) {
        // Fetches an encoded member value and opens link with that value as the accessToken query
        // parameter.
        int serverNo = AppPreferences.getInstance(context).get_control_Server();
        String requestUrl = ApiEndpoint.NET_SAUCELIVE_MEM.getUrl(serverNo);
        AppLog.debug(TAG, "requestSauceLiveMem " + requestUrl);

        Call<SauceLiveMem_bean> call = mApiInterface.requestSauceLiveMem(requestUrl, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        // Enqueued directly, so non-2xx replies also reach onResponse. Their body is null, which
        // takes the branch that opens the plain link.
        call.enqueue(new Callback<SauceLiveMem_bean>() {
            @Override
            public void onResponse(Call<SauceLiveMem_bean> call, retrofit2.Response<SauceLiveMem_bean> response) {
                try {
                    if (response.body() != null) {
                        String sauceLiveMemEncoder = response.body().sauceLiveMemEncoder;
                        // An empty or missing value is sent as the literal string null.
                        sauceLiveMemEncoder = TextUtils.isEmpty(sauceLiveMemEncoder) ? "null" : sauceLiveMemEncoder;
                        AppLog.debug(TAG, "requestSauceLive response " + sauceLiveMemEncoder);

                        // Rebuilds the query in the original key order, keeping each key's first
                        // value but giving accessToken the encoded value. If no accessToken key
                        // existed, it is appended at the end. So a=1&accessToken=old becomes
                        // a=1&accessToken=E, and a=1 becomes a=1&accessToken=E. Repeated keys
                        // collapse to one entry because getQueryParameterNames returns a set.
                        Uri uri = Uri.parse(link);
                        Set<String> params = uri.getQueryParameterNames();
                        Uri.Builder builder = uri.buildUpon().clearQuery();
                        boolean isAccessToken = false;
                        for (String key : params) {
                            AppLog.debug(TAG, "append param key " + key + " = " + uri.getQueryParameter(key));
                            String queryParam = key.equals("accessToken") ? sauceLiveMemEncoder : uri.getQueryParameter(key);
                            builder = builder.appendQueryParameter(key, queryParam);
                            // Latches to true once any key equals accessToken, so later keys
                            // cannot reset it.
                            if (!isAccessToken) {
                                isAccessToken = key.equals("accessToken") ? true : false;
                            }
                        }
                        if (!isAccessToken) {
                            builder = builder.appendQueryParameter("accessToken", sauceLiveMemEncoder);
                        }

                        String url = builder.toString();
                        EventUtil.openSauceLive(context, url);
                    } else {
                        AppLog.error(TAG, "requestSauceLive response body is null");
                        EventUtil.openSauceLive(context, link);
                    }
                } catch (Exception e) {
                    // Any exception while rebuilding falls back to opening the unmodified link
                    // through the same opener.
                    AppLog.error(TAG, "requestSauceLive response exception >> " + e.getMessage());
                    EventUtil.openSauceLive(context, link);
                }
            }


            @Override
            public void onFailure(Call<SauceLiveMem_bean> call, Throwable t) {
                // A transport failure opens link with EventUtil.openUrl rather than openSauceLive.
                AppLog.debug(TAG, "requestSauceLiveMem fail >> " + t.getMessage());
                EventUtil.openUrl(context, link);
            }
        });
    }

    public void requestSearchAdvertiseGoods(String url, Callback<SearchAdvertiseBean> callback) {
        Call<SearchAdvertiseBean> call = mApiInterface.requestSearchAdvertiseGoods(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestSearchAuto(String url, Map param, Callback<AutoBean> callback) {
        // param goes to the interface as given; unlike requestMainList, a null map is not
        // replaced.
        Call<AutoBean> call = mApiInterface.requestSearchAuto(url, param, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestSearchDirect(String url, String poNo, Callback<SearchDirectBean> callback) {
        Call<SearchDirectBean> call = mApiInterface.requestSearchDirect(url, poNo, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestSearchPopular(String url, Callback<PopularFeelBean> callback) {
        Call<PopularFeelBean> call = mApiInterface.requestSearchPopular(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestSearchRecommended(String url, Callback<RecommendedBean> callback) {
        Call<RecommendedBean> call = mApiInterface.requestSearchRecommended(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestSearchSatisfied(String url, Callback<String> callback) {
        Call<String> call = mApiInterface.requestSearchSatisfied(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    //TV라이브 채널리스트
    public void requestTVLiveMedia(String url, Callback<LiveTvInfoListBean> callback) {
        Call<LiveTvInfoListBean> call = mApiInterface.requestTVLiveMedia(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    /* TV SHOP LIVE 정보조회(DATA + 상품정보(DETAIL_HTML)*/
    public void requestTVShopLive(String url, Callback<GoodsDetailResponse2> callback) {
        Call<GoodsDetailResponse2> call = mApiInterface.requestTVShopLive(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestTVShopMedia(String url, Callback<LiveLinkedMcInfoBean> callback) {
        Call<LiveLinkedMcInfoBean> call = mApiInterface.requestTVShopMedia(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public Call<c_n_prd_timer_buy_bean> requestTimeBuyYn(String url, Callback callback) {

        Call<c_n_prd_timer_buy_bean> call = mApiInterface.requestTimeBuyYn(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
        return call;
    }

    public void requestTimeRefresh(String partUrl, Callback<MainListBean> callback) {
        Call<MainListBean> call = mApiInterface.requestTimeRefresh(partUrl, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public Call requestTotalListExp(String url, String ord_nm, String mbr_no) {
        // Returns an un-enqueued Call with a raw type; the caller runs it and casts the body.
        Call<JsonObject> call = mApiInterface.requestTotalListExp(url, ord_nm, mbr_no, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        return call;
    }

    /**
     * AR goods list: the categories and the entry goods. Not enqueued; the caller runs it.
     */
    public Call<JsonObject> requestTotalList(String url, String arVersion, String goodsNo) {
        return mApiInterface.requestTotalList(url, arVersion, goodsNo, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    /**
     * Un-enqueued overload that sends recommendType instead of an AR version and goods number.
     */
    public Call<JsonObject> requestTotalList(String url, String recommendType) {
        return mApiInterface.requestTotalList(url, recommendType, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    /**
     * AR goods of one category, one page. Not enqueued; the caller runs it.
     */
    public Call<JsonObject> requestTotalListBody(String url, String arVersion, String goodsNo, String categoryNo, String page, String siteNo) {
        return mApiInterface.requestTotalListBody(url, arVersion, goodsNo, categoryNo, page, siteNo, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    /**
     * Un-enqueued overload that sends the caller's parameter map instead of the fixed arguments.
     */
    public Call<JsonObject> requestTotalListBody(String url, HashMap<String, String> params) {
        return mApiInterface.requestTotalListBody(url, params, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    /**
     * These survey and wish calls all return un-enqueued Calls; the caller runs them and handles
     * non-2xx replies itself.
     */
    public Call<CallCheckSurvey> requestCheckSurvey(String url) {
        return mApiInterface.requestCheckSurvey(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    public Call<CallGetSurveyQuestions> requestGetSurveyQuestions(String url, String surveyNum) {
        return mApiInterface.requestGetSurveyQuestions(url, surveyNum, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    public Call<CallFinishSurvey> requestFinishSurvey(String url, String surveyNum, String answerNum, String answerText, String score, String arVersion) {
        return mApiInterface.requestFinishSurvey(url, surveyNum, answerNum, answerText, score, arVersion, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    public Call<ARWishBean> requestARWish(String url) {
        return mApiInterface.requestARWish(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
    }

    public void requestUpdateAppPushInfo(String url, Callback<AppPushRcvBean> callback) {
        Call<AppPushRcvBean> call = mApiInterface.requestUpdateAppPushInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    public void requestUserNm(Context context) {
        // Stores the member name under PREF_INTRO_USER. A null body or null inner body leaves the
        // stored value unchanged.
        int serverNo = AppPreferences.getInstance(context).get_control_Server();
        String url = ApiEndpoint.NET_GET_INTRO_MBRNM.getUrl(serverNo);

        Call<IntroLoginInfoBean> call = mApiInterface.requestIntroLoginInfo(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, new Callback<IntroLoginInfoBean>() {
            @Override
            public void onResponse(Call<IntroLoginInfoBean> call, retrofit2.Response<IntroLoginInfoBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().body != null) {
                        try {
                            AppPreferences.getInstance(context).setStringRegistry("PREF_INTRO_USER", response.body().body.mbrName);
                            AppLog.debug(TAG, "requestUserNm = " + response.body().body.mbrName);
                        } catch (Exception e) {
                            AppLog.error(TAG, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IntroLoginInfoBean> call, Throwable t) {
            }
        });
    }



    public void requestVersion(final Context context, int server) {
        // Requires the string resource mdm, looked up by name as in requestIntro. Checks first for
        // an OS block and then for a newer version, showing at most one dialog per reply.
        int resId = context.getResources().getIdentifier("mdm", "string", context.getPackageName());
        String mdm = context.getString(resId);
        String url = ApiEndpoint.NET_GET_VERSION.getUrl(server);

        Call<AppVersionBean> call = mApiInterface.requestVersion(url, CommonApplication.getUserAgent(), CookieUtil.readCookie(), AppConfig.getStoreString(), mdm);
        requestCall(call, new Callback<AppVersionBean>() {
            @Override
            public void onResponse(Call<AppVersionBean> call, retrofit2.Response<AppVersionBean> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().body != null) {

                    try {
                        boolean isEnable = true;
                        String cnName = Build.VERSION.CODENAME;
                        // When the platform codename is Q, the OS-block step is skipped and the
                        // reply goes straight to the version check.
                        if (!TextUtils.isEmpty(cnName) && cnName.equalsIgnoreCase("Q")) {
                            isEnable = false;
                        }
                        if (isEnable) {
                            // OS_YN exactly Y stores the flag, shows a non-cancellable dialog and
                            // returns, so the version check below does not run. Any other value
                            // leaves the stored OS flag as it was.
                            if (response.body().body.latestVersion != null && response.body().body.latestVersion.OS_YN != null && response.body().body.latestVersion.OS_YN.equals("Y")) {
                                AppPreferences.getInstance(context).setOsYn(response.body().body.latestVersion.OS_YN);
                                String body = response.body().body.latestVersion.OS_YN;

                                // Returns without a dialog, and without the version check, when
                                // EventUtil.isActive reports false.
                                if (!EventUtil.isActive(context)) return;
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage(response.body().body.latestVersion.OS_TXT);
                                builder.setCancelable(false);
                                builder.setPositiveButton("웹으로 이동", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens web_url and finishes only when the reply has a
                                        // web_url; otherwise the click just dismisses the dialog.
                                        if (response.body().body.web_url != null) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().body.web_url)));
                                            ((MainActivity) context).finish();
                                        }
                                    }
                                });
                                builder.setNegativeButton("종료", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            ((MainActivity) context).finish();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                builder.show();
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Reached when the OS step did not return, including after an exception inside
                    // it, which the catch above swallows. The version is stored before the
                    // comparison, so isAvailableExecuteApp sees it even when no dialog is shown.
                    if (response.body().body.latestVersion != null && response.body().body.latestVersion.VERSION_CODE != null) {
                        AppPreferences.getInstance(context).setVersion(response.body().body.latestVersion.VERSION_CODE);

                        // Dot-stripped integers: 5.3.0 gives 530, which beats an app version 5.2.1
                        // (521) and triggers the popup; equal or lower versions show nothing.
                        int currentVersion = Integer.parseInt(response.body().body.latestVersion.VERSION_CODE.replace(".", ""));
                        int appVersion = Integer.parseInt(CommonApplication.getAppVersion().replace(".", ""));

                        if (currentVersion > appVersion) {

                            // The stored version is already updated when this returns, so
                            // isAvailableExecuteApp still compares against it.
                            if (!EventUtil.isActive(context)) return;
                            String title = response.body().body.latestVersion.POPUP_TITLE;
                            String body = response.body().body.latestVersion.POPUP_MESSAGE;

                            String btnCancel = "웹으로 이동";
                            // A forced update sets isForceUpdate, which stays true on this
                            // instance. Titles fall back to defaults when the server sends none,
                            // and a non-forced popup relabels the second button as a cancel
                            // action.
                            if (response.body().body.latestVersion.FORCE_UPDATE_FLAG != null && response.body().body.latestVersion.FORCE_UPDATE_FLAG.equalsIgnoreCase("y")) {// 강제
                                isForceUpdate = true;
                                if (TextUtils.isEmpty(title)) {
                                    title = "업데이트가 필요합니다";
                                }
                            } else {
                                if (TextUtils.isEmpty(title)) {
                                    title = "최신 버전의 앱이 있습니다";
                                }
                                btnCancel = "취소";
                            }

                            CommonDialog2.showModalDialog(context, title, body, "업데이트", btnCancel, new CommonDialog2.OnDialogClickListener() {
                                @Override
                                public void onClickNegative() {
                                    // In forced mode the second button opens web_url and finishes
                                    // the activity when web_url is present; in optional mode it
                                    // does nothing here.
                                    if (isForceUpdate) {
                                        try {
                                            if (response.body().body.web_url != null) {
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().body.web_url)));
                                                ((MainActivity) context).finish();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                }

                                @Override
                                public void onClickPositive() {
                                    try {
                                        // Opens the store intent for this package. If no activity
                                        // can handle it, the exception is swallowed, and the
                                        // activity is finished either way.
                                        context.startActivity(AppConfig.getMaketIntent(context.getPackageName()));
                                    } catch (Exception e) {
                                    }
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<AppVersionBean> call, Throwable t) {
            }
        });
    }

    /* 음성 주문 가능 여부 */
    public void requestVoiceOrder(String url, Callback<VoiceOrderResponse> callback) {
        Call<VoiceOrderResponse> call = mApiInterface.requestVoiceOrder(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        // Routed through requestCall, so the callback sees only 2xx replies.
        requestCall(call, callback);
    }

    public void requestWebPage(String url, Callback<WebPageOpen> callback) {
        Call<WebPageOpen> call = mApiInterface.requestWebPage(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    // wish
    public void requestWish(String url, Callback<wish_bean> callback) {
        Call<wish_bean> call = mApiInterface.requestWish(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }


    // bdalarm 리스트
    public void requestWishList(String alarm_url, Callback<wish_list_bean> callback) {
        Call<wish_list_bean> call = mApiInterface.requestWishList(alarm_url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void requestWish(Context context, String url, Callback<wish_bean> callback) {
        // Sends the same request as the two-argument requestWish.
        Call<wish_bean> call = mApiInterface.requestWish(url, CommonApplication.getUserAgent(), CookieUtil.readCookie());
        requestCall(call, callback);
    }

    public void safeOnPush(Context context, boolean isRenewalPush, String agree, String mbrNo, String token, int server, String deviceId) {
        // Builds the device-token registration URL by string concatenation and sends it through
        // requestSafeOn, ignoring the reply.
        boolean isPush = false;
        if (!TextUtils.isEmpty(agree)) {
            // agree is upper-cased with an English locale, so y and Y both count as consent; a
            // null or empty value leaves isPush false.
            isPush = agree.toUpperCase(Locale.ENGLISH).equals("Y") ? true : false;
        }

        try {
            String url = ApiEndpoint.NET_SET_SAFE_ON_DEVTOKEN.getUrl(server);
            // Defaults used when the pms_moblTypCode or appNm string resource is missing; the
            // lookup exceptions are swallowed.
            String gettingStr = "001";
            try {
                int resId = context.getResources().getIdentifier("pms_moblTypCode", "string", context.getPackageName());
                gettingStr = context.getString(resId);
            } catch (Exception e) {
            }

            String appName = "mFenreTec";
            try {
                int resId = context.getResources().getIdentifier("appNm", "string", context.getPackageName());
                appName = context.getString(resId);
            } catch (Exception e) {
            }

            // appName is appended straight after the endpoint URL with no separator, then the type
            // code, device id and token. With isRenewalPush false and no consent, the tail reads
            // appName&moblTypCode=001&moblDeviceId=D&moblDeviceToken=T&procFlag=A01&pushRenewalFlag=P01&autoLoginFlag=N&mbrNo=.
            url += appName + "&moblTypCode=" + gettingStr + "&moblDeviceId=" + deviceId + "&moblDeviceToken=" + token;

            // procFlag is A01 for a first registration and A02 for a renewal.
            if (isRenewalPush == false) {//등록
                url += "&procFlag=A01";
            } else {//재등록
                url += "&procFlag=A02";
            }

            // The member number and autoLoginFlag=Y are sent only with consent and a member number
            // longer than 3 characters. For example, 1234 qualifies, while 123 sends an empty
            // mbrNo; pushRenewalFlag is P01 either way.
            if (isPush && mbrNo != null && mbrNo.length() > 3) {// 우리 푸쉬 동의
                url += "&pushRenewalFlag=P01&autoLoginFlag=Y&mbrNo=" + mbrNo;
            } else {
                url += "&pushRenewalFlag=P01&autoLoginFlag=N&mbrNo=";
            }


            // Sent through the singleton with empty callbacks, and the outer catch drops any
            // exception from building the URL, so this method never reports an outcome.
            sharedManager().requestSafeOn(mContext, url, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                }


                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }

            });
        } catch (Exception e) {
        }
    }
}
