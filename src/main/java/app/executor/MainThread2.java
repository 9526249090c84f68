package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one Handler on the main looper.
 */
public class MainThread2 {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }

    public static void remove(Runnable r) {
        HANDLER.removeCallbacks(r);
    }

    public static boolean isOnMainThread() {
        return MainThreadUtils.isMainThread();
    }
}
