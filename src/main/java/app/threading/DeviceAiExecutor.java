/*
 * Holds one shared thread pool that is built on the first getExecutor call and reused afterwards.
 * getExecutor is synchronized, so concurrent first calls still create only one pool.
 */
package app.threading;

import app.log.LazySingleton;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lazily created singleton holding a small bounded thread pool
 * whose threads are named "deviceai #n". Tasks rejected by a full pool are dropped.
 */
public class DeviceAiExecutor {

    /**
     * The counter is shared by every thread this factory makes, so names run "deviceai #1",
     * "deviceai #2", and so on, across the whole process.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "deviceai #" + threadCounter.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    };

    private static final LazySingleton<DeviceAiExecutor> instanceHolder =
            new LazySingleton<DeviceAiExecutor>() {
                @Override
                protected DeviceAiExecutor create() {
                    return new DeviceAiExecutor();
                }
            };

    private ExecutorService executor;
    /**
     * With 2 core threads, this 128-slot queue and a maximum of 4 threads, tasks first fill the 2
     * core threads, then the queue, then up to 2 extra threads. Example with nothing finishing:
     * tasks 1–2 run, tasks 3–130 queue, tasks 131–132 start threads 3 and 4, and task 133 goes to
     * the handler below, which discards it without notice.
     */
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    private DeviceAiExecutor() {}

    public static DeviceAiExecutor getInstance() {
        return instanceHolder.get();
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(
                    2,
                    4,
                    10L, TimeUnit.SECONDS,
                    workQueue,
                    threadFactory,
                    new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {}
                    }
            );
            // Core threads also exit after 10 idle seconds, so an idle pool holds no threads.
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }
}
