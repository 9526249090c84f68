/*
 * Builds one process-wide ThreadPoolExecutor at class load and hands it out through getExecutor,
 * so every caller shares the same workers, queue and limits. Workers are CurThread instances
 * numbered by a shared counter and run at background priority; idle workers, core ones included,
 * end after 30 seconds, and a task that finds the queue full and every thread busy is dropped
 * without an error.
 */
package com.vivo.upgradelibrary.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** @hide */
public class ThreadPool {

    private static final int MAX_WORK_QUEUE_SIZE = 64;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Example: 8 processors give core 4 and max 17, and 1 processor gives core 2 and max 3, so the
     * maximum never falls below the core size.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static int KEEP_ALIVE_TIME = 30;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new CurThread(r, "ThreadPool #" + mCount.getAndIncrement());
        }
    };

    /**
     * Bounded at 64, and the executor adds threads past the core count only once 64 tasks are
     * already waiting.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(MAX_WORK_QUEUE_SIZE);

    /**
     * Tasks beyond the queue capacity are silently discarded.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Worker thread running at background priority.
     *
     * @hide
     */
    static class CurThread extends Thread {
        public CurThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }

        @Override
        public void run() {
            // Set here because this call changes the priority of the calling thread, which inside
            // run is the worker itself.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolExecutor getExecutor() {
        return EXECUTOR;
    }


}
