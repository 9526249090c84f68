package com.torviria.core.utils;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's configuration switch: whether the kit's newer behaviours are
 * on, which follows the maker OS (off on a host without it).
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static boolean isEnabled(Context context) {
        return w_2.b() > 0f;
    }

    public static boolean isNightMode(Context context) {
        return VThemeIconUtils.isNightMode(context);
    }
}
