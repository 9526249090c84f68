/*
 * Runs a task once when the main thread's message queue goes idle, and checks whether the caller
 * is on the main thread.
 */
package app.executor;

import android.os.Looper;

public class MainThreadUtils {

    /**
     * A null task is ignored; a call off the main thread throws RuntimeException.
     */
    public static void postWhenIdle(Runnable r) {
        if (r == null) {
            return;

        }
        // Looper.myQueue returns the calling thread's queue, so this check keeps the idle handler
        // on the main thread's queue.
        if (!isMainThread()) {
            throw new RuntimeException("can only add task in MainThread");
        }

        // 返回 false，执行一次后移除
        Looper.myQueue().addIdleHandler(() -> {
            // The lambda's own false return removes the idle handler, so the task runs once; the
            // value from runAndRemove is not used.
            runAndRemove(r);
            return false;
        });
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static boolean runAndRemove(Runnable r) {
        r.run();
        return false;
    }
}
