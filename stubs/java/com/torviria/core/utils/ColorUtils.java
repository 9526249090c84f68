package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the maker UI kit's colour helpers: a colour resource read safely, and the grey
 * level (luma, 0..255) of a colour.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int resId) {
        return ViewUtils2.getColor(context, resId);
    }

    public static double getGray(int color) {
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
    }
}
