/*
 * Reports whether the caller runs on the main Looper's thread by comparing thread identity.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers.
 */
public class MainThreadHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
