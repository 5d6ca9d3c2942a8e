/*
 * Builds Retrofit service proxies on top of one shared OkHttp client whose interceptors change
 * outgoing requests and inspect responses. Outgoing GET requests get SDK parameters, session
 * values and install-time headers added. Each response has its X-Server-Time header turned into a
 * stored clock gap, and any reward_types field is passed to RewardTypeManager. The client is built
 * once, when the object first initializes, so debug logging follows Vellezo.debugEnable as it is
 * at that moment.
 */
package co.vellezo.offerwall.networks

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoParameters
import co.vellezo.offerwall.CorePreferenceManager
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.utils.RewardTypeManager
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

internal object ApiClient {
    private const val APP_KEY = ""

    private val okHttpClient: OkHttpClient

    private const val ALL_TIMEOUT = 10L

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; an IOException returns a
     * fixed placeholder text instead of propagating.
     */
    private fun bodyToString(body: RequestBody): String {
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * Read on each access rather than cached, so later changes to VellezoInternal.params reach the
     * next request.
     */
    private val params: VellezoParameters
        get() = VellezoInternal.params

    init {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        val httpClientBuilder = OkHttpClient().newBuilder()
        // Application interceptors run in the order they are added, so the logger, when enabled,
        // sees each request before QueryParamInterceptor adds its parameters and headers.
        if (Vellezo.debugEnable)
            httpClientBuilder.addInterceptor(httpLoggingInterceptor)
        httpClientBuilder.addInterceptor(QueryParamInterceptor())
        httpClientBuilder.addInterceptor(ServerTimeInterceptor())
        // Each of the three 10-second limits applies on its own to connecting, writing and
        // reading.
        httpClientBuilder.connectTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(ALL_TIMEOUT, TimeUnit.SECONDS)
        okHttpClient = httpClientBuilder.build()
    }

    private class ServerTimeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            try {
                val timeString = response.headers()["X-Server-Time"]
                if (timeString != null) {
                    var timeStamp: Long = 0
                    try {
                        // The pattern expects a numeric zone offset such as +0900; if parsing
                        // fails, timeStamp stays 0.
                        timeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(
                            timeString
                        ).time
                    } catch (ignored: Exception) {
                    }
                    // Stored in milliseconds as server time minus device time, so a server at
                    // 10:00:05 and a device at 10:00:00 store 5000.
                    PreferenceManager.setLong(
                        PreferenceManager.Field.SERVER_TIME_GAP,
                        timeStamp - System.currentTimeMillis()
                    )
                }
            } catch (ignored: Exception) {
            }
            // string() consumes the body, so it can be read only once; the text is kept here so
            // the body can be rebuilt below.
            val responseString = response.body()?.string()
            try {
                // A body that is not a JSON object throws here and is ignored, which leaves
                // RewardTypeManager.rawData as it was.
                val obj = JSONObject(responseString)

                if (obj.has("reward_types")) {
                    val arrayString = obj.optString("reward_types", "[]")
                    RewardTypeManager.rawData = arrayString
                }
            } catch (ignored: Exception) {
            }
            // The consumed body is replaced with a new one carrying the same content type, so
            // Retrofit's converter can still read the response.
            return response.newBuilder()
                .body(ResponseBody.create(response.body()?.contentType(), responseString))
                .build()
        }
    }

    private class QueryParamInterceptor : Interceptor {
        private fun waitForAdIdInit() {
            var count = 0
            // Polls at most 100 times at 10 ms intervals, so a request waits about one second at
            // most for the flag and then continues either way.
            while (!params.initGoogleAdId && count++ < 100)
                Thread.sleep(10)
        }


        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var modifiedRequest: Request? = null

            val originRequest = chain.request()
            val originUrl = originRequest.url()
            val requestBuilder = originRequest.newBuilder()

            // GAID 가 params.hash() 함수에 추가되기 이전에 혹시 먼저 호출되는 경우가 있다면 params.initGoogleAdId() 가 true로 설정되 후 진행해야함
            waitForAdIdInit()

            // Only GET requests receive the extra query parameters and headers.
            if (originRequest.method() == "GET") {
                val newUrl = originUrl.newBuilder()
                // addQueryParameter appends rather than replaces, so a key already present in the
                // URL ends up there twice.
                params.toHashSmall().forEach {
                    newUrl.addQueryParameter(it.key, it.value)
                }
                VellezoInternal.session.toHash().forEach {
                    // Session entries with null values are left out of the URL.
                    if (it.value != null)
                        newUrl.addQueryParameter(
                            it.key, it.value
                        )
                }
                requestBuilder.url(newUrl.build())
                requestBuilder.addHeader("Accept", "application/json")

                val firstInstallTime = CorePreferenceManager.getString(CorePreferenceManager.Field.FIRST_INSTALL_TIME)
                val lastUpdateTime = CorePreferenceManager.getString(CorePreferenceManager.Field.LAST_UPDATE_TIME)
                val firstLaunchTime = CorePreferenceManager.getString(CorePreferenceManager.Field.FIRST_LAUNCH_TIME)
                requestBuilder.addHeader("X-First-Install-Time", firstInstallTime)
                requestBuilder.addHeader("X-Last-Update-Time", lastUpdateTime)
                requestBuilder.addHeader("X-First-Launch-Time", firstLaunchTime)

                modifiedRequest = requestBuilder.build()
            } else {
                // POST and PUT requests are passed through unchanged
                if (originRequest.method() == "POST" || originRequest.method() == "PUT") {
                    modifiedRequest = originRequest
                }
            }
            return chain.proceed(modifiedRequest)
        }
    }

    /**
     * Each call creates a new Gson and Retrofit, but all services reuse the shared okHttpClient
     * and its interceptors. Field names map to snake_case, so rewardType becomes reward_type.
     */
    fun <T> create(service: Class<T>, url: String): T {
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .create()

        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(url)
            .client(okHttpClient)
            .build()
            .create(service)
    }

}
