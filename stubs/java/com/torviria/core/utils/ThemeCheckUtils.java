package com.torviria.core.utils;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's theme-engine check: whether the maker's theme engine can
 * restyle the kit's icons (not on the host).
 */
public final class ThemeCheckUtils {
    private ThemeCheckUtils() {
    }

    public static boolean isSupported(Context context) {
        return MinelinDrawableUtils.isGlobalTheme(context);
    }
}
