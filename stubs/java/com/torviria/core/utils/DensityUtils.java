package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the maker UI kit's dp/px conversions (system density, or a context's).
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2Px(float dp) {
        return Math.round(dp * density());
    }

    public static int dp2px(float dp) {
        return dp2Px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2Px(dp);
    }

    public static int dpToPxByContext(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxInContext(Context context, float dp) {
        return dpToPxByContext(context, dp);
    }

    /** A size in pixels in sp of the context (its scaled density). */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2dp(float px) {
        return px / density();
    }
}
