package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenretec.common.fcm.SafeOnManager;
import com.fenretec.common.intro.IntroManager;
import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.tordenix.android.lottewebview.BlankActivity;
import com.veltania.pushlib.SafeOnPushClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        java.lang.reflect.Field intro = IntroManager.class.getDeclaredField("instance");   // its splash image
        intro.setAccessible(true);
        intro.set(null, null);
        FragmentObserverManager.getInstance().removeAllObserver();
        CommonApplication.openNetFunnelYN = null;
        com.fenretec.common.util.EventUtil.mCallGoodDetailURL = "";   // the goods page last opened (opened once)
        CommonApplication.netFunnelUrl = null;
        // the push client keeps the Application it was set up with: set it up again, as CommonApplication does
        for (Class<?> c : new Class<?>[]{SafeOnPushClient.class, SafeOnManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SafeOnManager.sharedManager().initSafeOn(RuntimeEnvironment.getApplication());
        // no subscribers left on the event bus by the screens of an earlier test
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a new install: no HTTP answers cached by an earlier test (the client keeps them 120 s)
        java.io.File cache = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "responses");
        java.io.File[] files = cache.listFiles();
        if (files != null) for (java.io.File f : files) f.delete();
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
