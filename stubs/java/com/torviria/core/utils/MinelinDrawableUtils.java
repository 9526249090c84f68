package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the maker UI kit's theme resource lookups. A resource named by the maker's
 * global theme ("vivo" package) exists only on its devices: lookups by name answer 0 when it
 * is absent, and the theme-aware lookups fall back to the kit's own resource id.
 */
public final class MinelinDrawableUtils {
    private MinelinDrawableUtils() {
    }

    public static int getIdentifier(Context context, String name, String type, String pkg) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, pkg);
    }

    public static int getResourceId(Context context, String name, String type, String pkg) {
        return getIdentifier(context, name, type, pkg);
    }

    public static int getResourceIdByName(Context context, String name, String type, String pkg) {
        return getIdentifier(context, name, type, pkg);
    }

    /** The theme's resource of that name when the global theme applies, else the default id. */
    public static int getGlobalIdentifier(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        if (useTheme) {
            int id = getIdentifier(context, name, type, pkg);
            if (id != 0) {
                return id;
            }
        }
        return defId;
    }

    public static int getGlobalThemeResId(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        return getGlobalIdentifier(context, defId, useTheme, name, type, pkg);
    }

    public static int getSystemResId(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        return getGlobalIdentifier(context, defId, useTheme, name, type, pkg);
    }

    public static int getThemeResId(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        return getGlobalIdentifier(context, defId, useTheme, name, type, pkg);
    }

    public static int resolveColorRes(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        return getGlobalIdentifier(context, defId, useTheme, name, type, pkg);
    }

    public static int resolveThemeColor(Context context, int defId, boolean useTheme, String name, String type, String pkg) {
        return getGlobalIdentifier(context, defId, useTheme, name, type, pkg);
    }

    public static int getGlobalThemeColorId(Context context, int defId, boolean useTheme, String name) {
        return getGlobalIdentifier(context, defId, useTheme, name, "color", "vivo");
    }

    public static int getThemeColor(Context context, int defId, boolean useTheme, String name) {
        return getGlobalIdentifier(context, defId, useTheme, name, "color", "vivo");
    }

    /** Whether the maker's global theme is installed (its "vivo" resources exist). */
    public static boolean isGlobalTheme(Context context) {
        return getIdentifier(context, "vigour_window_Title_Color_light", "color", "vivo") != 0;
    }

    public static boolean isGlobalVersion(Context context) {
        return isGlobalTheme(context);
    }

    public static boolean useSystemResources(Context context) {
        return isGlobalTheme(context);
    }

    public static boolean isNativeSupported(Context context) {
        return isGlobalTheme(context);
    }

    public static boolean isSupported(Context context) {
        return isGlobalTheme(context);
    }

    /** Whether the kit's per-OS resource mapping is off (it is, without the maker OS). */
    public static boolean isResMapDisabled(Context context) {
        return w_2.b() <= 0f;
    }

    public static boolean isMaxDisplay(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 840;
    }

    public static boolean isNightMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightModeEnabled(Context context) {
        return isNightMode(context);
    }
}
