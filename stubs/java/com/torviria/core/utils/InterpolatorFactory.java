package com.torviria.core.utils;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Stand-in for the maker UI kit's interpolator factory: cubic Bezier easing curves.
 */
public final class InterpolatorFactory {
    private InterpolatorFactory() {
    }

    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }
}
