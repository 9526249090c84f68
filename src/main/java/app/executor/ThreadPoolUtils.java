/*
 * Provides one shared, lazily grown thread pool created in a static initializer. Pool sizes come
 * from the CPU count, and tasks wait in a bounded queue of 128. Threads are named with a running
 * counter and run at maximum priority. Core threads may also time out, and rejected tasks are
 * silently dropped.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    private static final int CPU_COUNT =
            Runtime.getRuntime().availableProcessors();
    /**
     * Core size is CPU_COUNT minus 1, clamped to 2..4. With 8 CPUs, min(7, 4) = 4 and max(2, 4) =
     * 4; with 1 CPU, max(2, 0) = 2.
     */
    private static final int CORE_POOL_SIZE =
            Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this gives 17. A ThreadPoolExecutor adds threads beyond the core size only once
     * the 128-slot queue is full.
     */
    private static final int MAX_POOL_SIZE =
            CPU_COUNT * 2 + 1;
    //等待队列对象
    private static final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            //线程设置名称
            Thread thread = new Thread(r, "WebSite #" + counter.getAndIncrement());
            // 优先级设置成最高
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    };
    private static final ExecutorService executor;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        // The empty handler drops any rejected task without an exception; this happens when the
        // queue is full and all MAX_POOL_SIZE threads are busy, or after shutdown.
        RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
            //拒绝策略：直接丢弃被拒绝的任务
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {

            }
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                30L,
                unit,
                workQueue,
                threadFactory,
                rejectHandler
        );

        // Idle threads, core ones included, end after 30 seconds, so an unused pool holds no
        // threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * A null task is ignored instead of passed to execute, which would throw NullPointerException.
     */
    public static void execute(Runnable r) {
        if (r == null) {
            return;
        }

        executor.execute(r);
    }
}
