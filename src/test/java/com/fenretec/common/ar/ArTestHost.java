package com.fenretec.common.ar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import standin.StandInServer;

/**
 * What a host screen hands the AR base screens: their server requests, here to the stand-in server, and
 * the camera permission. Starts a screen and lets it run.
 */
public final class ArTestHost {
    public interface Api {
        @POST
        Call<JsonObject> post(@Url String url, @QueryMap Map<String, String> query);

        @POST
        Call<CallCheckSurvey> checkSurvey(@Url String url);

        @POST
        Call<CallGetSurveyQuestions> surveyQuestions(@Url String url, @QueryMap Map<String, String> query);

        @POST
        Call<CallFinishSurvey> finishSurvey(@Url String url, @QueryMap Map<String, String> query);
    }

    public static StandInServer server;
    public static Api api;

    private ArTestHost() {
    }

    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        api = new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    public static String url(String path) {
        return server.url() + path;
    }

    public static <T extends Activity> T start(Class<T> screen, String goodsNo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (goodsNo != null) {
            intent.putExtra("goods_no", goodsNo);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_dialog_type_a_ok).performClick();
        }
        return activity;
    }

    /** Runs the main thread, the timers and the network until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the screen out at phone size, so its lists have item views. */
    public static void layOut(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
