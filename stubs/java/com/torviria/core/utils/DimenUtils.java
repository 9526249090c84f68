package com.torviria.core.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's font-scale levels. Level n (1..7) stands for the font
 * scale LEVEL_SCALES[n-1]; "limit" calls keep a text no larger than it would be at that
 * level's scale, "scaled" sizes are a base size in pixels (at font scale 1) at the smaller of
 * the current font scale and the level's scale.
 */
public final class DimenUtils {
    private static final float[] LEVEL_SCALES = {0.8f, 0.9f, 1.0f, 1.1f, 1.25f, 1.45f, 1.7f};

    private DimenUtils() {
    }

    static float levelScale(int level) {
        int i = Math.max(1, Math.min(LEVEL_SCALES.length, level)) - 1;
        return LEVEL_SCALES[i];
    }

    private static float fontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** A size in pixels at font scale 1, at the current font scale capped at the level's scale. */
    public static float getScaledSize(Context context, float px, int level) {
        return px * Math.min(fontScale(context), levelScale(level));
    }

    /** A value in the given TypedValue unit (COMPLEX_UNIT_*) in pixels. */
    public static float getDimension(Context context, float value, int unit) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float toPixel(Context context, float value, int unit) {
        return getDimension(context, value, unit);
    }

    /** The width class of the window: 0 under 600dp, 1 under 840dp, 2 from 840dp. */
    public static int getSizeLevel(Context context) {
        int w = context.getResources().getConfiguration().screenWidthDp;
        return w < 600 ? 0 : (w < 840 ? 1 : 2);
    }

    /** Keeps the text no larger than at the level's font scale. */
    public static void limitFontLevel(Context context, TextView view, int level) {
        if (view == null) {
            return;
        }
        float scale = fontScale(context);
        float cap = levelScale(level);
        if (scale > cap) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() / scale * cap);
        }
    }

    public static void limitFontSize(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }

    /** Sets the text to sizeSp, no larger than at the level's font scale. */
    public static void limitFontSize(Context context, TextView view, int sizeSp, int level) {
        if (view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledSize(context, sizeSp * density(context), level));
    }

    public static void setFontScaleLevel(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }

    public static void setTextScaleLevel(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }

    public static void setTextSizeByLevel(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }

    public static void setTextSizeByMode(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }

    public static void applyTextStyle(Context context, TextView view, int level) {
        limitFontLevel(context, view, level);
    }
}
