package com.vivo.website.core.utils;

import android.os.Build;

/**
 * Whether this system offers the view features that pages follow (scroll change callbacks of a
 * view, from Android 6.0 on).
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
