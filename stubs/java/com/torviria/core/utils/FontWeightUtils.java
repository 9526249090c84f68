package com.torviria.core.utils;

import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's font weight helper: weights 500 (medium) and 700 (bold) by
 * name, any weight through FontUtils.
 */
public final class FontWeightUtils {
    private FontWeightUtils() {
    }

    public static void setFontWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }

    public static void setMediumWeight(TextView view) {
        FontUtils.setFontWeight(view, 500);
    }

    public static void setBoldWeight(TextView view) {
        FontUtils.setFontWeight(view, 700);
    }
}
