package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's second logger (older widgets): the same as LogUtils.
 */
public final class VLogUtils {
    public static boolean isDebugOn = LogUtils.DEBUG;

    private VLogUtils() {
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
