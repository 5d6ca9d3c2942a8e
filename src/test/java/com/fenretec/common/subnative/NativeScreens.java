package com.fenretec.common.subnative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.listener.FragmentObserverManager;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

/** For the search part's tests (with start.StartApp): the stand-in server, screens opened as the app opens them, waits. */
public final class NativeScreens {
    public static StandInServer server;

    private NativeScreens() {
    }

    /** before the Application is created (@BeforeClass): StartApp points the app at the stand-in */
    public static void startServer() throws Exception {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("start.local", server.address());
    }

    /** each test as a new process: no answers or requests of the last one, a new REST client */
    public static void fresh() throws Exception {
        server.reset();
        java.lang.reflect.Field dm = DataManager.class.getDeclaredField("instance");
        dm.setAccessible(true);
        dm.set(null, null);
        FragmentObserverManager.getInstance().removeAllObserver();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSearchKeyword("");   // kept across tests by the singleton
    }

    /** a screen of the app showing `url` as the app opens links (EventUtil.openUrl), built and shown */
    public static <A extends Activity> A open(String url) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        return started(from, () -> EventUtil.openUrl(from, url));
    }

    /** runs `action` on `from`, then builds and shows the screen it started */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A started(Activity from, Runnable action) {
        action.run();
        Intent next = until(() -> shadowOf(from).getNextStartedActivity());
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return (A) Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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

    /** the requests to the stand-in whose path starts with `path` */
    public static List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        for (String r : server.requests()) if (r.substring(r.indexOf(' ') + 1).startsWith(path)) found.add(r);
        return found;
    }

    /** every row of a list, each scrolled into view in turn: the unit view drawing it */
    public static List<ItemBaseView> rows(RecyclerView list) {
        List<ItemBaseView> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : (ItemBaseView) holder.itemView);
        }
        return rows;
    }
}
