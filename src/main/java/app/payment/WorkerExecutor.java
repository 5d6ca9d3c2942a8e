/*
 * Keeps a lazily created thread pool. Callers get the instance from getInstance and call
 * ensureExecutor before getExecutor or shutdown.
 */
package app.payment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.payment.Logging.Logger;

public class WorkerExecutor {

    private ExecutorService executor;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE  = 8;

    public ExecutorService getExecutor() {
        return executor;
    }

    public void shutdown() {
        if(executor.isShutdown()) return;
        executor.shutdown();
        Logger.e(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    }

    /**
     * A pool that is shut down but not yet terminated is kept, so tasks submitted to it are
     * rejected until it is replaced. Because the queue is unbounded, the pool never grows past
     * four threads.
     */
    public void ensureExecutor(){
        if(executor == null) {

            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                    1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());

        }
        else{
            if(executor.isTerminated()){
                executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                        1L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
        }
    }

    public static WorkerExecutor getInstance(){
        return WorkerProvider.get();
    }
}
