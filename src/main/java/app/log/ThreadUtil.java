/*
 * Guards code that must run on the main thread. When TurboConfig's forceEnabled is set, a call
 * from any other thread throws IllegalArgumentException; otherwise the check is skipped.
 */
package app.log;

import android.os.Looper;

import app.init.TurboConfig;

public class ThreadUtil {

    public static void assertMainThread() {

        if (!TurboConfig.getInstance().forceEnabled) {
            return;
        }

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalArgumentException("该方法需要在主线程中执行");
        }

    }

}
