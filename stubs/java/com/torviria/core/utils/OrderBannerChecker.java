package com.torviria.core.utils;

import android.graphics.Canvas;

/**
 * Stand-in for the maker UI kit's canvas preparation: the maker OS sets its own canvas flags
 * (night-mode drawing) before a kit drawable draws; the host canvas has none to set.
 */
public final class OrderBannerChecker {
    private OrderBannerChecker() {
    }

    public static void prepareCanvas(Canvas canvas, int flags) {
        DeviceUtils.applyCanvasFlags(canvas, flags);
    }
}
