package com.torviria.core.utils;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Stand-in for the maker UI kit's per-path vector tint. The framework gives no access to a
 * vector's paths by name, so the drawable takes the colour of the map's first path as its tint.
 */
public final class VectorTintUtils {
    private VectorTintUtils() {
    }

    public static void tintPaths(Drawable drawable, HashMap<String, Integer> colors) {
        if (drawable == null || colors == null || colors.isEmpty()) {
            return;
        }
        Integer color = colors.values().iterator().next();
        if (color != null) {
            drawable.mutate().setTint(color);
        }
    }
}
