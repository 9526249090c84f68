/*
 * Lazily builds one Handler on the main looper, so work posted from any thread runs on the main
 * thread. Double-checked locking on the volatile field creates it once.
 */
package com.evmerel.account.base.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {
    public static volatile Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainHandlerHolder.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

}
