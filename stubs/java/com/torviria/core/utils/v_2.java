package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the maker UI kit's resource helper (called by its obfuscated name):
 * a(dp) converts dp to whole pixels, e(context, colorRes) reads a colour.
 */
public final class v_2 {
    private v_2() {
    }

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int e(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
