package com.vivo.playersdk.common;

import android.util.Log;

/**
 * Stand-in for the maker's player SDK log: writes through android.util.Log.
 */
public class LogEx {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
