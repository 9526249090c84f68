package com.torviria.core.utils;

/**
 * Stand-in for the maker UI kit's theme helper: the system theme settings that the kit's
 * widgets follow. The host has no such settings, so the standard values stand.
 */
public final class VThemeIconUtils {
    /** The standard corner (fillet) level: 0 small, 1 standard, 2 and 3 large. */
    public static final int FILLET_LEVEL_STANDARD = 1;

    private VThemeIconUtils() {
    }

    /** The system corner level. */
    public static int m() {
        return FILLET_LEVEL_STANDARD;
    }
}
