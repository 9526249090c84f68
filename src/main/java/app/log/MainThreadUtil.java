/*
 * Defers work on the main thread until its message queue has nothing else to handle.
 */
package app.log;

import android.os.Looper;
import android.os.MessageQueue;

public class MainThreadUtil {
    //assert in main thread
    public static void runWhenIdle(final Runnable task) {
        if (task == null) {
            return;
        }
        // Looper.myQueue is the calling thread's queue, so this check makes the task land on the
        // main queue.
        if (!isMainThread()) {
            throw new RuntimeException("can only add task in MainThread");
        }
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                task.run();
                // Returning false unregisters the handler, so the task runs only once.
                return false;
            }
        });
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
