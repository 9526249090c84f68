package com.torviria.core.utils;

import android.content.Context;

/**
 * Stand-in for the maker UI kit's safe resource reads (0 for an invalid id).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int dpToPx(float dp) {
        return ViewUtils2.dp2Px(dp);
    }

    public static int getColor(Context context, int resId) {
        return ViewUtils2.getColor(context, resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return ViewUtils2.getDimensionPixelSize(context, resId);
    }
}
