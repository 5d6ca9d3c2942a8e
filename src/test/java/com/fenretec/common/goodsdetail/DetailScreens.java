package com.fenretec.common.goodsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenretec.common.lottewebview.MainActivity;
import com.tordenix.android.lottewebview.BlankActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServer;
import start.Run;

/**
 * The way the app reaches the screens of this part (product detail, media panel, players): the launcher opens the main screen (the detail and
 * media screens close themselves without it), and the main screen's own calls open the rest. REST answers
 * come from the stand-in server on other threads, so waits run the main looper alongside real time.
 */
public final class DetailScreens {
    public static StandInServer server;

    /** before the Application is created: StartApp points the app at the start tests' server */
    public static StandInServer startServer() throws Exception {
        Run.startServer();
        server = Run.server;
        return server;
    }

    public static MainActivity main() {
        return main(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** the main screen as the launcher opens it for this intent (the app icon, a link) */
    public static MainActivity main(Intent launch) {
        ActivityController<BlankActivity> blank = Robolectric.buildActivity(BlankActivity.class, launch).setup();
        Intent next = waitFor(() -> shadowOf(blank.get()).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** the activity that `from` started, created and shown */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + cls.getName());
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static <T> T waitFor(Supplier<T> found) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = found.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out");
    }

    private DetailScreens() {
    }
}
