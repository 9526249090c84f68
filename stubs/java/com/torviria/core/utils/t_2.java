package com.torviria.core.utils;

import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's dimension helper (called by its obfuscated name):
 * a(dp) converts dp to whole pixels.
 */
public final class t_2 {
    private t_2() {
    }

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
