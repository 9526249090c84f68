package com.torviria.core.utils;

import java.lang.reflect.Method;

/**
 * Stand-in helper of the maker UI kit: reads a system property through the hidden
 * android.os.SystemProperties, with the default when it is absent or unreadable.
 */
final class SystemProperties {
    private SystemProperties() {
    }

    static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class, String.class);
            Object v = m.invoke(null, key, def);
            return v == null ? def : v.toString();
        } catch (Throwable e) {
            return def;
        }
    }
}
