package com.torviria.core.utils;

import android.text.TextUtils;

/**
 * Stand-in for the maker UI kit's value conversions (an object or tag to a typed value, with a
 * default when it is missing or of another type).
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static String getClassName(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    public static boolean toBoolean(Object o, boolean def) {
        return o instanceof Boolean ? (Boolean) o : def;
    }

    public static float toFloat(Object o, float def) {
        return o instanceof Number ? ((Number) o).floatValue() : def;
    }

    public static int toInt(Object o, int def) {
        return o instanceof Number ? ((Number) o).intValue() : def;
    }

    public static long toLong(Object o, long def) {
        return o instanceof Number ? ((Number) o).longValue() : def;
    }
}
