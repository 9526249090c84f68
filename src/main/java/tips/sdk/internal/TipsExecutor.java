/*
 * Runs background tasks on one shared pool that is created when the class loads and sized from the
 * processor count.
 */
package tips.sdk.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class TipsExecutor {

    /**
     * CPU 数
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();

    /**
     * 工作队列类型
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>();

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * 线程池实例
     */
    private static final ExecutorService THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2, 60L, KEEP_ALIVE_UNIT, WORK_QUEUE);

    /**
     * 添加任务
     */
    public static void execute(Runnable r) {
        THREAD_POOL.execute(r);
    }
}
