package com.torviria.core.utils;

import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's text weight helper (older widgets): the same as
 * FontUtils.setFontWeight.
 */
public final class VTextWeightUtils {
    private VTextWeightUtils() {
    }

    public static void setTextWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }
}
