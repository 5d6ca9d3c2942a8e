/*
 * Implements TaskExecutor with two routes. Background work goes through a SerialExecutor wrapped
 * around the executor passed to the constructor. Main-thread work is posted to a Handler bound to
 * the main Looper. The exposed main-thread Executor only forwards to postToMainThread, so both
 * main-thread entry points feed the same Handler queue.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * 将后台任务委派给 {@link SerialExecutor} 的执行器，
 * 并在主线程中通过将任务发布到主 {@link Looper} 运行任务。
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkManagerTaskExecutor implements TaskExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());// 获得主线程的handler

    private final SerialExecutor backgroundExecutor;

    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable r) {
            postToMainThread(r);// 发送到主线程中
        }
    };

    public WorkManagerTaskExecutor(@NonNull Executor backgroundExecutor) {
        // Wrapping once here means executeOnBackgroundThread and callers of getBackgroundExecutor
        // share this single SerialExecutor instance.
        this.backgroundExecutor = new SerialExecutor(backgroundExecutor);
    }

    @Override
    public void executeOnBackgroundThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);// 交给backgroundExecutor来执行Runable
    }

    @NonNull
    @Override
    public SerialExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
