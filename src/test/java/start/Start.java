/*
 * Runs the app under Robolectric the way a device would and prints what each screen shows. The
 * single test builds an intent from system properties, starts the activity it resolves to, then
 * runs settle and report. Each start.do step goes through act and is followed by another settle
 * and report. Activities live in the task list, newest first. launch pushes onto it. follow picks
 * up the activities the app started, tears down finished ones and hands their results to their
 * callers, and then resumes whatever is on top. settle judges when the screen has stopped changing
 * by comparing signature strings.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start command (README): starts the stand-in server, then runs the app under Robolectric as Android
 * would: the manifest's application, the launcher activity (or an intent like `am start`), and every
 * activity the app starts from there. It prints what the screen shows and saves a PNG of it.
 *
 * <pre>
 *   mvn -B -q test -Dtest=Start                                   # launcher
 *   mvn -B -q test -Dtest=Start -Dstart.uri=mFenreTec://x         # am start -a VIEW -d mFenreTec://x
 *   mvn -B -q test -Dtest=Start -Dstart.component=.Cls -Dstart.es.key=value   # am start -n ... --es key value
 * </pre>
 * Properties: start.uri, start.action, start.component (pkg/.Cls, .Cls or a.b.Cls), start.category (comma
 * list), extras start.es.K / start.ei.K / start.ez.K (string, int, boolean), start.do (';' list of
 * click:TEXT, click:#id, back, wait:MS), start.local (host:port of your own server instead of the stand-in),
 * start.wait (max ms per settle, 15000), start.out (PNG folder, target/start).
 */
@RunWith(Start.Runner.class)
@Config(application = StartApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /** Robolectric's native graphics (real drawing, PNGs) have no Linux Arm build; elsewhere they are on. */
    static final boolean PNG = !(System.getProperty("os.name").startsWith("Linux")
            && System.getProperty("os.arch").matches("aarch64|arm64|arm"));

    /**
     * The static block sets the graphics property when JUnit first loads this runner, ahead of the
     * test it runs.
     */
    public static class Runner extends RobolectricTestRunner {
        static {
            if (PNG) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /**
     * Stays null when start.local was given, so stopServer leaves that server alone and signature
     * counts 0 requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {   // before the Application: StartApp reads start.local
        // A start.local given on the command line wins. Only without one does a server start on a
        // free port (0) and publish its address for StartApp.
        if (System.getProperty("start.local") == null) {
            server = StandInServer.start(0);
            System.setProperty("start.local", server.address());
        }
        log("server http://" + System.getProperty("start.local"));
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    /** one activity of the task; the first of `task` is on top */
    private static final class Rec {
        /**
         * c drives the lifecycle. resumed and stopped record the last pause, stop and resume calls
         * made through it, so launch and follow do not repeat them.
         */
        final ActivityController<? extends Activity> c;
        /**
         * -1 for a plain start. A result is delivered only for a code of 0 or more whose caller is
         * still in the task.
         */
        final int requestCode;
        final Rec caller;
        boolean resumed, stopped;

        Rec(ActivityController<? extends Activity> c, int requestCode, Rec caller) {
            this.c = c;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity a() {
            return c.get();
        }
    }

    /**
     * Newest first, so peekFirst is the top activity.
     */
    private final LinkedList<Rec> task = new LinkedList<>();
    private Application app;
    /**
     * follow reads the started intents of this activity only, the one created most recently.
     */
    private Activity lastCreated;
    private File out;
    /**
     * Numbers the PNG files so they sort in step order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        log("app " + app.getPackageName() + " (" + app.getClass().getName() + ")");
        // -1 and no caller: the first activity returns no result to anyone.
        launch(intent(), -1, null);
        settle();
        report("start");
        // Blank entries, for example from a trailing ';' or an empty start.do, are skipped.
        for (String step : System.getProperty("start.do", "").split(";")) {
            if (step.isBlank()) continue;
            act(step.trim());
            settle();
            report(step.trim());
        }
    }

    // ---- the intent, like `am start [-a ACTION] [-d URI] [-c CAT] [-n COMPONENT] [--es k v] ...`

    private Intent intent() {
        String uri = System.getProperty("start.uri"), action = System.getProperty("start.action");
        String comp = System.getProperty("start.component"), cats = System.getProperty("start.category");
        Intent i;
        // With none of uri, action or component set, the manifest's launcher intent is used.
        // Otherwise an intent is built the way am start builds one.
        if (uri == null && action == null && comp == null) {
            i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // The action defaults to VIEW only when a uri is given, so a component on its own
            // leaves the action null.
            i = new Intent(action != null ? action : uri != null ? Intent.ACTION_VIEW : null);
            if (uri != null) i.setData(Uri.parse(uri));
            // A short form such as .Cls or a.b.Cls gets the app's package and a slash in front, so
            // unflattenFromString receives a pkg/class pair and expands a leading dot against that
            // package.
            if (comp != null) i.setComponent(ComponentName.unflattenFromString(comp.contains("/") ? comp : app.getPackageName() + "/" + comp));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (cats != null) for (String c : cats.split(",")) i.addCategory(c.trim());
        // A TreeMap over the properties adds the extras in key order, so the intent comes out the
        // same on every run.
        for (Map.Entry<Object, Object> e : new TreeMap<>(System.getProperties()).entrySet()) {
            String k = e.getKey().toString(), v = e.getValue().toString();
            if (!k.matches("start\\.e[siz]\\..+")) continue;
            // For start.ei.count=3, charAt(7) is 'i' and substring(9) is "count", so the extra is
            // the int 3. A value that is not a number throws NumberFormatException.
            char type = k.charAt(7);
            String name = k.substring(9);
            // Any key that passed the pattern and is neither s nor i is z. parseBoolean gives true
            // only for "true", ignoring case.
            if (type == 's') i.putExtra(name, v);
            else if (type == 'i') i.putExtra(name, Integer.parseInt(v));
            else i.putExtra(name, Boolean.parseBoolean(v));
        }
        return i;
    }

    // ---- activities: resolve through the manifest, start, follow what they start and finish

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) throws Exception {
        // Returns null when the intent names another package or matches nothing, and launch then
        // reports it as belonging to another app.
        PackageManager pm = app.getPackageManager();
        ActivityInfo info;
        if (intent.getComponent() != null) {
            if (!intent.getComponent().getPackageName().equals(app.getPackageName())) return null;
            try {
                info = pm.getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                log("   warning: " + intent.getComponent().getClassName() + " is not in the manifest (Android would refuse it)");
                // A component that is missing from the manifest is still loaded by name so the run
                // can go on. Class.forName throws if no such class exists.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
        } else {
            // MATCH_DEFAULT_ONLY limits implicit intents to activities with the DEFAULT category,
            // as startActivity does.
            ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri == null) return null;
            info = ri.activityInfo;
        }
        // For an activity-alias, targetActivity is set, and the class to build is that target, not
        // the alias name.
        return (Class<? extends Activity>) Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
    }

    private void launch(Intent intent, int requestCode, Rec caller) throws Exception {
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) {
            log("-> not for this app (another app would open it): " + intent.toUri(0));
            return;
        }
        log("-> start " + cls.getName() + "  " + intent.toUri(0));
        // CLEAR_TASK only marks the existing activities as finishing here; follow removes them
        // later.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Rec r : task) r.a().finish();
        for (Rec r : task) {   // singleTask / singleTop with a running instance: it gets the intent
            if (r.a().getClass() == cls && !r.a().isFinishing()) {
                ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
                // A running instance is reused when its launchMode is anything but standard, or
                // when CLEAR_TOP is set. Every activity above it in the task is finished first.
                // The first match from the top is taken, whichever of these rules applies.
                if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (Rec above : task) {
                        if (above == r) break;
                        above.a().finish();
                    }
                    r.c.newIntent(intent);
                    return;
                }
            }
        }
        // The old top is paused before the new activity is created, and stopped only after the new
        // one is resumed.
        Rec prev = task.peekFirst();
        if (prev != null && prev.resumed) {
            prev.c.pause();
            prev.resumed = false;
        }
        Rec rec = new Rec(Robolectric.buildActivity(cls, intent), requestCode, caller);
        task.addFirst(rec);
        rec.c.create();
        lastCreated = rec.a();
        if (rec.a().isFinishing()) return;   // finished in onCreate: follow() removes it
        // visible() shows the window, so windows() lists it for signature, report and clicks.
        rec.c.start().postCreate(null).resume().visible().topActivityResumed(true);
        rec.resumed = true;
        if (prev != null && !prev.stopped) {
            prev.c.stop();
            prev.stopped = true;
            prev.a().getWindow().getDecorView().setVisibility(View.INVISIBLE);   // as Android hides a stopped window
        }
    }

    /** starts what the app asked for, removes finished activities (results to their callers), resumes the top */
    private boolean follow() throws Exception {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        if (lastCreated != null) {   // Robolectric keeps every start twice: read one list, clear both
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(lastCreated).getNextStartedActivityForResult()) != null) started.add(0, r);
        }
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult r : started) {
            // A start for a result takes the task's current top as its caller. Within this loop,
            // that can already be an activity launched by an earlier entry.
            launch(r.intent, r.requestCode, r.requestCode >= 0 ? task.peekFirst() : null);
            changed = true;
        }
        // Iterates over a copy because finished Recs are removed from task inside the loop.
        for (Rec r : new ArrayList<>(task)) {
            if (!r.a().isFinishing()) continue;
            if (r.resumed) r.c.pause();
            if (!r.stopped) r.c.stop();
            r.c.destroy();
            task.remove(r);
            changed = true;
            log("   " + r.a().getClass().getSimpleName() + " finished");
            // receiveResult gets the finished activity's own intent, its result code and its
            // result intent, and only while the caller is still in the task.
            if (r.requestCode >= 0 && r.caller != null && task.contains(r.caller)) {
                shadowOf(r.caller.a()).receiveResult(r.a().getIntent(), shadowOf(r.a()).getResultCode(), shadowOf(r.a()).getResultIntent());
            }
        }
        // The new top after removals is restarted if it was stopped, then resumed. That counts as
        // a change, so settle keeps waiting.
        Rec top = task.peekFirst();
        if (top != null && !top.resumed) {
            if (top.stopped) top.c.restart();
            top.c.resume().visible().topActivityResumed(true);
            top.resumed = true;
            top.stopped = false;
            changed = true;
        }
        return changed;
    }

    /** runs the main looper alongside real time (network threads) until the screen stops changing */
    private void settle() throws Exception {
        // tick makes each idleFor advance the looper clock by the real time since the last pass,
        // at least 1 ms, so delayed posts keep pace with the network threads.
        long start = System.currentTimeMillis(), wait = Long.getLong("start.wait", 15000), quietSince = start, tick = start;
        String last = null;
        while (System.currentTimeMillis() - start < wait) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - tick)));
            tick = now;
            boolean changed = follow();
            String sig = signature();
            // Any change restarts the quiet timer. The loop returns only after more than 700 ms
            // without change plus a 3 s idle that changes nothing; otherwise it runs until wait ms
            // have passed.
            if (changed || !sig.equals(last)) {
                last = sig;
                quietSince = now;
            } else if (now - quietSince > 700) {
                // quiet: let pending timers (splash, delayed posts) fire at once, and stop if that changes nothing
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                if (!follow() && signature().equals(last)) return;
                quietSince = now;
            }
            Thread.sleep(50);
        }
        log("   still changing after " + wait + " ms");
    }

    /** what counts as a change: activities, windows, views on screen, list rows, requests to the stand-in (not texts: tickers roll) */
    private String signature() {
        StringBuilder sb = new StringBuilder();
        for (Rec r : task) sb.append(r.a().getClass().getName()).append('|');
        for (View root : windows()) sb.append(shape(root)).append('|');
        // The request count keeps settle waiting while network traffic goes on even though the
        // views stay the same.
        return sb.append(server == null ? 0 : server.requests().size()).toString();
    }

    private static String shape(View v) {
        if (!onScreen(v)) return "";
        // Each view on screen adds its class's first letter, lists add their item count, and
        // children follow. A FrameLayout holding a RecyclerView of 12 items with two TextView rows
        // gives FR12TT.
        StringBuilder sb = new StringBuilder().append(v.getClass().getSimpleName().charAt(0));
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) sb.append(((RecyclerView) v).getAdapter().getItemCount());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shape(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** shown and inside its window (a pager's other pages are shown but off screen) */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    // ---- what the screen shows

    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            // Roots made INVISIBLE in launch for stopped activities are left out.
            if (v != null && v.getVisibility() == View.VISIBLE) roots.add(v);
        }
        roots.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));   // activity < dialog < popups
        return roots;
    }

    private void report(String step) throws Exception {
        Rec top = task.peekFirst();
        StringBuilder sb = new StringBuilder("== screen after " + step + ": "
                + (top == null ? "(no activity left: the app has closed)" : top.a().getClass().getName()));
        if (task.size() > 1) {
            sb.append("   task:");
            for (Rec r : task) sb.append(' ').append(r.a().getClass().getSimpleName());
        }
        sb.append('\n');
        // This is the latest toast shown so far in the run, so an earlier toast is printed again
        // in later reports until a new one appears.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("  toast \"").append(toast).append("\"\n");
        List<View> roots = windows();
        for (View root : roots) {
            sb.append("  window ").append(((WindowManager.LayoutParams) root.getLayoutParams()).getTitle()).append('\n');
            walk(root, 4, sb);
        }
        System.out.print(sb);
        // shots is counted only when a file is written, so the numbers have no gaps.
        if (roots.isEmpty()) return;
        if (!PNG) {
            System.out.println("  no PNG made: Robolectric's native graphics have no Linux Arm build");
            return;
        }
        // For example 03-MainActivity.png: the shot number padded to two digits, then the top
        // activity's simple name.
        File f = new File(out, String.format("%02d-%s.png", ++shots, top == null ? "none" : top.a().getClass().getSimpleName()));
        screenshot(roots, f);
        System.out.println("  png " + f.getPath());
    }

    private void walk(View v, int indent, StringBuilder sb) {
        if (!onScreen(v)) return;
        String pad = " ".repeat(indent);
        // Only non-empty texts, lists and web views print a line. Other views print nothing, but
        // their children are still walked.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(pad).append(v.getClass().getSimpleName()).append(id(v)).append("  \"")
                    .append(((TextView) v).getText().toString().replace("\n", "\\n")).append("\"\n");
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            Map<String, Integer> units = new LinkedHashMap<>();   // the laid-out rows by their view class (the unit kinds)
            // Counts the laid-out rows by class in first-seen order. The rows c_tit_txt,
            // c_bnr_1row, c_bnr_1row give {c_tit_txt=1, c_bnr_1row=2}.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) units.merge(((ViewGroup) v).getChildAt(i).getClass().getSimpleName(), 1, Integer::sum);
            sb.append(pad).append(v.getClass().getSimpleName()).append(id(v)).append("  list of ").append(a.getItemCount())
                    .append(" rows, ").append(((ViewGroup) v).getChildCount()).append(" laid out: ").append(units).append('\n');
        } else if (v instanceof WebView) {
            sb.append(pad).append("WebView").append(id(v)).append("  url ").append(shadowOf((WebView) v).getLastLoadedUrl())
                    .append(" (Robolectric draws no web page)\n");
        }
        if (v instanceof ViewGroup) {
            int in = v instanceof RecyclerView ? indent + 2 : indent;   // rows under their list, the rest flat
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), in, sb);
        }
    }

    private static String id(View v) {
        try {
            // getResourceEntryName throws for ids that do not come from resources, such as
            // generated ones, and those views print no id.
            return v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** every window drawn in order into one bitmap, placed and clipped as the window manager would */
    private void screenshot(List<View> roots, File f) throws Exception {
        android.util.DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View r : roots) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
            // Each dim-behind window darkens everything drawn before it by its dimAmount. A
            // dimAmount of 0.6 gives black at alpha 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect frame = new Rect();
            // A window smaller than the screen is placed by its gravity and its x and y offsets. A
            // full-size window keeps the empty frame and is drawn at 0,0.
            if (r.getWidth() < w || r.getHeight() < h) Gravity.apply(lp.gravity, r.getWidth(), r.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            // The clip keeps each window's drawing inside its own size.
            canvas.clipRect(0, 0, r.getWidth(), r.getHeight());
            r.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect on it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    // ---- steps: click:TEXT | click:#id | back | wait:MS

    private void act(String step) throws Exception {
        log("do " + step);
        Rec top = task.peekFirst();
        if (step.equals("back")) {
            // The finish that back may cause is picked up by the settle after this step.
            if (top != null) top.a().onBackPressed();
        } else if (step.startsWith("wait:")) {
            long until = System.currentTimeMillis() + Long.parseLong(step.substring(5));
            while (System.currentTimeMillis() < until) {
                // Unlike settle there is no quiet check: the looper and follow run every 100 ms
                // for the whole wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow();
                Thread.sleep(100);
            }
        } else if (step.startsWith("click:")) {   // a tap (down, up) at the view's centre
            View v = null;
            List<View> roots = windows();
            // Searches from the topmost window down, so a dialog's view is found before one behind
            // it.
            for (int i = roots.size() - 1; i >= 0 && v == null; i--) v = find(roots.get(i), step.substring(6));
            if (v == null) throw new IllegalArgumentException("no visible view shows " + step.substring(6));
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // getLocationInWindow gives window coordinates, which is what the root view's
            // dispatchTouchEvent works in.
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // 60 ms between down and up on the looper clock, well short of a long press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private View find(View v, String what) {
        if (!onScreen(v)) return null;
        // #name is compared with id()'s " #name" form. Otherwise a TextView must show exactly that
        // text. The first match in depth-first order wins.
        if (what.startsWith("#") ? id(v).equals(" " + what) : v instanceof TextView && ((TextView) v).getText().toString().equals(what)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void log(String s) {
        System.out.println("[start] " + s);
    }
}
