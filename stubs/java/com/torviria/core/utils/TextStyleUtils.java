package com.torviria.core.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's tab text styles: weights map onto the host's typefaces
 * (600 and above bold, else normal); the system font flags the host lacks are ignored.
 */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static void setFontWeight(TextView textView, int weight) {
        if (textView != null && weight > 0) {
            textView.setTypeface(Typeface.create(Typeface.DEFAULT, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public static void setSelectedStyle(TextView textView) {
        setFontWeight(textView, 700);
    }

    public static void setNormalStyle(TextView textView) {
        setFontWeight(textView, 400);
    }

    public static void setMainTabStyle(TextView textView) {
        setFontWeight(textView, 700);
    }

    public static void setTextFlags(TextView textView, int flags) {
    }
}
