/*
 * Passes each message to android.util.Log under the tag prefixed with "VUIKIT_"; d and its aliases
 * write only while the mutable debugEnabled is true (it starts as whether "VUIKIT" is loggable at
 * DEBUG), and the other levels are passed on unconditionally.
 */
package com.torviria.core.utils;

import android.util.Log;

/**
 * Stand-in for the maker UI kit's logger: android.util.Log with the kit's tag prefix; debug
 * lines only when the tag "VUIKIT" is loggable at DEBUG.
 */
public final class LogUtils {
    private static final String PREFIX = "VUIKIT_";
    public static final boolean DEBUG = Log.isLoggable("VUIKIT", Log.DEBUG);
    public static boolean debugEnabled = DEBUG;
    public static boolean isDebug = DEBUG;

    private LogUtils() {
    }

    public static void d(String msg) {
        d("LogUtils", msg);
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void info(String msg) {
        Log.i(PREFIX + "LogUtils", msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String msg) {
        Log.e(PREFIX + "LogUtils", String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String msg) {
        Log.e(PREFIX + "LogUtils", String.valueOf(msg));
    }

    public static void errorLog(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, msg, t);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        errorLog(tag, msg, t);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        errorLog(tag, msg, t);
    }
}
