package com.torviria.core.utils;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's font-size level reader (the system's font-size setting is a
 * level; this host has only the font scale). Level 2 is the standard size and each level adds
 * 0.15 to the scale, the rule the kit's edit text applies; the level is the one nearest to the
 * current font scale.
 */
public final class FontSizeUtils {

    private static final float[] SYS_LEVELS = {0.85f, 1.0f, 1.15f, 1.3f, 1.45f, 1.6f};

    private FontSizeUtils() {
    }

    /** The font scale of each system level, from level 1 on. */
    public static float[] getSysLevel() {
        return SYS_LEVELS.clone();
    }

    public static int getFontLevel(Context context) {
        float scale = context.getResources().getConfiguration().fontScale;
        int level = 1;
        for (int i = 1; i < SYS_LEVELS.length; i++) {
            if (Math.abs(SYS_LEVELS[i] - scale) < Math.abs(SYS_LEVELS[level - 1] - scale)) {
                level = i + 1;
            }
        }
        return level;
    }
}
