package com.torviria.core.utils;

import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * Stand-in for the maker UI kit's per-path icon tint: the host cannot recolour a vector's paths
 * by name, so the icon is tinted as a whole when every path gets the same colour.
 */
public final class DrawableTintUtils {
    private DrawableTintUtils() {
    }

    public static Drawable tintDrawable(Drawable drawable, Map<String, Integer> colors) {
        if (drawable == null || colors == null || colors.isEmpty()
                || colors.values().stream().distinct().count() != 1) {
            return drawable;
        }
        Drawable tinted = drawable.mutate();
        tinted.setTint(colors.values().iterator().next());
        return tinted;
    }
}
