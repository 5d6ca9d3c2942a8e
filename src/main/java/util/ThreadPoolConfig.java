/*
 * Thread-pool sizing constants and a factory for an unbounded work queue.
 */
package util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ThreadPool 관련 설정값 관리
 */
public class ThreadPoolConfig {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One fewer than the processor count but at least 2, so 8 processors give 7, while 1 or 2
     * processors give 2.
     */
    public static final int POOL_SIZE = Math.max(2, CPU_COUNT - 1);

    public static int getPoolSize() {
        return POOL_SIZE;
    }

    public static BlockingQueue<Runnable> createWorkQueue() {
        return new LinkedBlockingQueue<Runnable>();
    }
}
