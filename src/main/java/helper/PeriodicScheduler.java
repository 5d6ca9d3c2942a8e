package helper;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay, then again each period, until cancelled. */
public class PeriodicScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(Runnable task, long delayMs, long periodMs) {
        cancel();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) handler.postDelayed(this, periodMs);
            }
        };
        handler.postDelayed(tick, delayMs);
    }

    public void cancel() {
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
    }
}
