package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.tordenix.android.lottewebview.BlankActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

import standin.StandInServer;

/** For the start tests: the stand-in server, a fresh start of the app's process state, the launch, and waits. */
public final class Run {
    public static StandInServer server;

    private Run() {
    }

    /** before the Application is created (@BeforeClass): StartApp points the app at the stand-in */
    public static void startServer() throws Exception {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("start.local", server.address());
    }

    /** a new process for each test: the app's singletons and statics as on a fresh start */
    public static void freshProcess() throws Exception {
        server.reset();
        java.lang.reflect.Field dm = DataManager.class.getDeclaredField("instance");
        dm.setAccessible(true);
        dm.set(null, null);
        FragmentObserverManager.getInstance().removeAllObserver();
        CommonApplication.openNetFunnelYN = null;
        CommonApplication.netFunnelUrl = null;
    }

    /** the launcher (or the given intent) to BlankActivity, then the main screen it opens */
    public static MainActivity launch(Intent intent) {
        ActivityController<BlankActivity> blank = Robolectric.buildActivity(BlankActivity.class, intent).setup();
        Intent next = until(() -> shadowOf(blank.get()).getNextStartedActivity());
        shadowOf(blank.get().getApplication()).clearNextStartedActivities();   // Robolectric keeps each start twice
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** runs the main looper and gives the network real time until probe answers (not null, not false), 10 s at most */
    public static <T> T until(Supplier<T> probe) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = probe.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited 10 s in vain");
    }
}
