package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Two places to run work: a background SerialExecutor and the main thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    /**
     * @param runnable 将执行的 {@link Runnable}
     */
    void executeOnBackgroundThread(Runnable runnable);

    /**
     * @return background {@link SerialExecutor}
     */
    SerialExecutor getBackgroundExecutor();

    /**
     * @return main thread executor
     */
    Executor getMainThreadExecutor();

    /**
     * @param runnable 将执行的 {@link Runnable}
     */
    void postToMainThread(Runnable runnable);
}
