package com.torviria.core.utils;

import android.animation.TimeInterpolator;

/** Stand-in for the maker UI kit's interpolation helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Maps value from the range start..end onto the range from..to (clamped to it when asked).
     * Here from is the value at fraction 0 and to at the end of the input range.
     */
    public static float lerp(float from, float to, float inStart, float inEnd, float value, boolean clamp) {
        float fraction = inEnd == inStart ? 0f : (value - inStart) / (inEnd - inStart);
        if (clamp) {
            fraction = Math.max(0f, Math.min(1f, fraction));
        }
        return from + (to - from) * fraction;
    }

    /** The fraction of value in start..end, eased by the interpolator, mapped back onto start..end. */
    public static float interpolate(float start, float end, float value, TimeInterpolator interpolator) {
        if (end == start) {
            return start;
        }
        float fraction = Math.max(0f, Math.min(1f, (value - start) / (end - start)));
        return start + (end - start) * interpolator.getInterpolation(fraction);
    }
}
