/*
 * Static logging facade with Android-style level names d, e, i, v and w, each taking a tag and
 * message with an optional throwable, plus map-printing helpers; since every body is empty, a call
 * prints nothing and changes no state.
 */
package com.vivo.upgradelibrary.common.log;

import java.util.Map;

/**
 * Logging entry points; all calls are no-ops.
 */
public class UpgradeLog {
    private static String TAG = "icupgrade_v: ";

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void d(String tag, String msg, Throwable th) {
    }

    public static void e(String tag, String msg, Throwable th) {
    }

    public static void i(String tag, String msg, Throwable th) {
    }

    public static void v(String tag, String msg, Throwable th) {
    }

    public static void w(String tag, String msg, Throwable th) {
    }

    /**
     * Never reads the map, so a null or map of any size is accepted and nothing is printed.
     */
    public static <T, F> void printMap(Map<T, F> map) {
    }

    /**
     * @return always an empty string
     */
    public static <T, F> String printMapString(Map<T, F> map) {
        return "";
    }

}
