package com.torviria.core.utils;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's font helper: font weights through Typeface.create(family,
 * weight, italic) (API 28+), and the kit's font levels through DimenUtils.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public static void setFontWeight(TextView view, int weight) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            view.setTypeface(Typeface.create(view.getTypeface(), weight, false));
        } else {
            view.setTypeface(view.getTypeface(), weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static void applyMediumFont(TextView view) {
        setFontWeight(view, 500);
    }

    public static void applyRegularFont(TextView view) {
        setFontWeight(view, 400);
    }

    public static void setDefaultFont(TextView view) {
        if (view != null) {
            view.setTypeface(getTypeface());
        }
    }

    /** The kit gives font levels as percentages of its scale (50 = level 5). */
    public static void setFontLevel(TextView view, int level) {
        if (view != null) {
            DimenUtils.limitFontLevel(view.getContext(), view, level / 10);
        }
    }

    public static void setTextSizeMode(TextView view, int level) {
        if (view != null) {
            DimenUtils.limitFontLevel(view.getContext(), view, level);
        }
    }
}
