package com.fenretec.common.ar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.DataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The way the app reaches its AR screens: by their component, with the main screen alive (the AR screens
 * close without it), the camera granted, and the shop's requests going to the stand-in server
 * (tests run with @Config(application = StartApp.class)).
 */
public final class ArTestHost {
    public static StandInServer server;

    private ArTestHost() {
    }

    /** before the Application is created: StartApp points the app at this server */
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("start.local", server.address());
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty("start.local");
    }

    public static <T extends Activity> T start(Class<T> screen, String goodsNo) throws Exception {
        // a fresh process: the REST client of an earlier test's application goes
        java.lang.reflect.Field dm = DataManager.class.getDeclaredField("instance");
        dm.setAccessible(true);
        dm.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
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
