/*
 * Detects the main thread by comparing the main Looper with the caller's Looper;
 * assertNotMainThread throws RuntimeException there, and threads without a Looper count as not
 * main.
 */
package com.vivo.website.core.utils;

import android.os.Looper;

public class ThreadUtils {

    public static void assertNotMainThread() {
        if (isMainThread()) {
            throw new RuntimeException("You should do this out of main thread, current" + Thread.currentThread());
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
